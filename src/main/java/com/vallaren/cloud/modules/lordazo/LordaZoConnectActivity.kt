/*
 * Runs the screen that searches for a vehicle over Bluetooth and connects to it, using mState as a
 * small state machine over the STATE_* codes. A click on the search button loads the connection
 * info from LordaZoManager or from CarManager and then calls connect; resume, retry, permission
 * results and a fetched info also re-enter through that click. The manager's state and error
 * callbacks move mState, and each change is followed by refreshStateUI, which redraws the views,
 * restarts the countdown and hands off to the pairing or success screen. A countdown Runnable
 * keeps its remaining seconds in the status text's tag. mByCancelConnect is set before each
 * deliberate stop, so that callbacks raised by that stop are dropped once the state is idle.
 */
package com.vallaren.cloud.modules.lordazo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.vallaren.blesdk.ble.BleConnectState
import com.vallaren.blesdk.ble.BleDeviceStateCode
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseBlePermissionActivity
import com.vallaren.cloud.databinding.LordaZoPairingActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AccountStore
import com.vallaren.cloud.utils.AppRouter as ChatUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2 as Logger
import ble2.BleConnectionManager
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * 自动配对中
 *
 */
class LordaZoConnectActivity : BaseBlePermissionActivity(), View.OnClickListener, ConnectStateCallback {

