/*
 * Tracks whether the current vehicle is Bluetooth-paired and runs the pairing handshakes for two
 * protocol paths, chosen by the stored BLE version: 0x0A uses a pairing code written to the ECU,
 * and any other version uses an HID pair query. setCurrentDevice or setBleVersion first load the
 * version, frame types, bus support and paired flag from AppDataStore.
 * checkPairedStateWhenBleConnectReady then checks pairing against the device, and
 * entryPairingConfirm starts an interactive pairing. Its outcome arrives through
 * handleV1PairedResponse, validateV2HidPair or onV2BtHidPaired. Every outcome goes through the
 * notify methods, which update the paired flag, call the registered callbacks and post statistics
 * events.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.NiuProtocolUtil
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import log.Logger2 as Logger
import java.security.SecureRandom

class LordaZoServiceProcessor {

    /**
     * Either callback may be null, and the notify methods then only update state and report
     * statistics.
     */
    private var confirmCallback: LordaZoPairingConfirmCallback? = null
    private var pairedStateCallback: LordaZoPairedStateCallback? = null

    private var paired = false
    private var inPairingConfirm = false

    /**
     * 0x0A is the version isBleV1 tests for, so a fresh or reset processor takes the pairing-code
     * path.
     */
    private var bleVersion: Short = 0x0A

    /**
     * Set by setCurrentDevice, passed as the isCan flag to pairing commands, and also decides how
     * a pressed response is checked.
     */
    private var canEnabled = false

    /**
     * Derived from the product type, not the BLE version; only the pairing-code commands use it,
     * while frameType goes to the timestamp command.
     */
    private var pairFrameType: Int = 1
    /**
     * Example: bleVersion 0x14 gives frame 1 and 0x15 gives frame 3.
     */
    var frameType: Int = 1 // 当前使用的ble帧类型，1 或 3
        private set

    /**
     * Callbacks, pairFrameType and frameType are kept, so frameType may still be 3 after
     * bleVersion falls back to 0x0A, until setBleVersion or setCurrentDevice runs.
     */
    fun reset() {
        bleVersion = 0x0A
        paired = false
        inPairingConfirm = false
        canEnabled = false
    }

    fun setBleVersion(version: Short, sn: String) {
        bleVersion = version
        AppDataStore.saveBleVersion(sn, version)
        // The paired flag is recomputed from the store: version 0x0A counts as paired when its
        // stored pairing code is above zero, and other versions when a paired MAC is stored.
        paired = if (bleVersion == 0x0A.toShort()) {
            AppDataStore.getLordaZoPairingCode(sn) > 0
        } else {
            AppDataStore.getPairedLordaZoMac(sn).isNotEmpty()
        }
        frameType = if (bleVersion >= 0x15) {
            3
        } else {
            1
        }
        Logger.info(TAG, "setBleVersion, mBleFrameType: $frameType  version:$version")
        CarManager.updateCarConfig(sn, mapOf("ble_version" to version))
    }

    /**
     * Returns true only for a valid pressed response, after leaving confirm mode and writing a new
     * pairing code; false changes no state.
     */
    fun handleV1PairedResponse(sn: String, mac: String, isBleKickScooter: Boolean, responseData: String): Boolean {
        // The flag check is used only when CAN is off and the vehicle is not a kick scooter;
        // otherwise the decoded value must equal "19".
        if (isPressedResponseValid(responseData, !canEnabled && !isBleKickScooter)) {
            quitPairingConfirm()
            sendPairingComplete(sn, mac, canEnabled)
            return true
        }
        return false
    }

    // V2 协议配对确认，硬件主动回复 HID 已配对
    fun onV2BtHidPaired(sn: String, mac: String) {
        // Unlike validateV2HidPair, no response is checked here; the MAC is recorded and success
        // is reported at once.
        inPairingConfirm = false
        Logger.info(TAG, "v2BtHidPaired")
        AppDataStore.savePairedLordaZoMac(sn, mac)
        notifyPairingConfirmSuccess()
    }

    // V2 协议确认，返回 HID 配对结果，以 1101 结尾为配对成功
    fun validateV2HidPair(sn: String, mac: String, responseData: String): Boolean {
        // Confirm mode ends before the response is inspected, and the method returns true either
        // way. On failure the whole paired record is removed, and notifyPairingConfirmFail also
        // clears the paired flag.
        Logger.info(TAG, "v2ValidateHidPair, mBleVersion = ${bleVersion}  mInPairingConfirm = $inPairingConfirm")
        quitPairingConfirm()
        if (responseData.endsWith("1101")) {
            AppDataStore.savePairedLordaZoMac(sn, mac)
            notifyPairingConfirmSuccess()
        } else {
            AppDataStore.removePairedRecord(sn)
            notifyPairingConfirmFail()
        }
        return true
    }

    /**
     * Connect success is reported right after the check is sent, before its asynchronous result
     * arrives.
     */
    fun checkPairedStateWhenBleConnectReady(sn: String, mac: String, productType: String) {
        inPairingConfirm = false
        Logger.debug(TAG, "checkPairedStateWhenBleConnectReady, mIsPaired : $paired   mBleVersion=$bleVersion")
        if (bleVersion == 0x0A.toShort()) {
            validateEcuPairingCode(sn, mac)
        } else {
            // For non-0x0A versions the timestamp goes out before the HID pair query, with byInit
            // set to true.
            BleCommandHelper.sendTimestamp(canEnabled, productType, bleVersion, frameType)
            readHidPairState(sn, mac, true)
        }
        reportConnectSuccess()
    }

    /**
     * The flag is set before the request goes out, so isInPairingConfirm is already true while it
     * is in flight; any failure clears it through notifyPairingConfirmFail.
     */
    fun entryPairingConfirm(mac: String) {
        Logger.debug(TAG, "entryPairingConfirm")
        inPairingConfirm = true
        startPairing(mac)
    }

    fun quitPairingConfirm() {
        Logger.debug(TAG, "quitPairingConfirm")
        inPairingConfirm = false
    }

    // 上报 车辆蓝牙连接状态
    private fun postEvent(
        url: String,
        action: String,
        desc: String,
        value: Any?,
        msg: String? = null,
        bleInfo: String? = null
    ) {
        // value and msg are left out of the map when null or empty. reportConnectSuccess passes
        // "", so its event has no value key. The sn comes from the LordaZoManager singleton, not
        // from a parameter.
        if (Logger.isDebugEnabled()) {
            Logger.verbose(TAG, "postEvent : $action , $value")
        }
        val map = HashMap<String, Any>()
        map["desc"] = desc
        if (value != null && value != "") {
            map["value"] = value
        }
        if (msg != null && msg != "") {
            map["msg"] = msg
        }
        if (bleInfo != null) {
            map["bleInfo"] = bleInfo
        }
        val sn = LordaZoManager.getInstance().carSn
        map["sn"] = sn

        StatisticReporter.trackEvent(url, action, map)
    }

    /**
     * failCode follows the table below; bleInfo and msg are added only when present.
     */
    fun reportConnectFailed(failCode: Int, bleInfo: String? = null, msg: String? = null) {
        // "connect_failed" value
        // 0：未定义
        // 1：系统约束失败
        // 2：产生异常
        // 3：无法获取profile
        // 4：绑定回调业务失败
        // 5：时间超时
        // 6：连接断开
        // 7：密码错误
        postEvent(
            url = "LordaZoConnect",
            action = "connectFailed",
            desc = "车辆蓝牙连接-连接失败",
            value = failCode,
            msg = msg,
            bleInfo = bleInfo
        )
    }

    private fun reportConnectSuccess() {
        postEvent(
            url = "LordaZoConnect",
            action = "connectSuccess",
            desc = "车辆蓝牙连接-连接成功",
            value = ""
        )
    }

    private fun reportPairState(paired: Boolean) {
        postEvent(
            url = "LordaZoConnect",
            action = "pairState",
            desc = "车辆蓝牙配对-配对状态",
            value = if (paired) 1 else 0
        )
    }

    /**
     * State mapping: 11→1, 17→5, 15→3, 16→4, 2 or 18→6, and 14 is split by the exception code. Any
     * other state reports nothing.
     */
    fun onBleError(errorState: Short, e: NiuBleException?, bleInfo: String?) {
        // "connect_failed" value
        // 0：未定义
        // 1：系统约束失败
        // 2：产生异常
        // 3：无法获取profile
        // 4：绑定回调业务失败
        // 5：时间超时
        // 6：连接断开
        // 7：密码错误
        if (errorState == 11.toShort()) {
            reportConnectFailed(1, bleInfo)
        } else if (errorState == 17.toShort()) {
            reportConnectFailed(5, bleInfo)
        } else if (errorState == 14.toShort()) {
            // For state 14, code "03" gives 6, "1003" or "1018" gives 7, and any other code or a
            // null exception gives 2.
            val msg = if (e != null) BleCommandHelper.getErrorMessage(e) else null
            when (e?.getCode()) {
                "03" -> {
                    reportConnectFailed(6, bleInfo, msg)
                }

                "1003", "1018" -> {
                    reportConnectFailed(7, bleInfo, msg)
                }

                else -> {
                    reportConnectFailed(2, bleInfo, msg)
                }
            }
        } else if (errorState == 15.toShort()) {
            reportConnectFailed(3, bleInfo)
        } else if (errorState == 16.toShort()) {
            reportConnectFailed(4, bleInfo)
        } else if (errorState == 2.toShort() || errorState == 18.toShort()) {
            reportConnectFailed(6, bleInfo)
        }
    }

    /**
     * Passes byInit=false, so the paired-state callback can tell an on-demand read from the
     * connect-time check.
     */
    fun readPairState(sn: String, mac: String) {
        readHidPairState(sn, mac, false)
    }

    /**
     * Must run before the version-dependent calls. Here paired is true if either a pairing code
     * above zero or a MAC is stored, whatever the version, unlike setBleVersion.
     */
    fun setCurrentDevice(sn: String, productType: String, busProtocol: Int) {
        pairFrameType = BleCommandHelper.getProtocolVersion(productType)
        canEnabled = BleCommandHelper.isBusProtocolSupported(productType, busProtocol)
        paired = (AppDataStore.getLordaZoPairingCode(sn) > 0) || AppDataStore.getPairedLordaZoMac(sn).isNotEmpty()
        bleVersion = AppDataStore.getBleVersion(sn)
        frameType = if (bleVersion >= 0x15) {
            3
        } else {
            1
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "setCurrentDevice, mBleVersion: $bleVersion")
            Logger.debug(TAG, "setCurrentDevice, mIsPaired: $paired")
            Logger.debug(TAG, "setCurrentDevice, mBleFrameType: $frameType  mPairFrameType:$pairFrameType")
            Logger.debug(TAG, "setCurrentDevice, mCAN: $canEnabled")
        }
    }


    // 配对码按键校验
    // responseData      第 6 到 14 位为按键结果数据
    // exDeviceState     为 true 时按标志位 16 判断，否则判断值是否为 19
    private fun isPressedResponseValid(responseData: String, exDeviceState: Boolean): Boolean {
        // responseData must have at least 14 characters, or substring throws. Both branches decode
        // characters 6 to 13 as U32.
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "v1DoValidatePressedP, responseData = $responseData")
            Logger.debug(TAG, "v1DoValidatePressedP, exDeviceState $exDeviceState")
        }

        return if (exDeviceState) {
            val dataHex = responseData.substring(6, 14)
            val value = StringUtils.parseInt(NiuProtocolUtil.decodeValue(dataHex, "U32"))
            MathUtil.hasFlag(value, 16)
        } else {
            val dataHex = responseData.substring(6, 14)
            "19" == NiuProtocolUtil.decodeValue(dataHex, "U32")
        }
    }

    // 写配对码操作的响应回调处理
    private fun sendPairingComplete(sn: String, mac: String, isCan: Boolean) {
        Logger.debug(TAG, "v1SendPairingComplete")
        // Copied into a local so the status read uses the same frame as the write, even if the
        // field changes before the reply.
        val pairFrame: Int = pairFrameType
        // The random code is saved locally only after the follow-up status read has bit 0x100 set,
        // so a failed pairing keeps the old stored code.
        val code = Math.abs(SecureRandom().nextInt())
        val statusCallback = object : BiConsumer2<Long, NiuBleException?> {
            override fun accept(ecuBtStatus: Long, e: NiuBleException?) {
                if (e != null) {
                    notifyPairingConfirmFail(e)
                } else {
                    val isOpen = MathUtil.hasLongFlag(ecuBtStatus, 0x100)
                    if (Logger.isDebugEnabled()) {
                        Logger.debug(TAG, "v1SendPairingComplete, responseData : $ecuBtStatus")
                        Logger.info(TAG, "v1SendPairingComplete, isOpen : $isOpen")
                    }
                    if (isOpen) {
                        AppDataStore.saveLordaZoPairingCode(sn, code)
                        notifyPairingConfirmSuccess()
                    } else {
                        notifyPairingConfirmFail()
                    }
                }
            }
        }
        // There are two steps: write the code, then on success read the ECU Bluetooth status. An
        // error in either step fails the confirm.
        BleCommandHelper.sendPairingCommand(
            mac,
            isCan,
            code,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    Logger.error(e)
                    notifyPairingConfirmFail(e)
                }

                override fun onSuccess(responseData: String) {
                    BleCommandHelper.readEcuBtStatus(mac, isCan, statusCallback, pairFrame)
                }
            },
            pairFrame
        )
    }

    // 配对码校验
    private fun validateEcuPairingCode(sn: String, mac: String) {
        // A stored code of zero or less means nothing to verify, so the vehicle is reported
        // unpaired. Otherwise the stored code is rewritten and bit 0x100 of the status read
        // decides.
        val localCode = AppDataStore.getLordaZoPairingCode(sn)
        Logger.debug(TAG, "v1ValidateEcuPairingCode, localCode = $localCode")
        if (localCode <= 0) {
            notifyPairedState(false, sn, removeCode = true, byInit = true)
            return
        }
        val isCanEnabled = canEnabled
        val pairFrame = pairFrameType
        val ecuBtStatusCallback = BiConsumer2<Long, NiuBleException?> { responseData, e ->
            if (e != null) {
                Logger.error(e)
                // A read error reports unpaired but keeps the stored code (removeCode=false), so a
                // later connect can check again.
                notifyPairedState(false, sn, removeCode = false, byInit = true)
            } else {
                val isOpen = MathUtil.hasLongFlag(responseData, 0x100)
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, "v1ReadEcuValidatePairingCodeResult, responseData : $responseData")
                    Logger.info(TAG, "v1ReadEcuValidatePairingCodeResult, isOpen : $isOpen")
                }

                // When isOpen is false, removeCode defaults to true and the stored code is zeroed.
                notifyPairedState(isOpen, sn, byInit = true)
            }
        }
        BleCommandHelper.writePairingCode(
            mac,
            isCanEnabled,
            localCode,
            object : BleCommand.ResultCallback {
                // A write error is only logged, so no paired-state callback fires for this check
                // and the paired flag keeps its loaded value.
                override fun onError(e: NiuBleException) {
                    Logger.error(e)
                }

                override fun onSuccess(responseData: String) {
                    Logger.debug(TAG, "v1ValidateEcuPairingCode, responseData : $responseData")
                    BleCommandHelper.readEcuBtStatus(mac, isCanEnabled, ecuBtStatusCallback, pairFrame)
                }
            },
            pairFrame
        )
    }

    // 蓝牙 HID 读取
    private fun readHidPairState(sn: String, mac: String, byInit: Boolean) {
        // When the record-check setting is on and the connected MAC differs, ignoring case, from
        // the stored one, unpaired is reported without any query. An empty sn keeps the stored
        // pairing code.
        if (AppSettingsStore.isPairRecordChecked(sn) && !mac.equals(AppDataStore.getPairedLordaZoMac(sn), true)) {
            Logger.warn(TAG, "readHidPairState no paired record")
            notifyPairedState(false, "", byInit = true)
            return
        }
        Logger.debug(TAG, "readHidPairState to query")
        BleCommandHelper.requestWithCode15(mac, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger.error(e)
                // A query error re-reports the current paired flag unchanged.
                notifyPairedState(paired, "", byInit = byInit)
            }

            override fun onSuccess(responseData: String) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, "readHidPairState, $responseData")
                }
                // Missing JSON or fields leave both at 0, which counts as unpaired. For example,
                // exeState 0 with cmdState 0 removes the paired record.
                var exeState = 0
                var cmdState = 0
                val json = JsonUtils2.parseJsonObject(responseData)
                if (json != null) {
                    exeState = json.getIntValue("exeState")
                    cmdState = json.getIntValue("cmdState")
                }
                val hidPaired = exeState == 0 && cmdState == 1
                // The callback fires before the store is updated. An empty sn means the pairing
                // code is never cleared here.
                notifyPairedState(hidPaired, "", byInit = byInit)
                if (hidPaired) {
                    AppDataStore.savePairedLordaZoMac(sn, mac)
                } else {
                    AppDataStore.removePairedRecord(sn)
                }
            }
        })
    }

    /**
     * Clears both the paired and confirm flags before calling back, so isPaired is already false
     * inside the callback.
     */
    internal fun notifyPairingConfirmFail(e: NiuBleException? = null) {
        Logger.warn(TAG, "***************************onCarBlePairingConfirmFail")
        paired = false
        inPairingConfirm = false
        confirmCallback?.onLordaZoPairingConfirmFail(e)
    }

    /**
     * Leaves inPairingConfirm as is; each caller clears it first. The paired-state callback gets
     * byInit=false.
     */
    private fun notifyPairingConfirmSuccess() {
        Logger.debug(TAG, "***************************internalCarBlePairingConfirmSuccess")
        paired = true
        confirmCallback?.onLordaZoPairingConfirmSuccess()
        pairedStateCallback?.onLordaZoPairedStateCallback(false)
        reportPairState(true)
    }

    /**
     * The paired parameter shadows the field. The stored code is zeroed only when the vehicle is
     * unpaired, removeCode is true and sn is not empty.
     */
    internal fun notifyPairedState(paired: Boolean, sn: String, removeCode: Boolean = true, byInit: Boolean) {
        Logger.debug(TAG, "***************************internalLordaZoPairedStateCallback paired=$paired")
        if (!paired && removeCode && sn.isNotEmpty()) {
            AppDataStore.saveLordaZoPairingCode(sn, 0)
        }
        this.paired = paired
        pairedStateCallback?.onLordaZoPairedStateCallback(byInit)
        reportPairState(paired)

    }

    /**
     * isV1 is captured once, so the reply is judged by the version in force when the request was
     * sent. The start callback only means the device entered pairing; completion arrives later.
     */
    private fun startPairing(mac: String) {
        val isV1 = isBleV1
        Logger.debug(TAG, "pairingStart  isBleV1=$isV1")
        val callback = object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger.error(e)
                Logger.warn(TAG, "pairingStart, fail")
                notifyPairingConfirmFail(e)
            }

            override fun onSuccess(response: String) {
                Logger.debug(TAG, "pairingStart, response : $response")
                // A 0x0A reply is accepted as is, while other versions need exeState 0.
                if (isV1 || JsonUtils2.getInt(response, "exeState") == 0) {
                    confirmCallback?.onLordaZoPairingConfirmStart()
                } else {
                    notifyPairingConfirmFail()
                }
            }
        }
        if (isV1) {
            BleCommandHelper.sendSetCommand(mac, canEnabled, "1", callback, pairFrameType)
        } else {
            BleCommandHelper.requestWithCode14(mac, callback)
        }
    }

    fun resetPaired() {
        paired = false
    }

    fun setPairedStateCallback(callback: LordaZoPairedStateCallback?) {
        pairedStateCallback = callback
    }

    fun setConfirmCallback(callback: LordaZoPairingConfirmCallback?) {
        confirmCallback = callback
    }

    val isPaired: Boolean
        get() = paired

    val isBleV1: Boolean
        get() = bleVersion == 0x0A.toShort()

    /**
     * The 0x14 threshold is one below the 0x15 that selects frame type 3.
     */
    val isVersionAtLeast20: Boolean
        get() = bleVersion >= 0x14

    val isVersionAtLeast21: Boolean
        get() = bleVersion >= 0x15

    val isInPairingConfirm: Boolean
        get() = inPairingConfirm

    val isCanEnabled: Boolean
        get() = canEnabled

    companion object {
        private const val TAG = "LordaZoServiceProcessor"
    }
}
