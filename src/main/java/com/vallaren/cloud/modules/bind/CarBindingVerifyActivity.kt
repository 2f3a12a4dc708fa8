/*
 * Shows the device to be bound (serial number, model name and picture from the intent) and, for
 * devices that report status and are not master, waits for the device to confirm before the user
 * can bind it. That wait runs on the activity's message handler: an animation message, a poll
 * every 3 s that queries the device's SKU info, and a two-minute timeout that shows a fail layout.
 * A confirmed status cancels the timeout and swaps in the next button. The next button either
 * binds directly or, for a domestic first bind, first looks up a preferred store and opens that
 * screen. Request callbacks return early once the activity is finishing, and clearEventListener
 * drops every pending handler message.
 */
package com.vallaren.cloud.modules.bind

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BindDeviceResult
import com.vallaren.cloud.bean.CarSkuInfo
import com.vallaren.cloud.databinding.BindingDeviceVerifyActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.bean.PreferredStoreInfo
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil
import log.Logger2
import ui.ShapeDrawableFactory

class CarBindingVerifyActivity: BaseActivityNew() {
    companion object {
        private const val TAG = "CarBindingVerifyActivity"

        /**
         * 2 * 60 * 1000 = 120000 ms, so the wait lasts two minutes from onInitView or from the
         * last fail-view retry; with a 3000 ms gap after each poll reply, that allows at most 40
         * polls.
         */
        private const val TIMEOUT_MS = 2 * 60 * 1000L
        /**
         * Intent key for the entry path; bindCar uses the value only to choose which statistic
         * call reports the success, and any value other than the three below reports nothing.
         */
        const val EXR_SOURCE = "ext_source"
        const val EXR_SOURCE_SCAN = 1
        const val EXR_SOURCE_INPUT = 2
        const val EXR_SOURCE_ACTIVE = 3
    }
    private lateinit var binding: BindingDeviceVerifyActivityBinding
    /**
     * Taken from the "sn" extra and empty when it is missing; every request in this class is sent
     * with it.
     */
    private var deviceSn = ""
    private var source = EXR_SOURCE_SCAN
    /**
     * Null when the "data" extra is absent; then no waiting UI or polling is set up, and a
     * next-button click does nothing in domestic builds.
     */
    private var skuInfo: CarSkuInfo? = null

    /**
     * Handler message codes; clearEventListener removes all of them at once, and pollBindStatus
     * checks whether MSG_TIMEOUT is still pending to decide if the wait is running.
     */
    private val MSG_POLL_STATUS = 1
    private val MSG_TIMEOUT = 2
    private val MSG_BIND_SUCCESS = 3
    private val MSG_ANIMATE = 4

    /**
     * Set by the first poll that returns an unconfirmed status, so the online text and help button
     * are updated only once; later replies that change the online state leave the text as it was.
     */
    private var offlineShown: Boolean = false


