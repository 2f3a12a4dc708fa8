/*
 * Runs the screen that pairs the account's current vehicle over Bluetooth: pressing the search
 * button loads connection info, from a local cache or the server, and starts a connect through
 * LordaZoManager. Connect-state, error and pairing-confirm callbacks from that manager then move a
 * single integer state field. Each change of that field is shown by calling updateUiForState,
 * which redraws the title bar, buttons, animation and lazily inflated panels, and opens a retry
 * dialog for failure states. Two Runnables posted on the search button drive a 15 second countdown
 * and a 16 second confirm timeout; both are removed when the page is destroyed.
 */
package com.vallaren.cloud.modules.lordazo

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.vallaren.blesdk.ble.BleConnectState
import com.vallaren.blesdk.ble.BleDeviceStateCode
import ble2.BleConnectionManager
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseBlePermissionActivity
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.LordaZoPairingActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AccountStore
import com.vallaren.cloud.utils.AppRouter as ChatUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.ViewUtils
import log.Logger2 as Logger
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * Only one field, state, decides what is shown; every path that changes it must call
 * updateUiForState afterwards. The guard "state != X" before most assignments keeps a repeated
 * callback from redrawing the UI again or opening a second dialog.
 */
class LordaZoPairingActivity : BaseBlePermissionActivity(), View.OnClickListener, ConnectStateCallback, LordaZoPairingConfirmCallback {
    companion object {
        private const val LOG_TAG = "LordaZoPairingActivityTag"
        private const val STATE_INIT = 1             // 初始状态
        private const val STATE_CONNECTING = 2       // 连接中状态
        private const val STATE_SEARCHING = 3        // 搜索中
        private const val STATE_NOT_FOUND = 4        // 未发现车
        private const val STATE_FAILED = 5           // 失败状态
        private const val STATE_CONFIRMING = 6       // 确认中
        private const val STATE_TIMEOUT = 7          // 配对超时
        private const val STATE_CONFIRM_FAIL = 8     // 确认失败

        /**
         * @param darkMode 是否为深色模式, 为null时跟随当前主题设置
         */
        fun start(context: Context, darkMode: Boolean? = null) {
            // The extra "extra_mode" is read back in initViews; when darkMode is null the current
            // theme setting is stored, so the screen keeps that value even if the theme changes
            // later.
            val intent = Intent(context, LordaZoPairingActivity::class.java)
            intent.putExtra("extra_mode", darkMode ?: ThemeConfig.getInstance().isDarkMode())
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity context, so any caller context works.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.applicationContext.startActivity(intent)
        }
    }

    /**
     * Inflated on first use; createContentView hands its root to the base class, and every view
     * access in this class goes through it.
     */
    private val viewBinding by lazy { LordaZoPairingActivityBinding.inflate(layoutInflater) }
    /**
     * The not-found help panel and the waiting-confirm panel stay null until their ViewStubs are
     * first inflated in updateUiForState; the three views below belong to the waiting-confirm
     * panel.
     */
    private var notFoundHelpView: View? = null
    private var waitingConfirmView: View? = null
    private var carSkuTextView: TextView? = null
    private var guideImageView: ImageView? = null
    private var waitingTipTextView: TextView? = null
    /**
     * Current step of the pairing flow, one of the STATE_ constants; starts at STATE_INIT and is
     * changed only on the main thread by the click handlers, the posted tasks and the manager
     * callbacks.
     */
    private var state = STATE_INIT
    /**
     * Set before any stop or disconnect made by this screen, so that the callbacks those stops
     * trigger are ignored; cleared only in resetCancelFlagAndStart, just before a new connect.
     */
    private var cancelledByUser = false
    /**
     * Cached Lottie animation, loaded once by playSearchAnim and reused on later searches.
     */
    private var searchAnimComposition: LottieComposition? = null

    //记录当前的主题模式,是否为深色模式
    private var darkMode = false
    private var bleConnectInfo: BleConnectInfo? = null //配网连接信息
    /**
     * Computed once in initViews from the car SKU; chooses the P-key variant of the confirm tip
     * and of the timeout message.
     */
    private var pressKeyTip = false  // 是否按下“P键”引导

