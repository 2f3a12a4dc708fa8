/*
 * Builds BLE command frames for a vehicle and queues them on BleConnectionManager by MAC. It also
 * translates device codes, protocol flags and error codes into values the app can show. Most send
 * helpers wrap a list of DataField values in a FieldCmdData tagged with a frame version, wrap that
 * in a named BleCommand marked activate or deactivate, and hand it to sendRequest. CAN-bus paths
 * build fields with BleFieldFactory, while the others use DataPointTable or SkateFieldProtocol.
 * Error paths turn a NiuBleException code or a connection state into an A, B or C app code, then
 * into a string resource formatted as "message [code]". The object holds no mutable state of its
 * own and reads shared state from LordaZoManager and AppDataStore.
 */
package com.vallaren.cloud.modules.lordazo

import android.content.Context
import com.vallaren.blesdk.ble.BleCommandSender
import com.vallaren.blesdk.ble.BleConnection
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.NiuProtocolUtil
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.CmdCodeChecker
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue
import com.vallaren.blesdk.ble.protocol.FieldCmdData
import com.vallaren.blesdk.ble.protocol.RawEncoder
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.modules.lordazo.bean.BleNavigationInfo
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import datapoint.DataPointTable
import datapoint.BleFieldFactory
import java.util.Locale
import log.Logger2

object BleCommandHelper {

    /**
     * Simple class name used as the log tag; getTag returns this same value.
     */
    val TAG: String = BleCommandHelper::class.java.simpleName

    const val ERROR_STATE_98 = -98
    const val ERROR_STATE_55 = -55

    const val UUID_SERVICE_30_SUFFIX50 = "8ec94e30-f315-4f60-9fb8-838830daea50"
    const val UUID_SERVICE_31_SUFFIX50 = "8ec94e31-f315-4f60-9fb8-838830daea50"
    const val UUID_SERVICE_32_SUFFIX50 = "8ec94e32-f315-4f60-9fb8-838830daea50"

    const val UUID_SERVICE_30_SUFFIX51 = "8ec94e30-f315-4f60-9fb8-838830daea51"
    const val UUID_SERVICE_31_SUFFIX51 = "8ec94e31-f315-4f60-9fb8-838830daea51"
    const val UUID_SERVICE_32_SUFFIX51 = "8ec94e32-f315-4f60-9fb8-838830daea51"

    const val UUID_SERVICE_30_SUFFIX52 = "8ec94e30-f315-4f60-9fb8-838830daea52"
    const val UUID_SERVICE_31_SUFFIX52 = "8ec94e31-f315-4f60-9fb8-838830daea52"
    const val UUID_SERVICE_32_SUFFIX52 = "8ec94e32-f315-4f60-9fb8-838830daea52"

    const val ERROR_STATE_80 = -80
    private const val DEFAULT_ERROR_CODE = "B000"

    /**
     * Any product type that CarType.isBleOrEBikeV2 accepts gets false whatever busProtocol is;
     * every other type defers to isBusProtocolOne.
     */
    fun isBusProtocolSupported(productType: String?, busProtocol: Int?): Boolean {
        return if (CarType.isBleOrEBikeV2(productType)) {
            false
        } else {
            isBusProtocolOne(busProtocol)
        }
    }

    fun isBusProtocolOne(busProtocol: Int?): Boolean {
        // Only an exact 1 counts: null falls through the elvis to false, and 2 gives false.
        return busProtocol?.run { this == 1 } ?: false
    }

    /**
     * get Crc by deviceAddress
     *
     * @param deviceAddress
     * @param isCanProtocol
     * @return uint crc
     */
    fun getCrcByDeviceAddress(deviceAddress: String, isCanProtocol: Boolean = false): Long {
        // Fallback for any address not matched below, for example "44" or "10" yields 40961.
        var crc = 40961L
        // The CAN check runs before the address lookup, so on CAN the deviceAddress argument is
        // ignored.
        if (isCanProtocol) {
            return 3988292384L
        }
        when(deviceAddress) {
            "11", "20", "21" -> {
                crc = 58250L
            }
            "31" -> {
                crc = 58154L
            }
        }
        return crc
    }

    /**
     * 发送数据帧
     */
    @JvmOverloads
    fun sendCommandFrames(cmdAction: String, dataFieldList: List<DataField>,
            responseTimeout: Long,
            cmdDataExecuteListener: BleCommand.ResultCallback? = null,
            frameType: Int = LordaZoManager.getInstance().protocolVersion,
            mac: String = LordaZoManager.getInstance().mac) {
        // Fields are set first and the frame version second on the same FieldCmdData. The command
        // is marked activate, which is the only difference from writeCommandFrames.
        val cmdData = FieldCmdData()
        cmdData.setFields(dataFieldList)
        cmdData.setVersion(frameType)
        val cmd = BleCommand().setName(cmdAction).setCmdData(cmdData).activate().setCallback(cmdDataExecuteListener)
        // A zero or negative timeout leaves BleCommand's own timeout in place; the single-field
        // and ForMac wrappers always pass 0.
        if (responseTimeout > 0L) {
            cmd.setTimeout(responseTimeout)
        }
        // The default frame type and MAC are taken from LordaZoManager when the call is made.
        BleConnectionManager.getInstance().sendRequest(mac, cmd, false)
    }

