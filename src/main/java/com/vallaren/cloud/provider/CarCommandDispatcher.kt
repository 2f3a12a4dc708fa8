/*
 * Turns a numeric operation code into a named command and hands it to CarCommandExecutor, which
 * sends it either over Bluetooth or through the cloud. sendCommand looks up the stored Bluetooth
 * address for the car's serial number. If that address fails the check, it reports a localized
 * error and stops before any executor exists. Otherwise it wraps the caller's callback in a
 * CommandCallback. On success that wrapper notifies the caller, updates the stored key switches
 * and posts a CarControlResultEvent; any other result passes the executor's message on.
 */
package com.vallaren.cloud.provider

import app.event.CarControlResultEvent
import ble.key.BleKeyManager
import com.vallaren.blecarkey.vivo.OperationCallback
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.utils.ActivityStack
import org.greenrobot.eventbus.EventBus

object CarCommandDispatcher {

    /**
     * Only codes 1001 and 1002 (first switch true or false) and 5004 and 5005 (null for the first,
     * second true or false) change key switches; 4001 and any other code leave them alone.
     */
    private fun updateCarState(carUUID: String, optCode: String) {
        when (optCode) {
            "1001" ->  BleKeyManager.updateKeySwitches(carUUID, true)
            "1002" -> BleKeyManager.updateKeySwitches(carUUID, false)
            "5004" -> BleKeyManager.updateKeySwitches(carUUID, null, true)
            "5005" ->  BleKeyManager.updateKeySwitches(carUUID, null, false)
        }
    }

    /**
     * 发送车辆控制Command
     *
     * @param carBean           当前车辆数据
     * @param optCode           操作码
     * @param isSupportBt       是否支持蓝牙
     * @param isBleConnectReady 当前蓝牙连接是否可用
     * @param callBack          结果回调
     */
    fun sendCommand(
        carBean: CarManageBean, optCode: String,
        isSupportBt: Boolean,
        isBleConnectReady: Boolean,
        callBack: OperationCallback
    ) {
        var isSupportBt = isSupportBt
        val isSkateCar =
            CarType.isBleKickScooterType(carBean.productType)
        // Kick scooter products always count as Bluetooth-capable, so byBle then depends only on
        // isBleConnectReady.
        if (isSkateCar) {
            isSupportBt = true
        }
        val cmdName = toCmdName(optCode)
        val callback = CommandCallback(callBack, carBean, optCode, cmdName)
        val mac = AppDataStore.getLordaZoMac(carBean.sn)
        if (!BleSdkUtils.checkBluetoothAddress(mac)) {
            val context = ActivityStack.getAppContext()
            val err = context.getString(R.string.Text_1708_L)
            callBack.onError(err)
            return
        }

        val scheduler = CarCommandExecutor(
            carBean = carBean,
            mac = mac ?: "",
            cmdId = cmdName,
            byBle = isSupportBt && isBleConnectReady,
            callback = callback,
            // 如果是滑板车
            isK = isSkateCar
        )
        scheduler.execute()
    }

    /**
     * Unknown codes yield an empty name, which CarCommandExecutor.execute rejects with
     * RESULT_FAILED.
     */
    private fun toCmdName(optCode: String): String {
        var cmdName = ""
        when (optCode) {
            "1001" -> cmdName = "acc_on"
            "1002" -> cmdName = "acc_off"
            "5004" -> cmdName = "alarm_sound_on"
            "5005" -> cmdName = "alarm_sound_off"
            "4001" -> cmdName = "cushion_lock_on"
        }
        return cmdName
    }

    private class CommandCallback(
        private val callBack: OperationCallback,
        private val carBean: CarManageBean,
        private val optCode: String,
        private val cmdName: String
    ) :
        BiConsumer2<Int, String> {

        /**
         * Both RESULT_FAILED and RESULT_TIMEOUT reach onError with the executor's message, and
         * neither updates key switches.
         */
        override fun accept(t1: Int, t2: String) {
            if (t1 == CarCommandExecutor.RESULT_SUCCESS) {
                callBack.onSuccess()
                updateCarState(carBean.sn, optCode)
                EventBus.getDefault().post(
                    CarControlResultEvent(
                        carBean.sn,
                        cmdName
                    )
                )
            } else {
                callBack.onError(t2)
            }
        }

    }
}