    /**
     * 倒计时任务, 倒计时结束后停止搜索或连接
     */
    private var countdownTask: Runnable = object : Runnable {
        override fun run() {
            if (viewBinding.searchDeviceProgressLabel.tag is Int) {
                if (state == STATE_CONNECTING) {
                    viewBinding.searchDeviceProgressLabel.text = resources.getString(R.string.Text_1240_L) + " (" + viewBinding.searchDeviceProgressLabel.tag + "s)..."
                } else if (state == STATE_SEARCHING) {
                    viewBinding.searchDeviceProgressLabel.text = resources.getString(R.string.Text_1266_C) + " (" + viewBinding.searchDeviceProgressLabel.tag + "s)..."
                }

                // On expiry the task does not repost, so the countdown ends here until
                // updateUiForState starts it again.
                if (viewBinding.searchDeviceProgressLabel.tag == 0) {
                    Logger.w(LOG_TAG, "mCountdownTask 0!!!")
                    // A connect that runs out of time shows the not-found panel, with no dialog.
                    if (state == STATE_CONNECTING) {
                        if (state != STATE_NOT_FOUND) {
                            state = STATE_NOT_FOUND
                            updateUiForState()
                        }
                    } else if (state == STATE_SEARCHING) { //倒计时结束后,还未搜到可配网车
                        if (state != STATE_FAILED) {
                            //停止搜索
                            cancelledByUser = true
                            BleConnectionManager.getInstance().stopScanning()
                            LordaZoManager.getInstance().disconnectIfNotSmart()
                            state = STATE_FAILED
                            updateUiForState()
                        }
                    }
                    return
                }
                viewBinding.searchDeviceProgressLabel.setTag(viewBinding.searchDeviceProgressLabel.getTag() as Int - 1)
            }
            viewBinding.searchBleDeviceBtn.postDelayed(this, 1000)
        }
    }

