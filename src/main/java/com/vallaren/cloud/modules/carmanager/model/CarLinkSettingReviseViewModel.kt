/*
 * Reads and writes a vehicle's machine-align settings in two ways: over BLE through
 * BleCommandHelper, with fields built by DataPointTable or BleFieldFactory, or over HTTP through
 * CarManager. Every outcome reaches the UI through the SingleLiveEvent fields. A BLE read picks
 * its field list from LordaZoManager's CAN-bus flag and passes that same flag to the parser, which
 * turns the JSON reply into bit flags and a MachineAlignBean of "1"/"0" strings. BLE writes map a
 * setting type to one or more data-point writes, and the success callback sends the result to
 * focCmdResponseEvent or machineSettingEvent depending on the type. HTTP writes send only the
 * values that differ from a previously loaded bean.
 */
package com.vallaren.cloud.modules.carmanager.model

import com.vallaren.blesdk.ble.protocol.DataField
import android.annotation.SuppressLint
import android.app.Application
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil
import datapoint.BleFieldFactory
import datapoint.DataPointTable
import log.Logger2

/**
 * Lint is suppressed because several of the events below are set to null to signal a failure.
 */
@SuppressLint("NullSafeMutableLiveData")
class CarLinkSettingReviseViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val TAG = "CarLinkSettingReviseActivity"

    /**
     * Holds the bean from an HTTP read, or null after a failure, which also shows a toast.
     */
    var machineInfoHttpEvent = SingleLiveEvent<MachineAlignBean?>()
    /**
     * True after a successful HTTP write and false after a failed one; nothing is posted when
     * isByHttp is false.
     */
    var setMachineHttpEvent = SingleLiveEvent<Boolean>()
    /**
     * Holds the reset result data, or null on failure; it is posted only when isByHttp is true.
     */
    var resetFactoryEvent = SingleLiveEvent<Any?>()
    /**
     * Holds the raw flag words keyed by field name, a constant 0, and the parsed bean; it is null
     * when the BLE read fails or the reply is not a JSON object.
     */
    var machineInfoBleEvent = SingleLiveEvent<Triple<Map<String, Any?>?, Any?, MachineAlignBean?>?>()
    /**
     * Holds the results of BLE writes of every type except foc_cmd2, or null on error.
     */
    var machineSettingEvent = SingleLiveEvent<MachineSetResp?>()
    /**
     * Holds the raw response string of a foc_cmd2 write, or null on error.
     */
    var focCmdResponseEvent = SingleLiveEvent<String?>()

    /**
     * Both branches return from inside let, so the final null return runs only when JsonUtils2
     * yields no JSON object. The middle element of the Triple is always 0.
     */
    private fun parseMachineInfoResponse(response: String, supportCan: Boolean = false): Triple<Map<String, Any?>?, Any?, MachineAlignBean?>? {
        JsonUtils2.parseJsonObject(response)?.let {
            if (supportCan) {
                // CAN 解析
                val vcuCfgValue = it.getLongValue("vcu_cfg")
                // On a CAN bus only vcu_cfg is kept, and only templeValue of the bean is filled;
                // every other bean field keeps its default.
                val map = HashMap<String, Any>()
                map["vcu_cfg"] = vcuCfgValue
                // The mask is tested with MathUtil.hasLongFlag; if it is set, templeValue becomes
                // "1", otherwise "0".
                val receiveLowLed = MathUtil.hasLongFlag(vcuCfgValue, 536870912)
                val machineAlignBean = MachineAlignBean()
                machineAlignBean.templeValue = if (receiveLowLed) "1" else "0"
                // 直接返回解析结果
                return Triple(map, 0, machineAlignBean)
            }
            // BLE 解析
            val emcuFunFactorySet = it.getIntValue("ecu_foc_ebs_level_set")//制动设置
            val ecuCfg2Value = it.getLongValue("ecu_cfg2")
            val optByte = it.getLongValue("ecu_foc_func_set")
            val physValue = it.getLongValue("db_cfg_status")

            // The three raw words are returned as the first Triple element, so callers get the
            // unparsed bits as well as the bean.
            val map = HashMap<String, Any>()
            map["ecu_cfg2"] = ecuCfg2Value
            map["ecu_foc_func_set"] = optByte
            map["db_cfg_status"] = physValue
            // Each switch is one mask tested against one word: optByte carries seven switches,
            // ecuCfg2Value holds the hold, low-light and ambience bits, and physValue holds the
            // crash bit.
            val tempStartMode = MathUtil.hasLongFlag(optByte, 8)//温控启动模式
            val memoryGears = MathUtil.hasLongFlag(optByte, 16)//记忆档位
            val backDriveSwitch = MathUtil.hasLongFlag(optByte, 128)//倒车开关
            val backIntervene = MathUtil.hasLongFlag(optByte, 512)
            val maintainSet = MathUtil.hasLongFlag(ecuCfg2Value, 8388608)//维持设置
            val lowLed = MathUtil.hasLongFlag(ecuCfg2Value, 16777216)
            val power48 = MathUtil.hasLongFlag(optByte, 2048)
            val autoParking = MathUtil.hasLongFlag(optByte, 1024)//自动驻车
            val limitSpeedSwitch = MathUtil.hasLongFlag(optByte, 4096)//限速开关
            val ambienceLamp = MathUtil.hasLongFlag(ecuCfg2Value, 33554432)
            val crashFunc = MathUtil.hasLongFlag(physValue, 1024)//碰撞
            val machineAlignBean = MachineAlignBean()
            // The brake level is copied as a plain integer string, not tested as a flag.
            machineAlignBean.ebsLevelValue = emcuFunFactorySet.toString()
            machineAlignBean.templeValue = if (tempStartMode) "1" else "0"
            machineAlignBean.gearMemoryValue = if (memoryGears) "1" else "0"
            machineAlignBean.reverseSwitchValue = if (backDriveSwitch) "1" else "0"
            machineAlignBean.navValue = if (backIntervene) "1" else "0"
            // This is the only inverted mapping: a set lowLed flag gives "0" and a clear one gives
            // "1".
            machineAlignBean.lowLedValue = if (lowLed) "0" else "1"
            machineAlignBean.headLockValue = if (maintainSet) "1" else "0"
            machineAlignBean.powerCartValue = if (power48) "1" else "0"
            machineAlignBean.autoParkingValue = if (autoParking) "1" else "0"
            machineAlignBean.limitSpeedSwitch = if (limitSpeedSwitch) "1" else "0"
            // The ambience-lamp bit is stored in focTempleStartValue; this parser leaves
            // ambienceLampValue at its default.
            machineAlignBean.focTempleStartValue = if (ambienceLamp) "1" else "0"
            machineAlignBean.crashFuncValue = if (crashFunc) "1" else "0"
            // 直接返回解析结果
            return Triple(map, 0, machineAlignBean)
        }
        // 解析失败
        return null
    }

    /**
     * 获取仪表设置信息
     */
    fun readMachineInfoByBle() {
        // The capacity of 7 matches the number of fields requested on the non-CAN path.
        val dataFieldList: MutableList<DataField> = ArrayList(7)
        // The flag is read once and handed to the parser, so the reply is decoded by the branch
        // that matches the fields that were requested.
        val supportCan: Boolean = LordaZoManager.getInstance().isCanBus
        if (supportCan) {
            dataFieldList.add(BleFieldFactory.getField("vcu_cfg"))
        } else {
            dataFieldList.add(DataPointTable.readDataPoint("foc_func_list"))
            dataFieldList.add(DataPointTable.readDataPoint("ecu_foc_ebs_level_set"))
            dataFieldList.add(DataPointTable.readDataPoint("ecu_foc_func_set"))
            dataFieldList.add(DataPointTable.readDataPoint("db_cfg_status"))
            dataFieldList.add(DataPointTable.readDataPoint("ecu_cfg2"))
            dataFieldList.add(DataPointTable.readDataPoint("db_func_conf"))
            dataFieldList.add(DataPointTable.readDataPoint("emcu_func_list"))
        }
        if (Logger2.isLoggable()) {
            Logger2.debug(TAG, "getMachineInfoByBle dataFieldList=$dataFieldList")
        }
        BleCommandHelper.sendFieldsForMac(
            "read.machine_align",
            dataFieldList,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    Logger2.debug(TAG, "error=" + e.code)
                    // Null tells observers that the read failed; the error code is only logged.
                    machineInfoBleEvent.value = null
                }

                override fun onSuccess(response: String) {
                    Logger2.debug(TAG, "response=$response")
                    // This can still be null if the reply does not parse as a JSON object.
                    machineInfoBleEvent.value = parseMachineInfoResponse(response, supportCan)
                }
            }
        )
    }

    /**
     * 获取车辆对齐信息
     * @param sn 车辆sn
     */
    fun fetchMachineInfoByHttp(sn: String) {
        Logger2.debug(TAG, "getMachineInfoByHttp sn=$sn")
        CarManager.getMachineAlign(sn, object : ResultCallback<MachineAlignBean?>() {
            override fun onFailure(msg: String, status: Int) {
                // A failure shows the server message and then posts null.
                ToastUtils.showToast(msg)
                machineInfoHttpEvent.value = null
            }

            override fun onResult(result: ResultSupport<MachineAlignBean?>) {
                // getData may itself be null, and observers cannot tell that value apart from a
                // failure.
                machineInfoHttpEvent.value = result.getData()
            }
        })
    }

    /**
     * 恢复出厂设置
     */
    fun resetFactoryByHttp(sn: String, isByHttp: Boolean) {
        Logger2.debug(TAG, "resetFactoryByHttp sn=$sn isByHttp=$isByHttp")
        // isByHttp is sent to the server as "1" or "0" and also decides whether the result is
        // shown; with false the request still goes out, but no toast or event follows.
        CarManager.resetFactorySetting(sn, if (isByHttp) "1" else "0", object : ResultCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isByHttp) {
                    ToastUtils.showToast(msg)
                    resetFactoryEvent.value = null
                }
            }

            override fun onResult(result: ResultSupport<Any?>) {
                if (isByHttp) {
                    resetFactoryEvent.value = result.getData()
                }
            }
        })
    }

    /**
     * 车辆仪表设置(BLE)
     */
    fun writeMachineByBle(
        type: String, value: String,
        supHeadLock: Boolean? = false,
        supLowLed: Boolean? = false, ebsFuncValue: String? = null,
        eventKey: String = "", eventValue: String = ""
    ) {
        if (Logger2.isLoggable()) {
            val log =
                "setMachineByBle type=" + type + " value=" + value + " supHeadLock" + supHeadLock + " ebsFuncValue=" + ebsFuncValue
            Logger2.debug(TAG, log)
        }
        // The capacity of 3 matches the largest branch, foc_cmd2 with both optional fields.
        val dataFieldList: MutableList<DataField> = ArrayList(3)
        // Only the CAN-bus foc_temple case skips the type switch; it builds the field by name
        // through BleFieldFactory, so any type is accepted there.
        if (LordaZoManager.getInstance().isCanBus
            && "foc_temple" == eventKey) {
            dataFieldList.add(BleFieldFactory.getField(type, value))
        } else {
            // A type not listed here adds no field.
            when (type) {
                "ecu_foc_func_set" -> {
                    dataFieldList.add(
                        DataPointTable.writeDataPoint(
                            type,
                            value
                        )
                    )
                }
                "lcu_cmd" -> { //设置大灯
                    dataFieldList.add(DataPointTable.writeDataPoint(type, value))
                }
                "foc_cmd2" -> {
                    // foc_cmd2 ignores value and always writes "6"; the head-lock and low-light
                    // fields are added only when their support flag is true and
                    // CarLinkSettingHelper reports the BLE session ready.
                    dataFieldList.add(DataPointTable.writeDataPoint(type, "6"))
                    if (supHeadLock == true && CarLinkSettingHelper.isBleSessionReady()) {
                        // 同时设置头锁维持
                        dataFieldList.add(DataPointTable.writeDataPoint("ecu_cmd2", "35"))
                    }
                    if (supLowLed == true && CarLinkSettingHelper.isBleSessionReady()) {
                        dataFieldList.add(DataPointTable.writeDataPoint("lcu_cmd", "4"))
                    }
                }
                "ecu_foc_ebs_level_set" -> {
                    // 制动
                    dataFieldList.add(DataPointTable.writeDataPoint("ecu_foc_func_set", ebsFuncValue))
                    // The brake write puts the ecu_foc_func_set word built from ebsFuncValue first
                    // and the level second.
                    dataFieldList.add(DataPointTable.writeDataPoint(type, value))
                }
                "ecu_cmd2" -> {
                    dataFieldList.add(DataPointTable.writeDataPoint(type, value))
                }
                "db_dbcmd" -> {
                    dataFieldList.add(DataPointTable.writeDataPoint(type, value))
                }
            }
        }
        if (Logger2.isLoggable()) {
            Logger2.debug(TAG, "dataFieldList=$dataFieldList")
        }
        // With no fields nothing is sent and no event fires, so an observer waiting for a result
        // gets none; this happens for any unlisted type outside the CAN foc_temple case.
        if (dataFieldList.size == 0) return
        BleCommandHelper.writeFieldsForMac(
            "write.machine_align",
            dataFieldList,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    // The exception is turned into a readable message, shown as a toast, and its
                    // code is logged.
                    val errMsg = BleCommandHelper.getNiuBleExceptionMessage(mApplication, e)
                    ToastUtils.showToast(errMsg)
                    Logger2.debug(TAG,"setMachineByBle error=" + e.code)
                    // A failure goes to the same event that success would use, so foc_cmd2
                    // observers and the others each receive their own null.
                    if (type == "foc_cmd2") {
                        focCmdResponseEvent.value = null
                    } else {
                        machineSettingEvent.value = null
                    }
                }

                override fun onSuccess(response: String) {
                    Logger2.debug(TAG, "setMachineByBle response=$response")
                    // This branch reports exactly what the final else branch reports: the type and
                    // the value that was written.
                    if (type == "vcu_cmd") {
                        machineSettingEvent.value = MachineSetResp(type, value, eventKey, eventValue)
                    } else if (type == "ecu_foc_ebs_level_set") {
                        // The brake write reports ebsFuncValue rather than the level it sent.
                        machineSettingEvent.value = MachineSetResp(type, ebsFuncValue!!, eventKey, eventValue)
                    } else if (type == "foc_cmd2") {
                        // foc_cmd2 passes the raw response string through instead of a
                        // MachineSetResp.
                        focCmdResponseEvent.value = response
                    } else if (type == "ecu_cmd2") {
                        // ecu_cmd2 reports an empty value instead of the value it wrote.
                        machineSettingEvent.value = MachineSetResp(type, "", eventKey, eventValue)
                    } else {
                        machineSettingEvent.value = MachineSetResp(type, value, eventKey, eventValue)
                    }
                }
            })
    }

    /**
     * 车辆仪表设置(Http)<br></br>
     * 逐项提交：只下发用户有修改的值的项，其余传空字符串("")
     */
    fun writeMachineByHttp(
        isByHttp: Boolean,
        sn: String,
        bean: MachineAlignBean,
        oldBean: MachineAlignBean
    ) {
        Logger2.debug(TAG, "setMachineByHttp isByHttp=$isByHttp $bean")
        // setAlignParams takes the values positionally in this fixed order; each one is either the
        // new value or "" when it is unchanged. For example, ebsLevelValue "2" against an old "2"
        // sends "", while templeValue "1" against an old "0" sends "1".
        CarManager.setAlignParams(
            if (isByHttp) "1" else "0",
            sn,
            pickChangedValue(bean.ebsLevelValue, oldBean.ebsLevelValue),
            pickChangedValue(bean.templeValue, oldBean.templeValue),
            pickChangedValue(bean.gearMemoryValue, oldBean.gearMemoryValue),
            pickChangedValue(bean.reverseSwitchValue, oldBean.reverseSwitchValue),
            pickChangedValue(bean.headLockValue, oldBean.headLockValue),
            pickChangedValue(bean.navValue, oldBean.navValue),
            pickChangedValue(bean.lowLedValue, oldBean.lowLedValue),
            pickChangedValue(bean.limitSpeedSwitch, oldBean.limitSpeedSwitch),
            pickChangedValue(bean.focTempleStartValue, oldBean.focTempleStartValue),
            pickChangedValue(bean.autoParkingValue, oldBean.autoParkingValue),
            pickChangedValue(bean.powerCartValue, oldBean.powerCartValue),
            pickChangedValue(bean.crashFuncValue, oldBean.crashFuncValue),
            pickChangedValue(bean.ambienceLampValue, oldBean.ambienceLampValue),
            object : ResultCallback<Any?>() {
                override fun onFailure(msg: String, status: Int) {
                    // As with the reset, nothing is surfaced when isByHttp is false.
                    if (isByHttp) {
                        ToastUtils.showToast(msg)
                        setMachineHttpEvent.value = false
                    }
                }

                override fun onResult(result: ResultSupport<Any?>) {
                    if (isByHttp) {
                        setMachineHttpEvent.value = true
                    }
                }
            })
    }

    /**
     * 逐项提交：只下发用户有修改的值的项，其余传空字符串("")
     */
    private fun pickChangedValue(currentValue: String, oldValue: String): String {
        // This uses plain string equality, so a value switched back to its old setting counts as
        // unchanged, and a new value of "" looks the same as an unchanged one.
        return if (currentValue == oldValue) "" else currentValue
    }
}
