/*
 * Renders one device entry as a card: name, SKU, a picture with an optional tinted circle, and a
 * smart-service deadline badge, coloured for the light or dark theme. onFinishInflate must run
 * before bind, because it resolves the lateinit child views and forces the first theme pass. bind
 * stores the bean and helper, sets the text and image, then calls refreshSmartService. That call
 * may fill a missing deadline from the CarManager cache and may start a network request whose
 * callback updates the bean and badge only if the view is still bound to the same serial. A
 * separate map caches child views looked up by id.
 */
package com.vallaren.cloud.main.myinfo.mydevice

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.myinfo.DeviceListHelper
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import ui.ShapeDrawableFactory

/**
 * 我的设备列表项
 */
class MyDeviceItemLayout : CardView {
    /**
     * These lateinit views are assigned in onFinishInflate; reading any of them before inflation
     * finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceBgView: DeviceBgView
    private lateinit var deviceImageView: SimpleDraweeViewExt
    private lateinit var deviceNameView: TextView
    private lateinit var deviceTypeView: TextView
    private lateinit var smartLayout: LinearLayout
    private lateinit var smartTitleView: TextView
    private lateinit var smartDateView: TextView
    /**
     * Null until the first bind, so updateSmartLayout skips the helper call before then.
     */
    private var deviceListHelper: DeviceListHelper? = null
    /**
     * The bean currently shown; the request callbacks compare its snId so that replies for an
     * earlier binding of a recycled view are dropped.
     */
    private var deviceBean: MyDeviceBean? = null