    //确认超时任务
    private val timeoutTask = object : Runnable {
        override fun run() {
            // Ignored once the page is finishing, so no dialog is opened on a closing activity.
            if (isFinishing) {
                return
            }
            if (state != STATE_TIMEOUT) {
                state = STATE_TIMEOUT
                updateUiForState()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        darkMode = intent.getBooleanExtra("extra_mode", ThemeConfig.getInstance().isDarkMode())
        // In dark mode the colors are set in code, overriding the light colors of the layout; -0x1
        // is opaque white.
        if (darkMode) {
            applicationContext.run {
                viewBinding.rootContentView.setBackgroundColor(ViewUtils.getColor(this, R.color.color_222222))
                viewBinding.laterPairingBtn.setTextColor(-0x1)
                viewBinding.laterPairingBtn.setBackgroundResource(R.drawable.corner_transfer_white10_btn_bg)
                viewBinding.searchDeviceStateTv.setTextColor(ViewUtils.getColor(this, R.color.dark_text_color))
                viewBinding.callOnlineServiceTv1.setTextColor(ViewUtils.getColor(this, R.color.dark_text_color))
                viewBinding.callOnlineServiceBtn.setTextColor(ViewUtils.getColor(this, R.color.i_blue_80))
            }
        }
        pressKeyTip = CarType.isPressPKeyTipType(AccountStore.getInstance().getCarSku())
        Logger.d(LOG_TAG, "initViews, mTipPressPKey=$pressKeyTip")

    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.searchBleDeviceBtn.setOnClickListener(this)
        viewBinding.laterPairingBtn.setOnClickListener(this)
        viewBinding.callOnlineServiceBtn.setOnClickListener(this)
        // The listener and confirm callback registered here are removed in onDestroyCleanup;
        // without that, the manager would keep calling this finished activity.
        LordaZoManager.getInstance().addConnectListener(this)
        LordaZoManager.getInstance().setPairingConfirmCallback(this)
    }


    /**
     * Both base-class actions retry by clicking the search button, which goes back through the
     * permission check and the state check in onClick.
     */
    override fun onRetryAction() {
        super.onRetryAction()
        viewBinding.searchBleDeviceBtn.performClick()
    }

    override fun onSecondaryAction() {
        super.onSecondaryAction()
        viewBinding.searchBleDeviceBtn.performClick()
    }

    /**
     * Request codes 4 and 5 both retry the search click once the permission result arrives; other
     * codes are ignored.
     */
    override fun onPermissionRequestResult(reqCode: Int) {
        when (reqCode) {
            4 -> {
                viewBinding.searchBleDeviceBtn.performClick()
            }

            5 -> {
                viewBinding.searchBleDeviceBtn.performClick()
            }
        }
    }

    /**
     * Full exit: the flag is set first so the callbacks from the stops below are ignored, then
     * confirmation, scanning and the connection are all stopped before the activity finishes.
     */
    private fun stopAndFinish() {
        cancelledByUser = true
        stopSearchAnim()
        LordaZoManager.getInstance().stopPairingConfirm()
        BleConnectionManager.getInstance().stopScanning()
        LordaZoManager.getInstance().disconnectIfNotSmart()
        finish()
    }

    /**
     * The system back key takes the same path as the title bar back icon, so back steps through
     * states instead of always closing.
     */
    override fun onBackPressed() {
        onTitleBarBackIconClick(null)
    }

    override fun onTitleBarBackIconClick(backImg: View?) {
        // Back from not-found returns to the start screen; no BLE work is running there, so
        // nothing is stopped.
        if (state == STATE_NOT_FOUND) { //如果搜索不到车，则回到初始化状态
            state = STATE_INIT
            updateUiForState()
            return
        } else if (state == STATE_CONNECTING || state == STATE_SEARCHING) {
            // The search button's listener is detached and only restored 1 second later in
            // restoreClickListener, so a quick tap cannot start a new connect while the cancel is
            // still going on.
            viewBinding.searchBleDeviceBtn.setOnClickListener(null)
            // Only the first matching branch runs: an active scan is stopped, a connect in
            // progress is dropped, nothing is done when not connected, and an existing connection
            // is dropped.
            when {
                BleManager2.getInstance().isScanning() -> {
                    Logger.d(LOG_TAG, "back click, stop scanning")
                    cancelledByUser = true
                    BleConnectionManager.getInstance().stopScanning()
                    LordaZoManager.getInstance().disconnectIfNotSmart()
                }

                LordaZoManager.getInstance().isConnecting() -> {
                    Logger.d(LOG_TAG, "back click, stop connecting")
                    cancelledByUser = true
                    LordaZoManager.getInstance().disconnectIfNotSmart()
                }

                !LordaZoManager.getInstance().isConnected() -> {

                }

                else -> {

                    Logger.d(LOG_TAG, "back click, stop pairing")
                    cancelledByUser = true
                    LordaZoManager.getInstance().disconnectIfNotSmart()
                }
            }
            viewBinding.searchBleDeviceBtn.postDelayed({ restoreClickListener(this@LordaZoPairingActivity) }, 1000)
            // Returning to STATE_INIT while cancelledByUser is true makes both manager callbacks
            // ignore whatever the cancel triggers.
            state = STATE_INIT
            updateUiForState()
            return;
        } else {
            // From any other state, back closes the page and stops all BLE work.
            stopAndFinish()
        }
    }

    override fun onClick(v: View?) {
        // The fast-click guard drops repeated taps, so a double tap cannot start two connects.
        if (null != v && !ViewUtils.isFastClick()) {
            when (v.id) {
                R.id.searchBleDeviceBtn -> {
                    if (!checkBlePermissions()) {    //权限判断
                        return
                    }
                    Logger.d(LOG_TAG, "mState = $state")
                    // Only the start and not-found states start a connect; in any other state the
                    // tap only redraws the current state.
                    if (state == STATE_INIT || state == STATE_NOT_FOUND) {
                        // Connection info comes from the manager's cache for this SN. On a miss it
                        // is fetched from the server, and requestConnectInfo clicks this button
                        // again on success, so this branch runs a second time with bleConnectInfo
                        // set.
                        if (bleConnectInfo == null) { //未获取到配网连接信息,尝试获取
                            val sn = AccountStore.getInstance().getSn()
                            val connectInfo = LordaZoManager.getInstance().getConnectInfo(sn)
                            if (connectInfo == null) {
                                requestConnectInfo(sn)
                                return
                            }
                            bleConnectInfo = connectInfo
                            LordaZoManager.getInstance().switchNativeCar(sn, connectInfo)
                        }
                        // The state is set before the connect starts, so callbacks that arrive
                        // during connect() already see STATE_CONNECTING and not STATE_INIT.
                        state = STATE_CONNECTING
                        resetCancelFlagAndStart() //开始连接/搜索
                        updateUiForState()
                    } else {
                        updateUiForState()
                    }
                }

                R.id.laterPairingBtn -> {
                    stopAndFinish()
                }

                R.id.callOnlineServiceBtn -> {
                    ChatUtils.getInstance().openCustomerService(this)
                    StatisticReporter.reportToOnlineService()
                }
            }
        }
    }

    /**
     * A connect still in progress when the page stops is ended through the manager's stop; a
     * finished connection or a pairing in progress is left running.
     */
    override fun onStopPage() {
        super.onStopPage()
        if (LordaZoManager.getInstance().isConnecting()) {
            LordaZoManager.getInstance().stop()
        }
    }

    /**
     * Pending countdown and timeout tasks are removed so they cannot run on a destroyed view, and
     * all listeners are cleared.
     */
    override fun onDestroyCleanup() {
        super.onDestroyCleanup()
        viewBinding.searchBleDeviceBtn.removeCallbacks(timeoutTask)
        viewBinding.searchBleDeviceBtn.removeCallbacks(countdownTask)
        LordaZoManager.getInstance().removeConnectListener(this)
        LordaZoManager.getInstance().setPairingConfirmCallback(null)
        viewBinding.searchBleDeviceBtn.setOnClickListener(null)
        viewBinding.laterPairingBtn.setOnClickListener(null)
        viewBinding.callOnlineServiceBtn.setOnClickListener(null)
    }

    /**
     * The parameter state is the BLE device state; this.state is the screen state. The device
     * state decides the screen state: disconnect may mean failure, ready changes nothing, scanning
     * shows the connecting UI, and any other value shows the searching UI.
     */
    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        //如果页面正在关闭，则不处理
        if (isFinishing) {
            return
        }
        if (Logger.isDebug()) {
            Logger.i(LOG_TAG, "--------onConnectStateChanged--------, oldState=$oldState ,state = $state ,reason = $reason , mac$mac")
            Logger.v(LOG_TAG, "--------onConnectStateChanged---------byCancelConnect=$cancelledByUser")
        }
        // After a user cancel the screen is back at STATE_INIT; callbacks caused by that cancel
        // are dropped here instead of showing a failure.
        if (this.state == STATE_INIT && cancelledByUser) { //用户取消后的回调不处理
            return
        }
        if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            // After a disconnect no confirmation can finish, so the confirm timeout is removed.
            viewBinding.searchBleDeviceBtn.removeCallbacks(timeoutTask)
            // Only a disconnect that comes from an unsupported old state, with reason other than
            // 1, counts as a failure, and only while a connect, search or confirm is under way.
            if (BleConnectState.isUnsupportedState(oldState) && reason.toInt() != 1) {
                if (this.state == STATE_CONNECTING || this.state == STATE_SEARCHING || this.state == STATE_CONFIRMING) {
                    if (this.state != STATE_FAILED) {
                        this.state = STATE_FAILED
                        updateUiForState()
                    }
                }
            }
        } else if (state == BleDeviceStateCode.STATE_READY) {
        } else if (state == BleDeviceStateCode.STATE_SCANNING) {
            // Scanning maps to STATE_CONNECTING, which restarts the countdown at 15 seconds.
            if (this.state != STATE_CONNECTING) {
                this.state = STATE_CONNECTING
                updateUiForState()
            }
        } else {
            // Any other device state maps to STATE_SEARCHING, whose countdown continues from the
            // seconds still left.
            if (this.state != STATE_SEARCHING) {
                this.state = STATE_SEARCHING
                updateUiForState()
            }
        }
    }

