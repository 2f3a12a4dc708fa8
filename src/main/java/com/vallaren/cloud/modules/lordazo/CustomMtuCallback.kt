/*
 * Handles the reply to an MTU query for one MAC. A JSON reply with an acceptable value is saved
 * through AppDataStore and requested on that device's controller. An error makes the controller
 * request 256 instead.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.BleCommandSender
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.JsonUtils2
import log.Logger2

class CustomMtuCallback(private val mac: String) : BleCommand.ResultCallback {
    override fun onSuccess(responseData: String) {
        // Replies that are empty or do not begin with a brace are dropped silently, with no MTU
        // request and no log.
        if (responseData.isNotEmpty() && responseData.startsWith("{")) {
            val mtu = JsonUtils2.getInt(responseData, "data")
            // A value is used only if it is above 23 and isValidMtu also accepts it. A reply of 23
            // or less is only logged.
            if (mtu > 23 && BleCommandSender.isValidMtu(mtu)) {
                AppDataStore.saveBleMtu(mac, mtu, 0)
                BleConnectionManager.getInstance().getController(mac)?.requestMtu(mtu) { status ->
                    Logger2.info(BleCommandHelper.TAG, "customAndSetMtu 设置MTU=$mtu 返回状态 $status")
                }
            } else {
                Logger2.info(BleCommandHelper.TAG, "customAndSetMtu 不设置MTU")
            }
        }
    }

    override fun onError(e: NiuBleException) {
        Logger2.error(BleCommandHelper.TAG, "customMtu fail: $e")
        // If no controller exists for this MAC, the safe call skips the fallback request.
        BleConnectionManager.getInstance().getController(mac)?.requestMtu(256) { status ->
            Logger2.info(BleCommandHelper.TAG, "customAndSetMtu 默认设置MTU=256 返回状态 $status")
        }
    }
}
