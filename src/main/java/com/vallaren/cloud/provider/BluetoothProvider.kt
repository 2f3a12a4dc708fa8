/*
 * Implements a Bluetooth car-key service for cars identified by serial number, routing connection
 * requests, car control commands and key switch updates through LordaZoManager and several stores.
 * connect and connectBySn look up a stored MAC address and connection info string, then hand off
 * to connectDevice. connectDevice stores the sn and callbacks in fields that one shared connection
 * listener reads. carControl looks up the cached car, switches the current car if needed, and
 * picks capability flags by option code. sendControlCommand then checks connection, network,
 * online state and service expiry before dispatching; init must run before any method that reads
 * mContext.
 */
package com.vallaren.cloud.provider

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.SpannableString
import app.common.JsonUtils
import app.event.ActionMessage
import ble.BleData
import ble.BleDataListener
import ble.key.BleCarKeyStore
import ble.key.BleKeyManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.vallaren.blecarkey.impl.BluetoothServiceImpl
import com.vallaren.blecarkey.vivo.OperationCallback
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.cache.LocalDeviceInfo
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnMsgDialog
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.webapi.ApiClient
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.storage.PreferenceStore
import datapoint.DataPointTable
import com.vallaren.blesdk.ble.protocol.DataField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * Registered as a routing provider under this path. Listener and callback state lives in instance
 * fields, so each instance keeps its own.
 */
@Route(path = "/mainBluetooth/provider")
class BluetoothProvider : BluetoothServiceImpl {
    /**
     * Created in connectDevice the first time a call passes every guard, then reused for all later
     * calls.
     */
    private var bleConnectListener: ConnectStateCallback? = null
    private var bleDataListener: BleDataListener? = null
    /**
     * Sn of the latest connectDevice call that passed its guards; the shared listener reports
     * every event under this sn, never under the MAC it receives.
     */
    private var connectSn: String = ""
    /**
     * Overwritten on each accepted connectDevice call, so events from an earlier connection reach
     * the latest caller's callbacks.
     */
    private var onConnectingCallback: ((String) -> Unit)? = null
    private var onConnectedCallback: ((String) -> Unit)? = null
    private var onDisconnectedCallback: ((String) -> Unit)? = null
    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun init(context: Context) {
        mContext = context
    }

    /**
     * Closes nothing: it registers the API socket, and only when the user is logged in, the
     * network is available and the socket is not already open.
     */
    override fun disconnectAll() {
        val isLogin: Boolean = UserSessionStore.getInstance().isLoggedIn()
        val isSocketOpen = ApiClient.getInstance().isSocketOpen()
        val isNetworkAvailable: Boolean = JsonUtils.getInstance().isNetworkAvailable()

        if (Logger2.isEnabled()) {
            Logger2.debug(
                TAG,
                "registerSocket $isLogin $isSocketOpen $isNetworkAvailable"
            )
        }

        if (!isSocketOpen && isLogin && isNetworkAvailable) {
            ApiClient.getInstance().registerSocket()
        }
    }

    /**
     * Back press and outside touch are disabled, so the dialog closes only through a button; only
     * the primary button writes a true preference flag before dismissing.
     */
    override fun showAlertDialog(title: String, string: SpannableString, activity: Activity) {

        val dialog = VerticalTwoBtnMsgDialog(activity)
        dialog.setMessageText(string)
        dialog.setTitle(title)

        dialog.setTopText(R.string.A_169_C_12)
        dialog.setBottomText(R.string.A_170_C_24)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : SimpleCallback {
            override fun onPrimary() {
                PreferenceStore.putBoolean(
                    "oppo_privacy_policy_dialog",
                    true
                )
                dialog.dismiss()
            }

            override fun onSecondary() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * Each guard returns silently with only a log. The sn must match the current shared car, an
     * existing connection short-circuits to onConnected, Bluetooth permission must be granted and
     * the stored MAC must be valid. connectDevice then repeats the sn, connection and permission
     * checks.
     */
    override fun connect(
        sn: String,
        onConnecting: ((String) -> Unit)?,
        onConnected: ((String) -> Unit)?,
        onDisconnected: ((String) -> Unit)?
    ) {

        val currentBleSN = CarShareStore.getInstance().sn
        if (currentBleSN != sn) {
            Logger2.debug("requestConnect", "当前车辆sn与扫描到的sn不同")
            return
        }

        if (LordaZoManager.getInstance().isConnected) {
            onConnected?.invoke(sn)
            Logger2.debug("requestConnect", "已处于连接状态")
            return
        }

        val result = PermissionUtils.hasBluetoothPermissions(mContext)
        if (!result) {
            Logger2.debug("requestConnect", "没有连接蓝牙的权限")
            return
        }

        val bleMacAddress = AppDataStore.getLordaZoMac(sn)
        if (!BleSdkUtils.checkBluetoothAddress(bleMacAddress)) {
            Logger2.debug("requestConnect", "mac地址错误")
            return
        }

        // A null device ends the call without invoking any callback.
        var device = BleSdkUtils.getRemoteDevice(bleMacAddress) ?: return

        var info = getDeviceInfo(sn);

        connectDevice(sn, device, info, onConnecting, onConnected, onDisconnected)
    }

    /**
     * Sends one read of the ecu_bt_status data point with a 0 delay argument; both result
     * callbacks are empty, so success and error are ignored.
     */
    override fun disconnect() {
        val tasks: MutableList<DataField> = ArrayList(2)
        val entity = DataPointTable.readDataPoint("ecu_bt_status")
        tasks.add(entity)
        BleCommandHelper.sendCommandFrames("read.btStatus_signal_threshold", tasks, 0L, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String){

            }
            override fun onError(e: NiuBleException) {
            }
        })
    }

