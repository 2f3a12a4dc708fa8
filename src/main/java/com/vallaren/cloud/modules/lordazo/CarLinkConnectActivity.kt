/*
 * Drives the on-screen flow for finding a vehicle over Bluetooth LE, connecting to it and
 * confirming pairing, with an integer state from the companion's STATE_ constants deciding which
 * layout is visible. The search button calls startScan, which may first fetch connect info over
 * the network; startPairing then asks LordaZoManager either to connect or to request pairing
 * confirmation. Callbacks from LordaZoManager (connection state, connection errors, paired state,
 * pairing confirmation) and delayed Handler messages move the state forward or back, and most
 * changes are followed by refreshStateUI, which inflates each ViewStub once and afterwards only
 * toggles visibility. setEventListener and clearEventListener register and unregister those
 * callbacks as a pair, while initValue turns automatic connection off and clearEventListener turns
 * it back on.
 */
package com.vallaren.cloud.modules.lordazo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lordazo.DeviceKey
import com.vallaren.blesdk.ble.BleConnectState
import com.vallaren.blesdk.ble.BleDeviceStateCode
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.bt.BtConnectManager
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseBlePermissionActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.CarLinkConnectActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceColorUtils
import app.config.ThemeManager
import ble2.BleConnectionManager
import image.ImageSize
import log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils
import ui.ShapeDrawableFactory

/**
 * 车辆蓝牙连接配对
 */