    /**
     * Identical to sendCommandFrames except that the command is marked deactivate. The navigation,
     * location, timestamp and U2 write paths all go through it.
     */
    @JvmOverloads
    fun writeCommandFrames(cmdAction: String, dataFieldList: List<DataField>,
                           responseTimeout: Long,
                           cmdDataExecuteListener: BleCommand.ResultCallback? = null,
                           frameType: Int = LordaZoManager.getInstance().protocolVersion,
                           mac: String = LordaZoManager.getInstance().mac) {
        val cmdData = FieldCmdData()
        cmdData.setFields(dataFieldList)
        cmdData.setVersion(frameType)
        val cmd = BleCommand().setName(cmdAction).setCmdData(cmdData).deactivate().setCallback(cmdDataExecuteListener)
        if (responseTimeout > 0L) {
            cmd.setTimeout(responseTimeout)
        }
        BleConnectionManager.getInstance().sendRequest(mac, cmd, false)
    }

    /**
     * 发送单个数据域
     */
    fun sendSingleField(cmdAction: String, dataField: DataField, cmdDataExecuteListener: BleCommand.ResultCallback? = null,
                                 frameType: Int = LordaZoManager.getInstance().protocolVersion,
                                 mac: String = LordaZoManager.getInstance().mac) {
        // Wraps one field in a list and sends it with timeout 0, so no explicit timeout is set.
        val dataFieldList = listOf(dataField)
        sendCommandFrames(cmdAction, dataFieldList, 0, cmdDataExecuteListener, frameType, mac)
    }

    /**
     * 发送数据帧到特定的设备
     *
     * @param cmdAction
     * @param dataFieldList
     */
    @JvmOverloads
    fun sendFieldsForMac(cmdAction: String, dataFieldList: List<DataField>,
            cmdDataExecuteListener: BleCommand.ResultCallback? = null,
            frameType: Int = LordaZoManager.getInstance().protocolVersion,
            mac: String = LordaZoManager.getInstance().mac) {
        // Equivalent to calling sendCommandFrames with timeout 0. The defaults for MAC and frame
        // version are still read from LordaZoManager when the call is made.
        sendCommandFrames(cmdAction, dataFieldList, 0, cmdDataExecuteListener, frameType, mac)
    }

    /**
     * 发送数据帧到特定的设备
     *
     * @param cmdAction
     * @param dataField
     */
    fun writeSingleField(cmdAction: String, dataField: DataField, cmdDataExecuteListener: BleCommand.ResultCallback? = null,
                                 frameType: Int = LordaZoManager.getInstance().protocolVersion,
                                 mac: String = LordaZoManager.getInstance().mac) {
        val dataFieldList = listOf(dataField)
        // Write counterpart of sendSingleField: one field, timeout 0, deactivate.
        writeCommandFrames(cmdAction, dataFieldList, 0, cmdDataExecuteListener, frameType, mac)
    }

    /**
     * 发送数据帧到特定的设备
     *
     * @param cmdAction
     * @param dataFieldList
     */
    @JvmOverloads
    fun writeFieldsForMac(cmdAction: String, dataFieldList: List<DataField>,
                          cmdDataExecuteListener: BleCommand.ResultCallback? = null,
                          frameType: Int = LordaZoManager.getInstance().protocolVersion,
                          mac: String = LordaZoManager.getInstance().mac) {
        // Write counterpart of sendFieldsForMac.
        writeCommandFrames(cmdAction, dataFieldList, 0, cmdDataExecuteListener, frameType, mac)
    }

    /**
     * 处理发送情景
     */
    fun sendActionToDevice(mac: String, cmdAction: String, isRead: Boolean) {
        // No frame is built here; the MAC, action name and read flag are only forwarded to
        // setAuthCode.
        BleConnectionManager.getInstance().setAuthCode(mac, cmdAction, isRead)
    }

    /**
     * 获取下位机的设备类型编码
     *
     * @param deviceType
     * @return String
     */
    fun getDeviceTypeCode(deviceType: String, isCanProtocol: Boolean): String {
        // CAN and non-CAN tables disagree: "FOC" gives "10" on CAN but "20" otherwise. "BMS2" and
        // "DB_MODULE" exist only on CAN and fall to "00" without it.
        if (isCanProtocol) {
            return when(deviceType) {
                "DB" -> "05"
                "FOC" -> "10"
                "BMS" -> "11"
                "BMS2" -> "12"
                "DB_MODULE" -> "25"
                "ECU_BT" -> "07"
                else -> "00"
            }
        }

        return when(deviceType) {
            "DB" -> "10"
            "FOC" -> "20"
            "BMS" -> "31"
            "ECU_BT" -> "44"
            else -> "00"
        }
    }

    /**
     * Differs from the non-CAN type code only for DB ("11" against "10") and FOC ("21" against
     * "20"). Unknown types give "00".
     */
    fun getDeviceAddressCode(deviceType : String) : String{
        return when(deviceType) {
            "DB" -> "11"
            "FOC" -> "21"
            "BMS" -> "31"
            "ECU_BT" -> "44"
            else -> "00"
        }
    }

