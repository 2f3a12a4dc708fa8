/*
 * Reads and writes a vehicle's proximity-lock settings (signal threshold, sensing type, power-off
 * timer) over BLE and through CarManager HTTP calls. It reports each result to observers through
 * the SingleLiveEvent fields. Reads pick their data fields from LordaZoManager's CAN-bus flag, and
 * parseSensingResponse decodes the reply with that same flag. It turns the status flags into a
 * sensing code "1" to "4" through buildSensingType. Writes send only values that differ from the
 * current ones, and they return early, firing no event, when nothing changed.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import datapoint.BleFieldFactory
import com.vallaren.blesdk.ble.protocol.DataField
import datapoint.DataPointTable
import log.Logger2

/**
 * 蓝牙感应锁车设置 ViewModel
 *
 */
class CarLinkSettingLockViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    private val tag = "CarLinkSettingLockViewModel"

    //BLE读取的信号阈值与感应方式
    var thresholdEvent: SingleLiveEvent<Pair<Int?, String?>> = SingleLiveEvent()

    //写入感应方式
    var sensingTypeEvent: SingleLiveEvent<String?> = SingleLiveEvent()

    /**
     * 距离设置 BLE写入回调
     */
    var signalEvent: SingleLiveEvent<String?> = SingleLiveEvent()

    /**
     * 距离设置 回调 第一个成功 true 第二个 阈值
     */
    var unlockRssiEvent: SingleLiveEvent<Pair<Boolean, Int?>> = SingleLiveEvent()

    //请求感应配置
    var sensingConfigEvent: SingleLiveEvent<BleSensingConfig?> = SingleLiveEvent()

    //感应配置保存结果	Boolean
    val saveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()


    /**
     * 解析 ble 获取感应配置返回数据
     */
    private fun parseSensingResponse(
        response: String,
        supportCan: Boolean = false
    ): Pair<Int, String>? {
        // A reply that does not parse as JSON yields null, which readSensingConfigByBle forwards
        // to thresholdEvent unchanged.
        val responseJson = JsonUtils.parseJsonObject(response)
        if (responseJson == null) return null

        // On CAN bus only the threshold field was requested, so the sensing type is returned as an
        // empty string instead of a "1" to "4" code.
        if (supportCan) {
            val threshold = responseJson.getIntValue("ble_app_signal_threshold")
            return Pair(threshold, "")
        } else {
            // ecu_bt_status is a flag set. Flag 16 marks the key and flag 32 marks the phone,
            // tested below with MathUtil.hasLongFlag.
            val btStatus = responseJson.getLongValue("ecu_bt_status")
            val threshold = responseJson.getIntValue("ecu_bt_blekey_signal_threshold")

            // A reply that parses still gives null when CarLinkSettingHelper reports no ready BLE
            // session. For example, with a ready session and both flags set, the result is
            // Pair(threshold, "4").
            return if (CarLinkSettingHelper.isBleSessionReady()) {
                // 感应方式--key
                val sensingTypeSmartKey =
                    MathUtil.hasLongFlag(btStatus, 16)

                // 感应方式--手机
                val sensingTypePhone = MathUtil.hasLongFlag(
                    btStatus,
                    32
                )

                // 感应方式
                val sensingType = buildSensingType(sensingTypeSmartKey, sensingTypePhone)

                //开关锁信号阈值
                Pair(threshold, sensingType)
            } else {
                null
            }
        }
    }

    /**
     * 请求感应配置
     */
    fun loadBleSensingConfig(mSn: String) {
        Logger2.debug(tag, "getBleSensingConfig")
        CarManager.getBleSensingConfig(mSn, object : RequestCallback<BleSensingConfig?>() {
            override fun onResult(result: ResultSupport<BleSensingConfig?>) {
                // A reply with null data fires no event, so observers only ever see null from the
                // failure path.
                if (result.data == null) return
                sensingConfigEvent.setValue(result.data)
            }

            override fun onFailure(msg: String, status: Int) {
                sensingConfigEvent.setValue(null)
            }
        })
    }

    /**
     * 从BLE读取信号阈值与感应方式
     */
    fun readSensingConfigByBle() {
        // Capacity 2 fits the larger, non-CAN field set.
        val dataFieldList = ArrayList<DataField>(2)
        // The flag is read once and passed to the parser, so decoding matches the fields requested
        // even if the flag changes before the reply arrives.
        val supportCan = LordaZoManager.getInstance().isCanBus
        if (supportCan) {
            dataFieldList.add(BleFieldFactory.getField("ble_app_signal_threshold"))
        } else {
            dataFieldList.add(DataPointTable.readDataPoint("ecu_bt_status"))
            dataFieldList.add(
                DataPointTable.readDataPoint("ecu_bt_blekey_signal_threshold")
            )
        }
        if (Logger2.isEnabled()) {
            Logger2.info(tag, "getBleSensingConfigByBle dataFieldList=$dataFieldList")
        }
        BleCommandHelper.sendFieldsForMac(
            "read.btStatus_signal_threshold",
            dataFieldList,
            object : BleCommand.ResultCallback {
                override fun onError(e1: NiuBleException) {
                    Logger2.info(tag, "getBleSensingConfigByBle error=${e1.code}")
                    // Null tells the observer the read failed. The toast shows the message
                    // BleCommandHelper builds from the exception.
                    thresholdEvent.setValue(null)
                    ToastUtils.show(
                        BleCommandHelper.getNiuBleExceptionMessage(
                            mApplication,
                            e1
                        )
                    )
                }

                override fun onSuccess(response: String) {
                    Logger2.info(tag, "getBleSensingConfigByBle response=$response")
                    // The value can still be null when parsing fails or the BLE session is not
                    // ready.
                    thresholdEvent.setValue(parseSensingResponse(response, supportCan))
                }
            })

    }

    /**
     * 写入感应方式 BLE
     */
    fun saveSensingType(mOptionSensingType: String) {
        Logger2.info(tag, "saveSensingTypeByBle mOptionSensingType=$mOptionSensingType")

        // key or 手机
        // 感应方式 数字 1，2，3，4
        //1:关闭
        //2:key
        //3:手机
        //4:全开 手机+key
        val optionSensingType = when (mOptionSensingType) {
            "2" -> "14"

            "3" -> "15"

            "4" -> "16"

            else -> "20"
        }
        // The switch above maps option "2" to "14", "3" to "15" and "4" to "16". Any other input,
        // including "1", maps to "20", and that string is sent with the MAC, CAN flag and protocol
        // version.
        val mac = LordaZoManager.getInstance().mac
        val supportCan = LordaZoManager.getInstance().isCanBus
        BleCommandHelper.sendSetCommand(mac, supportCan, optionSensingType, object : BleCommand.ResultCallback{
            override fun onError(e: NiuBleException) {
                // Failure only shows a toast and logs. sensingTypeEvent fires on success only, so
                // observers get no failure signal.
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                Logger2.info(tag, "saveSensingTypeByBle error=${e.code}")
            }

            override fun onSuccess(responseData: String) {
                sensingTypeEvent.setValue(responseData)
                Logger2.info(tag, "saveSensingTypeByBle responseData=$responseData")
            }
        }, LordaZoManager.getInstance().getProtocolVersion())
    }


    /**
     * 保存配置上传
     */
    fun saveBleSensingConfig(
        mSn: String,
        mOptionPowerOffSeconds: Int = -1,
        autoOffDuration: Int? = -1,
        mOptionSensingType: String? = "",
        curSensingDevice: String? = "",
        bleKeyType: String? = "",
        byHttp: Boolean = true
    ) {
        if (Logger2.isEnabled()) {
            val snInfo = "mSn=$mSn mOptionPowerOffSeconds=$mOptionPowerOffSeconds autoOffDuration=${autoOffDuration}"
            val sensingInfo = "mOptionSensingType=$mOptionSensingType curSensingDevice=$curSensingDevice bleKeyType=$bleKeyType"
            Logger2.info(tag, "setBleSensingConfig $snInfo $sensingInfo byHttp=$byHttp")
        }
        // The map collects only changed settings. If it stays empty, no request is made.
        val map = HashMap<String, Any?>()

        // 车辆断电计时
        // --过滤未加载读取的BLE的配置
        // --过滤相同配置
        if (mOptionPowerOffSeconds != -1 && (autoOffDuration == null || mOptionPowerOffSeconds != autoOffDuration)) {
            // -1, the default, skips the timer. Otherwise it is sent when autoOffDuration is null
            // or different. For example, 30 against 30 is skipped, and 30 against null is sent.
            map["auto_off_duration"] = mOptionPowerOffSeconds
        }

        // 感应方式
        // --过滤相同配置
        if (mOptionSensingType?.isNotEmpty() == true &&
            (mOptionSensingType != curSensingDevice || mOptionSensingType != bleKeyType)
        ) {
            // The option is sent unless it equals both curSensingDevice and bleKeyType. For
            // example, option "2" with cur "2" and bleKeyType "3" is still sent, converted to an
            // int by StringUtils.parseInt.
            map["cur_sensing_device"] = StringUtils.parseInt(mOptionSensingType)
        }

        // Returning here means saveEvent never fires when nothing changed.
        if (map.isEmpty()) {
            Logger2.warn(tag, "save map is null")
            return
        }

        // sn and db_cmd_type are added after the emptiness check so they never count as a change
        // on their own.
        map["sn"] = mSn
        // 指令通信方式 1.http , 0.ble
        map["db_cmd_type"] = if (byHttp) "1" else "0"

        CarManager.setSmartKeyConfig(map, object : RequestCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                // saveEvent is driven only for HTTP saves. A BLE-mode save shows the failure toast
                // but leaves observers without a result.
                if (byHttp) {
                    saveEvent.setValue(false)
                }
            }

            override fun onResult(result: ResultSupport<String?>) {
                Logger2.info(tag, "setBleSensingConfig save success")
                if (byHttp) {
                    saveEvent.setValue(true)
                }
            }
        })
    }


    /**
     * 距离设置
     *
     * @param mCurrentUnLockRssi 当前锁车距离
     * @param mOptionUnLockRssi  选项设置距离
     */
    fun updateUnlockSignal(mCurrentUnLockRssi: Int, mOptionUnLockRssi: Int) {
        if (Logger2.isEnabled()) {
            Logger2.info(tag, "updateSignal current=$mCurrentUnLockRssi option=$mOptionUnLockRssi")
        }
        // A write happens only when the option differs from the current value and is not 1000. For
        // example, current -70 with option -60 writes, and option 1000 writes nothing.
        val diff = mCurrentUnLockRssi != mOptionUnLockRssi && mOptionUnLockRssi != 1000
        val dataFieldList = ArrayList<DataField>(1)
        if (diff) {
            // The field name follows the CAN-bus flag, matching the field readSensingConfigByBle
            // reads back.
            if (LordaZoManager.getInstance().isCanBus) {
                dataFieldList.add(
                    BleFieldFactory.getField(
                        "ble_app_signal_threshold",
                        mOptionUnLockRssi.toString()
                    )
                )
            } else {
                dataFieldList.add(
                    DataPointTable.writeDataPoint(
                        "ecu_bt_blekey_signal_threshold",
                        mOptionUnLockRssi.toString()
                    )
                )
            }
        }

        if (Logger2.isEnabled()) {
            Logger2.info(tag, "updateSignal dataFieldList=$dataFieldList")
        }
        // With no change the method returns without touching signalEvent.
        if (dataFieldList.size == 0) {
            Logger2.warn(tag, "updateSignal：No difference")
            return
        }

        BleCommandHelper.writeFieldsForMac(
            "write.btStatus_signal_threshold",
            dataFieldList,
            object : BleCommand.ResultCallback {
                override fun onError(e: NiuBleException) {
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                    // Null marks the write failure for observers, while success posts the raw
                    // response string.
                    signalEvent.setValue(null)
                    Logger2.info(tag, "updateSignal error=${e.code}")
                }

                override fun onSuccess(response: String) {
                    signalEvent.setValue(response)
                    Logger2.info(tag, "updateSignal response=$response")
                }
            })
    }

    /**
     * 格式化 感应方式
     * 1 关闭
     * 2 key
     * 3 手机
     * 4 全开
     */
    private fun buildSensingType(
        sensingTypeSmartKey: Boolean,
        sensingTypePhone: Boolean
    ): String {
        // The combined case is tested first, so key plus phone gives "4" rather than "2". No flags
        // at all falls through to "1".
        return if (sensingTypeSmartKey && sensingTypePhone) {
            "4"
        } else if (sensingTypeSmartKey) {
            "2"
        } else if (sensingTypePhone) {
            "3"
        } else {
            "1"
        }
    }

    /**
     * 修改 锁车阈值
     * @param mSn sn
     */
    fun updateSignalThresholdByHttp(
        mSn: String,
        optionUnLockRssi: Int,
        notifyFailure: Boolean = true
    ) {
        CarManager.setSmartKeyRange(mSn, optionUnLockRssi, object : RequestCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                Logger2.info(tag, "updateSignalThresholdByHttp success optionUnLockRssi $optionUnLockRssi")
                // Success always posts true with the requested value, so observers can store it as
                // the new threshold.
                unlockRssiEvent.setValue(Pair(true, optionUnLockRssi))
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(tag, "updateSignalThresholdByHttp fail")
                // With notifyFailure false, a failure is only logged. No event or toast is
                // produced, and callers that pass false get no failure signal.
                if (notifyFailure) {
                    unlockRssiEvent.setValue(Pair(false, optionUnLockRssi))
                    ToastUtils.show(msg)
                }
            }
        })
    }
}
