/*
 * Handles the reply to a custom-MTU BLE command and then starts the firmware transfer for one item
 * on the activity. A reply MTU above 23 that BleCommandSender accepts is saved for the address.
 * When a connection exists, that MTU is also requested on it, and the transfer starts from the
 * requestMtu callback. Any other reply, or an error, starts the transfer straight away.
 */
package com.vallaren.cloud.modules.carmanager

import com.vallaren.blesdk.ble.BleCommandSender
import com.vallaren.blesdk.ble.BleConnection
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.JsonUtils2
import log.Logger2

class CustomMtuCallback(
    private val address: String,
    private val connection: BleConnection?,
    private val activity: FotaUpdateActivity,
    private val item: DeviceOtaBean.Item
) : BleCommand.ResultCallback {

    override fun onSuccess(responseData: String) {
        // The negotiated size is read from the "data" field of the JSON reply.
        val setMtu = JsonUtils2.getInt(responseData, "data")
        Logger2.debug("FotaUpdateActivityTag", "customMtu success  setMtu=$setMtu")
        // 23 is the default BLE ATT MTU, so a reply of 23 or less gains nothing and goes straight
        // to the transfer.
        if (setMtu > 23 && BleCommandSender.isValidMtu(setMtu)) {
            AppDataStore.saveBleMtu(address, setMtu, 0.toShort())
            // With a null connection the callback never runs, so the transfer starts directly on
            // this path.
            if (connection == null) {
                activity.startBleFirmwareTransfer(item)
            }
            connection?.requestMtu(setMtu) { mtuSetStatus ->
                applyMtuResult(activity, item, mtuSetStatus)
            }
        } else {
            // 直接传输固件包
            activity.startBleFirmwareTransfer(item)
        }
    }

    override fun onError(e: NiuBleException) {
        // 失败: 直接传输固件包
        Logger2.info("FotaUpdateActivityTag", "customMtu fail")
        // Only the error path sets firstBleTry before starting the transfer.
        activity.firstBleTry = true
        activity.startBleFirmwareTransfer(item)
    }

    /**
     * The status is only logged, and the transfer starts whether the MTU request succeeded or not.
     */
    private fun applyMtuResult(activity: FotaUpdateActivity, item: DeviceOtaBean.Item, mtuSetStatus: Int) {
        Logger2.info("FotaUpdateActivityTag", "customMtu mtuSetStatus=$mtuSetStatus")
        activity.startBleFirmwareTransfer(item)
    }
}