    /**
     * Holds the log tag, the screen state codes that mState takes, and the launcher.
     */
    companion object {
        private const val logTag = "LordaZoConnectActivityTag"

        /**
         * Only mState and the checks against it use these codes; they are never shown to the user.
         */
        private const val STATE_IDLE = 1
        private const val STATE_SEARCHING = 2
        private const val STATE_CONNECTING = 3
        private const val STATE_NOT_FOUND = 4
        private const val STATE_FAILED = 5
        private const val STATE_PAIRING = 6
        private const val STATE_SUCCESS = 7

        /**
         * darkMode travels as the "extra_mode" extra, and initViews reads it back with the current
         * theme as the default.
         */
        fun start(context: Context, darkMode: Boolean) {
            val intent = Intent(context, LordaZoConnectActivity::class.java)
            intent.putExtra("extra_mode", darkMode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The launch goes through the application context, which is not an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to be allowed.
            context.applicationContext.startActivity(intent)
        }
    }

    /**
     * Runs once per second on the search button's handler and counts down the seconds held in
     * searchDeviceStateTv.tag. After startCountdown(false) sets the tag to 15, the ticks show 15s,
     * 14s and so on down to 0s, about 15 seconds in all, and then the loop stops.
     */
    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            // When the tag holds no Int, nothing is shown or counted, but the task still posts
            // itself again every second.
            if (binding.searchDeviceStateTv.tag is Int) {
                if (mState == STATE_SEARCHING) { //searching
                    binding.searchDeviceStateTv.text =
                        resources.getString(R.string.Text_1240_L) + " (" + binding.searchDeviceStateTv.tag + "s)..."
                } else if (mState == STATE_CONNECTING) { //connecting
                    binding.searchDeviceStateTv.text =
                        resources.getString(R.string.Text_1266_C) + " (" + binding.searchDeviceStateTv.tag + "s)..."
                }
                // At zero the text already shows "(0s)". A search that times out becomes
                // not-found, and a connect that times out is cancelled and becomes failed.
                if (0 == (binding.searchDeviceStateTv.tag as Int)) {
                    Logger.w(logTag, "mCountdownTask 0!!!")
                    if (mState == STATE_SEARCHING) { //searching
                        if (mState != STATE_NOT_FOUND) {
                            mState = STATE_NOT_FOUND
                            refreshStateUI()
                        }
                    } else if (mState == STATE_CONNECTING) { //connecting
                        // Set before stopping, so the state callbacks raised by
                        // stopScanning/disconnectIfNotSmart can tell this cancel apart from a real failure.
                        mByCancelConnect = true
                        BleConnectionManager.getInstance().stopScanning() //停止蓝牙
                        LordaZoManager.getInstance().disconnectIfNotSmart() //停止蓝牙连接
                        if (mState != STATE_FAILED) {
                            mState = STATE_FAILED
                            refreshStateUI()
                        }
                    }
                    // Returning without a new post ends the loop; any later state change starts a
                    // new one through refreshStateUI.
                    return
                }
                // Counts down only after the current value has been shown, so the value 0 gets one
                // tick of its own.
                binding.searchDeviceStateTv.tag = binding.searchDeviceStateTv.tag as Int - 1
            }
            // The task is posted on the same view that refreshStateUI and startCountdown call
            // removeCallbacks on, so that at most one chain of ticks is pending.
            binding.searchBleDeviceBtn.postDelayed(this, 1000L)
        }
    }

    /**
     * Starts out null; the not-found state inflates it from its ViewStub on first use and keeps it
     * for later.
     */
    private var notFoundHelpView: View? = null

    private var extraView: View? = null

    /**
     * Built on first access, which happens in createContentView when the content view is created.
     */
    private val binding: LordaZoPairingActivityBinding by lazy {
        LordaZoPairingActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Kept after the first load from assets, so later searches replay the animation without
     * parsing it again.
     */
    private var searchAnimComposition: LottieComposition? = null

    ///是否暗黑模式
    private var darkMode: Boolean = false

    /**
     * Holds the current screen state, one of the STATE_* codes, and starts idle.
     */
    private var mState = STATE_IDLE
    /**
     * Set to true before each deliberate stop of scanning or connecting, and reset only by
     * startConnect. While the state is idle it makes both BLE callbacks return early.
     */
    private var mByCancelConnect = false
    /**
     * Once it is set, later search clicks skip the lookup through the manager or the network.
     */
    private var connectInfo: BleConnectInfo? = null

    override fun createContentView(): View? {
        translucentStatusBar()
        return binding.root
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.searchBleDeviceBtn.setOnClickListener(this)
        binding.laterPairingBtn.setOnClickListener(this)
        binding.callOnlineServiceBtn.setOnClickListener(this)
    }

    /**
     * Besides detaching the click listeners, stops this activity from receiving connection
     * callbacks from LordaZoManager.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.searchBleDeviceBtn.setOnClickListener(null)
        binding.laterPairingBtn.setOnClickListener(null)
        binding.callOnlineServiceBtn.setOnClickListener(null)
        LordaZoManager.getInstance().removeConnectListener(this)
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // The intent extra wins, and the current theme is only the fallback when the extra is
        // missing.
        darkMode = intent.getBooleanExtra("extra_mode", ThemeConfig.getInstance().isDarkMode())
        binding.searchBleDeviceBtn.setText(R.string.N_190_C)

        LordaZoManager.getInstance().stopPairingConfirm()
        if (darkMode) {
            val context = applicationContext
            binding.rootContentView.setBackgroundColor(
                ViewUtils.getColor(
                    context,
                    R.color.color_222222
                )
            )
            binding.laterPairingBtn.setTextColor(Color.WHITE)
            binding.laterPairingBtn.setBackgroundResource(R.drawable.corner_transfer_white10_btn_bg)
            binding.searchDeviceProgressLabel.setTextColor(
                ViewUtils.getColor(
                    context,
                    R.color.dark_text_color
                )
            )
            binding.callOnlineServiceTv1.setTextColor(
                ViewUtils.getColor(
                    context,
                    R.color.dark_text_color
                )
            )
            binding.callOnlineServiceBtn.setTextColor(
                ViewUtils.getColor(
                    context,
                    R.color.i_blue_80
                )
            )
        }
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1264_C)
    }

    /**
     * Resume and retry simulate a tap, so they pass through the fast-click, permission and state
     * checks in onClick. A search or connect already under way is therefore not restarted.
     */
    override fun onResumeClick() {
        super.onResumeClick()
        binding.searchBleDeviceBtn.performClick()
    }

    override fun onRetry() {
        super.onRetry()
        binding.searchBleDeviceBtn.performClick()
    }

    /**
     * Back from not-found returns to idle, back from searching or connecting stops the BLE work
     * and returns to idle, and back from any other state abandons pairing and closes the screen.
     */
    override fun handleBack(view: View?) {
        if (mState == STATE_NOT_FOUND) {
            mState = STATE_IDLE
            refreshStateUI()
            return
        } else if (mState == STATE_SEARCHING || mState == STATE_CONNECTING) {
            // The search button stays deaf for 600 ms, so that a quick tap cannot start a new
            // search while the stop is still settling; restoreClickListener reattaches it
            // afterwards.
            binding.searchBleDeviceBtn.setOnClickListener(null) //禁止重复点击
            if (BleManager2.getInstance().isScanning()) { //正在扫描中
                Logger.d(logTag, "back click, stop scanning")
                mByCancelConnect = true
                BleConnectionManager.getInstance().stopScanning() //停止蓝牙搜索
                LordaZoManager.getInstance().disconnectIfNotSmart() //停止蓝牙连接
            } else if (LordaZoManager.getInstance().isConnecting()) { //正在连接中
                Logger.d(logTag, "back click, stop connecting")
                mByCancelConnect = true
                LordaZoManager.getInstance().disconnectIfNotSmart()
            }
            //restore listener.
            val context = this
            binding.searchBleDeviceBtn.postDelayed({ restoreClickListener(context) }, 600L)
            // Idle together with mByCancelConnect makes both callbacks ignore the late disconnect
            // or error events caused by the stop above.
            mState = STATE_IDLE
            refreshStateUI()
        } else {
            cancelPairing()
        }
    }

    /**
     * While not connected, an ongoing scan is stopped as a deliberate cancel. After 300 ms the
     * activity is added back as a connection listener, the only place in this class that registers
     * it.
     */
    override fun onPauseScan() {
        super.onPauseScan()
        if (!LordaZoManager.getInstance().isConnected()) {
            if (BleManager2.getInstance().isScanning()) { //正在扫描中
                Logger.d(logTag, "stop scanning first")
                mByCancelConnect = true
                BleConnectionManager.getInstance().stopScanning() //停止蓝牙搜索
                LordaZoManager.getInstance().disconnectIfNotSmart() //停止蓝牙连接
            }
        }
        val context = this
        binding.searchBleDeviceBtn.postDelayed({ resumeBleCallback(context) }, 300L)
    }


    /**
     * ViewUtils.isFastClick drops rapid repeat taps, which also applies to the simulated taps from
     * resume, retry and onRequestResult.
     */
    override fun onClick(view: View?) {
        if (view == null || ViewUtils.isFastClick()) return
        when (view.id) {
            R.id.searchBleDeviceBtn -> {
                // Without the Bluetooth permission nothing starts; onRequestResult taps again
                // after a permission result.
                if (!checkBlePermission()) return
                Logger.d(logTag, "mState = $mState")
                // A new attempt starts only from idle, not-found or failed; in any other state the
                // tap just redraws the current state.
                if (mState == STATE_IDLE // 首次，
                    || mState == STATE_NOT_FOUND // 搜索不到设备
                    || mState == STATE_FAILED
                ) {
                    // The info is looked up by the account's sn. When the manager has none cached,
                    // it is fetched from the network, and requestConnectInfo taps again once it
                    // arrives.
                    if (null == connectInfo) {
                        val sn = AccountStore.getInstance().getSn()
                        val info = LordaZoManager.getInstance().getConnectInfo(sn)
                        if (info == null) {
                            requestConnectInfo(sn)
                            return
                        }
                        connectInfo = info
                        LordaZoManager.getInstance().switchNativeCar(sn, info)
                    }
                    // The state becomes searching and the connection starts; refreshStateUI then
                    // starts the 15-second countdown and the animation.
                    mState = STATE_SEARCHING
                    startConnect()
                    refreshStateUI()
                } else {
                    refreshStateUI()
                }
            }
            R.id.laterPairingBtn -> cancelPairing()
            R.id.callOnlineServiceBtn -> {
                ChatUtils.getInstance().openCustomerService(this)
                StatisticReporter.reportToOnlineService()
            }
            else -> {
            }
        }
    }

    /**
     * Maps the manager's connection states onto the screen states. A disconnect reached from an
     * unsupported state leads to pairing or failure, ready leads to success or pairing depending
     * on isPaired, scanning leads to searching, and every other state counts as connecting.
     */
    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        if (isFinishing) return
        if (Logger.isDebug()) {
            Logger.v(
                logTag,
                "--------onConnectStateChanged--------, oldState=$oldState ,state = $state ,reason = $reason , mac$mac"
            )
            Logger.i(
                logTag,
                "--------onConnectStateChanged---------byCancelConnect=$mByCancelConnect"
            )
        }
        // Events that follow a deliberate cancel are ignored only while the screen is idle.
        // Otherwise the flag does not block them here.
        if (mState == STATE_IDLE && mByCancelConnect) { // 被取消的不再处理状态
            return
        }
        if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            // Disconnects are acted on only when the old state counts as unsupported to
            // BleConnectState; other disconnects leave mState as it is.
            if (BleConnectState.isUnsupportedState(oldState)) {
                if (reason.toInt() == 1) {
                    if (!LordaZoManager.getInstance().isPaired()) { //未绑定成功
                        mState = STATE_PAIRING
                        refreshStateUI()
                    }
                } else { // 连接失败
                    // A failed disconnect is reported only during a search or connect, so that it
                    // cannot override not-found or a screen that has already moved on.
                    if (mState == STATE_SEARCHING || mState == STATE_CONNECTING) {
                        if (mState != STATE_FAILED) {
                            mState = STATE_FAILED
                            refreshStateUI()
                        }
                    }
                }
            }
        } else if (state == BleDeviceStateCode.STATE_READY) {
            // The device is ready, so the bind status alone decides whether the user goes to the
            // success screen or to pairing.
            if (LordaZoManager.getInstance().isPaired()) { // 已绑定
                mState = STATE_SUCCESS
                refreshStateUI()
            } else {
                mState = STATE_PAIRING
                refreshStateUI()
            }
        } else if (state == BleDeviceStateCode.STATE_SCANNING) {  // searching
            if (mState != STATE_SEARCHING) {
                mState = STATE_SEARCHING
                refreshStateUI()
            }
        } else { // connecting
            if (mState != STATE_CONNECTING) {
                mState = STATE_CONNECTING
                refreshStateUI()
            }
        }
    }

    /**
     * 连接异常-回调
     *
     * @param errorState ：异常状态
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, exception: NiuBleException?) {
        if (isFinishing) return
        if (Logger.isDebug()) {
            Logger.w(
                logTag,
                "--------onConnectErrorStateCallback---------errorState = $errorState , mac$mac"
            )
            Logger.i(
                logTag,
                "--------onConnectErrorStateCallback---------byCancelConnect=$mByCancelConnect"
            )
        }
        // Applies the same cancel guard as onConnectStateChanged.
        if (mState == STATE_IDLE && mByCancelConnect) { // 被取消的不进行异常回调
            return
        }
        // Not-found codes lead to the not-found screen. Timeout, connect, service, notify and
        // password failures lead to the failed dialog. Any other code fails only when the
        // exception carries code "03".
        when (errorState) {
            BleDeviceStateCode.ERROR_DEVICE_NOT_FOUND,
            17.toShort() -> {
                if (mState != STATE_NOT_FOUND) {
                    // Unlike the guard above, this check drops not-found whenever a cancel is
                    // pending, whatever the state. An example is the connect timeout in
                    // countdownTask, which sets the flag while still connecting.
                    if (!mByCancelConnect) {
                        // 搜索不到设备
                        mState = STATE_NOT_FOUND
                        refreshStateUI()
                    }
                }
            }
            BleDeviceStateCode.ERROR_CONNECT_TIMEOUT -> {
                // Each failure branch checks for STATE_FAILED first, so that repeated error
                // callbacks do not open a second failure dialog.
                if (mState != STATE_FAILED) {
                    mState = STATE_FAILED
                    refreshStateUI()
                }
            }
            BleDeviceStateCode.ERROR_CONNECT_FAIL,
            18.toShort() -> {
                if (mState != STATE_FAILED) {
                    mState = STATE_FAILED
                    refreshStateUI()
                }
            }
            BleDeviceStateCode.ERROR_SERVICE_NOT_SUPPORT,
            BleDeviceStateCode.ERROR_ENABLE_NOTIFY_FAIL,
            BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL -> {
                if (mState != STATE_FAILED) {
                    mState = STATE_FAILED
                    refreshStateUI()
                }
            }
            else -> {
                if (exception != null) {
                    if (exception.code == "03") {
                        if (mState != STATE_FAILED) {
                            mState = STATE_FAILED
                            refreshStateUI()
                        }
                    }
                }
            }
        }
    }

    /**
     * Both of these request codes simply retry the search tap; other codes are ignored.
     */
    override fun onRequestResult(reqCode: Int) {
        when (reqCode) {
            4 -> {
                binding.searchBleDeviceBtn.performClick()
            }
            5 -> {
                binding.searchBleDeviceBtn.performClick()
            }
        }
    }

    /**
     * Routes the system back button through the same state-aware logic as the title bar's back.
     */
    override fun onBackPressed() {
        handleBack(null)
    }

    /**
     * Unregisters in finish rather than later, so callbacks stop as soon as the screen starts
     * closing.
     */
    override fun finish() {
        super.finish()
        LordaZoManager.getInstance().removeConnectListener(this)
    }

    /**
     * The flag is set before scanning and connecting are stopped. finish then unregisters the
     * listener, and the isFinishing checks in both callbacks drop any event that still arrives.
     */
    private fun cancelPairing() {
        mByCancelConnect = true
        stopSearchAnim() //停止动画
        BleConnectionManager.getInstance().stopScanning()  //停止蓝牙搜索
        LordaZoManager.getInstance().disconnectIfNotSmart() //停止蓝牙连接
        finish()
    }

    /**
     * Skipped once the screen is finishing, so that the delayed post from handleBack does not
     * reattach a listener to a closing screen.
     */
    private fun restoreClickListener(activity: LordaZoConnectActivity) {
        if (activity.isFinishing) return
        binding.searchBleDeviceBtn.setOnClickListener(activity)
    }

    /**
     * Skipped when finishing, because finish has already removed this activity as a listener and
     * it must not be added back.
     */
    private fun resumeBleCallback(activity: LordaZoConnectActivity) {
        if (activity.isFinishing) return
        //reset call back
        LordaZoManager.getInstance().addConnectListener(activity)
    }

    /**
     * Cancels any pending countdown tick first, then restyles the title bar and shows the views
     * for mState. For failed, pairing and success it opens a dialog or another screen.
     */
    private fun refreshStateUI() {
        Logger.w(logTag, "refreshStateUI $mState")
        binding.searchBleDeviceBtn.removeCallbacks(countdownTask)
        val itemView = textTitleView
        // The search and result screens use a bare title bar: the title is hidden, the bar is
        // transparent and the back icon is gray. The block runs only when the title is still
        // visible, so repeated calls do nothing.
        if (mState == STATE_NOT_FOUND //搜索不到设备 正在搜索
            || mState == STATE_SEARCHING
            || mState == STATE_CONNECTING
        ) { //正在连接
            if (null != itemView && itemView.visibility == View.VISIBLE) {
                textTitleView?.visibility =
                    View.INVISIBLE
                val viewGroup = getTitleBarView()
                if (null != viewGroup) {
                    viewGroup.setBackgroundColor(Color.TRANSPARENT)
                }
                setTitleBarLeftIcon(R.mipmap.icon_back_gray)
                if (!darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val window = window
                    // In light mode the status bar is tinted only when it is still transparent (0)
                    // or opaque white, so that another color already set is kept.
                    if (null != window && (window.statusBarColor == 0
                                || window.statusBarColor == 0xFFFFFFFF.toInt())
                    ) {
                        window.statusBarColor = ViewUtils.getColor(
                            applicationContext,
                            R.color.l_black_alpha10
                        )
                    }
                }
            }
        } else {
            // Restores the normal title bar for idle, failed, pairing and success, again only when
            // the title is currently hidden.
            if (!(null != itemView && itemView.visibility == View.VISIBLE)) {
                textTitleView?.visibility = View.VISIBLE
                val viewGroup = getTitleBarView()
                if (null != viewGroup) {
                    viewGroup.setBackgroundColor(
                        ViewUtils.getColor(
                            applicationContext,
                            R.color.actionbar_bg_dark
                        )
                    )
                }
                setTitleBarLeftIcon(R.mipmap.icon_back_white)
                if (!darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val window = window
                    if (null != window && window.statusBarColor != 0) {
                        window.statusBarColor = 0
                    }
                }
            }
        }
        when (mState) {
            STATE_IDLE // 初始化
            -> {
                ViewUtils.setVisibility(binding.searchBleDeviceBtn, View.VISIBLE)
                binding.searchBleDeviceBtn.setText(R.string.N_190_C)
                ViewUtils.setVisibility(binding.laterPairingBtn, View.VISIBLE)
                ViewUtils.setVisibility(binding.callOnlineServiceLayout, View.GONE)

                ViewUtils.setVisibility(binding.searchDeviceProgressLayout, View.VISIBLE)
                ViewUtils.setVisibility(binding.searchDeviceAnimLayout, View.INVISIBLE)
                stopSearchAnim()

                ViewUtils.setVisibility(notFoundHelpView, View.GONE)
                ViewUtils.setVisibility(extraView, View.GONE)
            }
            STATE_SEARCHING,  // 搜索中
            STATE_CONNECTING // 连接中
            -> {
                ViewUtils.setVisibility(binding.searchBleDeviceBtn, View.GONE)
                ViewUtils.setVisibility(binding.laterPairingBtn, View.GONE)
                ViewUtils.setVisibility(binding.callOnlineServiceLayout, View.GONE)
                ViewUtils.setVisibility(binding.searchDeviceProgressLayout, View.VISIBLE)
                ViewUtils.setVisibility(binding.searchDeviceAnimLayout, View.VISIBLE)
                //动画
                playSearchAnim()

                ViewUtils.setVisibility(notFoundHelpView, View.GONE)
                ViewUtils.setVisibility(extraView, View.GONE)
                // Connecting keeps the current count and searching restarts at 15. For example, a
                // search that moves to connecting with the tag at 9 shows "9s" half a second
                // later.
                if (mState == STATE_CONNECTING) {
                    startCountdown(true)
                } else {
                    startCountdown(false)
                }
            }
            STATE_NOT_FOUND // 未找到设备
            -> {
                ViewUtils.setVisibility(binding.searchBleDeviceBtn, View.VISIBLE)
                binding.searchBleDeviceBtn.setText(R.string.Text_1171_L)
                ViewUtils.setVisibility(binding.laterPairingBtn, View.GONE)
                ViewUtils.setVisibility(binding.callOnlineServiceLayout, View.VISIBLE)

                ViewUtils.setVisibility(binding.searchDeviceProgressLayout, View.INVISIBLE)
                stopSearchAnim()

                ViewUtils.setVisibility(extraView, View.GONE)

                // A ViewStub can be inflated only once, so the inflated view is cached and later
                // not-found states only make it visible again.
                if (null == notFoundHelpView) {
                    notFoundHelpView = binding.notFoundBleDeviceTipsViewStub.inflate()
                    if (darkMode) {
                        val title = notFoundHelpView?.findViewById<TextView>(R.id.lordaZoParingNotFoundDeviceHelpTitle)
                        val desc = notFoundHelpView?.findViewById<TextView>(R.id.lordaZoParingNotFoundDeviceHelpDesc)
                        val con = this
                        val textColor = ViewUtils.getColor(con, R.color.dark_text_color)
                        title?.setTextColor(textColor)
                        desc?.setTextColor(textColor)
                    }
                }
                ViewUtils.setVisibility(notFoundHelpView, View.VISIBLE)
            }
            // Shows a dialog that cannot be dismissed by cancel or by an outside touch, so the
            // user must pick one of its two buttons. The callers check for STATE_FAILED before
            // switching here, which keeps repeated failures from stacking dialogs.
            STATE_FAILED -> { //连接失败
                if (isFinishing) return
                val dialog = TwoButtonMsgDialog(this)
                dialog.setTitle(R.string.A_192_C_20)
                dialog.setMessage(R.string.A_199_L)
                dialog.setLeftButtonText(R.string.BT_44)
                dialog.setRightButtonText(R.string.Text_1171_L)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouch(false)
                if (darkMode) {
                    dialog.setDarkMode(darkMode)
                }
                dialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onRightBtnClick(rightBtn: View?) {
                        // Retry draws the searching state first, which restarts the countdown at
                        // 15, and then startConnect clears the cancel flag and connects again.
                        mState = STATE_SEARCHING
                        refreshStateUI()
                        startConnect()  //连接
                    }

                    override fun onLeftBtnClick(leftBtn: View?) {
                        cancelPairing()
                    }
                })
                dialog.show()
            }
            STATE_PAIRING // 绑定中
            -> {
                if (isFinishing) return
                // Hands over to the pairing screen with the same dark mode and closes this one;
                // the isFinishing check keeps a second callback from launching it twice.
                LordaZoPairingActivity.start(applicationContext, darkMode)
                finish()
            }
            STATE_SUCCESS // 绑定完成
            -> {
                LordaZoPairingSuccessActivity.start(this, true, darkMode)
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * On first use the animation asset is loaded asynchronously. When it arrives, it is set to
     * repeat forever (-1) and played only if the state is still searching or connecting, because
     * the state may have changed while it loaded. Later calls only restart playback when it is not
     * already running.
     */
    private fun playSearchAnim() {
        if (null == this.searchAnimComposition) {
            LottieCompositionFactory.fromAsset(applicationContext, "anim/car_ble_pairing_anim.json")
                .addListener { result ->
                    Logger.v(logTag, "--------playSearchAnim--------onResult: ${result != null}")
                    if (result != null) {
                        this.searchAnimComposition = result
                        binding.searchDeviceAnimView.setRepeatCount(-1)
                        binding.searchDeviceAnimView.setComposition(result)
                        Logger.v(logTag, "--------playSearchAnim--------onResult, mState = $mState")
                        if (STATE_SEARCHING == mState || STATE_CONNECTING == mState) {
                            binding.searchDeviceAnimView.playAnimation()
                        }
                    }
                }
        } else {
            if (!binding.searchDeviceAnimView.isAnimating) {
                binding.searchDeviceAnimView.playAnimation()
            }
        }
    }

    /**
     * Cancels the Lottie playback and also clears any View animation set on the same view.
     */
    private fun stopSearchAnim() {
        binding.searchDeviceAnimView.cancelAnimation()
        binding.searchDeviceAnimView.clearAnimation()
    }

    /**
     * A loading dialog covers the request. On a verified result the info is cached and passed to
     * the manager, and the search button is tapped again, which now passes the connectInfo check
     * and starts searching. An empty or unverified result shows a toast, and the state stays as it
     * was.
     */
    private fun requestConnectInfo(sn: String) {
        Logger.d(logTag, "requestLordaZoConnectInfo, sn=$sn")
        showLoadingDialog()
        CarManager.fetchBleInfo(sn, object : RequestCallback<BleConnectInfo>() {
            override fun onResult(result: ResultSupport<BleConnectInfo>) {
                Logger.d(logTag, "requestLordaZoConnectInfo, success")
                // The isFinishing check comes before dismissLoading, so a screen that is already
                // closing does not touch its dialog.
                if(isFinishing) return
                dismissLoading()
                val info = result.data
                if (info != null && info.verify()) {
                    connectInfo = info
                    LordaZoManager.getInstance().switchNativeCar(sn, info)
                    binding.searchBleDeviceBtn.performClick()
                } else {
                    ToastUtils.show(R.string.Text_1398_L)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger.w(logTag, "requestLordaZoConnectInfo fail: $msg")
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    // 搜索时从15秒开始倒计时，连接时沿用当前计数
    private fun startCountdown(isConnectCountdown: Boolean) {
        Logger.i(logTag, "scanningOrConnectingCountdown")
        binding.searchBleDeviceBtn.removeCallbacks(countdownTask)
        if (isConnectCountdown) {
            // The tag is left unchanged, and the first connect tick comes after 500 ms instead of
            // at once, continuing the search's remaining seconds.
            binding.searchBleDeviceBtn.postDelayed(countdownTask, 500)
        } else {
            // A search always restarts at 15 and shows its first value at once.
            binding.searchDeviceStateTv.tag = 15
            binding.searchBleDeviceBtn.post(countdownTask)
        }
    }

    /**
     * Clears the cancel flag so that the callbacks of this new attempt are handled. Both the
     * search tap and the retry button of the failure dialog connect through this method.
     */
    private fun startConnect() {
        mByCancelConnect = false
        LordaZoManager.getInstance().connect() //连接设备
    }
}