    // 根据deviceAddress获取设备类型
    fun getDeviceTypeByCode(deviceAddress : String, isCanProtocol : Boolean = false) : String{
        // On CAN, "10" means FOC, while the non-CAN table below reads "10" as DB, so the flag must
        // match the bus the code came from. Unknown codes give an empty string.
        if (isCanProtocol) {
            return when (deviceAddress) {
                "07" -> "ECU_BT"
                "05" -> "DB"
                "10" -> "FOC"
                "11" -> "BMS"
                "12" -> "BMS2"
                "25" -> "DB_MODULE"
                else -> ""
            }
        }

        // Accepts both the type code and the address code, for example "20" and "21" both give
        // FOC. So getDeviceTypeByCode(getDeviceAddressCode(t)) returns t for DB, FOC, BMS and
        // ECU_BT.
        return when(deviceAddress) {
            "10", "11" -> "DB"
            "44" -> "ECU_BT"
            "21", "20" -> "FOC"
            "31" -> "BMS"
            else -> ""
        }
    }

    fun getProtocolVersion(productType: String) : Int{
        // Uses CarType.isBleOrEBike, not the V2 check used by isBusProtocolSupported, so the two
        // can classify the same product differently.
        return if (CarType.isBleOrEBike(productType)) 2 else 1
    }

    /**
     * 获取中文版本的异常信息
     *
     * @param e 蓝牙异常
     * @return
     */
    fun getNiuBleExceptionMessage(context: Context, e: NiuBleException): String {
        // Two-step mapping: convertErrorCode gives the app code, then getErrorMessageResId gives
        // the text. For example, code "1004" becomes B006, then Text_2557_L, returned as "<text>
        // [B006]".
        val errorCode = e.code
        var appErrorCode = DEFAULT_ERROR_CODE
        Logger2.info("getNiuBleExceptionMessage", "errorCode = $errorCode")
        appErrorCode = convertErrorCode(errorCode)
        return "${context.getString(getErrorMessageResId(appErrorCode))} [$appErrorCode]"
    }

    fun getErrorMessage(e : NiuBleException) : String {
        // Takes the application context from ActivityStack, so callers without a Context can still
        // get localized text.
        return getNiuBleExceptionMessage(ActivityStack.getAppContext(), e)
    }

    /**
     * The order is not numeric: "1004" maps to B006 while "1018" maps to B005, and "03" maps to
     * A009. Any unlisted code, including an empty string, returns DEFAULT_ERROR_CODE, which
     * buildErrorMessage uses to detect "no match".
     */
    private fun convertErrorCode(errorCode: String): String {
        return when (errorCode) {
            "80" -> "A001"
            "40" -> "A002"
            "20" -> "A003"
            "10" -> "A004"
            "08" -> "A005"
            "04" -> "A006"
            "03" -> "A009"
            "02" -> "A007"
            "05" -> "A008"
            "1000" -> "B001"
            "1001" -> "B002"
            "1002" -> "B003"
            "1003" -> "B004"
            "1004" -> "B006"
            "1005" -> "B007"
            "1006" -> "B008"
            "1007" -> "B009"
            "1008" -> "B010"
            "1009" -> "B011"
            "1010" -> "B012"
            "1011" -> "B013"
            "1012" -> "B014"
            "1013" -> "B015"
            "1014" -> "B016"
            "1015" -> "B017"
            "1016" -> "B018"
            "1017" -> "B019"
            "1018" -> "B005"
            "1019" -> "B020"
            else -> DEFAULT_ERROR_CODE
        }
    }

    /**
     * 错误码对应消息
     */
    private fun getErrorMessageResId(appErrorCode: String): Int {
        // Many app codes share one resource, so the bracketed code is what tells them apart.
        // Unknown codes get the same text as B000. B021 to B027 come only from buildErrorMessage,
        // and C001 to C003 only from buildConnectErrorMessage.
        return when (appErrorCode) {
            "A001" -> R.string.Text_2551_L
            "A002" -> R.string.Text_2550_L
            "A003" -> R.string.Text_2550_L
            "A004" -> R.string.Text_2551_L
            "A005" -> R.string.Text_2551_L
            "A006" -> R.string.Text_2270_L
            "A007" -> R.string.Text_2552_L
            "A008" -> R.string.Text_2552_L
            "A009" -> {
                // KickScooter
                if (CarType.isBleKickScooterV2(LordaZoManager.getInstance().productType)) {
                    // The choice depends on the product type held by LordaZoManager when the
                    // message is built, not when the error happened.
                    R.string.Text_2642_L
                } else {
                    R.string.Text_2553_L
                }
            }
            "B000" -> R.string.Text_2558_L
            "B001" -> R.string.Text_2551_L
            "B002" -> R.string.Text_2551_L
            "B003" -> R.string.Text_2552_L
            "B004" -> R.string.Text_2552_L
            "B005" -> R.string.Text_2552_L
            "B006" -> R.string.Text_2557_L
            "B007" -> R.string.Text_2552_L
            "B008" -> R.string.Text_2552_L
            "B009" -> R.string.Text_2555_L
            "B010" -> R.string.Text_2555_L
            "B011" -> R.string.Text_2551_L
            "B012" -> R.string.Text_2270_L
            "B013" -> R.string.Text_2551_L
            "B014" -> R.string.Text_2551_L
            "B015" -> R.string.Text_2551_L
            "B016" -> R.string.Text_2551_L
            "B017" -> R.string.Text_2551_L
            "B018" -> R.string.Text_2550_L
            "B019" -> R.string.Text_2550_L
            "B020" -> R.string.Text_2551_L
            "B021" -> R.string.Text_2556_L
            "B022" -> R.string.Text_2557_L
            "B023" -> R.string.Text_2557_L
            "B024" -> R.string.Text_2557_L
            "B025" -> R.string.E5_1_Text_01
            "B026" -> R.string.Text_2552_L
            "B027" -> {
                // KickScooter
                if (CarType.isBleKickScooterV2(LordaZoManager.getInstance().productType)) {
                    R.string.Text_2642_L
                } else {
                    R.string.Text_2553_L
                }
            }
            "C001" -> R.string.Text_1398_L
            "C002" -> R.string.Text_1398_L
            "C003" -> R.string.Text_1398_L
            else -> R.string.Text_2558_L
        }
    }

