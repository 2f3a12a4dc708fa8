package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.bt.BtConnectManager
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.utils.JsonUtils2

/**
 * 读取到 ECU 蓝牙 MAC 地址后发起经典蓝牙连接。
 */
class EcuMacResponseCallback(private val activity: CarLinkConnectActivity) : BleCommand.ResultCallback {
    override fun onSuccess(data: String) {
        // Callbacks arriving after the screen starts finishing are ignored, so no connection
        // starts for a closing page.
        if (activity.isFinishing) return
        val originalMac = JsonUtils2.getString(data, "ecu_bt_t_mac")
        activity.pendingSn = BleCommandHelper.formatMacAddress(originalMac)
        // pendingSn is always overwritten with the formatted value, but a connection is attempted
        // only when it is a valid Bluetooth address.
        if (BleSdkUtils.checkBluetoothAddress(activity.pendingSn)) {
            BtConnectManager.setListener(activity.connectCallback)
            BtConnectManager.connect(activity.pendingSn)
        }
    }

    override fun onError(e: NiuBleException) {
        // 获取失败时不做处理
    }
}