    /**
     * Here state is the screen field, since no parameter shadows it. Device-not-found, or raw
     * error 17, shows the not-found panel. Connect timeout, connect failure, raw error 18,
     * exception code "03", service or notify errors and a failed password check all open the
     * failure dialog. Other error codes change nothing.
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, bleException: NiuBleException?) {
        if (isFinishing) {
            return
        }
        if (Logger.isDebug()) {
            Logger.w(LOG_TAG, "--------onConnectErrorStateCallback---------errorState = " + errorState.toInt() + " , mac" + mac)
            Logger.v(LOG_TAG, "--------onConnectErrorStateCallback---------byCancelConnect=$cancelledByUser")
        }
        if (this.state == STATE_INIT && cancelledByUser) { //用户取消后的回调不处理
            return
        }
        if (errorState == BleDeviceStateCode.ERROR_DEVICE_NOT_FOUND ||
            errorState.toInt() == 17
        ) {
            // The cancelledByUser check also covers cancels made while the screen is not at
            // STATE_INIT.
            if (state != STATE_NOT_FOUND && !cancelledByUser) {
                state = STATE_NOT_FOUND
                updateUiForState()
            }
        } else if (errorState == BleDeviceStateCode.ERROR_CONNECT_TIMEOUT) {
            if (state != STATE_FAILED) {
                state = STATE_FAILED
                updateUiForState()
            }
        } else if (errorState == BleDeviceStateCode.ERROR_CONNECT_FAIL ||
            errorState.toInt() == 18 ||
            bleException?.code == "03") {
            if (state != STATE_FAILED) {
                state = STATE_FAILED
                updateUiForState()
            }
        } else if (errorState == BleDeviceStateCode.ERROR_SERVICE_NOT_SUPPORT ||
            errorState == BleDeviceStateCode.ERROR_ENABLE_NOTIFY_FAIL
        ) {
            if (state != STATE_FAILED) {
                state = STATE_FAILED
                updateUiForState()
            }
        } else if (errorState == BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL) {
            if (state != STATE_FAILED) {
                state = STATE_FAILED
                updateUiForState()
            }
        }
    }


    /**
     * Confirmation succeeded: the success screen opens with the same dark-mode choice, and this
     * page finishes.
     */
    override fun onLordaZoPairingConfirmSuccess() {
        LordaZoPairingSuccessActivity.start(this@LordaZoPairingActivity, darkMode = darkMode)
        finish()
    }