    /**
     * Empty; no scan is started.
     */
    override fun startScan() {
    }

    /**
     * Instead of stopping a scan, it registers a data listener that copies one bit of lastSeen and
     * one of firstSeen into the key switches of the current shared sn.
     */
    override fun stopScan() {
        // The listener is created once; LordaZoManager ignores adding the same one again.
        val listener = bleDataListener ?: object : BleDataListener {
            override fun onBleDataChanged(oldBleData: BleData, bleData: BleData) {
                // Checked only when lastSeen changed. The 1 shl 21 (2097152) test result is
                // inverted, so when it reports true, isOpenAlarm is passed as false.
                if (bleData.lastSeen != oldBleData.lastSeen) {
                    var bFlag = MathUtil.hasLongFlag(bleData.lastSeen, 1 shl 21)
                    bFlag = !bFlag
                    val sn = CarShareStore.getInstance().sn
                    BleKeyManager.updateKeySwitches(sn, isOpenAlarm = bFlag)
                }
                // The 1 shl 12 (4096) test result is passed unchanged as the first positional
                // switch argument, unlike the inverted lastSeen result above.
                if (bleData.firstSeen != oldBleData.firstSeen) {
                    val bFlag = MathUtil.hasLongFlag(bleData.firstSeen, 1 shl 12)
                    val sn = CarShareStore.getInstance().sn
                    BleKeyManager.updateKeySwitches(sn, bFlag)
                }
            }

        }
        bleDataListener = listener
        LordaZoManager.getInstance().addDataListener(listener)
    }

    /**
     * Returns the stored alarm-open switch for the sn, not the live link state; isAuthorized reads
     * the connection.
     */
    override fun isConnected(sn: String): Boolean {
        return BleCarKeyStore.isAlarmOpen(sn)
    }

    /**
     * Returns the current shared car's sn whether or not a link exists.
     */
    override fun getConnectedSn(): String {
        return CarShareStore.getInstance().sn
    }

    /**
     * Returns the stored power switch for the sn rather than any bonding state.
     */
    override fun isBonded(sn: String): Boolean {
        return BleCarKeyStore.isPowerOpen(sn)
    }

