package com.vallaren.cloud.modules.carmanager.model

import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Application
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.carmanager.bean.PushSettingSafetyBean
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import datapoint.DataPointTable
import log.Logger2

/**
 * CarLinkSettingSafety ViewModel
 */
class CarLinkSettingSafetyViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    private val logTag = CarLinkSettingSafetyViewModel::class.simpleName

    /**推送消息设置：设备状态通知,防盗监控,安全提醒**/
    var pushSettingEvent: SingleLiveEvent<PushSettingSafetyBean> = SingleLiveEvent()
    var pushSettingResultEvent: SingleLiveEvent<PushSettingSafetyBean> = SingleLiveEvent()
    val shakingLevelEvent = SingleLiveEvent<Int>()
    val saveSuccessEvent= SingleLiveEvent<Boolean>()

    //蓝牙控制报警灵敏度
    val alarmSensitivityEvent = SingleLiveEvent<Int>()

    //蓝牙设置报警灵敏度，返回结果
    val setNodeResultEvent = SingleLiveEvent<Boolean>()

    //车辆管理请求 返回结果
    val carManageResultEvent = SingleLiveEvent<Boolean>()
    //============== 蓝牙 start============

    /**
     * 请求车辆管理设置
     * */
    fun requestCarManage(sn:String){
        CarManager.fetchScooterDetail(sn,true,object : RequestCallback<CarManageBean>(){
            override fun onFailure(msg: String, status: Int) {
                // Only success or failure is reported; the CarManageBean returned is not passed on
                // to observers.
                carManageResultEvent.value=false
            }
            override fun onResult(result: ResultSupport<CarManageBean>) {
                carManageResultEvent.value=true
            }
        })
    }
    /**
     * 蓝牙 获取报警灵敏度
     */
    fun loadShakingValueByBle() {
        if (Logger2.isDebug()) Logger2.d(logTag, "getAlarmSensitivityByBle")
        BleCommandHelper.sendSingleField("read.shaking_value", DataPointTable.readDataPoint("shaking_value"), object :
            BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger2.d(logTag, "error=" + e.code)
            }

            override fun onSuccess(response: String) {
                Logger2.d(logTag, "response=$response")
                val result = JsonUtils2.parseObject(response)
                if (result != null) {
                    // If the response has no "shaking_value" key, getIntValue gives 0, which the
                    // mapping turns into level 3 rather than an error.
                    val node = result.getIntValue("shaking_value")
                    Logger2.d(logTag, "shakingLevel=$node")

                    //1-5档反向映射，超出范围取3
                    val i = nodeToShakingValue(node)
                    alarmSensitivityEvent.value = i
                }
            }

        })
    }

    /**
     * 蓝牙 设置报警灵敏度
     */
    fun setAlarmSensitivityByBle(node: Int) {
        if (Logger2.isDebug()) Logger2.d(logTag, "setAlarmSensitivityByBle node=$node")
        val dataList: MutableList<DataField> = ArrayList(1)
        //1-5档反向映射，超出范围取3
        val shakingValue=nodeToShakingValue(node)
        val item = DataPointTable.writeDataPoint("shaking_value", shakingValue.toString())
        dataList.add(item)
        BleCommandHelper.writeFieldsForMac("write.shaking_value", dataList, object :
            BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                setNodeResultEvent.value = false
            }

            override fun onSuccess(response: String) {
                Logger2.d(logTag, "setAlarmSensitivityByBle response=$response")
                setNodeResultEvent.value = true
            }
        })
    }

    //=============== http start===============

    /**
     * 设置报警灵敏度
     * @param sn 车辆序列号
     * @param node 报警灵敏度数值
     * @param onlySync true 时不提示也不回传保存结果
     */
    fun setShakingLevel(sn: String, node: Int,onlySync:Boolean=false) {
        // The UI level is reversed before sending, so the server stores the same value the BLE
        // path writes to the vehicle.
        val shakingValue = nodeToShakingValue(node)
        CarManager.setShakingValue(onlySync,shakingValue,sn, SafetyStatusCallback(onlySync, this))
    }

    /** 1-5档反向映射，超出范围取3 **/
    private fun nodeToShakingValue(currentNode: Int): Int {
        val minNode=1
        val maxNode=5
        // Reverses the 1..5 scale: a node of 1 gives 5, 2 gives 4, and 5 gives 1, since
        // min+max-node is 6-node. Anything outside 1..5, including 0 or a negative, gives the
        // middle level 3.
        return if (currentNode in minNode..maxNode){
            maxNode+minNode-currentNode
        }else{
            // The fallback is 3 on both sides of the mapping, and 3 maps to itself, so a bad value
            // stays at the middle level whichever direction it goes.
            3
        }
    }

    /**
     * 请求车辆状态值
     */
    fun loadCarStatus(sn: String) {
        CarManager.getCarStatus(sn, object : RequestCallback<CarStatusDataBean>() {
            override fun onResult(result: ResultSupport<CarStatusDataBean>) {
                result.data?.run {
                    //1-5档反向映射，超出范围取3
                    val i = nodeToShakingValue(this.shakingValue)
                    shakingLevelEvent.value = i
                }

            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
            }
        })
    }



    /**
     * 请求推送消息设置状态
     * @param sn 车辆序列号
     */
    fun loadPushSetting(sn: String) {
        CarManager.getPushSetting(sn, object : RequestCallback<PushSettingSafetyBean>() {
            override fun onResult(result: ResultSupport<PushSettingSafetyBean>) {
                // If the response has no data, nothing is posted and the screen keeps its current
                // state.
                result.data?.apply {
                    pushSettingEvent.value = this
                } ?: return
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * 请求修改推送消息设置状态
     * 设备状态通知,防盗监控,安全提醒
     * @param sn 车辆序列号
     * @param value true 打开推送消息,false 关闭推送消息
     * @param type 操作配置类型，设备状态通知（status_monitor）,防盗监控(steal_remind),安全提醒（safety_remind）
     */
    fun updatePushSetting(
        sn: String,
        type: String,
        value: Boolean,
        bean: PushSettingSafetyBean
    ) {
        CarManager.updatePushSetting(sn, type, value, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                // Both callbacks post the same bean instance, changed in place, so observers must
                // read changeType to see whether the toggle took effect.
                updateSettingBean(type, bean, false)
                pushSettingResultEvent.value = bean
            }

            override fun onResult(result: ResultSupport<String>) {
                updateSettingBean(type, bean, true)
                pushSettingResultEvent.value = bean
            }

        })
    }

    private fun updateSettingBean(
        type: String,
        bean: PushSettingSafetyBean,
        success: Boolean
    ): PushSettingSafetyBean {
        // changeType is left empty on failure, so observers can tell a failed change from a
        // successful one. The flag is not toggled in that case, so the switch goes back to its old
        // state.
        bean.changeType = if (success) type else ""
        when (type) {
            //设备状态通知
            "status_monitor" ->
                bean.isStatus_monitor = if (success) !bean.isStatus_monitor else bean.isStatus_monitor

            //防盗监控
            "steal_remind" ->
                bean.isSteal_remind = if (success) !bean.isSteal_remind else bean.isSteal_remind

            //安全提醒
            "safety_remind" ->
                bean.isSafety_remind = if (success) !bean.isSafety_remind else bean.isSafety_remind

            else -> {

            }
        }
        return bean
    }

    /**
     * 请求修改报警灵敏度回调
     */
    private class SafetyStatusCallback(
        private val onlySync: Boolean,
        private val mModel: CarLinkSettingSafetyViewModel
    ) :
        RequestCallback<String>() {
        override fun onResult(result: ResultSupport<String>) {
            // When onlySync is true, this is a background copy of a value already set over BLE, so
            // neither outcome shows a toast or fires saveSuccessEvent.
            if (!onlySync)mModel.saveSuccessEvent.value=true
        }

        override fun onFailure(msg: String, status: Int) {
            if (!onlySync){
                ToastUtils.show(msg)
                mModel.saveSuccessEvent.value=false
            }
        }

    }
    //=============== http end ===============
}