    override fun onLordaZoPairingConfirmFail(e: NiuBleException?) {
        Logger.w(LOG_TAG, "--------onPairingConfirmFail--------")
        if (state != STATE_CONFIRM_FAIL) {
            state = STATE_CONFIRM_FAIL
            updateUiForState()
        }
    }

    /**
     * Any earlier timeout is removed before posting a new one, so only one 16 second timeout is
     * ever pending.
     */
    override fun onLordaZoPairingConfirmStart() {
        state = STATE_CONFIRMING
        updateUiForState()
        viewBinding.searchBleDeviceBtn.removeCallbacks(timeoutTask)
        viewBinding.searchBleDeviceBtn.postDelayed(timeoutTask, 16000)
    }


    override fun getTitleBarText(): String {
        return resources.getString(R.string.A_181_Header_01_32)
    }


    /**
     * The status bar style is applied before the root view is handed to the base class.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.getRoot()
    }

    /**
     * Runs 1 second after a back-cancel; the search button gets its listener back only if the page
     * is still alive.
     */
    private fun restoreClickListener(activity: LordaZoPairingActivity) {
        if (!activity.isFinishing) {
            activity.viewBinding.searchBleDeviceBtn.setOnClickListener(activity)
        }
    }

    /**
     * The first call loads the animation asynchronously and caches it. Playback starts only if the
     * screen is still connecting or searching when loading completes, because the state may have
     * moved on meanwhile. Later calls replay the cached animation unless it is already running.
     */
    private fun playSearchAnim() {
        if (searchAnimComposition == null) {
            LottieCompositionFactory.fromAsset(applicationContext, "anim/car_ble_pairing_anim.json")
                .addListener(object : LottieListener<LottieComposition> {
                    override fun onResult(composition: LottieComposition?) {
                        Logger.i(LOG_TAG, "--------playSearchAnim--------onResult: " + (composition != null))
                        if (composition != null) {
                            searchAnimComposition = composition
                            viewBinding.searchDeviceAnimView.setRepeatCount(ValueAnimator.INFINITE)
                            viewBinding.searchDeviceAnimView.setComposition(composition)
                            Logger.i(LOG_TAG, "--------playSearchAnim--------onResult, mState = $state")
                            if (state == STATE_CONNECTING || state == STATE_SEARCHING) {
                                viewBinding.searchDeviceAnimView.playAnimation()
                            }
                        }
                    }
                })
        } else {
            if (!viewBinding.searchDeviceAnimView.isAnimating) {
                viewBinding.searchDeviceAnimView.playAnimation()
            }
        }
    }