    /**
     * A car missing from the local cache ends with an error message. A different sn is saved as
     * current, made the default, announced via a switchTargetDevice event and passed to
     * connectBySn. The command is still sent in the same call; codes outside the listed ones
     * invoke no callback.
     */
    override fun carControl(sn: String, optionCode: String, callBack: OperationCallback) {
        val localDeviceInfo = LocalDeviceInfo.getCarManageBean(sn)
        if (null == localDeviceInfo) {
            val msgId = mContext.getString(R.string.Text_1814_L)
            callBack.onError(msgId)
            return
        }
        val connectedSn = CarShareStore.getInstance().sn
        if (connectedSn != sn) {
            Logger2.debug("carControl", "当前车辆sn与扫描到的sn不同")

            CarShareStore.getInstance().saveCarInfo(localDeviceInfo, "carControl")
            CarManager.setDefaultCar(null, sn)
            EventBus.getDefault().post(ActionMessage("switchTargetDevice", sn));
            connectBySn(sn, callBack)
        }
        // 4001 uses the cushion lock flags, 1001 and 1002 the acc flags, and 5004 and 5005 the
        // alarm sound flags.
        when (optionCode) {
            "4001" -> {
                sendControlCommand(
                    localDeviceInfo.isSupportCushionLockSwitchByBt,
                    localDeviceInfo.isSupportCushionLockSwitchByIot,
                    localDeviceInfo,
                    optionCode,
                    callBack,
                    sn
                )
            }

            "1001",
            "1002",
            -> {
                sendControlCommand(
                    localDeviceInfo.isSupportAccSwitchByBt,
                    localDeviceInfo.isSupportAccSwitchByIot,
                    localDeviceInfo,
                    optionCode,
                    callBack,
                    sn
                )
            }

            "5004",
            "5005",
            -> {
                sendControlCommand(
                    localDeviceInfo.isSupportAlarmSoundSwitchByBt,
                    localDeviceInfo.isSupportAlarmSoundSwitchByIot,
                    localDeviceInfo,
                    optionCode,
                    callBack,
                    sn
                )
            }
        }
    }

    /**
     * An empty stored MAC triggers fetchBleInfo, but the check below uses the value read before
     * that request. The connect callbacks are empty, so callBack only hears of an invalid address.
     */
    private fun connectBySn(sn: String, callBack: OperationCallback) {
        val bleMacAddress = AppDataStore.getLordaZoMac(sn)
        if (bleMacAddress.isEmpty()) {
            CarManager.fetchBleInfo(sn, null)
        }
        if (!BleSdkUtils.checkBluetoothAddress(bleMacAddress)) {
            val msgId = mContext.getString(R.string.Text_1708_L)
            callBack.onError(msgId)
            return
        }

        var device = BleSdkUtils.getRemoteDevice(bleMacAddress) ?: return

        connectDevice(sn, device, getDeviceInfo(sn), {
            // onConnecting
        }, {
            // onConnected
        }, {
            // onDisconnected
        })
    }


    /**
     * authorized means LordaZoManager reports a connection. With neither a connection nor network,
     * the else branch reports A_124_C_24.
     */
    private fun sendControlCommand(
        supportBt: Boolean,
        supportIot: Boolean,
        partBean: CarManageBean,
        optionCode: String,
        callBack: OperationCallback,
        sn: String
    ) {
        val authorized = this.isAuthorized(sn)
        // Entered when Bluetooth is connected or the network is available; otherwise an error is
        // reported, and a Bluetooth-capable car with Bluetooth on and permission granted also
        // gets a reconnect attempt.
        if (authorized || JsonUtils.getInstance().isNetworkAvailable()) {
            // A missing cached status counts as offline and not expired.
            val deviceStatus = LocalCacheAdapter.getDeviceStatus(partBean.sn)
            val online = (deviceStatus != null && deviceStatus.isOnline)
            val hasOverService = (deviceStatus != null && deviceStatus.smartServiceExpired)

            // 需要(支持蓝牙控制且蓝牙已连接) 或 (服务未过期 && 车辆在线 && 支持远程控制)
            if (!(supportBt && authorized) && !((!hasOverService && online) && supportIot)){
                val msgId = mContext.getString(R.string.Text_1708_L)
                callBack.onError(msgId)
                return
            }

            // supportBt and authorized are passed on; this method does not choose the channel
            // itself.
            CarCommandDispatcher.sendCommand(partBean, optionCode, supportBt, authorized, callBack)
        } else {
            val msgId = mContext.getString(R.string.A_124_C_24)
            if (supportBt && BleSdkUtils.isBlueEnable() && PermissionUtils.hasBluetoothPermissions(mContext)) {
                // The error is reported first (connectBySn reports it for an invalid MAC), then a
                // reconnect is started, so this command is not retried after connecting.
                if (BleSdkUtils.checkBluetoothAddress(AppDataStore.getLordaZoMac(sn))) {
                    callBack.onError(msgId)
                }

                connectBySn(sn, callBack)
                return
            }
            callBack.onError(msgId)
        }
    }

    /**
     * Always true, whatever the sn.
     */
    override fun isOpened(sn: String): Boolean {
        return true;
    }

    /**
     * connect passes this string to connectDevice, which parses it as BleConnectInfo.
     */
    override fun getDeviceInfo(sn: String): String {
        return AppDataStore.getLordaZoInfo(sn)
    }