    /**
     * 连接信息对应的错误消息
     */
    fun buildConnectErrorMessage(context: Context, info: BleConnectInfo?): String {
        // A null info gives C001, a failing verifyMac gives C002, and anything else gives C003.
        // All three resolve to Text_1398_L, so only the bracketed code differs.
        val appErrorCode = if (info == null) {
            "C001"
        } else if (!info.verifyMac()) {
            "C002"
        } else {
            "C003"
        }
        return "${context.getString(getErrorMessageResId(appErrorCode))} [$appErrorCode]"
    }

    /**
     * APP写入数据帧
     *
     * @param cmdDataExecuteListener   执行命令回调
     */
    fun sendPairingCommand(mac: String, isCan: Boolean, pairingCode: Int, cmdDataExecuteListener: BleCommand.ResultCallback, frameType: Int = 1) {
        // Sends the command value "9" and the pairing code, as a decimal string, together in one
        // frame. The CAN branch uses the ecu_ble_* field names from BleFieldFactory. frameType
        // defaults to 1, not to the manager's protocol version.
        val fields = ArrayList<DataField>(2)
        var cmdAction: String

        if (isCan) {
            fields.add(BleFieldFactory.getField("ecu_ble_cmd", "9"))
            fields.add(BleFieldFactory.getField("ecu_ble_app_random_num", pairingCode.toString()))
            cmdAction = "set.ecu_ble_cmd,ecu_ble_app_random_num"
        } else {
            fields.add(DataPointTable.writeDataPoint("ecu_bt_cmd", "9"))
            fields.add(DataPointTable.writeDataPoint("ecu_app_random_num", pairingCode.toString()))
            cmdAction = "set.ecu_bt_cmd,ecu_app_random_num"
        }
        val cmdData = FieldCmdData()
        cmdData.setVersion(frameType)
        cmdData.setFields(fields)
        val cmd = BleCommand().setName(cmdAction).setCmdData(cmdData).deactivate().setCallback(cmdDataExecuteListener)
        // Passes true to sendRequest, unlike the generic send and write helpers, which pass false.
        BleConnectionManager.getInstance().sendRequest(mac, cmd, true)
    }

    /**
     * APP写入配对码
     *
     * @param mac
     * @param isCan
     * @param pairingCode   配对码
     * @param cmdDataExecuteListener   执行命令回调
     */
    fun writePairingCode(mac: String, isCan: Boolean, pairingCode: Int,
        cmdDataExecuteListener: BleCommand.ResultCallback, frameType: Int = 1) {
        // Writes only the random-number field, without the "9" command that sendPairingCommand
        // sends with it.
        val dataFieldList = ArrayList<DataField>(1)

        val dataField = when {
            isCan -> {
                BleFieldFactory.getField("ecu_ble_app_random_num", pairingCode.toString())
            }
            else -> {
                DataPointTable.writeDataPoint("ecu_app_random_num", pairingCode.toString())
            }
        }

        dataFieldList.add(dataField)

        val fieldCmdData = FieldCmdData()
        fieldCmdData.setVersion(frameType)
        fieldCmdData.setFields(dataFieldList)
        // The command name comes from the chosen field's name, so CAN and non-CAN calls produce
        // different names.
        val clientCommand: BleCommand = BleCommand().setName("write.${dataField.name}")
                .setCmdData(fieldCmdData)
                .deactivate()
                .setCallback(cmdDataExecuteListener)
        BleConnectionManager.getInstance().sendRequest(mac, clientCommand, true)
    }

    fun sendSetCommand(mac: String, isCan: Boolean, value: String, cmdDataExecuteListener: BleCommand.ResultCallback?, frameType: Int = 1) {
        val dataFieldList = ArrayList<DataField>(1)

        // The value is sent unchanged as the ecu_ble_cmd or ecu_bt_cmd field.
        val dataField = when {
            isCan -> {
                BleFieldFactory.getField("ecu_ble_cmd", value)
            }
            else -> {
                DataPointTable.writeDataPoint("ecu_bt_cmd", value)
            }
        }

        dataFieldList.add(dataField)

        val fieldCmdData = FieldCmdData()
        fieldCmdData.setVersion(frameType)
        fieldCmdData.setFields(dataFieldList)
        // The value is part of the name: value "9" gives "set.<field name>-9", so different values
        // produce distinct command names.
        val clientCommand: BleCommand = BleCommand().setName("set.${dataField.name}-$value")
            .setCmdData(fieldCmdData)
            .deactivate()
            .setCallback(cmdDataExecuteListener)
        BleConnectionManager.getInstance().sendRequest(mac, clientCommand, true)
    }