    /**
     * The pending countdown is always removed first, so at most one countdown chain runs; the
     * connecting and searching branch below starts a new one.
     */
    private fun updateUiForState() {
        viewBinding.searchBleDeviceBtn.removeCallbacks(countdownTask)
        // While searching, connecting or not-found, the title is hidden and the bar made
        // transparent. In light mode on API 23 and above, a transparent or white status bar is
        // tinted so it stays visible. Other states restore the title and the dark bar.
        if (state == STATE_NOT_FOUND || state == STATE_CONNECTING || state == STATE_SEARCHING) {
            if (null != textTitleView && textTitleView?.visibility == View.VISIBLE) {
                textTitleView?.setVisibility(View.INVISIBLE)
                val titleLayout = getTitleBarView()
                titleLayout?.setBackgroundColor(Color.TRANSPARENT)
                setTitleBarLeftIcon(R.mipmap.icon_back_gray)
                if (!darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (window?.statusBarColor == Color.TRANSPARENT || window?.statusBarColor == Color.WHITE) {
                        window?.statusBarColor = ViewUtils.getColor(applicationContext, R.color.l_black_alpha10)
                    }
                }
            }
        } else {
            if (textTitleView?.visibility != View.VISIBLE) {
                textTitleView?.setVisibility(View.VISIBLE)
                val titleLayout = getTitleBarView()
                titleLayout?.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.actionbar_bg_dark))
                setTitleBarLeftIcon(R.mipmap.icon_back_white)
                if (!darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (window?.statusBarColor != Color.TRANSPARENT) {
                        window?.statusBarColor = Color.TRANSPARENT
                    }
                }
            }
        }
        when (state) {
            STATE_INIT -> {
                ViewUtils.setVisibility(viewBinding.searchBleDeviceBtn, View.VISIBLE)
                viewBinding.searchBleDeviceBtn.setText(R.string.BT_43)
                ViewUtils.setVisibility(viewBinding.laterPairingBtn, View.VISIBLE)
                ViewUtils.setVisibility(viewBinding.callOnlineServiceLayout, View.GONE)
                ViewUtils.setVisibility(viewBinding.searchDeviceStateTv, View.VISIBLE)
                ViewUtils.setVisibility(viewBinding.searchDeviceProgressLayout, View.INVISIBLE)
                stopSearchAnim()
                ViewUtils.setVisibility(notFoundHelpView, View.GONE)
                ViewUtils.setVisibility(waitingConfirmView, View.GONE)
            }

            STATE_CONNECTING, STATE_SEARCHING -> {
                ViewUtils.setVisibility(viewBinding.searchBleDeviceBtn, View.GONE)
                ViewUtils.setVisibility(viewBinding.laterPairingBtn, View.GONE)
                ViewUtils.setVisibility(viewBinding.callOnlineServiceLayout, View.GONE)
                ViewUtils.setVisibility(viewBinding.searchDeviceStateTv, View.VISIBLE)
                ViewUtils.setVisibility(viewBinding.searchDeviceProgressLayout, View.VISIBLE)
                playSearchAnim()
                ViewUtils.setVisibility(notFoundHelpView, View.GONE)
                ViewUtils.setVisibility(waitingConfirmView, View.GONE)
                if (state == STATE_SEARCHING) {
                    startCountdown(true)
                } else {
                    startCountdown()
                }
            }

            STATE_CONFIRMING -> {
                ViewUtils.setVisibility(viewBinding.searchBleDeviceBtn, View.GONE)
                ViewUtils.setVisibility(viewBinding.laterPairingBtn, View.GONE)
                ViewUtils.setVisibility(viewBinding.callOnlineServiceLayout, View.GONE)
                ViewUtils.setVisibility(viewBinding.searchDeviceStateTv, View.INVISIBLE)
                stopSearchAnim()
                ViewUtils.setVisibility(notFoundHelpView, View.GONE)
                // A ViewStub can be inflated only once, so the panel and its child views are kept
                // in fields and reused on later confirms.
                if (waitingConfirmView == null) {
                    val inflatedView = viewBinding.waitingConfirmViewStub.inflate()
                    waitingConfirmView = inflatedView
                    carSkuTextView = inflatedView.findViewById(R.id.waitingConfirmCarSkuTv)
                    waitingTipTextView = inflatedView.findViewById(R.id.waitingConfirmTipTv)
                    guideImageView = inflatedView.findViewById(R.id.waitingConfirmGuideImg)
                    if (darkMode) {
                        waitingTipTextView?.setTextColor(-0x1)
                        guideImageView?.setBackgroundColor(-0x1)
                    }
                }
                ViewUtils.setVisibility(waitingConfirmView, View.VISIBLE)
                val sku: String = AccountStore.getInstance().getCarSku()
                // The vehicle label uses the device name, or the car SKU when the name is empty.
                var skuType= AccountStore.getInstance().getDeviceName();
                if (skuType.isEmpty()) { //未获取到车辆名称,使用型号
                    skuType = sku;
                } else if (skuType.isEmpty()) {
                    skuType = AccountStore.getInstance().getSn()
                }
                carSkuTextView?.text = skuType
                // The P-key tip wins over the series check; otherwise NQi-series SKUs also get
                // their own guide image.
                if (pressKeyTip) {
                    waitingTipTextView?.setText(R.string.Text_1369_L)
                } else {
                    if (CarType.isNqiSeries(sku)) {
                        guideImageView?.setImageResource(R.mipmap.nqi_ble_pairing_waiting_confirm)
                        waitingTipTextView?.setText(R.string.Text_1553_L)
                    } else {
                        waitingTipTextView?.setText(R.string.Text_1524_L)
                    }
                }
            }

            STATE_NOT_FOUND -> {
                ViewUtils.setVisibility(viewBinding.searchBleDeviceBtn, View.VISIBLE)
                viewBinding.searchBleDeviceBtn.setText(R.string.BT_45)
                ViewUtils.setVisibility(viewBinding.laterPairingBtn, View.GONE)
                ViewUtils.setVisibility(viewBinding.callOnlineServiceLayout, View.VISIBLE)
                ViewUtils.setVisibility(viewBinding.searchDeviceStateTv, View.INVISIBLE)
                stopSearchAnim()
                ViewUtils.setVisibility(waitingConfirmView, View.GONE)
                if (notFoundHelpView == null) {
                    // Inflated once, like the waiting-confirm panel; dark-mode text colors are set
                    // only at inflation.
                    notFoundHelpView = viewBinding.notFoundBleDeviceTipsViewStub.inflate()
                    if (darkMode) {
                        val titleView = notFoundHelpView?.findViewById<TextView>(R.id.lordaZoParingNotFoundDeviceHelpTitle)
                        val descView = notFoundHelpView?.findViewById<TextView>(R.id.lordaZoParingNotFoundDeviceHelpDesc)
                        val colorWhite = ViewUtils.getColor(this, R.color.dark_text_color)
                        titleView?.setTextColor(colorWhite)
                        descView?.setTextColor(colorWhite)
                    }
                }
                ViewUtils.setVisibility(notFoundHelpView, View.VISIBLE)
            }

            // Each of these states opens a new non-cancelable dialog. Failure and confirm-failure
            // share one message, and the timeout message depends on pressKeyTip. The early return
            // keeps a dialog from opening on a finishing activity.
            STATE_FAILED, STATE_TIMEOUT, STATE_CONFIRM_FAIL -> {
                if (isFinishing) return
                val dialog = TwoButtonMsgDialog(this)
                dialog.setTitle(R.string.A_192_C_20)
                dialog.setLeftButtonText(R.string.BT_44)
                dialog.setRightButtonText(R.string.BT_45)
                dialog.setCancelable(false)
                dialog.setTouchOutsideCancel(false)
                if (darkMode) {
                    dialog.setDarkMode(darkMode)
                }
                if (state == STATE_FAILED || state == STATE_CONFIRM_FAIL) {
                    dialog.setMessage(R.string.A_199_L)
                } else {
                    if (pressKeyTip) {
                        dialog.setMessage(R.string.Text_1370_L)
                    } else {
                        dialog.setMessage(R.string.Text_1525_L)
                    }
                }
                dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onRightBtnClick(rightBtn: View?) {
                        // Retry sets STATE_CONNECTING before connecting, matching the order in
                        // onClick, so callbacks from the new connect are not taken as leftovers of
                        // a cancel.
                        state = STATE_CONNECTING
                        updateUiForState()
                        resetCancelFlagAndStart()
                    }

                    override fun onLeftBtnClick(leftBtn: View?) {
                        stopAndFinish()
                    }
                })
                dialog.show()
            }
        }
    }

    /**
     * Shows a loading dialog and fetches the connection info for this SN from the server. Info
     * that fails verify() only shows a toast; valid info is cached in the field and in the
     * manager. The click that follows then goes past the fetch and starts the connect.
     */
    private fun requestConnectInfo(sn: String) {
        Logger.d(LOG_TAG, "requestLordaZoConnectInfo, sn=$sn")
        showLoadingDialog()
        CarManager.fetchBleInfo(sn, object : RequestCallback<BleConnectInfo>() {
            override fun onFailure(msgString: String, code: Int) {
                Logger.w(LOG_TAG, "requestLordaZoConnectInfo fail: $msgString")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msgString)
            }

            override fun onResult(result: ResultSupport<BleConnectInfo>) {
                Logger.d(LOG_TAG, "requestLordaZoConnectInfo, success")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val connectInfo = result.data
                if (connectInfo != null && connectInfo.verify()) {
                    bleConnectInfo = connectInfo
                    LordaZoManager.getInstance().switchNativeCar(sn, connectInfo)
                    viewBinding.searchBleDeviceBtn.performClick()
                } else {
                    ToastUtils.show(R.string.Text_1398_L)
                }
            }
        })
    }

    /**
     * With startNow false, the counter resets to 15 and the first tick runs at once. With startNow
     * true, the first tick comes after 500 ms and the counter is not reset, so moving from
     * connecting to searching keeps the seconds left; if no tag was ever set, the tick only
     * reposts itself.
     */
    private fun startCountdown(startNow: Boolean = false) {
        viewBinding.searchBleDeviceBtn.removeCallbacks(countdownTask)
        if (startNow) {
            viewBinding.searchBleDeviceBtn.postDelayed(countdownTask, 500)
        } else {
            viewBinding.searchDeviceProgressLabel.setTag(15)
            viewBinding.searchBleDeviceBtn.post(countdownTask)
        }
    }

    /**
     * The cancel flag must be cleared before connecting, or the callbacks for this new attempt
     * would be dropped as leftovers of a cancel.
     */
    private fun resetCancelFlagAndStart() {
        cancelledByUser = false
        LordaZoManager.getInstance().connect()
    }

    private fun stopSearchAnim() {
        viewBinding.searchDeviceAnimView.cancelAnimation()
        viewBinding.searchDeviceAnimView.clearAnimation()
    }
}
