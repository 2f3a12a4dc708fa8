/*
 * Renders one attach-device row: its name, its image, its theme styling and, in domestic builds, a
 * smart-service deadline line. onFinishInflate looks up the child views and forces the first theme
 * pass, so it must run before bind. bind fills the row from its bean and restyles only if the
 * theme changed since the last pass. onHostDeviceUpdated refreshes the deadline line for the row
 * whose snId matches the given id.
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.myinfo.DeviceListHelper
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2
import app.config.AppConfig
import app.config.ThemeManager
import app.common.LanguageManager
import image.ImageSize
import ui.ShapeDrawableFactory

class AttachDeviceLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var deviceListHelper: DeviceListHelper? = null
    /**
     * Mode set by the last applyTheme pass, compared with the current mode so that unchanged rows
     * skip restyling.
     */
    private var darkMode = true
    private lateinit var deviceImg: SimpleDraweeViewExt
    private lateinit var tvDeviceName: TextView

    //智能服务
    private lateinit var smartLayout: LinearLayout
    private lateinit var smartDateTv: TextView
    private lateinit var smartTitleTv: TextView
    /**
     * Bean bound to this row; its product type decides whether the smart-service line may show.
     */
    private var deviceBean: MyDeviceBean? = null
    /**
     * Each branch sets the same four properties (background, image background, text colour, shadow
     * colour), so a switch in either direction fully replaces the previous look.
     */
    private fun applyTheme(force: Boolean) {
        //已经是当前模式
        if (!force && darkMode == ThemeManager.getInstance().isDarkMode()) {
            return
        }
        darkMode = ThemeManager.getInstance().isDarkMode()
        if (!darkMode) {
            setBackgroundResource(R.drawable.my_attach_device_bg_light)
            deviceImg.background = null
            tvDeviceName.setTextColor(
                DisplayViewUtils.getColorCompat(
                    context, R.color.light_text_color
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                outlineSpotShadowColor = DisplayViewUtils.getColorCompat(
                    context, R.color.color_75DDE9F1
                )
            }
            return
        }
        tvDeviceName.setTextColor(
            DisplayViewUtils.getColorCompat(
                context, R.color.i_white
            )
        )
        // A radius of half the image height rounds the short sides fully; for example, a 48 px
        // tall image gets a 24 px radius.
        deviceImg.background = ShapeDrawableFactory.createCornerDrawable(
            deviceImg.layoutParams.height / 2.0f, ResourceUtils2.getColorById(R.color.black_20)
        )
        setBackgroundResource(R.drawable.my_attach_device_bg_drak)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = Color.TRANSPARENT
        }
    }


    /**
     * Shows the line only when the bound row's product type passes isNctV1OrV3 and
     * hostDeviceBean's deadline is set and is not the literal "empty". A remaining time of -1 or
     * less appends the PN_93 text after the date, coloured red.
     */
    private fun updateSmartService(hostDeviceBean: MyDeviceBean) {
        if (AppConfig.isDomesticBuild && deviceBean != null
            && CarType.isNctV1OrV3(deviceBean!!.getProductType())
            && !TextUtils.isEmpty(hostDeviceBean.smartServiceDeadline) && "empty" != hostDeviceBean.smartServiceDeadline
        ) {
            smartLayout.visibility = VISIBLE
            val formatDeadLine = DisplayViewUtils.formatDeadLine(hostDeviceBean.smartServiceDeadline)
            if (hostDeviceBean.smartServiceRemainingTime > -1) {
                smartDateTv.text = formatDeadLine
                smartTitleTv.setBackgroundResource(R.drawable.rect_292934_r4)
            } else {
                val needUpgrade = resources.getString(R.string.PN_93)
                val sb = StringBuilder()
                sb.append(formatDeadLine).append(" ").append(needUpgrade)
                val tempSpannable = TextFormatter.colorPart(
                    sb.toString(),
                    needUpgrade, true,
                    DisplayViewUtils.getColorCompat(context, R.color.main_color_v2_red)
                )
                if (!LanguageManager.isChineseOrKorean() && tempSpannable is SpannableString) {
                    // The span runs from the end of the date to the end of sb, so it covers the
                    // space and the appended text. It scales them to 0.9166667 of normal size
                    // outside Chinese and Korean.
                    tempSpannable.setSpan(
                        RelativeSizeSpan(0.9166667f),
                        formatDeadLine.length,
                        sb.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                smartDateTv.text = tempSpannable
                // The corner radius scales with AppConfig.displayDensity, at four times its value.
                smartTitleTv.background = ShapeDrawableFactory.createCornerDrawable(
                    AppConfig.displayDensity * 4, Color.parseColor("#B27C828C")
                )
            }
        } else {
            smartLayout.visibility = GONE
        }
    }

    /**
     * The row's own bean is passed on as the host; its deadline fields are the ones
     * updateAttachedDevices copies in from the host.
     */
    fun bind(deviceBean: MyDeviceBean, deviceListHelper: DeviceListHelper) {
        this.deviceListHelper = deviceListHelper
        this.deviceBean = deviceBean
        applyTheme(false)
        tvDeviceName.text = deviceBean.displayName
        // Requests the image at the view's layout width and height.
        ImageLoader.getInstance().display(
            context,
            deviceBean.img,
            deviceImg,
            ImageSize(deviceImg.layoutParams.width, deviceImg.layoutParams.height)
        )
        if (AppConfig.isDomesticBuild) {
            updateSmartService(deviceBean)
        }
    }

    /**
     * Ignored outside domestic builds and for rows whose bean snId differs from deviceId; a row
     * not yet bound never matches, because a null snId is never equal to a String.
     */
    fun onHostDeviceUpdated(deviceId: String, hostDeviceBean: MyDeviceBean) {
        if (!AppConfig.isDomesticBuild) {
            return
        }
        if (deviceId == deviceBean?.snId) {
            updateSmartService(hostDeviceBean)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        deviceImg = findViewById(R.id.deviceImg)
        tvDeviceName = findViewById(R.id.tvDeviceName)
        smartLayout = findViewById(R.id.smartLayout)
        smartDateTv = smartLayout.findViewById(R.id.smartDateTv)
        smartTitleTv = smartLayout.findViewById(R.id.smartTitleTv)
        // This elevation gives the shadow whose spot colour applyTheme sets on API 28 and later.
        elevation = DensityUtil.dp2pxFloat(context, 5f)
        // A forced pass, because darkMode's starting value could otherwise match the current mode
        // and skip the first styling.
        applyTheme(true)
    }
}