    fun cancelHidPair(bleDeviceController: BleConnection, aes: String) {
        // Epoch seconds are truncated to Int. The EcuCmdDataValue then receives "16", that second,
        // the second plus 60000, and 16.
        val currentSecond = (System.currentTimeMillis() / 1000).toInt()
        val ecuCmdDataValue = EcuCmdDataValue("16", currentSecond, 60000 + currentSecond, 16)
        // Formatting or credential failures are only logged, so the caller gets no failure signal.
        try {
            bleDeviceController.setCredentials("cancelHidPair", NiuProtocolUtil.formatEcuCmd(ecuCmdDataValue, aes))
        } catch (e: Exception) {
            Logger2.printException(e)
        }
    }

    fun buildErrorMessage(context: Context, errorState: Short, e: NiuBleException? = null): String {
        // States 14 and 16 prefer the exception's own code and fall back to B024 or B026 only when
        // convertErrorCode returns B000. For example, state 14 with code "1001" gives B002. State
        // 14 with a null exception converts "" to B000 and so becomes B024. State 17 and any
        // unlisted state give B000.
        val appErrorCode = when (errorState.toInt()) {
            11 -> "B021"
            12 -> "B022"
            13 -> "B023"
            14 -> {
                var erroCode = convertErrorCode(e?.code ?: "")
                if (erroCode == DEFAULT_ERROR_CODE) {
                    erroCode = "B024"
                }
                erroCode
            }
            15 -> "B025"
            16 -> {
                var erroCode = convertErrorCode(e?.code ?: "")
                if (erroCode == DEFAULT_ERROR_CODE) {
                    erroCode = "B026"
                }
                erroCode
            }
            18 -> "B027"
            else -> "B000"
        }
        val resId = getErrorMessageResId(appErrorCode)
        return "${context.getString(resId)} [$appErrorCode]"
    }

    /**
     * 读取ECU蓝牙状态
     */
    fun readEcuBtStatus(mac: String, isCan: Boolean, ecuBtStatusCallback: BiConsumer2<Long, NiuBleException?>?, frameType: Int = 1) {
        val dataFieldList = ArrayList<DataField>(1)
        // CAN reads ecu_ble_status and the others read ecu_bt_status. The field name is passed to
        // ReadLongCallback together with the consumer.
        val dataField = when {
            isCan -> {
                BleFieldFactory.getField("ecu_ble_status")
            }
            else -> {
                DataPointTable.readDataPoint("ecu_bt_status")
            }
        }
        dataFieldList.add(dataField)

        val fieldCmdData = FieldCmdData()
        fieldCmdData.setVersion(frameType)
        fieldCmdData.setFields(dataFieldList)
        val fieldName = dataField.name
        // Marked activate, like the other read paths, and sent with the true flag used by the
        // pairing helpers.
        val clientCommand: BleCommand = BleCommand().setName("read.${dataField.name}").setCmdData(fieldCmdData).activate()
                .setCallback(ReadLongCallback(fieldName, ecuBtStatusCallback))
        BleConnectionManager.getInstance().sendRequest(mac, clientCommand, true)
    }

    /**
     * 获取OTA升级信息
     *
     * 先发送 read.ota.ver, 回调中再发送 read.ota.ver2
     */
    fun readOtaVersions(callback2: BiConsumer2<Map<String, String>, NiuBleException?>, productType: String,
                        frameType: Int = LordaZoManager.getInstance().protocolVersion) {
        // On CAN no request is sent; the callback gets an empty map and a null error right away.
        if (LordaZoManager.getInstance().isCanBus) {
            callback2.accept(emptyMap(), null)
            return
        }

        // The MAC is read once, so both OTA commands target the same device even if the manager's
        // MAC changes in between.
        val mac = LordaZoManager.getInstance().mac
        // This one map is shared by FocInfoCallback and EcuVersionCallback, so values from both
        // reads end up in it.
        val dataMap = HashMap<String, String>()
        val dataFieldList2 = ArrayList<DataField>()
        dataFieldList2.add(DataPointTable.readDataPoint("foc_mode"))
        dataFieldList2.add(DataPointTable.readDataPoint("foc_sn"))
        dataFieldList2.add(DataPointTable.readDataPoint("bms_sn_id"))
        dataFieldList2.add(DataPointTable.readDataPoint("bms_s_ver_n"))
        //2.创建发送指令
        val fieldCmdData2 = FieldCmdData()
        fieldCmdData2.setFields(dataFieldList2)
        fieldCmdData2.setVersion(frameType)
        // cmd2 is built first because it has to be passed into the first command's callback; it is
        // not sent from this method.
        val cmd2 = BleCommand().setName("read.ota.ver2").setCmdData(fieldCmdData2).setTimeout(500).activate().setCallback(FocInfoCallback(callback2, dataMap))


        // ota v1
        val dataFieldList = ArrayList<DataField>()
        dataFieldList.add(DataPointTable.readDataPoint("ecu_bt_ver"))
        dataFieldList.add(DataPointTable.readDataPoint("db_sw_ver"))
        //2.创建发送指令
        val fieldCmdData = FieldCmdData()
        fieldCmdData.setFields(dataFieldList)
        fieldCmdData.setVersion(frameType)
        // Both OTA reads use a 500 ms timeout.
        val cmd = BleCommand().setName("read.ota.ver").setCmdData(fieldCmdData).setTimeout(500).activate()
                .setCallback(EcuVersionCallback(productType, mac, cmd2, callback2, dataMap))
        BleConnectionManager.getInstance().sendRequest(mac, cmd, false)
    }

