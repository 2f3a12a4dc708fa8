/*
 * Reads and writes a vehicle's passive lock/unlock mode, over Bluetooth or over HTTP, and hands
 * every outcome to the UI through single-shot live events. The Bluetooth read and write each pick
 * their data field by whether the vehicle is on a CAN bus. The non-CAN path also depends on
 * whether the helper reports a ready Bluetooth session, and parseLockStatus turns the read
 * response into one flag. The HTTP fetch publishes the sensing config as returned, while the HTTP
 * save sends its result through a small callback class that reports back only in HTTP mode. Errors
 * show a toast alongside any event value.
 */
package com.vallaren.cloud.modules.carmanager.model

import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Application
import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleSensingConfig
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.MathUtil
import app.toast2.ToastUtils
import datapoint.BleFieldFactory
import datapoint.DataPointTable
import log.Logger2

/**
 *  车联设置
 */
class CarLinkSettingViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val logTag = "CarLinkSettingViewModel"

    //保存的结果   null=保存失败  other=保存成功
    var saveResult = SingleLiveEvent<String?>()

    //first  true:读取成功， false:读取失败   second: 读取到的标志位
    var lockState = SingleLiveEvent<Pair<Boolean, Boolean>>()

    //http保存结果  null=保存失败  other=保存成功
    var httpSaveResult = SingleLiveEvent<String?>()

    //蓝牙感应解锁配置
    var sensingConfig = SingleLiveEvent<BleSensingConfig>()


    /**
     *
     * 获取被动落锁/解锁状态（蓝牙）
     *
     */
    fun fetchLockByBle() {
        val dataFieldList = arrayListOf<DataField>()
        // The bus type is read once here and captured by the callback, so the reply is parsed with
        // the same branch that chose the field, even if the bus state changes before it arrives.
        val canbus = LordaZoManager.getInstance().isCanBus()
        if (canbus) {
            dataFieldList.add(BleFieldFactory.getField("vcu_cfg"))
        } else {
            dataFieldList.add(DataPointTable.readDataPoint("ecu_bt_status"))
        }

        if (Logger2.isDebug()) {
            Logger2.debug(logTag, "getLockByBle dataFieldList=${dataFieldList}")
        }
        // Both field variants share this request tag; the reply comes back in the callback below,
        // which posts to lockState.
        BleCommandHelper.sendFieldsForMac(
            "read.btStatus_signal_threshold",
            dataFieldList,
            object : BleCommand.ResultCallback {
                override fun onError(exception: NiuBleException) {
                    Logger2.debug(logTag, "getLockByBle error=${exception.code}")
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, exception))
                    lockState.value = Pair(false, false)
                }

                override fun onSuccess(response: String) {
                    Logger2.debug(logTag, "getLockByBle response=${response}")
                    val isLock = parseLockStatus(response, canbus)
                    lockState.value = Pair(true, isLock)
                }
            })
    }


    /**
     * Turns the read response into one flag bit; an unparsable response yields false, and a
     * missing key reads as 0 in fastjson, which also yields false.
     */
    private fun parseLockStatus(response: String, supportCan: Boolean = false): Boolean {
        val jsonObject: JSONObject = JsonUtils2.parseJsonObject(response) ?: return false
        return if (supportCan) {
            // On CAN the flag is bit 14 of vcu_cfg, mask 0x4000 = 16384; for example, vcu_cfg
            // 16385 has that bit set and returns true.
            return MathUtil.hasLongFlag(jsonObject.getLongValue("vcu_cfg"), 0x1 shl 14)
        } else {
            // Without CAN the bit tested depends on the session state at parse time, not at send
            // time: bit 15 (mask 32768) when ready, else bit 5 (mask 32); a value of 32 returns
            // true only in the second case.
            MathUtil.hasLongFlag(jsonObject.getLongValue("ecu_bt_status"), if (CarLinkSettingHelper.instance.isBleSessionReady()) 0x1 shl 15 else 0x1 shl 5)
        }
    }

    /**
     *
     * 获取被动落锁/解锁状态（http）
     *
     */
    fun fetchLockByHttp(mSn: String, mCarManageBean: CarManageBean?) {
        Logger2.debug(logTag, "getLockByHttp")
        // Returns early with no event and no toast when the dashboard supports Bluetooth for this
        // vehicle, so sensingConfig is not updated then.
        if (CarLinkSettingHelper.instance.isDashboardBleSupported(mCarManageBean)) {
            return
        }

        CarManager.getBleSensingConfig(mSn, object : RequestCallback<BleSensingConfig>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<BleSensingConfig?>) {
                sensingConfig.value = result.data
            }
        })

    }

    /**
     *
     * 能用|关闭   手动|智能
     * 保存被动落锁/解锁状态（蓝牙）
     * @param isSmart  true: 智能模式   false：手动模式
     */
    fun saveLockByBle(isSmart: Boolean) {
        val dataFieldList = arrayListOf<DataField>()

        if (LordaZoManager.getInstance().isCanBus()) {
            // CAN vehicles take the mode as a vcu_cmd value; other vehicles use ecu_bt_cmd with a
            // value pair chosen by session state.
            val value = if (isSmart) {
                "41" //智能模式
            } else {
                "42" //手动模式
            }

            dataFieldList.add(BleFieldFactory.getField("vcu_cmd", value))
        } else {
            // This is the same session check parseLockStatus uses, so reads and writes follow one
            // scheme. Example: no CAN, session ready and isSmart true give "30"; session not ready
            // and isSmart false give "8".
            val value = if (CarLinkSettingHelper.instance.isBleSessionReady()) {
                if (isSmart) "30" else "31"
            } else {
                if (isSmart) "7" else "8"
            }

            dataFieldList.add(DataPointTable.writeDataPoint("ecu_bt_cmd", value))
        }

        if (Logger2.isDebug()) {
            Logger2.debug(logTag, "saveLockByBle isSmart=${isSmart} dataFieldList=${dataFieldList}")
        }
        BleCommandHelper.writeFieldsForMac(
            "write.btStatus_signal_threshold",
            dataFieldList,
            object : BleCommand.ResultCallback {
                override fun onError(exception: NiuBleException) {
                    ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, exception))
                    saveResult.value = null
                    Logger2.debug(logTag, "saveLockByBle error=${exception.code}")
                }

                override fun onSuccess(response: String) {
                    saveResult.value = response
                    Logger2.debug(logTag, "saveLockByBle response=${response}")
                }
            })

    }

    /**
     *
     * 保存被动落锁/解锁状态（http）
     * 1: db , 0: ble
     */
    fun saveLockByHttp(byHttp: Boolean = true, mode: Short, mSn: String) {
        Logger2.debug(logTag, "saveLockByHttp byHttp=${byHttp} mode=${mode}")
        // The map is built fresh for each call; mode is sent unchanged, and only byHttp selects
        // db_cmd_type.
        val paramsMap = HashMap<String, Any>().apply {
            put("sn", mSn)
            put("cur_select_mode_id", mode)
            put("db_cmd_type", if (byHttp) "1" else "0")
        }

        // The callback keeps byHttp so it can decide whether to publish the result.
        CarManager.setSmartKeyConfig(paramsMap, SaveLockCallback(byHttp, this))
    }

    /**
     * A nested rather than inner class, so it reaches the view model only through the model
     * reference passed in.
     */
    private class SaveLockCallback(
        private val byHttp: Boolean,
        private val model: CarLinkSettingViewModel
    ) : RequestCallback<String?>() {

        /**
         * With byHttp false, a failure shows only the toast and a success posts nothing, so
         * callers on that path get no event.
         */
        override fun onFailure(msg: String, status: Int) {
            if (byHttp) {
                model.httpSaveResult.value = null
            }
            ToastUtils.show(msg)
        }

        override fun onResult(result: ResultSupport<String?>) {
            if (byHttp) {
                model.httpSaveResult.value = result.data
            }
        }
    }
}