    override fun initViews() {
        super.initViews()

        applyThemeStyle()
        deviceSn = intent.getStringExtra("sn") ?: ""
        source = intent.getIntExtra(EXR_SOURCE, EXR_SOURCE_SCAN)
        skuInfo = intent.getSerializableExtra("data") as CarSkuInfo?

        binding.bindingVerifyCarSn.text = deviceSn
        skuInfo?.let{
            binding.bindingVerifyCarType.text = it.skuName ?: ""
            var skuUrl = it.indexScooterImg
            if(skuUrl != null) {
                // The picture is loaded only when indexScooterImg is non-null; otherwise the
                // layout's default image stays.
                ImageLoader.loadImage(this, skuUrl, binding.bindingVerifyImg)
            }

        }

        skuInfo?.let {
            //判断是否电车，电车才需要轮训来返回
            if(it.isMaster || !it.supportStatus) {
                // Master devices and devices without status support skip the wait: the next button
                // shows at once and the power tips, power button and online text are hidden.
                binding.bindingDeviceNextBtn.visibility = View.VISIBLE
                binding.bindingVerifyPowerTips.visibility = View.GONE
                binding.bindingVerifyPowerBtn.visibility = View.GONE
                binding.bindingVerifyOnlineStr.visibility = View.GONE
            } else {
                // Otherwise the power button gets icon type 2 and the dark-mode flag, and the next
                // button stays hidden until MSG_BIND_SUCCESS shows it.
                binding.tvTitle.text = getText(R.string.Text_1730_L);
                binding.bindingDeviceNextBtn.visibility = View.GONE
                binding.bindingVerifyPowerTips.visibility = View.VISIBLE
                binding.bindingVerifyPowerBtn.visibility = View.VISIBLE
                binding.bindingVerifyOnlineStr.visibility = View.VISIBLE
                binding.bindingVerifyPowerBtn.iconType = 2.toShort()
                binding.bindingVerifyPowerBtn.setNightMode(ThemeManager.getInstance().isDarkMode())
            }
        }

    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        // binding is lateinit, so every method that touches it, including applyThemeStyle, needs
        // this to have run first.
        binding = BindingDeviceVerifyActivityBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        initTitleBar()

        //只针对电车处理
        skuInfo?.let {
            // Only a non-master device that supports status reporting gets polling; the others use
            // the plain next button set in initViews.
            if(!it.isMaster && it.supportStatus) {
                // Timeline: animation at 500 ms, first poll at 3000 ms, timeout at 120000 ms;
                // later polls are scheduled only from pollBindStatus replies, so one query is in
                // flight at a time.
                handler.sendEmptyMessageDelayed(MSG_ANIMATE, 500)
                handler.sendEmptyMessageDelayed(MSG_POLL_STATUS, 3000)

                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS)
            }
        }
    }

    override fun setEventListener() {
        binding.btnBack.setOnClickListener(View.OnClickListener { v -> onCloseClick(v) })
        binding.bindingDeviceNextBtn.setOnClickListener(View.OnClickListener { v -> onBindClick(v) })
        binding.bindingDeviceCustomService.setOnClickListener(View.OnClickListener { v -> onHelpClick(v) })
    }

    override fun clearEventListener() {
        // Passing null removes every pending message of any code, so no poll, timeout or success
        // step fires after the listeners are cleared.
        handler.removeCallbacksAndMessages(null)
        binding.bindingDeviceNextBtn.setOnClickListener(null)
        binding.bindingDeviceCustomService.setOnClickListener(null)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages that arrive while finishing are dropped, so a late timeout or poll does not
        // touch the views.
        if (isFinishing) {
            return
        }
        when (msg.what) {
            MSG_POLL_STATUS -> {
                pollBindStatus()
            }
            MSG_TIMEOUT -> {
                // The pending poll is removed so no new query starts; a query already sent may
                // still reply, but with MSG_TIMEOUT gone it will not schedule another poll.
                handler.removeMessages(MSG_POLL_STATUS)
                dismissLoading()
                showFailView()
            }
            MSG_BIND_SUCCESS -> {
                // Shows the bind button and hides the waiting UI and help link before setting the
                // success title.
                binding.bindingDeviceNextBtn.visibility = View.VISIBLE
                binding.bindingVerifyPowerTips.visibility = View.GONE
                binding.bindingVerifyPowerBtn.visibility = View.GONE
                binding.bindingDeviceCustomService.visibility = View.GONE
                binding.bindingVerifyOnlineStr.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.B_109_C_24)
            }
            MSG_ANIMATE -> {
                binding.bindingVerifyPowerBtn.changeState(12.toShort())
            }
        }
    }
    private fun onCloseClick(v: View?) {
        finish()
    }

    private fun onBindClick(v: View?) {
        // In domestic builds a null skuInfo makes the click do nothing, and a first bind goes to
        // the preferred store screen instead of binding here; later binds and all non-domestic
        // builds call bindCar.
        if (AppConfig.isDomestic) {
            skuInfo?.let {
                if (it.isFirstBind) {
                    openPreferredStore()
                } else {
                    bindCar()
                }
            }
        } else {
            bindCar()
        }
    }

    private fun onHelpClick(v: View?) {
        AppRouter.getInstance().openCustomerService(this)
    }

    /**
     * 查询绑定信息
     * 如果成功，提示成功消息
     */
    private fun pollBindStatus() {
        CarManager.getCarSkuInfo(deviceSn, object : RequestCallback<CarSkuInfo?>() {

            override fun onFailure(msg: String, errorCode: Int) {
                // A failed query shows the fail view and schedules no further poll; the pending
                // timeout stays, and polling resumes only through the fail view's back button.
                Logger2.log(TAG, "status " + errorCode + ", msg " + msg)
                if (isFinishing) {
                    return
                }
                showFailView()
            }

            override fun onResult(result: ResultSupport<CarSkuInfo?>) {
                if (isFinishing) {
                    return
                }

                // A reply with null data neither confirms nor schedules another poll, so the wait
                // ends at the timeout.
                result.getData()?.let {
                    if (it.isStatus) {
                        //绑定成功,需要显示成功的页面
                        handler.removeMessages(MSG_TIMEOUT);

                        //绑定成功，切换中央按钮
                        binding.bindingVerifyPowerBtn.changeState(2.toShort())
                        // The 500 ms delay leaves the power button in state 2 before
                        // MSG_BIND_SUCCESS hides it and shows the next button.
                        handler.sendEmptyMessageDelayed(MSG_BIND_SUCCESS, 500)
                    } else {
                        //设备离线，在线，切换提示
                        if(!offlineShown) {
                            offlineShown = true
                            updateOnlineText(it.isOnline)
                            DisplayViewUtils.setVisibilityIfChanged(binding.bindingDeviceCustomService, View.VISIBLE)
                        }

                        //继续轮训
                        if (handler.hasMessages(MSG_TIMEOUT)) {
                            // Polling continues only while the timeout is pending; once it has
                            // fired or been removed, an unconfirmed reply ends the loop.
                            handler.sendEmptyMessageDelayed(MSG_POLL_STATUS, 3000);
                        }
                    }
                }
            }

        })
    }

    private fun showFailView() {
        // A non-null parent means the stub has not been inflated yet; inflate() replaces it in the
        // layout, so later calls take the else branch, where visibility set on the stub is passed
        // to the inflated view.
        if(binding.bindingVerifyFailLayout?.parent != null) {
            val inflate = binding.bindingVerifyFailLayout.inflate()
            val statusBar = inflate.findViewById<View>(R.id.statusBar)
            // INVISIBLE rather than GONE keeps the status bar's space in the fail layout while
            // hiding it.
            statusBar.visibility = View.INVISIBLE

            val tvSubtitle = inflate.findViewById<TextView>(R.id.layout_fail_subtitle)
            val tvDesc = inflate.findViewById<TextView>(R.id.layout_fail_desc)
            tvSubtitle.text = getString(R.string.Text_1665_L)
            tvDesc.text = getString(R.string.Text_1666_L)
            val tvButton = inflate.findViewById<TextView>(R.id.layout_fail_back_btn)
            // The button on the fail layout retries the wait instead of leaving the screen.
            tvButton.setOnClickListener { onFailBackButtonClick(it) }

            // In dark mode the fail layout gets the same colors applyThemeStyle gives the main
            // screen.
            if (ThemeManager.getInstance().isDarkMode()) {
                //dark theme
                inflate.findViewById<View>(R.id.parent_root)
                    .setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_222222))
                val textColor = DisplayViewUtils.getColor(this, R.color.i_white)
                tvSubtitle.setTextColor(textColor)
                tvDesc.setTextColor(textColor)

                tvButton.background =
                    ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(this, 10f),
                        DisplayViewUtils.getColor(this, R.color.color_303133))
                tvButton.setTextColor(textColor)
            }
        } else {
            binding.bindingVerifyFailLayout?.visibility = View.VISIBLE
        }
    }

    private fun onFailBackButtonClick(v: View?) {
        // Restarts the wait: a poll again in 3000 ms, and the old timeout is removed before the
        // new one is sent, so only one 120000 ms timeout is pending.
        handler.sendEmptyMessageDelayed(MSG_POLL_STATUS, 3000);
        binding.bindingVerifyFailLayout?.visibility = View.GONE

        handler.removeMessages(MSG_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
    }

    /**
     * 查询偏好门店信息
     */
    private fun openPreferredStore() {
        // The loading dialog is dismissed in both callbacks unless the activity is finishing.
        showLoadingDialog()
        NiuCareApi.getPreferredStoreInfo(deviceSn, object : RequestCallback<PreferredStoreInfo?>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.show(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<PreferredStoreInfo?>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                result.getData()?.let {
                    // Cases are checked in order, so missing RMS data gives 5 even for an online
                    // store. Example: RMS data present, store type not online and storeId "0"
                    // gives 1, while storeId "37" gives 4.
                    val type = when {
                        !it.isRmsDataExisted -> {
                            // 未查询到RMS数据
                            5
                        }
                        PreferredStoreInfo.STORE_TYPE_ONLINE == it.store_type -> {
                            2
                        }
                        !TextUtils.isEmpty(it.storeId) && !TextUtils.equals("0", it.storeId) -> {
                            4
                        }
                        else -> {
                            1
                        }
                    }
                    // When the reply has no data, the loading dialog is closed and nothing opens.
                    ActivityNavigator.openPreferredStore(this@CarBindingVerifyActivity, deviceSn, type, it.storeId, source, it.isNeed_save)
                }
            }
        })
    }

    private fun bindCar() {
        showLoadingDialog()

        CarManager.bindDevice(deviceSn, false, object : RequestCallback<BindDeviceResult?>() {
            override fun onFailure(msg: String, errorCode: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.log(TAG, "bindCar fail " + errorCode + " " + msg)
                // Error 1327 opens BindingRequestSendActivity and 1325 opens BindingActiveActivity
                // with true, both for this serial number and started from the application context;
                // any other code only shows the server message.
                if (1327 == errorCode) {
                    BindingRequestSendActivity.start(applicationContext, deviceSn)
                } else if (1325 == errorCode) {
                    BindingActiveActivity.start(applicationContext, deviceSn, true)
                } else {
                    ToastUtils.show(msg)
                }
            }

            override fun onResult(result: ResultSupport<BindDeviceResult?>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                result.getData()?.let{
                    val isMaster = it.isMaster()
                    val isFirstBind = it.isFirstBind()
                    // A null or empty type is reported as "".
                    val type = if (TextUtils.isEmpty(it.type)) "" else it.type
                    // Each of the three known sources picks its own reporter call with the same
                    // three values.
                    when (source) {
                        EXR_SOURCE_SCAN -> StatisticReporter
                            .reportBindSuccess(isMaster, isFirstBind, type)
                        EXR_SOURCE_INPUT -> StatisticReporter
                            .reportScanBindSuccess(isMaster, isFirstBind, type)
                        EXR_SOURCE_ACTIVE -> StatisticReporter
                            .reportBindActiveSuccess(isMaster, isFirstBind, type)
                        else -> {
                        }
                    }
                    AppRouter.getInstance().openBindSuccess(this@CarBindingVerifyActivity, it)
                }
            }

        })
    }

    private fun updateOnlineText(online: Boolean) {
        // Called only once per screen, through the offlineShown check in pollBindStatus.
        if(online) {
            binding.bindingVerifyOnlineStr.text = getString(R.string.Text_2542_L)
        } else {
            binding.bindingVerifyOnlineStr.text = getString(R.string.Text_2543_L)
        }

    }

    private fun applyThemeStyle() {
        // Uses binding.statusBar, so it must run after createContentView has inflated the binding.
        StatusBarUtils.applyThemeStatusBar(this, binding.statusBar)
        //是否深色主题
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_222222))
            val textColor = DisplayViewUtils.getColor(this, R.color.i_white)
            binding.btnBack.setImageResource(R.mipmap.icon_back_white)
            binding.tvTitle.setTextColor(textColor)
            binding.bindingVerifyCarType.setTextColor(textColor)
            binding.bindingVerifyPowerTips.setTextColor(textColor)
            binding.bindingDeviceNextBtn.setTextColor(textColor)
            binding.bindingDeviceNextBtn.background =
                ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(this, 10f),
                    DisplayViewUtils.getColor(this, R.color.color_303133))
        } else {
            // On API 23 and above in light mode, LIGHT_STATUS_BAR requests dark status-bar icons
            // and LAYOUT_FULLSCREEN lets content draw under the status bar; the assignment
            // replaces any other system UI flags on the decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }
}