    /**
     * 写入时间戳
     *
     * @param isCan
     */
    fun sendTimestamp(isCan: Boolean, productType : String, bleVer : Short, frameType: Int = 1) {
        var dataFieldList = emptyList<DataField>()
        if (isCan) {
            // CAN devices with bleVer below 20 get no timestamp and no frame at all.
            if (bleVer < 20) {
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // ecu_timestamp is epoch seconds as Int. ecu_utc is the difference from
            // DateUtils.getUtcTimeMillis in whole minutes: a difference of 3,600,000 ms gives 60.
            dataFieldList = arrayListOf(
                BleFieldFactory.getField("ecu_timestamp", (currentTimeMillis / 1000).toInt().toString()),
                BleFieldFactory.getField("ecu_utc", ((currentTimeMillis - DateUtils.getUtcTimeMillis()) / 1000 / 60).toInt().toString())
            )
        }

        else {
            // Kick scooter V2 uses the SkateFieldProtocol timestamp key; other non-CAN types use
            // the DataPointTable "timestamp" point.
            if (CarType.isBleKickScooterV2(productType)) {
                val value = SkateFieldProtocol.encodeField(SkateFieldProtocol.getTimestampKey(), (System.currentTimeMillis() / 1000).toInt().toString())
                dataFieldList = listOf(value)
            } else {
                dataFieldList = listOf(
                    DataPointTable.writeDataPoint("timestamp",
                            (System.currentTimeMillis() / 1000).toInt().toString())
                )
            }
        }

        // No MAC is passed, so it goes to LordaZoManager's current MAC with a 500 ms timeout and
        // no callback.
        writeCommandFrames("write.timestamp", dataFieldList,500, null, frameType)
    }

    /**
     * 执行Action16
     */
    fun requestWithCode16(mac: String, cmdDataExecuteListener: BleCommand.ResultCallback? = null) {
        // Forwards execute code 16 to BleCommandSender. Codes 15 and 14 below differ only in the
        // code and in requiring a non-null listener.
        BleCommandSender.sendExecuteCmd(mac, 16, cmdDataExecuteListener)
    }

    /**
     * 执行Action15
     */
    fun requestWithCode15(mac: String, cmdDataExecuteListener: BleCommand.ResultCallback) {
        BleCommandSender.sendExecuteCmd(mac, 15, cmdDataExecuteListener)
    }

    /**
     * 执行Action14
     */
    fun requestWithCode14(mac: String, cmdDataExecuteListener: BleCommand.ResultCallback) {
        BleCommandSender.sendExecuteCmd(mac, 14, cmdDataExecuteListener)
    }

    /**
     * 获取OTA升级信息1
     *
     * @param callback1  获取蓝牙版本的回调
     */
    fun readEcuBtVersion(callback1: BiConsumer2<String, NiuBleException?>,
                         frameType: Int = LordaZoManager.getInstance().protocolVersion) {
        // On CAN the callback gets an empty string and a null error, and nothing is sent.
        if (LordaZoManager.getInstance().isCanBus) {
            callback1.accept("", null)
            return
        }
        val dataField = DataPointTable.readDataPoint("ecu_bt_ver")
        // ReadStringCallback is given the field, so it can match the response to ecu_bt_ver.
        val callback = ReadStringCallback(callback1, dataField)
        val name = "read.${dataField.name}"
        val dataFieldList = listOf(dataField)
        // Sent with a 500 ms timeout through sendCommandFrames, so it uses the current MAC and
        // activate.
        sendCommandFrames(name, dataFieldList, 500, callback, frameType)
    }

    /**
     * 修改MTU, 并发送定制领
     *
     */
    fun customAndSetMtu(mac: String, deviceAddress: String) {
        // 缓存车辆MTU
        val mtu = AppDataStore.getBleMtuVer(mac)
        // When AppDataStore holds a valid MTU for this MAC, it is requested directly and the
        // result status is only logged. Otherwise the custom MTU command is sent and
        // CustomMtuCallback handles the reply.
        if (BleCommandSender.isValidMtu(mtu)) {
            // If no controller exists for the MAC, the safe call skips the request silently.
            BleConnectionManager.getInstance().getController(mac)?.requestMtu(mtu) { status: Int ->
                Logger2.debug(TAG, "customAndSetMtu 默认设置缓存MTU=$mtu 返回状态 $status")
            }
        }
        // 再修改默认MTU,  成功后发定制指令
        else {
            BleCommandSender.sendCustomMtu(mac, deviceAddress, CustomMtuCallback(mac))
        }
    }


    fun formatMacAddress(macHex: String): String {
        // Expects 12 hex characters. Each insert shifts later positions by one, hence 2, 5, 8, 11,
        // 14: "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6". Input shorter than ten characters makes
        // the last insert throw.
        val macSb = StringBuilder(17)
        macSb.append(macHex)
        macSb.insert(2, ':')
        macSb.insert(5, ':')
        macSb.insert(8, ':')
        macSb.insert(11, ':')
        macSb.insert(14, ':')
        // Locale.ENGLISH keeps the uppercase mapping the same on every device locale.
        return macSb.toString().uppercase(Locale.ENGLISH)
    }

    @Throws(NiuBleException::class)
    fun sendEncryptedCommand(data: String, action: String, mac: String, aesSecret: String, listener: BleCommand.ResultCallback, frameType: Int = 1): String {
        val sendData: String
        val cacheable: Boolean
        // Frame types accepted by CmdCodeChecker get a variable-length frame with the read data
        // type code; aesSecret is not used in that branch and the command is not cacheable. Other
        // types go through packCmdData with the key, using one header pair for frameType 2 and
        // another for every other value, and are cacheable.
        if (CmdCodeChecker.isValidCmd(frameType)) {
            sendData = NiuProtocolUtil.packVarLengthCmdFrame(data, NiuProtocolUtil.getDataTypeCode(frameType, true))
            cacheable = false
        } else {
            //get data string
            if (frameType == 2) {
                sendData = NiuProtocolUtil.packCmdData("012F", "010F", data, aesSecret)
            } else {
                sendData = NiuProtocolUtil.packCmdData("0121", "0101", data, aesSecret)
            }
            cacheable = true
        }

        // The packed frame travels as the description and is sent with RawEncoder. The same string
        // is returned so the caller can see what was sent.
        val clientCommand = BleCommand()
                .setName(action)    //读上位机
                .setDescription(sendData)
                .setNeedResponse(true)
                .setCacheable(cacheable)
                .activate()
                .setCallback(listener)
        BleConnectionManager.getInstance().sendRequestWithCallback(mac, clientCommand, false, RawEncoder())
        return sendData
    }

    /**
     * 写入指令
     */
    @Throws(NiuBleException::class)
    fun sendEncryptedWriteCommand(data: String, action: String, mac: String, aesSecret: String, listener: BleCommand.ResultCallback, frameType: Int = 1): String {
        // Mirrors sendEncryptedCommand with three differences: the write data type code (false), a
        // different header pair, and deactivate instead of activate.
        val sendData: String
        val cacheable: Boolean
        if (CmdCodeChecker.isValidCmd(frameType)) {
            sendData = NiuProtocolUtil.packVarLengthCmdFrame(data, NiuProtocolUtil.getDataTypeCode(frameType, false))
            cacheable = false
        } else {
            //get data string
            if (frameType == 2) {
                sendData = NiuProtocolUtil.packCmdData("0130", "0110", data, aesSecret)
            } else {
                sendData = NiuProtocolUtil.packCmdData("0122", "0102", data, aesSecret)
            }
            cacheable = true
        }

        val clientCommand = BleCommand()
                .setName(action)
                .setDescription(sendData)
                .setNeedResponse(true)
                .setCacheable(cacheable)
                .deactivate()
                .setCallback(listener)
        BleConnectionManager.getInstance().sendRequestWithCallback(mac, clientCommand, false, RawEncoder())
        return sendData
    }

    /**
     * 发送导航信息
     */
    fun sendNavigation(mac: String, naviInfo: BleNavigationInfo, frameType: Int) {
        // Names shorter than ten characters are kept as they are; longer ones are cut to nine. For
        // example, a 10-character name becomes its first 9 characters.
        val name = if (naviInfo.nextRoadName.length < 10) naviInfo.nextRoadName else naviInfo.nextRoadName.substring(0, 9)

        // The capacity matches the field count: 2 for simple mode, 6 otherwise.
        val dataFieldList = ArrayList<DataField>(if (naviInfo.simple) 2 else 6)
        // There are three field sources: CAN with BleFieldFactory, naviInfo.k with
        // SkateFieldProtocol db_k_* keys, and otherwise DataPointTable. Each source sends the same
        // six values in the same order.
        if (naviInfo.can) {
            dataFieldList.add(BleFieldFactory.getField("ecu_db_navigation_text_turn_information", naviInfo.naviType.toString()))
            dataFieldList.add(BleFieldFactory.getField("ecu_db_navigation_distance", naviInfo.curStepRetainDistance.toString()))
            if (!naviInfo.simple) {
                dataFieldList.add(BleFieldFactory.getField("ecu_db_navigation_rate", naviInfo.totalProgress.toString()))
                // pathRetainDistance is divided by ten before sending, and the other two branches
                // do the same.
                dataFieldList.add(BleFieldFactory.getField("ecu_db_navigation_remain_mileage", (naviInfo.pathRetainDistance / 10).toString()))
                dataFieldList.add(BleFieldFactory.getField("ecu_db_navigation_remain_min", naviInfo.arrivalTime.toString()))
                // The CAN branch's name field is "db_navigation_name", without the ecu_ prefix its
                // other fields carry.
                dataFieldList.add(BleFieldFactory.getField("db_navigation_name", name))
            }
        } else {
            if (naviInfo.k) {
                dataFieldList.add(SkateFieldProtocol.encodeField("db_k_navigation_text_turn_information", naviInfo.naviType.toString()))
                dataFieldList.add(SkateFieldProtocol.encodeField("db_k_navigation_distance", naviInfo.curStepRetainDistance.toString()))
                if (!naviInfo.simple) {
                    dataFieldList.add(SkateFieldProtocol.encodeField("db_k_navigation_rate", naviInfo.totalProgress.toString()))
                    dataFieldList.add(SkateFieldProtocol.encodeField("db_k_navigation_remain_mileage", (naviInfo.pathRetainDistance / 10).toString()))
                    dataFieldList.add(SkateFieldProtocol.encodeField("db_k_navigation_remain_min", naviInfo.arrivalTime.toString()))
                    dataFieldList.add(SkateFieldProtocol.encodeField("db_k_navigation_name", name))
                }
            } else {
                dataFieldList.add(DataPointTable.writeDataPoint("db_navigation_text_turn_information", naviInfo.naviType.toString()))
                dataFieldList.add(DataPointTable.writeDataPoint("db_navigation_distance", naviInfo.curStepRetainDistance.toString()))
                if (!naviInfo.simple) {
                    dataFieldList.add(DataPointTable.writeDataPoint("db_navigation_rate", naviInfo.totalProgress.toString()))
                    dataFieldList.add(DataPointTable.writeDataPoint("db_navigation_remain_mileage", (naviInfo.pathRetainDistance / 10).toString()))
                    dataFieldList.add(DataPointTable.writeDataPoint("db_navigation_remain_min", naviInfo.arrivalTime.toString()))
                    dataFieldList.add(DataPointTable.writeDataPoint("db_navigation_name", name))
                }
            }
        }
        // Sent as a write named "navigation" with an 800 ms timeout and no callback.
        writeCommandFrames("navigation", dataFieldList, 800, null, frameType, mac)
    }

    fun sendLocation(lat: Double, lng: Double, degree: Int) {
        // Only CAN buses accept location; on any other bus the call does nothing.
        if (!LordaZoManager.getInstance().isCanBus) {
            return
        }

        val dataFieldList = ArrayList<DataField>(3)
        dataFieldList.add(BleFieldFactory.getField("ecu_latitude", lat.toString()))
        dataFieldList.add(BleFieldFactory.getField("ecu_longitude", lng.toString()))
        dataFieldList.add(BleFieldFactory.getField("ecu_heading", degree.toString()))

        // The name embeds the sum lat + lng + degree, so lat 30.5, lng 120.25 and degree 90 give
        // "location240.75".
        writeCommandFrames("location${lat + lng + degree}", dataFieldList, 800)
    }

    fun readU2Cmd() {
        val dataFieldList = ArrayList<DataField>()
        dataFieldList.add(DataPointTable.readDataPoint("foc_func_list"))
        // Reads foc_func_list through sendFieldsForMac, with activate, the current MAC and no
        // callback.
        sendFieldsForMac("read.u2cmd", dataFieldList)
    }

    fun writeU2Cmd() {
        val dataFieldList = ArrayList<DataField>()
        // Writes "6" to foc_cmd2 with deactivate, the current MAC and no callback.
        dataFieldList.add(DataPointTable.writeDataPoint("foc_cmd2", "6"))
        writeFieldsForMac("write.u2cmd", dataFieldList)
    }

    fun supportsFlag16384(sn: String): Boolean {
        // A device version code of 21 or more short-circuits to true; below that, bit 16384 of the
        // stored function flags decides.
        if (AppDataStore.getDeviceVersionCode(sn) >= 21) {
            return true
        }
        return MathUtil.hasFlag(AppDataStore.getFunctionFlags(sn), 16384)
    }

    fun supportsFlag32768(sn: String): Boolean {
        // True if any of three holds: version code 21 or more, bit 32768 of the function flags, or
        // bit 1024 of the extra function flags.
        return AppDataStore.getDeviceVersionCode(sn) >= 21 || MathUtil.hasFlag(AppDataStore.getFunctionFlags(sn), 32768)
                || MathUtil.hasFlag(AppDataStore.getExtraFunctionFlags(sn), 1024)
    }

    /**
     * 解析蓝牙响应数据: 每个数据域由6位编码和对应长度的数据组成
     */
    fun parseBleResponseData(resultHex: String, isCan: Boolean, TAG: String): HashMap<String, String> {
        // Each field is a 6-character code followed by length*2 hex characters of value. A field
        // of length 2 takes 6 + 4 = 10 characters, so the next code starts at index 10. A repeated
        // code overwrites the earlier entry.
        val dataMap = HashMap<String, String>()
        var index = 0
        // With empty input the body still runs once, fails the first bounds check and returns an
        // empty map.
        do {
            val fieldEnd = index + 6
            if (fieldEnd > resultHex.length) {
                break
            }
            val fieldCode = resultHex.substring(index, fieldEnd)
            val dataField = if (isCan) {
                BleFieldFactory.findByCode(fieldCode)
            } else {
                DataPointTable.findFieldByCode(fieldCode)
            }
            if (Logger2.isDebuggable()) {
                Logger2.debug(TAG, "parseBleResponseData dataField=$dataField")
            }
            // An unknown code or a truncated value stops parsing, because without the field length
            // the rest cannot be aligned. Fields parsed before that point are kept.
            if (dataField == null || dataField.length * 2 + fieldEnd > resultHex.length) {
                break
            }
            val fieldName = dataField.name
            val valueHex = resultHex.substring(fieldEnd, dataField.length * 2 + fieldEnd)
            // The value is decoded by the field's declared type, so every map entry is a String.
            dataMap[fieldName] = NiuProtocolUtil.decodeValue(valueHex, dataField.type)
            index = dataField.length * 2 + fieldEnd
        } while (index < resultHex.length)
        if (Logger2.isDebuggable()) {
            Logger2.verbose(TAG, "parseBleResponseData dataMap=$dataMap")
        }
        return dataMap
    }

    @Throws(NiuBleException::class)
    fun decryptReceivedData(receivedData: String, aesSecret: String): String? {
        // Extracts the data area from the received frame and decrypts it with the key; failures
        // surface as NiuBleException.
        return NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(receivedData), aesSecret)
    }

    @JvmStatic
    fun getTag(): String = TAG

}