class CarLinkConnectActivity : BaseBlePermissionActivity(), ConnectStateCallback,
    LordaZoPairedStateCallback, LordaZoPairingConfirmCallback {

    /**
     * Current page state, one of STATE_SEARCH to STATE_BLE_PAIRED. The Handler messages, the back
     * handling and the error dialog all read it, so assign it together with a call to
     * refreshStateUI unless a delayed message is meant to do the refresh.
     */
    private var state: Int = STATE_SEARCH
    /**
     * Connect info for the SN held in CarShareStore. startScan only begins a scan once this is
     * set, either from LordaZoManager's copy or from requestConnectInfo.
     */
    private var connectInfo: BleConnectInfo? = null
    /**
     * Text shown on the failure page. The connection callbacks set it before they switch the
     * state. It is replaced by the message for code 11 only when the page is STATE_NOT_FOUND and
     * this is empty.
     */
    private var errorMessage: String = ""
    /**
     * Search button inside the default layout stub. It stays null until refreshStateUI first
     * inflates that stub in STATE_SEARCH, so a listener set before then is not attached.
     */
    private var searchButton: TextView? = null
    /**
     * Description text on the failure layout. It is looked up once when that stub is inflated and
     * updated on each failure refresh.
     */
    private var failDescView: TextView? = null
    /**
     * Pairing guide layout, inflated once in STATE_BLE_CONNECTED. Its tag records whether the
     * one-time HID section setup ran, and onLordaZoOperateEvent clears the tag to force that setup
     * again.
     */
    private var pairingView: View? = null
    private var exitDialog: TwoButtonMsgDialog? = null
    /**
     * Error dialog for a failed pairing confirmation. It is replaced on each failure and dismissed
     * in finish and showCompletePage.
     */
    private var connectErrorDialog: TwoButtonMsgDialog? = null
    /**
     * Set by showCompletePage. Once true, the system back key does nothing and the page is left
     * through the complete page's button.
     */
    private var completed = false
    /**
     * True when launched with the "from" extra. On leaving, the main tab is opened, and reaching
     * the paired state shows the complete page instead of a toast and finish.
     */
    private var fromLaunch = false
    /**
     * Marks the current attempt as cancelled: by the back action, by the overall timeout, by
     * cancelAndFinish or on entry. Link callbacks that arrive while the page is back in
     * STATE_SEARCH are then ignored, and not-found errors report nothing. startPairing clears it
     * for the next attempt.
     */
    private var connectCancelled = false
    private var isDarkMode = false
    private var reservedText: String = ""
    private val btStateCallback = BtStateCallback()

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1667_L)
    }

    /**
     * Sets up the title bar and dark-mode colours, then shows the search page. The stub inflation
     * code later reads isDarkMode to pick its colours, so it must be set before the first
     * refreshStateUI.
     */
    override fun initViews() {
        super.initViews()

        initTitleBar()

        fromLaunch = intent.getBooleanExtra("from", false)

        titleBarLine.visibility = View.INVISIBLE
        applyStatusBarStyle()

        // The "darkMode" extra wins when present. launch only puts it when a non-null value is
        // passed; otherwise the theme manager's current setting is used.
        isDarkMode = intent.getBooleanExtra("darkMode", ThemeManager.getInstance().isDarkMode());
        this.setDarkMode(isDarkMode)
        if(isDarkMode) {
            binding.rootContentView.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this, R.color.app_bg_dark
                )
            )
            setTitleBarLeftIcon(R.mipmap.icon_back_white)
            binding.carLinkSubtitleTv.setTextColor(Color.WHITE)

        }else{
            setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        }
        setTitleBarText(getString(R.string.Text_1383_L))
        setTitleBarTitleColor(if (isDarkMode) R.color.i_white else R.color.l_black)
        initTitleBarListener()

        // Starting in STATE_SEARCH makes refreshStateUI inflate the default layout and load the
        // vehicle image.
        state = STATE_SEARCH
        refreshStateUI()
    }

    /**
     * Back goes through the same logic as the title bar back icon, so a press during scanning
     * cancels the attempt rather than closing the page.
     */
    override fun onBackPressed() {
        if (completed) {
            return
        }
        onTitleBarBackIconClick(null)
    }

    /**
     * Runs the four delayed steps of the flow. Each case rechecks isFinishing and the current
     * state or connection, because the page may have moved on during the delay.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Posted 5 s after a disconnect or a retryable error. The retry only happens if the
            // page still shows STATE_SCANNING, so after backing out to search the vehicle is not
            // reconnected.
            MSG_TYPE_START_SCAN -> {
                if (!isFinishing) {
                    if (state == STATE_SCANNING) {
                        Logger2.notice(TAG, "=======延迟 重新进入开始连接+配对确认状态========")
                        startPairing()
                    }
                }
            }

            // The overall timeout of 120000 ms is armed when the search button is pressed. Unless
            // the page is still on search, it stops the scan and forces the failure page however
            // far the attempt got.
            MSG_TYPE_CONNECTING_FAIL -> {
                // The search button arms this timer even when startScan returns early, for example
                // while connect info is still being fetched or when the Bluetooth checks fail. A
                // message that reaches a page still on search is therefore dropped.
                if (state == STATE_SEARCH) {
                    return
                }
                // With the flag set, a later not-found error returns without touching the failure
                // page shown here.
                connectCancelled = true
                removeTimeoutMessage()
                //连接失败 到时间了 关闭扫描和连接
                BleConnectionManager.getInstance().stopScanning()
                state = STATE_CONNECTING_FAIL
                refreshStateUI()
            }

            MSG_TYPE_CONNECTED_SUCCESS -> {
                Logger2.notice(TAG, "=======延迟进入连接成功状态========")
                if (!isFinishing) {
                    // Posted 2 s after the link reports ready on a BleV20 device. The page is
                    // redrawn only if it is still STATE_BLE_CONNECTED and the manager still
                    // reports a connection, because a disconnect in between would have changed the
                    // state.
                    if (state == STATE_BLE_CONNECTED && LordaZoManager.getInstance().isConnected) {
                        refreshStateUI()
                    }
                }
            }

            // Posted 2.5 s after the initial not-paired report on a BleV20 device. It asks for
            // pairing confirmation only if the link is still up.
            MSG_TYPE_START_PAIRED -> {
                Logger2.notice(TAG, "=======延迟进入配对状态========")
                if (!isFinishing) {
                    if (LordaZoManager.getInstance().isConnected) {
                        LordaZoManager.getInstance().requestPairingConfirm()
                    }
                }
            }
        }
    }

    /**
     * Handles device events from the event bus on the main thread. Only type 6 for the SN stored
     * in CarShareStore matters. It clears the pairing view tag so the next STATE_BLE_CONNECTED
     * refresh redoes the HID section and device name. If a delayed connected-success message is
     * queued, that message does the refresh instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLordaZoOperateEvent(event: DeviceKey) {
        Logger2.debug(TAG, "onLordaZoOperateEvent")
        if (event.type != 6) return
        if (event.sn != CarShareStore.getInstance().getSn()) return
        pairingView?.tag = null

        if (state == STATE_BLE_CONNECTED && !handler.hasMessages(MSG_TYPE_CONNECTED_SUCCESS)) {
            refreshStateUI()
        }
    }

    /**
     * Called when location services come on. startScan reruns its environment check and only
     * starts from the search or not-found page.
     */
    override fun onLocationEnabled() {
        super.onLocationEnabled()

        startScan()
    }

    /**
     * Same as onLocationEnabled, for the Bluetooth adapter being switched on.
     */
    override fun onBluetoothEnabled() {
        super.onBluetoothEnabled()

        startScan()
    }

    /**
     * Request codes 4 and 5 both resume the scan once granted; other codes are ignored.
     */
    override fun onPermissionGranted(reqCode: Int) {
        when (reqCode) {
            4 -> startScan()
            5 -> startScan()
            else -> {
            }
        }

    }

    private fun onPairingNoop() {
    }

    private fun onScanNoop() {
    }

    /**
     * Handles the exit dialog's left button. From the search page it just leaves, opening the main
     * tab first for first-run launches. For first-run launches that are already paired (a BleV20
     * device in STATE_BLE_CONNECTED that reports paired, or STATE_BLE_PAIRED), the complete page
     * is shown instead of leaving. Every other case cancels the attempt and finishes.
     */
    private fun onBackConfirm() {
        if (state == STATE_SEARCH) {
            if (fromLaunch) {
                ActivityNavigator.openMainTabDefault(applicationContext)
            }
            finish()
            return
        }

        val isFirstConnected =
            state == STATE_BLE_CONNECTED && this.isNeedPairConfirm && this.isPaired
        if (fromLaunch && (isFirstConnected || state == STATE_BLE_PAIRED)) {
            showCompletePage()
            return
        }

        cancelAndFinish()
    }

    /**
     * Cancels what the page started and closes it. Pairing confirmation is stopped only while the
     * device is not yet paired, the timeout is dropped and scanning stops. connectCancelled is set
     * before the stop so that a not-found error caused by stopping is not shown.
     */
    private fun cancelAndFinish() {
        if (!LordaZoManager.getInstance().isPaired) {
            LordaZoManager.getInstance().stopPairingConfirm()
        }
        connectCancelled = true
        removeTimeoutMessage()
        BleConnectionManager.getInstance().stopScanning()
        if (fromLaunch) {
            ActivityNavigator.openMainTabDefault(applicationContext)
        }
        finish()
    }

    /**
     * Handles the paired-state report from LordaZoManager. If the device is paired, confirmation
     * is stopped, and devices where isConnectSupported is true jump to STATE_BLE_PAIRED once. If
     * it is not paired and this is the initial report, confirmation is requested: after 2.5 s on
     * BleV20 devices, immediately otherwise. A later not-paired report on a BleV20 device only
     * redraws the connected page.
     */
    override fun onLordaZoPairedStateCallback(byInitState: Boolean) {
        Logger2.debug(TAG, "--------onLordaZoPairedStateCallback--------byInitState = $byInitState")

        if (LordaZoManager.getInstance().isPaired) {
            LordaZoManager.getInstance().stopPairingConfirm()
            if (LordaZoManager.getInstance().isConnectSupported
                && state != STATE_BLE_PAIRED
            ) {
                state = STATE_BLE_PAIRED
                refreshStateUI()
            }
        } else if (byInitState) {
            if (LordaZoManager.getInstance().isBleV20) {
                Logger2.notice(TAG, "=======等待2.5s进入配对状态========")
                handler.sendEmptyMessageDelayed(
                    MSG_TYPE_START_PAIRED,
                    2500L
                )
            } else {
                LordaZoManager.getInstance().requestPairingConfirm()
            }
        } else if (LordaZoManager.getInstance().isBleV20) {
            if (state == STATE_BLE_CONNECTED) {
                refreshStateUI()
            }
        }
    }

    /**
     * Only devices where isConnectSupported is true have a separate confirmation page. For them
     * the first start moves to STATE_BLE_PAIRING_CONFIRM, and repeated starts are ignored.
     */
    override fun onLordaZoPairingConfirmStart() {
        Logger2.warn(TAG, "--------onLordaZoPairingConfirmStart--------")
        Logger2.info(TAG, "isBleV1 " + LordaZoManager.getInstance().isConnectSupported)

        if (LordaZoManager.getInstance().isConnectSupported
            && state != STATE_BLE_PAIRING_CONFIRM
        ) {
            state = STATE_BLE_PAIRING_CONFIRM
            refreshStateUI()
        }
    }

    /**
     * On success, isConnectSupported devices move to STATE_BLE_PAIRED. Other devices keep their
     * state, and the refresh lets the STATE_BLE_CONNECTED branch see isPaired, then finish or show
     * the complete page.
     */
    override fun onLordaZoPairingConfirmSuccess() {
        Logger2.warn(TAG, "--------onLordaZoPairingConfirmSuccess--------")

        if (LordaZoManager.getInstance().isConnectSupported) {
            if (state != STATE_BLE_PAIRED) {
                state = STATE_BLE_PAIRED
                refreshStateUI()
            }
        } else {
            refreshStateUI()
        }
    }

    /**
     * A failure shows a retry dialog for isConnectSupported devices. Other devices get only a
     * toast, and nothing when no exception is passed.
     */
    override fun onLordaZoPairingConfirmFail(e: NiuBleException?) {
        Logger2.warn(TAG, "--------onPairingConfirmFail--------")

        if (LordaZoManager.getInstance().isConnectSupported) {
            showConnectErrorDialog(e)
        } else if (e != null) {
            ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(this, e))
        }
    }

    /**
     * Maps link-layer state changes onto the page state. The parameter named state shadows the
     * field, so the page state is written as this.state here. oldMState keeps the page state from
     * before this call, so the checks below compare against it even after this.state has changed.
     */
    override fun onConnectStateChanged(
        mac: String,
        state: Short,
        oldState: Short,
        reason: Short,
    ) {
        if (isFinishing) {
            return
        }

        if (Logger2.isLoggable()) {
            Logger2.verbose(
                TAG,
                "--------onConnectStateChanged--------, oldState=" + oldState + " ,state = " + state + " ,reason = " + reason + " , mac" + mac
            )
            Logger2.info(TAG, "--------onConnectStateChanged---------byCancelConnect=${this.connectCancelled}")
            Logger2.info(TAG, "--------onConnectStateChanged---------current sn ${LordaZoManager.getInstance().carSn}")
        }

        val oldMState = this.state

        // Once an attempt has been cancelled and the page is back on search, late link events from
        // that attempt are dropped.
        if (oldMState == STATE_SEARCH) {
            if (this.connectCancelled) {
                return
            }
        }

        // On disconnect, every queued delayed step except the overall timeout is cancelled before
        // deciding how to react.
        if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            handler.removeMessages(MSG_TYPE_CONNECTED_SUCCESS)
            handler.removeMessages(MSG_TYPE_START_PAIRED)
            handler.removeMessages(MSG_TYPE_START_SCAN)

            // Reason 2 is treated as retryable: the failure text for code 18 is stored, the page
            // shows scanning, and the scan is retried after 5 s. If the 120 s timeout fires first,
            // the page is already STATE_CONNECTING_FAIL and the retry message does nothing.
            if (reason == 2.toShort()) {
                Logger2.notice(TAG, "=======断连，需要三击P键，等待5s继续开始搜索========")
                errorMessage = BleCommandHelper.buildErrorMessage(this, 18)
                if (this.state != STATE_SCANNING) {
                    this.state = STATE_SCANNING
                    refreshStateUI()
                }
                //搜索
                handler.sendEmptyMessageDelayed(MSG_TYPE_START_SCAN, 5000L)
            } else if (reason != 1.toShort() && BleConnectState.isUnsupportedState(
                    oldState
                )
            ) {
                // A disconnect with a reason other than 1, from an old state that
                // BleConnectState.isUnsupportedState accepts, counts as a failure only while an
                // attempt is under way. Reason 4 maps to the password-verify error text and any
                // other reason to the generic connect-failure text. Other disconnects leave the
                // page as it is.
                if (oldMState == STATE_SCANNING
                    || oldMState == STATE_CONNECTING
                    || oldMState == STATE_BLE_CONNECTED
                ) {
                    val errorCode: Short = if (reason == 4.toShort())
                        BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL
                    else
                        BleDeviceStateCode.ERROR_CONNECT_FAIL
                    errorMessage = BleCommandHelper.buildErrorMessage(this, errorCode)
                    if (this.state != STATE_CONNECTING_FAIL) {
                        this.state = STATE_CONNECTING_FAIL
                        refreshStateUI()
                    }
                }
            }

        } else if (state == BleDeviceStateCode.STATE_READY) {
            // The state is set now, but on BleV20 devices the page is drawn only 2 s later by
            // MSG_TYPE_CONNECTED_SUCCESS, so a disconnect within that window cancels the redraw.
            // Other devices redraw immediately.
            this.state = STATE_BLE_CONNECTED
            if (LordaZoManager.getInstance().isBleV20) {
                Logger2.notice(TAG, "=======密码校验成，等待2s========")
                handler.sendEmptyMessageDelayed(
                    MSG_TYPE_CONNECTED_SUCCESS,
                    2000L
                )
            } else {
                refreshStateUI()
            }

        } else if (state == BleDeviceStateCode.STATE_SCANNING) {
            // Redraws only when the page state actually changes, which avoids repeated redraws for
            // repeated scanning reports.
            if (oldMState != STATE_SCANNING) {
                this.state = STATE_SCANNING
                refreshStateUI()
            }
        } else {
            //开始连接
            if (oldMState != STATE_CONNECTING) {
                // Any link state not handled above is shown as connecting.
                this.state = STATE_CONNECTING
                refreshStateUI()
            }
        }
    }

    /**
     * Maps connection errors onto the page. For each error that passes the early checks, the error
     * text is built first so the failure page can show it. Errors 18, and password failures whose
     * exception code is "03", always retry after 5 s. Timeouts, connect failures, unsupported
     * services and notify failures go to STATE_CONNECTING_FAIL.
     */
    override fun onConnectErrorStateCallback(
        mac: String,
        errorState: Short,
        bleException: NiuBleException?,
    ) {

        if (isFinishing) {
            return
        }

        if (Logger2.isLoggable()) {
            Logger2.warn(
                TAG,
                "--------onConnectErrorStateCallback---------errorState = $errorState , mac$mac"
            )
            Logger2.info(
                TAG,
                "--------onConnectErrorStateCallback---------byCancelConnect=${this.connectCancelled}"
            )
        }

        if (this.state == STATE_SEARCH) {
            if (this.connectCancelled) {
                return
            }
        }

        errorMessage = BleCommandHelper.buildErrorMessage(this, errorState, bleException)

        var needTimeoutScan = false
        // Not-found (the SDK constant or 17) is quiet for a cancelled attempt. It retries while
        // the overall timeout is queued and shows the not-found page when no timeout is queued.
        if (errorState == BleDeviceStateCode.ERROR_DEVICE_NOT_FOUND
            || errorState == 17.toShort()
        ) {
            if (connectCancelled) {
                return//不提示失败
            }

            // Worked case: the button is pressed at 0 s and the device is not found at 30 s. The
            // timeout is still queued, so the page stays on scanning and retries at 35 s. A scan
            // started from a permission or Bluetooth callback arms no timeout, so the same error
            // shows the not-found page directly.
            if (!handler.hasMessages(MSG_TYPE_CONNECTING_FAIL)) {
                if (state != STATE_NOT_FOUND) {
                    state = STATE_NOT_FOUND
                    refreshStateUI()
                }

            } else {
                Logger2.notice(TAG, "=======未找到，等待5s继续开始搜索========")
                needTimeoutScan = true
            }
        } else if (errorState == BleDeviceStateCode.ERROR_CONNECT_TIMEOUT) {
            if (state != STATE_CONNECTING_FAIL) {
                state = STATE_CONNECTING_FAIL
                refreshStateUI()
            }
        } else if (errorState == BleDeviceStateCode.ERROR_CONNECT_FAIL) {
            if (state != STATE_CONNECTING_FAIL) {
                state = STATE_CONNECTING_FAIL
                refreshStateUI()
            }
        } else if (errorState == 18.toShort()) {
            Logger2.notice(TAG, "=======连接失败，需要三击P键，等待5s继续开始搜索========")
            needTimeoutScan = true
        } else if (errorState == BleDeviceStateCode.ERROR_SERVICE_NOT_SUPPORT || errorState == BleDeviceStateCode.ERROR_ENABLE_NOTIFY_FAIL) {

            if (state != STATE_CONNECTING_FAIL) {
                state = STATE_CONNECTING_FAIL
                refreshStateUI()
            }
        } else if (errorState == BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL) {
            if (bleException?.getCode() == "03") {

                Logger2.notice(TAG, "=======密码校验失败，需要三击P键，等待5s继续开始搜索========")
                needTimeoutScan = true
            } else {
                if (state != STATE_CONNECTING_FAIL) {
                    state = STATE_CONNECTING_FAIL
                    refreshStateUI()
                }
            }
        }

        // Older queued retries are dropped here, whichever branch ran, so at most one retry is
        // queued.
        handler.removeMessages(MSG_TYPE_START_SCAN)

        // A retry also cancels the delayed connected and pairing steps, because the link they
        // expected is gone.
        if (needTimeoutScan) {
            handler.removeMessages(MSG_TYPE_CONNECTED_SUCCESS)
            handler.removeMessages(MSG_TYPE_START_PAIRED)

            if (state != STATE_SCANNING) {
                state = STATE_SCANNING
                refreshStateUI()
            }
            handler.sendEmptyMessageDelayed(MSG_TYPE_START_SCAN, 5000L)
        }
    }

    /**
     * Steps one level back from the title bar icon or the system back key. Failure pages return to
     * search. Scanning or connecting cancels the attempt and returns to search. The connected and
     * confirming pages finish if the device is already paired and otherwise return to search. The
     * search and paired pages cancel and finish.
     */
    override fun onTitleBarBackIconClick(view: View?) {

        Logger2.info(TAG, "onTitleBarBackIconClick  $state, scanning ${BleManager2.getInstance().isScanning}")
        handler.removeMessages(MSG_TYPE_START_SCAN)

        if (this.state == STATE_NOT_FOUND
            || this.state == STATE_CONNECTING_FAIL
        ) {
            state = STATE_SEARCH;
            refreshStateUI();
            return;
        }

        if (this.state == STATE_CONNECTING
            || state == STATE_SCANNING
        ) {
            // Every queued message, including the overall timeout, is dropped. The search button
            // is detached for 600 ms, so taps in that window do nothing. The listener set
            // afterwards matches the one from setEventListener.
            searchButton?.setOnClickListener(null)
            handler?.removeCallbacksAndMessages(null)

            val bleManager2 = BleManager2.getInstance()
            if (bleManager2.isScanning) {
                Logger2.debug(TAG, "back click, stop scanning")
                connectCancelled = true
                BleConnectionManager.getInstance().stopScanning()
                // connectCancelled is set only when a scan or connection is active, so that
                // attempt's later callbacks are ignored once the page is back on search.
                LordaZoManager.getInstance().disconnectIfNotSmart()

            } else if (LordaZoManager.getInstance().isConnecting) {
                Logger2.debug(TAG, "back click, stop connecting")
                connectCancelled = true

                LordaZoManager.getInstance().disconnectIfNotSmart()
            }

            // Held in a local so the delayed lambda uses the button that existed at the time of
            // the back action.
            val searchButton = this.searchButton
            searchButton?.postDelayed({
                if (!isFinishing) {
                    searchButton.setOnClickListener{
                        startScan()
                        handler.sendEmptyMessageDelayed(MSG_TYPE_CONNECTING_FAIL, 120000L)
                    }
                }
            }, 600L)

            state = STATE_SEARCH
            refreshStateUI()

        } else if (this.state == STATE_BLE_PAIRING_CONFIRM
            || this.state == STATE_BLE_CONNECTED
        ) {
            // When already paired, the page has nothing left to do and closes. Otherwise it
            // returns to search, and this branch does not disconnect the link.
            if (LordaZoManager.getInstance().isPaired) {
                cancelAndFinish()
            } else {
                state = STATE_SEARCH
                refreshStateUI()
            }
        } else {
            // Reached from STATE_SEARCH and STATE_BLE_PAIRED.
            cancelAndFinish()
        }
    }

    /**
     * The exit dialog is built once and reused, and its left button runs onBackConfirm. The paired
     * branches of refreshStateUI dismiss it and null it, so a later tap builds a new one.
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        if (exitDialog == null) {
            exitDialog = TwoButtonMsgDialog(this)
            exitDialog?.apply {
                setTitle(R.string.Text_2572_L)
                setMessageGravity(Gravity.LEFT)
                setMessageRes(R.string.Text_2573_L)
                setLeftButtonText(R.string.BT_04)
                setRightButtonText(R.string.BT_29)
                setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        onBackConfirm()
                    }
                })
            }
        }

        exitDialog?.show()
    }

    /**
     * Clears the pairing confirmation callback and dismisses the error dialog before the activity
     * goes. A late confirmation result therefore reaches no callback, and no dialog is left over
     * the closing window.
     */
    override fun finish() {
        LordaZoManager.getInstance().setPairingConfirmCallback(null)
        connectErrorDialog?.dismiss()
        super.finish()
    }

    override fun createContentView(): View {
        applyStatusBarStyle()

        return binding.root
    }

    /**
     * Undoes setEventListener and drops every queued Handler message. It also re-enables the
     * automatic connection that initValue turned off and resets BtConnectManager.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        searchButton?.setOnClickListener(null)
        LordaZoManager.getInstance().removeConnectListener(this)
        LordaZoManager.getInstance().removePairedStateCallback(this)
        LordaZoManager.getInstance().setPairingConfirmCallback(null)
        handler?.removeCallbacksAndMessages(null)
        LordaZoManager.getInstance().setConnectEnabled(true)
        BtConnectManager.reset()
    }

    /**
     * The search button starts a scan and arms the 120 s overall timeout. The listener is attached
     * only if the default layout is already inflated, because searchButton is null before that.
     */
    override fun setEventListener() {
        super.setEventListener()
        searchButton?.setOnClickListener {
            startScan()
            handler.sendEmptyMessageDelayed(MSG_TYPE_CONNECTING_FAIL, 120000L)
        }
        LordaZoManager.getInstance().addConnectListener(this)
        LordaZoManager.getInstance().addPairedStateCallback(this)
        LordaZoManager.getInstance().setPairingConfirmCallback(this)
    }

    /**
     * Runs on entry: sends the stop command and disables automatic connection while the page is
     * open. A connection in progress is cancelled so the flow begins from search. An existing
     * connection skips straight to the pairing step.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        LordaZoManager.getInstance().sendStopCommand()
        LordaZoManager.getInstance().setConnectEnabled(false)

        val isConnectingStatus = LordaZoManager.getInstance().isConnecting
        if (isConnectingStatus) {
            connectCancelled = true
            LordaZoManager.getInstance().disconnectIfNotSmart()
        } else if (LordaZoManager.getInstance().isConnected) {
            // isBleV1 devices go to the confirmation page and others to the connected page, the
            // same choice startPairing makes.
            state = if (this.isBleV1) STATE_BLE_PAIRING_CONFIRM else STATE_BLE_CONNECTED
            refreshStateUI()
            LordaZoManager.getInstance().requestPairingConfirm()
            Logger2.info(TAG, "connected, entryPairingConfirm")
        }
    }

    /**
     * Shows the vehicle image for the SN in CarShareStore. A locally known car with an image for
     * the current mode is used directly. Otherwise the scooter detail is fetched and its image
     * shown on success; a failure is only logged. The image is requested as a square sized to the
     * view's layout width.
     */
    private fun loadCarImage(carImgView: ImageView) {
        val sn = CarShareStore.getInstance().getSn()
        val localCarInfo = CarManager.getInstance().getCarBySn(sn)
        val carDynamicIcon = localCarInfo?.getCarImage(this.isDarkMode)
        if (!carDynamicIcon.isNullOrEmpty()) {
            val size = carImgView.layoutParams.width
            ImageLoader.getInstance().displayImage(this, carDynamicIcon, carImgView, ImageSize(size, size))
        } else {
            CarManager.fetchScooterDetail(sn, true, object : RequestCallback<CarManageBean>() {
                override fun onResult(result: ResultSupport<CarManageBean>) {
                    if (this@CarLinkConnectActivity.isFinishing) {
                        return
                    }
                    Logger2.info(TAG, "requestScooterDeviceDetails success")
                    val deviceBean = result.data
                    val carDynamicIcon = deviceBean?.getCarImage(this@CarLinkConnectActivity.isDarkMode)
                    if (!carDynamicIcon.isNullOrEmpty()) {
                        val size = carImgView.layoutParams.width
                        ImageLoader.getInstance().displayImage(
                            this@CarLinkConnectActivity,
                            carDynamicIcon,
                            carImgView,
                            ImageSize(size, size)
                        )
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(TAG, "requestScooterDeviceDetails onError")
                }
            })
        }
    }

    /**
     * Builds the Bluetooth name to show. It tries, in order, LordaZoManager's connect info, the
     * cached connect info and the Bluetooth device name, and never returns null.
     */
    private fun getBleDeviceName(): String {
        val sn = CarShareStore.getInstance().getSn()
        val connectInfo = LordaZoManager.getInstance().getConnectInfo(sn)
        var bleName = connectInfo?.bleName
        if (bleName.isNullOrEmpty()) {
            bleName = CarManager.getBleConnectInfoCache(sn)?.bleName
        }
        if (bleName.isNullOrEmpty()) {
            bleName = LordaZoManager.getInstance().bluetoothDevice?.name
        }

        val bleMac = LordaZoManager.getInstance().mac
        // Last fallback, used when the MAC passes the address check: a fixed prefix plus the last
        // two octets with no colon. For example, "AA:BB:CC:DD:EE:FF" gives the prefix followed by
        // "EEFF". If all fallbacks fail, the result is the empty string.
        if (bleName.isNullOrEmpty() && BleSdkUtils.checkBluetoothAddress(bleMac)) {
            val macs = bleMac.split(":")
            bleName = "Niu Link " + macs[macs.size - 2] + macs[macs.size - 1]
        }
        if (null == bleName) {
            bleName = ""
        }
        return bleName
    }

    /**
     * Uses the SKU name unless CarShareStore holds a non-empty device name, in which case the
     * device name is returned.
     */
    private fun getVehicleName(): String {
        var vehicleName = CarShareStore.getInstance().skuName
        val deviceName = CarShareStore.getInstance().deviceName
        if (deviceName.isNotEmpty()) {
            vehicleName = if (deviceName.isEmpty()) CarShareStore.getInstance().getSn() else deviceName
        }
        return vehicleName
    }

    /**
     * Starts a connection attempt. It returns if the Bluetooth environment check fails, and it
     * only starts from the search or not-found page. From any other page it just redraws the
     * current state, so repeated taps do not begin a second attempt.
     */
    private fun startScan() {

        if (!this.checkBleEnvironment()) {
            return
        }
        Logger2.info(TAG, "start scan, mState = $state")
        if (state != STATE_SEARCH && state != STATE_NOT_FOUND) {
            refreshStateUI()
            return
        }

        // The scan cannot start without connect info. If LordaZoManager holds a copy, that copy is
        // used and the manager is switched to this car. Otherwise the info is fetched, and
        // requestConnectInfo calls back into startScan.
        if (null == connectInfo) {
            val sn = CarShareStore.getInstance().getSn()
            Logger2.info(TAG, "scan sn $sn")
            val localConnectInfo = LordaZoManager.getInstance().getConnectInfo(sn)
            if (null == localConnectInfo) {
                requestConnectInfo(sn)
                return
            } else {
                this.connectInfo = localConnectInfo
                LordaZoManager.getInstance().switchNativeCar(sn, localConnectInfo)
            }
        }

        // The state must be STATE_SCANNING before startPairing, because startPairing may replace
        // it with a connected state when the link is already up. The refresh afterwards draws
        // whichever state is current.
        state = STATE_SCANNING
        startPairing()
        refreshStateUI()
    }

    /**
     * Fetches connect info for the SN behind a loading dialog. Only a non-null result that passes
     * verify is kept and handed to LordaZoManager. With autoScan (the default), the scan restarts
     * and this time finds connectInfo set. Anything else shows a toast built from the result or
     * from the failure message.
     */
    private fun requestConnectInfo(sn: String, autoScan: Boolean = true) {
        Logger2.debug(TAG, "requestLordaZoConnectInfo, sn=$sn")
        showLoadingDialog()
        CarManager.fetchBleInfo(sn, object : RequestCallback<BleConnectInfo>() {
            override fun onResult(result: ResultSupport<BleConnectInfo>) {
                Logger2.debug(TAG, "requestLordaZoConnectInfo, success")
                if (this@CarLinkConnectActivity.isFinishing) {
                    return
                }
                dismissLoading()
                val info = result.data
                if (info != null && info.verify()) {
                    connectInfo = info
                    LordaZoManager.getInstance().switchNativeCar(sn, info)
                    if (autoScan) {
                        startScan()
                    }
                } else {
                    ToastUtils.show(
                        BleCommandHelper.buildConnectErrorMessage(
                            applicationContext,
                            info
                        )
                    )
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(TAG, "requestLordaZoConnectInfo fail: $msg")
                if (this@CarLinkConnectActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Clears the cancelled flag. It then either requests pairing confirmation on an existing link
     * or asks LordaZoManager to connect, after which the connection callbacks drive the page.
     */
    private fun startPairing() {
        this.connectCancelled = false

        if (LordaZoManager.getInstance().isConnected) {
            Logger2.info(TAG, "startParing 已连接")
            state = if (this.isBleV1) STATE_BLE_PAIRING_CONFIRM else STATE_BLE_CONNECTED
            refreshStateUI()
            LordaZoManager.getInstance().requestPairingConfirm()
            Logger2.info(TAG, "connected, entryPairingConfirm")
        } else {
            LordaZoManager.getInstance().connect()
        }
        Logger2.info(TAG, "startParing")
    }

    private fun removeTimeoutMessage() {
        handler.removeMessages(MSG_TYPE_CONNECTING_FAIL)
    }

    /**
     * Draws the page for the current state. Each layout is a ViewStub: while its parent is
     * non-null it has not been inflated, so it is inflated and styled once, and later calls only
     * change its visibility. Most branches hide the other layouts, and most drop the overall
     * timeout once the attempt has reached a result.
     */
    private fun refreshStateUI() {
        Logger2.info(TAG, "refreshStateUI mState " + this.state)
        updateStateTitle(this.state)
        // Returning to search drops the overall timeout so it cannot fire on the idle page.
        if (this.state == STATE_SEARCH) {
            removeTimeoutMessage()
            setTitleBarRightVisibility(View.VISIBLE)
            setTitleBarLeftIconVisibility(View.VISIBLE)

            binding.carLinkConnectFailLayout.visibility = View.GONE
            pairingView?.visibility = View.GONE
            binding.carLinkConnectFirstConnectedLayout.visibility = View.GONE
            binding.carLinkConnectScanLayout.visibility = View.GONE
            binding.carLinkV1ConfirmViewStub.visibility = View.GONE

            // First visit: inflate the stub and look up the search button. The three tip cards get
            // 10 dp rounded backgrounds in the mode's colour, text is recoloured for dark mode,
            // and the vehicle image is loaded.
            if (binding.carLinkConnectDefaultLayout.parent != null) {
                val viewRoot: View = binding.carLinkConnectDefaultLayout.inflate()
                searchButton = viewRoot.findViewById(R.id.car_link_search_btn)
                viewRoot.findViewById<View>(R.id.car_link_ble_bg)
                    .setBackground(
                        ShapeDrawableFactory.createCornerDrawable(
                            DensityUtil.dp2pxFloat(this, 10f),
                            DisplayViewUtils.getColorCompat(
                                this,
                                if (this.isDarkMode) R.color.color_272829 else R.color.color_FAFAFA
                            )
                        )
                    )
                viewRoot.findViewById<View>(R.id.car_link_OkGO_bg)
                    .setBackground(
                        ShapeDrawableFactory.createCornerDrawable(
                            DensityUtil.dp2pxFloat(this, 10f),
                            DisplayViewUtils.getColorCompat(
                                this,
                                if (this.isDarkMode) R.color.color_272829 else R.color.color_FAFAFA
                            )
                        )
                    )
                viewRoot.findViewById<View>(R.id.car_link_transmission_bg).setBackground(
                    ShapeDrawableFactory.createCornerDrawable(
                        DensityUtil.dp2pxFloat(this, 10f),
                        DisplayViewUtils.getColorCompat(
                            this,
                            if (this.isDarkMode) R.color.color_272829 else R.color.color_FAFAFA
                        )
                    )
                )
                if (isDarkMode) {
                    val whiteColor = DisplayViewUtils.getColorCompat(
                        this,
                        R.color.i_white
                    )
                    val white80Color = DisplayViewUtils.getColorCompat(
                        this,
                        R.color.white_80
                    )
                    viewRoot.findViewById<TextView>(R.id.car_link_mobile_ble_tv)
                        .setTextColor(white80Color)
                    viewRoot.findViewById<TextView>(R.id.car_link_OkGo_tv).setTextColor(white80Color)
                    viewRoot.findViewById<TextView>(R.id.car_link_transmission_tv)
                        .setTextColor(white80Color)
                    searchButton?.setTextColor(whiteColor)
                    searchButton?.setBackgroundResource(R.drawable.rect_303133_r10)
                    viewRoot.findViewById<ImageView>(R.id.car_link_tips_phone_view)
                        .setImageResource(R.mipmap.car_link_tips_phone_dark)
                }
                //车辆图片
                val carImgView = viewRoot.findViewById<ImageView>(R.id.car_link_tips_car_view)
                loadCarImage(carImgView)

            } else {
                binding.carLinkConnectDefaultLayout.visibility = View.VISIBLE
            }
        } else if (this.state == STATE_CONNECTING || this.state == STATE_SCANNING) {
            setTitleBarLeftIconVisibility(View.VISIBLE)
            setTitleBarRightVisibility(View.GONE)

            binding.carLinkConnectFailLayout.visibility = View.GONE
            pairingView?.visibility = View.GONE
            binding.carLinkConnectDefaultLayout.visibility = View.GONE
            binding.carLinkV1ConfirmViewStub.visibility = View.GONE

            // STATE_SCANNING and STATE_CONNECTING share the scan layout, and its dark styling is
            // applied only when it is first inflated.
            if (binding.carLinkConnectScanLayout.parent != null) {
                val viewRoot = binding.carLinkConnectScanLayout.inflate()
                if (isDarkMode) {
                    viewRoot.findViewById<View>(R.id.car_link_scan_desc_layout)
                        .setBackground(
                            ShapeDrawableFactory.createCornerDrawable(
                                DensityUtil.dp2pxFloat(this, 10f),
                                DisplayViewUtils.getColorCompat(
                                    this,
                                    R.color.color_272829
                                )
                            )
                        )
                    val whiteColor = DisplayViewUtils.getColorCompat(
                        this,
                        R.color.i_white
                    )
                    val scanTipsTv = viewRoot.findViewById<TextView?>(R.id.carLinkScanningTipsTv)
                    scanTipsTv?.setTextColor(whiteColor)
                    viewRoot.findViewById<ImageView>(R.id.carLinkScanningTipsImg).setImageResource(
                        R.mipmap.car_link_press_ready_3_dark
                    )
                    viewRoot.findViewById<TextView>(R.id.car_link_switch_tv)
                        .setTextColor(whiteColor)
                    viewRoot.findViewById<TextView>(R.id.car_link_mobile_ble_tv)
                        .setTextColor(whiteColor)
                }
            } else {
                binding.carLinkConnectScanLayout.visibility = View.VISIBLE
            }
            onScanNoop()
        } else if (this.state == STATE_NOT_FOUND
            || this.state == STATE_CONNECTING_FAIL
        ) {
            // A failure page is never drawn over a live link: if the manager reports a connection,
            // the call returns and the previous layout stays.
            if (isFinishing) {
                return
            }
            if (LordaZoManager.getInstance().isConnected) {
                Logger2.warn(TAG, "show CONNECTING_FAIL, but connection ready")
                return
            }
            setTitleBarLeftIconVisibility(View.VISIBLE)
            setTitleBarRightVisibility(View.VISIBLE)

            removeTimeoutMessage()

            binding.carLinkConnectDefaultLayout.visibility = View.GONE
            pairingView?.visibility = View.GONE
            binding.carLinkConnectScanLayout.visibility = View.GONE
            binding.carLinkV1ConfirmViewStub.visibility = View.GONE

            // One listener serves the three buttons by view id. Back returns to search, the guide
            // opens the help document URL, and the service button opens customer service.
            if (binding.carLinkConnectFailLayout.parent != null) {
                val viewRoot = binding.carLinkConnectFailLayout.inflate()

                // Looked up from the activity after inflation, so it refers to the view just
                // inflated.
                failDescView = findViewById(R.id.carlink_fail_desc)
                val backButton: TextView = viewRoot.findViewById(R.id.carlink_fail_back_btn)
                val onFailHelpClick: View.OnClickListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (v != null && v.id == R.id.carlink_fail_back_btn) {
                            state = STATE_SEARCH
                            refreshStateUI()
                        } else if (v != null && v.id == R.id.carlink_fail_call_guide) {
                            //引导用户查看页面
                            ActivityNavigator.openLicenceUrl(
                                applicationContext, UrlApiConstant.getDocumentUrl("VehicleMachineInterconnectionHelp"), ""
                            )
                        } else if (v != null && v.id == R.id.carlink_fail_call_service) {
                            //联系客服
                            AppRouter.getInstance().openCustomerService(this@CarLinkConnectActivity)
                        }
                    }
                }
                backButton.setOnClickListener(onFailHelpClick)
                viewRoot.findViewById<TextView>(R.id.carlink_fail_call_guide).setOnClickListener(onFailHelpClick)
                viewRoot.findViewById<TextView>(R.id.carlink_fail_call_service).setOnClickListener(onFailHelpClick)
                if (isDarkMode) {
                    backButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
                    backButton.setBackgroundResource(R.drawable.rect_303133_r10)
                }

            } else {
                binding.carLinkConnectFailLayout.visibility = View.VISIBLE
            }

            // Worked case: a not-found page with no stored message shows the text for code 11. A
            // connect failure with an empty message shows an empty description.
            var errorText = this.errorMessage
            if (state == STATE_NOT_FOUND && errorText.isEmpty()) {
                errorText = BleCommandHelper.buildErrorMessage(this, 11)
            }
            failDescView?.text = errorText
        } else if (this.state == STATE_BLE_CONNECTED) {
            Logger2.info(TAG, "show CONNECTED Page ${this.isNeedPairConfirm}")
            // Only BleV20 devices draw this branch. For other devices, STATE_BLE_CONNECTED changes
            // only the subtitle.
            if (this.isNeedPairConfirm) {
                //需要配对确认
                setTitleBarLeftIconVisibility(View.VISIBLE)
                setTitleBarRightVisibility(View.VISIBLE)
                removeTimeoutMessage()

                binding.carLinkConnectDefaultLayout.visibility = View.GONE
                binding.carLinkConnectFailLayout.visibility = View.GONE
                binding.carLinkConnectScanLayout.visibility = View.GONE
                binding.carLinkV1ConfirmViewStub.visibility = View.GONE

                // Inflated once through the binding and guarded by the pairingView field rather
                // than the stub's parent. The description includes the Bluetooth name, and braced
                // parts of two texts are coloured. The settings card and the re-pair button share
                // one listener; re-pair requests confirmation only while not paired.
                if (this.pairingView == null) {
                    this.pairingView = binding.carLinkConnectSuccessLayout.inflate()

                    val titleTv = pairingView!!.findViewById<TextView>(R.id.car_link_tips_agree_pair_dialog_desc)
                    val descTextValue = resources.getString(R.string.Text_2574_L)
                    titleTv.text = String.format(descTextValue, getBleDeviceName())
                    val pairedDesc2Tv = pairingView!!.findViewById<TextView>(R.id.car_link_tips_agree_pair_desc2)
                    val bimodalTipsTextView = pairingView!!.findViewById<TextView>(R.id.car_link_bimodal_agree_pair_tip)
                    val bottomTipsTextView = pairingView!!.findViewById<TextView>(R.id.car_link_tips_agree_pair_bottom_tip)
                    bottomTipsTextView.text = resources.getString(R.string.Text_2567_L) + ":"
                    val bleSettingBgView = pairingView!!.findViewById<View>(R.id.car_link_ble_setting_bg)

                    val repairTextView = pairingView!!.findViewById<TextView>(R.id.car_link_connected_repair_tv)
                    if (isDarkMode) {
                        val titleBg = pairingView!!.findViewById<View>(R.id.car_link_tips_agree_pair_dialog)
                        titleBg.setBackgroundResource(R.drawable.car_link_connect_tips_agree_pair_bg_dark)
                        val dialogTitleTv = titleBg.findViewById<TextView>(R.id.car_link_tips_agree_pair_dialog_title)
                        dialogTitleTv.setTextColor(Color.WHITE)
                        val lineTv = titleBg.findViewById<TextView>(R.id.car_link_tips_agree_pair_cancel_label)
                        lineTv.setTextColor(Color.WHITE)
                        pairedDesc2Tv.setTextColor(Color.WHITE)
                        bottomTipsTextView.setTextColor(Color.WHITE)
                        bleSettingBgView.setBackgroundResource(R.drawable.rect_303133_r10)
                        repairTextView.setBackgroundResource(R.drawable.rect_303133_r10)
                        repairTextView.setTextColor(Color.WHITE)
                    }
                    pairedDesc2Tv.text = TextFormatter.colorBraced(
                        resources.getString(R.string.Text_2566_L), ResourceColorUtils.getColor(R.color.i_blue)
                    )
                    bimodalTipsTextView.text = TextFormatter.colorBraced(
                        resources.getString(R.string.Text_2576_L),
                        if (isDarkMode) Color.WHITE else ResourceColorUtils.getColor(R.color.light_text_color)
                    )
                    val bleSettingClickListener = object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (v!=null && v.id == R.id.car_link_ble_setting_bg) {
                                //打开系统蓝牙
                                ActivityNavigator.openBluetoothSettings(this@CarLinkConnectActivity)
                            } else if (v!=null && v.id == R.id.car_link_connected_repair_tv) {
                                if (!isPaired) {
                                    //重新配对蓝牙
                                    LordaZoManager.getInstance().requestPairingConfirm()
                                }
                            }
                        }
                    }
                    bleSettingBgView.setOnClickListener(bleSettingClickListener)
                    repairTextView.setOnClickListener(bleSettingClickListener)
                }

                // A null tag means the HID section has not been set up since inflation or since
                // the last type 6 event, and the tag "1" records that it has. The section and its
                // device name are shown only when the function state supports HID pairing.
                if (null == pairingView?.tag) {

                    pairingView!!.tag = "1"
                    pairingView?.visibility = View.VISIBLE
                    val deviceLayout = pairingView!!.findViewById<View>(R.id.car_link_bimodal_agree_pair_layout)
                    val bimodalTipsLayout = deviceLayout.findViewById<View>(R.id.car_link_bimodal_bt_name_layout)
                    val bimodalTipsTextValue = pairingView!!.findViewById<View>(R.id.car_link_bimodal_agree_pair_tip)
                    val bleSettingBg = pairingView!!.findViewById<View>(R.id.car_link_ble_setting_bg)
                    val bleSettingText = pairingView!!.findViewById<View>(R.id.car_link_ble_setting_tv)

                    if (LordaZoManager.getInstance().functionState.isSupportHidPair()) {
                        deviceLayout.visibility = View.VISIBLE
                        bimodalTipsTextValue.visibility = View.VISIBLE
                        bleSettingBg.visibility = View.VISIBLE
                        bleSettingText.visibility = View.VISIBLE
                        val bimodalNameTv = bimodalTipsLayout.findViewById<TextView>(R.id.car_link_bimodal_bt_name_value)
                        if (isDarkMode) {
                            deviceLayout.setBackgroundResource(R.drawable.car_link_connect_tips_agree_pair_my_device_dark)
                            bimodalTipsLayout.background = ShapeDrawableFactory.createCornerDrawable(
                                DensityUtil.dp2pxFloat(this, 10f),
                                Color.parseColor("#373A3D")
                            )
                            bimodalNameTv.setTextColor(Color.WHITE)
                            val smallIcon = DisplayViewUtils.getDrawableCompat(this, R.mipmap.car_link_small_bt_icon)
                            smallIcon?.colorFilter = TextFormatter.colorFilter(Color.WHITE)
                            bimodalNameTv.setCompoundDrawablesWithIntrinsicBounds(smallIcon, null, null, null)
                        }
                        bimodalNameTv.text = getBleDeviceName()
                    } else {
                        deviceLayout.visibility = View.GONE
                        bimodalTipsTextValue.visibility = View.GONE
                        bleSettingBg.visibility = View.GONE
                        bleSettingText.visibility = View.GONE
                    }
                } else {
                    pairingView?.visibility = View.VISIBLE
                }
                // An already paired device ends the flow here: the exit dialog is closed and
                // BtConnectManager reset. First-run launches then get the complete page; others
                // get a toast and finish. When the activity is not in front, the toast is posted
                // 1.5 s later.
                if (isPaired) {
                    //已经配对
                    if (exitDialog != null) {
                        exitDialog?.dismiss()
                        exitDialog = null
                    }
                    BtConnectManager.reset()
                    if(fromLaunch) {
                        showCompletePage()
                    } else {
                        if (isFront) {
                            ToastUtils.show(R.string.A_191_L)
                        } else {
                            binding.carLinkSubtitleTv.postDelayed({
                                ToastUtils.show(R.string.A_191_L)
                            }, 1500)
                        }
                        finish()
                    }
                }else {
                    onPairingNoop()
                }

            }
        } else if (this.state == STATE_BLE_PAIRING_CONFIRM) {
            // Confirmation page for isBleV1 devices, showing the vehicle name. The overall timeout
            // is dropped because the link is up.
            setTitleBarLeftIconVisibility(View.VISIBLE)
            setTitleBarRightVisibility(View.VISIBLE)
            removeTimeoutMessage()

            binding.carLinkConnectDefaultLayout.visibility = View.GONE
            binding.carLinkConnectFailLayout.visibility = View.GONE
            binding.carLinkConnectScanLayout.visibility = View.GONE
            pairingView?.visibility = View.GONE

            if (binding.carLinkV1ConfirmViewStub.parent != null) {
                val viewRoot = binding.carLinkV1ConfirmViewStub.inflate()

                viewRoot.findViewById<TextView>(R.id.waitingConfirmCarSkuTv).text =
                    getVehicleName()
                if (isDarkMode) {
                    val whiteColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
                    val tipTv = viewRoot.findViewById<TextView?>(R.id.waitingConfirmTipTv)
                    tipTv?.setTextColor(whiteColor)
                    viewRoot.findViewById<ImageView>(R.id.waitingConfirmGuideImg).setImageResource(
                        R.mipmap.car_link_press_ready_1_dark
                    )
                }

            } else {
                binding.carLinkV1ConfirmViewStub.visibility = View.VISIBLE
            }

        } else if (this.state == STATE_BLE_PAIRED) {
            // Paired: back and exit are hidden and the exit dialog is closed and nulled. First-run
            // launches then get the complete page; others get a toast and finish.
            setTitleBarLeftIconVisibility(View.GONE)
            setTitleBarRightVisibility(View.GONE)
            removeTimeoutMessage()

            binding.carLinkConnectDefaultLayout.visibility = View.GONE
            binding.carLinkConnectFailLayout.visibility = View.GONE
            binding.carLinkConnectScanLayout.visibility = View.GONE
            binding.carLinkV1ConfirmViewStub.visibility = View.GONE
            if (exitDialog != null) {
                exitDialog?.dismiss()
                exitDialog = null
            }

            if(fromLaunch) {
                showCompletePage()
            } else {
                ToastUtils.show(R.string.A_191_L)
                finish()
            }
        }
    }

    /**
     * Sets the subtitle for a state. Several states share a text, and an unknown value keeps the
     * current text. The subtitle has no top padding in STATE_BLE_CONNECTED and 10 dp in every
     * other state. The checks skip setting padding that is already in place.
     */
    private fun updateStateTitle(state: Int) {
        if (isFinishing) {
            return
        }

        when (state) {
            STATE_SEARCH -> {
                this.binding.carLinkSubtitleTv.setText(R.string.Text_1667_L)
            }
            STATE_SCANNING, STATE_CONNECTING -> {
                this.binding.carLinkSubtitleTv.setText(R.string.BT_43)
            }
            STATE_NOT_FOUND -> {
                this.binding.carLinkSubtitleTv.setText(R.string.Text_1688_L)
            }
            STATE_CONNECTING_FAIL -> {
                this.binding.carLinkSubtitleTv.setText(R.string.Text_1688_L)
            }
            STATE_BLE_CONNECTED -> {
                this.binding.carLinkSubtitleTv.setText(R.string.Text_1682_L)
            }
            STATE_BLE_PAIRING_CONFIRM -> {
                this.binding.carLinkSubtitleTv.setText(R.string.Text_1682_L)
            }
            STATE_BLE_PAIRED -> {
                this.binding.carLinkSubtitleTv.setText(R.string.Text_2577_L)
            }
        }
        if (state == STATE_BLE_CONNECTED) {
            if (this.binding.carLinkSubtitleTv.paddingTop != 0) {
                this.binding.carLinkSubtitleTv.setPadding(0, 0, 0, 0)
            }
        } else {
            if (this.binding.carLinkSubtitleTv.paddingTop == 0) {
                this.binding.carLinkSubtitleTv.setPadding(0, DensityUtil.dp2px(this, 10f), 0, 0)
            }
        }
    }

    /**
     * Shows a non-cancelable dialog for a failed confirmation, using the exception's message or a
     * default text, after dismissing any previous one. Left cancels and finishes. Right retries
     * pairing when a link exists (the confirming or connected page); otherwise it calls startScan,
     * which only acts from the search or not-found page.
     */
    private fun showConnectErrorDialog(e: NiuBleException?) {
        if (isFinishing) {
            return
        }

        val failMessage = if (e != null)
            BleCommandHelper.getNiuBleExceptionMessage(this, e)
        else
            resources.getString(R.string.A_192_C_20)
        connectErrorDialog?.dismiss()
        val exitDialog = TwoButtonMsgDialog(this).apply {
            setTitle(R.string.A_192_C_20)
            setMessage(failMessage)
            setLeftButtonText(R.string.BT_44)
            setRightButtonText(R.string.BT_45)
            setCancelable(false)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    cancelAndFinish()
                }

                override fun onRightBtnClick(rightBtn: View?) {
                    if (state == STATE_BLE_PAIRING_CONFIRM || state == STATE_BLE_CONNECTED) {
                        startPairing()
                    } else {
                        startScan()
                    }
                }
            })
        }
        exitDialog.show()
        connectErrorDialog = exitDialog
    }

    /**
     * True for BleV20 devices, which get the pairing guide in STATE_BLE_CONNECTED and the 2 s and
     * 2.5 s delayed steps.
     */
    private val isNeedPairConfirm: Boolean
        get() = LordaZoManager.getInstance().isBleV20

    /**
     * Mirrors isConnectSupported and decides whether a new link goes to the separate confirmation
     * page.
     */
    private val isBleV1: Boolean
        get() = LordaZoManager.getInstance().isConnectSupported

    private val isPaired: Boolean
        get() = LordaZoManager.getInstance().isPaired

    /**
     * Replaces the flow with the final page for first-run launches. completed blocks the back key,
     * the error dialog is closed, and the subtitle uses the paired text whatever the current
     * state. The layout is inflated and styled once. Its button opens the main tab for first-run
     * launches and then finishes.
     */
    private fun showCompletePage() {
        completed = true
        connectErrorDialog?.dismiss()
        setTitleBarLeftIconVisibility(View.GONE)
        setTitleBarRightVisibility(View.GONE)

        binding.carLinkConnectDefaultLayout.visibility = View.GONE
        binding.carLinkConnectScanLayout.visibility = View.GONE
        pairingView?.visibility = View.GONE
        binding.carLinkV1ConfirmViewStub.visibility = View.GONE

        updateStateTitle(STATE_BLE_PAIRED)
        if (binding.carLinkConnectFirstConnectedLayout.parent != null) {
            val viewRoot = binding.carLinkConnectFirstConnectedLayout.inflate()
            val okButton = viewRoot.findViewById<TextView>(R.id.car_link_complete_btn)
            okButton.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(
                    this,
                    10f
                ), DisplayViewUtils.getColorCompat(this, R.color.niu_main_color_red)
            )
            okButton.setOnClickListener { if (fromLaunch) ActivityNavigator.openMainTabDefault(this.applicationContext)
                finish() }
            viewRoot.findViewById<View>(R.id.car_link_ble_bg)
                .setBackground(
                    ShapeDrawableFactory.createCornerDrawable(
                        DensityUtil.dp2pxFloat(
                            this,
                            10f
                        ), DisplayViewUtils.getColorCompat(
                            this,
                            if (this.isDarkMode) R.color.color_272829 else R.color.color_FAFAFA
                        )
                    )
                )
            viewRoot.findViewById<View>(R.id.car_link_OkGO_bg)
                .setBackground(
                    ShapeDrawableFactory.createCornerDrawable(
                        DensityUtil.dp2pxFloat(
                            this,
                            10f
                        ), DisplayViewUtils.getColorCompat(
                            this,
                            if (this.isDarkMode) R.color.color_272829 else R.color.color_FAFAFA
                        )
                    )
                )
            viewRoot.findViewById<View>(R.id.car_link_transmission_bg)
                .setBackground(
                    ShapeDrawableFactory.createCornerDrawable(
                        DensityUtil.dp2pxFloat(
                            this,
                            10f
                        ), DisplayViewUtils.getColorCompat(
                            this,
                            if (this.isDarkMode) R.color.color_272829 else R.color.color_FAFAFA
                        )
                    )
                )
            if (isDarkMode) {
                val white80Color = DisplayViewUtils.getColorCompat(this, R.color.white_80)
                viewRoot.findViewById<TextView>(R.id.car_link_mobile_ble_tv)
                    .setTextColor(white80Color)
                viewRoot.findViewById<TextView>(R.id.car_link_OkGo_tv).setTextColor(white80Color)
                viewRoot.findViewById<TextView>(R.id.car_link_transmission_tv)
                    .setTextColor(white80Color)
            }
        } else {
            binding.carLinkConnectFirstConnectedLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Created on first use. createContentView returns its root, and every layout access goes
     * through it.
     */
    private val binding: CarLinkConnectActivityBinding by lazy {
        CarLinkConnectActivityBinding.inflate(layoutInflater)
    }

    companion object {
        private const val TAG = "CarLinkConnectActivity"

        /**
         * Page states. The values are only compared for equality, so the numbers imply no order.
         */
        private const val STATE_SEARCH = 1
        private const val STATE_SCANNING = 2
        private const val STATE_CONNECTING = 3
        private const val STATE_NOT_FOUND = 4
        private const val STATE_CONNECTING_FAIL = 5
        private const val STATE_BLE_CONNECTED = 6
        private const val STATE_BLE_PAIRING_CONFIRM = 7
        private const val STATE_BLE_PAIRED = 8

        //延期开始扫描
        private const val MSG_TYPE_START_SCAN = 1

        //连接失败
        private const val MSG_TYPE_CONNECTING_FAIL = 4

        //连接成功之后 延迟配对校验
        private const val MSG_TYPE_CONNECTED_SUCCESS = 2

        //长连接配对 延迟配对
        private const val MSG_TYPE_START_PAIRED = 3

        /**
         * Starts this page. isFirst adds the "from" flag that enables the complete page and the
         * main-tab return. darkMode is added only when given, so null lets initViews follow the
         * theme manager.
         */
        fun launch(context: Context, isFirst: Boolean = false, darkMode: Boolean? = null) {
            val intent =
                ActivityNavigator.createIntentForClass(context, CarLinkConnectActivity::class.java)
            if (isFirst) {
                intent.putExtra("from", true)
            }
            if (darkMode != null) {
                intent.putExtra("darkMode", darkMode)
            }
            context.startActivity(intent)
        }
    }
}