    /**
     * The theme last applied, compared against ThemeManager so that colours are only redone when
     * the mode has changed.
     */
    private var lightTheme = true
    //缓存的View
    val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * bind passes false, so rebinding costs nothing while the theme stays the same;
     * onFinishInflate passes true.
     */
    private fun updateTheme(force: Boolean) {
        if (force || lightTheme != ThemeManager.getInstance().isLightMode()) {
            lightTheme = ThemeManager.getInstance().isLightMode()
            if (lightTheme) {
                setBackgroundResource(R.drawable.rect_fff_r10)
                val mainTextColor = DisplayViewUtils.getColor(context,
                    R.color.light_text_color)
                deviceNameView.setTextColor(mainTextColor)
                // outlineSpotShadowColor exists only from API 28 (P), so older devices keep the
                // default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    outlineSpotShadowColor =
                        DisplayViewUtils.getColor(context,
                            R.color.color_75DDE9F1)
                }
                smartDateView.setTextColor(mainTextColor)
            } else {
                setBackgroundResource(R.drawable.myinfo_card_bg_dark)
                deviceNameView.setTextColor(0xff_ff_ff_ff.toInt())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Zero is a fully transparent shadow colour.
                    outlineSpotShadowColor = 0
                }
                smartDateView.setTextColor(Color.parseColor("#7c828c"))
            }
        }
    }


    private fun refreshSmartService(deviceBean: MyDeviceBean) {
        // Builds where isDomesticBuild is false only show what the bean already holds and never
        // start a request.
        if (!AppConfig.isDomesticBuild) {
            updateSmartLayout(deviceBean)
            return
        }
        //国内版本才需要获取服务状态
        if (!CarType.isBatteryCapable(deviceBean.productType)) {
            //纯电车才需要获取智能服务状态
            updateSmartLayout(deviceBean)
            return
        }
        // "empty" is the marker written by onFailure; it is treated like a missing value so that
        // the cached car data is tried first.
        var smartServiceDeadline = deviceBean.smartServiceDeadline
        if (TextUtils.isEmpty(smartServiceDeadline) || "empty".equals(deviceBean.smartServiceDeadline)) {
            // The fallback is the CarManager car with the same serial; if none exists, the local
            // value stays as it was.
            val carBean = CarManager.getInstance().getCarBySn(deviceBean.snId)
            if (carBean != null) {
                deviceBean.smartServiceDeadline = carBean.smartServiceDeadline
                deviceBean.smartServiceRemainingTime = carBean.smartServiceRemainingTime
                deviceBean.needRefreshSmartService = carBean.isNeedRefreshSmartService
                smartServiceDeadline = deviceBean.smartServiceDeadline
            }
        }

        // The badge is drawn with the current data straight away; a later reply redraws it.
        updateSmartLayout(deviceBean)
        // After onFailure has set "empty" and no cached car is found, the local value is "empty"
        // rather than empty text, so a request is made only if needRefreshSmartService is set.
        if (TextUtils.isEmpty(smartServiceDeadline) || deviceBean.needRefreshSmartService) {
            val snId = deviceBean.snId
            requestSmartServiceStatus(snId, deviceBean.productType)
        }

    }

    /**
     * INVISIBLE keeps the badge's space in the layout, so the card does not change size when the
     * badge is hidden.
     */
    private fun updateSmartLayout(deviceBean: MyDeviceBean) {
        if (TextUtils.isEmpty(deviceBean.smartServiceDeadline) || "empty" == deviceBean.smartServiceDeadline) {
            smartLayout.visibility = INVISIBLE
            this.alpha = 1f
        } else {
            val date = DisplayViewUtils.formatDate(deviceBean.smartServiceDeadline)
            // Nct Gova types never show the badge, even when they have a deadline.
            if (CarType.isNctGovaType(deviceBean.productType, false)) {
                smartLayout.visibility = INVISIBLE
            } else {
                smartLayout.visibility = VISIBLE
                // A remaining time of 0 or more counts as active; anything below 0 shows the date
                // followed by the red expired label.
                if (deviceBean.smartServiceRemainingTime > -1) {
                    smartDateView.text = date
                    smartTitleView.setBackgroundResource(R.drawable.rect_292934_r4)
                } else {
                    val expiredText = resources.getString(R.string.PN_93)
                    // For example, with a 10-character date and a 3-character label the text is 14
                    // characters long, and the span below covers indices 10 to 14, which are the
                    // space and the label.
                    val remainTimeDesc = date + " " + expiredText
                    var s: CharSequence = TextFormatter.colorPart(remainTimeDesc,
                        expiredText,
                        true,
                        DisplayViewUtils.getColor(context,
                            R.color.main_color_v2_red))
                    // The span is applied only when colorPart returned a SpannableString,
                    // since only that type accepts setSpan here.
                    if (!LanguageManager.isChineseOrKorean() && s is SpannableString) {
                        val realTextSize = s
                        // 缩小过期提示字号
                        realTextSize.setSpan(RelativeSizeSpan(1f * 11f / 12f),
                            date.length,
                            remainTimeDesc.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        s = realTextSize
                    }
                    smartDateView.text = s
                    // The 4 is in dp, scaled by display density; at density 3 the corner radius is
                    // 12 px.
                    val drawable =
                        ShapeDrawableFactory.createCornerDrawable(4f * AppConfig.displayDensity,
                            Color.parseColor("#B27C828C"))
                    smartTitleView.background = drawable
                }
            }
            // The helper needs the parent view, which is null while the card is detached.
            if (parent != null) {
                deviceListHelper?.updateAttachedDevices(parent as View, deviceBean)
            }
        }
    }

    /**
     * Does nothing if bind has not yet set a bean.
     */
    private fun setImage(productType: String?) {
        if (deviceBean == null) {
            return
        }
        val context = this.context
        if (CarType.isSmartWatch(productType)) {
            deviceBgView.hideCircle()
            deviceImageView.setImageResource(R.mipmap.device_aero)
        } else if (CarType.isNctV1OrV3(productType)) {
            deviceBgView.hideCircle()
            deviceImageView.setImageResource(R.mipmap.device_ty)
        } else if (CarType.isBattery(productType)) {
            deviceBgView.hideCircle()
            // The layout width is passed as both the width and the height, so the image request is
            // square.
            val imageWidth = deviceImageView.layoutParams.width
            val imgUrl = ImageUtils.buildResizedImageUrl(deviceBean!!.img,
                100,
                imageWidth,
                imageWidth)
            ImageLoader.getInstance().displayImage(context, imgUrl, deviceImageView)
        } else if (CarType.isBikeEnabled(productType)) {
            deviceBgView.hideCircle()
            deviceImageView.setImageResource(R.mipmap.device_tp)
        } else {
            if (!TextUtils.isEmpty(deviceBean!!.circleColor)) {
                // Inserting "4a" at index 1, after the '#', turns "#RRGGBB" into "#4aRRGGBB", an
                // ARGB colour with alpha 0x4a (74/255, about 29% opacity); Color.parseColor throws
                // IllegalArgumentException if the result is not a valid colour string.
                val color = StringBuilder(deviceBean!!.circleColor!!)
                color.insert(1, "4a")
                deviceBgView.setCircleColor(Color.parseColor(color.toString()))
            } else {
                deviceBgView.hideCircle()
            }
            val imageWidth = deviceImageView.layoutParams.width
            val url = deviceBean!!.img
            val imgUrl = ImageUtils.buildResizedImageUrl(url,
                100,
                imageWidth,
                imageWidth)
            ImageLoader.getInstance().displayImage(context, imgUrl, deviceImageView)
        }

    }

    fun bind(deviceBean: MyDeviceBean, helper: DeviceListHelper) {
        this.deviceListHelper = helper
        this.deviceBean = deviceBean
        updateTheme(false)
        deviceNameView.text = deviceBean.displayName
        if (CarType.isGovaType(deviceBean.productType)) {
            // For Gova types a null skuName is replaced by empty text.
            deviceTypeView.text = deviceBean.skuName ?: ""
        } else {
            deviceTypeView.text = deviceBean.skuName
        }
        // The image is set before the smart-service refresh, which may start a network call.
        setImage(deviceBean.productType)
        refreshSmartService(deviceBean)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        deviceBgView = findViewById(R.id.deviceBg)
        deviceNameView = findViewById(R.id.tvDeviceName)
        deviceTypeView = findViewById(R.id.tvDeviceType)
        deviceImageView = findViewById(R.id.deviceImg)

        smartLayout = findViewById(R.id.smartLayout)
        smartTitleView = smartLayout.findViewById(R.id.smartTitleTv)
        smartDateView = smartLayout.findViewById(R.id.smartDateTv)

        // The badge starts hidden and only becomes visible in updateSmartLayout.
        smartLayout.visibility = INVISIBLE

        // 5 dp of elevation, converted to pixels for the card shadow.
        elevation = DensityUtils.dp2pxFloat(context, 5f)

        // Forced, so colours are set even when the light-mode default of lightTheme already
        // matches.
        updateTheme(true)
    }

    private fun requestSmartServiceStatus(snId: String, productType: String) {

        ServiceApi.getSmartServiceStatus(snId, productType, object : RequestCallback<SmartServiceStatusBean>() {
            /**
             * 网络请求失败时调用
             *
             * @param msg        失败信息
             * @param httpStatus 服务器状态码
             */
            override fun onFailure(msg: String, httpStatus: Int) {
                // The failure marker is written only if the view is still bound to the requested
                // serial, so a recycled card's new bean is left alone.
                if (snId == deviceBean?.snId) {
                    deviceBean?.smartServiceDeadline = "empty"
                }
            }

            /**
             * 网络请求成功时调用
             *
             * @param result 请求成功返回对象
             */
            override fun onResult(result: ResultSupport<SmartServiceStatusBean>) {
                // A reply without data leaves the bean and the badge unchanged.
                val statusBean = result.data ?: return

                //返回了数据,但是数据有可能已经过期,必须要与当前结果对应才能更新数据
                val currentDevice = deviceBean ?: return
                if (snId == currentDevice.snId) {
                    val curCarBean = CarManager.getInstance().getCarBySn(snId)
                    // The cached car is updated as well, so later binds of the same serial find
                    // the deadline through the fallback in refreshSmartService.
                    curCarBean?.setSmartServiceDeadlineAndReamingTime(statusBean.deadline,
                        statusBean.remainingTime)
                    currentDevice.smartServiceDeadline = statusBean.deadline
                    currentDevice.smartServiceRemainingTime = statusBean.remainingTime
                    // Clearing the flag stops the next bind from requesting again.
                    currentDevice.needRefreshSmartService = false
                    updateSmartLayout(currentDevice)
                }
            }
        })
    }


    /**
     * 清空View缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 查找View，如果缓存了就不要再findViewById了
     */
    fun getCachedView(viewId: Int): View? {
        // Only views that were found are cached, so an id that is not present is looked up again
        // on every call; entries stay until clearViewCache is called.
        val cache = viewCache
        var v = cache[viewId]
        if (v == null) {
            v = findViewById(viewId)
            if (v != null) {
                cache[viewId] = v
            }
        }
        return v
    }

}