    /**
     * Acts only on a car known to CarManager. A car other than the shared one is first reported as
     * switched, then the car link settings screen opens; this method deletes nothing itself.
     */
    override fun removeDevice(sn: String) {
        val carManageBean = CarManager.getInstance().getCarBySn(sn)
        if (null != carManageBean) {

            val connectedSn: String = CarShareStore.getInstance().sn

            if (connectedSn != sn) {
                NiuStatusManager.getInstance().onDeviceSwitched(carManageBean)
            }

            ActivityNavigator.openCarLinkSetting(mContext, sn)
        }
    }

    /**
     * An unparsable info string ends the call. The native car is switched before the smart key
     * check, so a car without smart key launch becomes current but is not connected. Callbacks are
     * stored only after every guard passes, so a rejected call leaves earlier callbacks in place.
     */
    override fun connectDevice(
        sn: String,
        device: BluetoothDevice,
        infoString: String,
        onConnecting : ((String) -> Unit)?,
        onConnected : ((String) -> Unit)?,
        onDisconnected : ((String) -> Unit)?
    ) {

        val currentBleSN: String = CarShareStore.getInstance().sn
        if (currentBleSN != sn) {
            Logger2.debug("requestConnect", "当前车辆sn与扫描到的sn不同")
            return
        }

        var lordaZoInfo = JsonUtils2.fromJson(infoString, BleConnectInfo::class.java) ?: return

        if (!LordaZoManager.getInstance().isCurrentCar(sn)) {
            LordaZoManager.getInstance().switchNativeCar(sn, lordaZoInfo)
        }
        val isSmartKey: Boolean = LocalCacheAdapter.isSmartKeyLaunch(sn)
        if (!isSmartKey) {
            Logger2.debug("requestConnect", "手机未设置智能感应解锁")
            return
        }

        if (LordaZoManager.getInstance().isConnected) {
            onConnected?.invoke(sn)
            Logger2.debug("requestConnect", "已处于连接状态")
            return
        }

        val result = PermissionUtils.hasBluetoothPermissions(mContext)
        if (!result) {
            Logger2.debug("requestConnect", "没有连接蓝牙的权限")
            return
        }

        connectSn = sn
        onConnectingCallback = onConnecting
        onConnectedCallback = onConnected
        onDisconnectedCallback = onDisconnected

        if (bleConnectListener == null) {
            bleConnectListener = object : ConnectStateCallback {
                // Smart key launch is re-read for connectSn on every event, so changing it later
                // changes whether key state updates are forwarded.
                override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
                    val isSmartKey: Boolean = LocalCacheAdapter.isSmartKeyLaunch(connectSn)
                    if (isSmartKey) {
                        BleKeyManager.onKeyStateChanged(connectSn, state.toInt(), oldState.toInt())
                    }

                    // Only states 3, 4 and 6 reach the stored callbacks; other states invoke none.
                    if (state.toInt() == 3) {
                        onConnectingCallback?.invoke(connectSn)
                    } else if (state.toInt() == 4) {
                        onConnectedCallback?.invoke(connectSn)
                    } else if (state.toInt() == 6) {
                        onDisconnectedCallback?.invoke(connectSn)
                    }
                }

                // Forwards errorState as the new state with 8 as the old one, skipping the smart
                // key check above and not calling onDisconnected.
                override fun onConnectErrorStateCallback(mac: String, errorState: Short, niuBleException: NiuBleException?) {
                    BleKeyManager.onKeyStateChanged(connectSn, errorState.toInt(), 8)
                }
            }
        }
        // The same listener instance is added on every call; it reads the sn and callbacks of
        // the latest call.
        LordaZoManager.getInstance().addConnectListener(this.bleConnectListener)

        // The connection runs on the IO dispatcher, so this method returns before it completes.
        CoroutineScope(Dispatchers.IO).launch {
            LordaZoManager.getInstance().connectTarget(device)
        }
    }

    override fun getDeviceStatus(sn: String): String {


        // Returns the service UUID from LordaZoManager; sn is not used.
        val localSn = LordaZoManager.getServiceUuid()

        return localSn
    }

    /**
     * True whenever LordaZoManager holds a connection, for any sn; sendControlCommand uses it to
     * decide whether Bluetooth can be used.
     */
    override fun isAuthorized(sn: String): Boolean {
        return LordaZoManager.getInstance().isConnected
    }

    companion object {
        /**
         * Log tag used by disconnectAll.
         */
        val TAG: String = BluetoothProvider::class.java.simpleName
    }
}
