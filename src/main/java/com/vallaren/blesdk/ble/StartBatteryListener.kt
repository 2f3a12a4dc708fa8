/*
 * Result callback for the command that starts battery reporting; it only logs. It reads the shared
 * AtomicReference counter when the result arrives, not when the command was sent.
 */
package com.vallaren.blesdk.ble

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import java.util.concurrent.atomic.AtomicReference
import log.Logger2

/**
 * 发送开启电量上报的监听器
 */
class StartBatteryListener internal constructor(private val count: AtomicReference<Int?>) : BleCommand.ResultCallback {
    override fun onError(e: NiuBleException) {
        // If the counter holds null, string concatenation prints the text "null" in place of the
        // count.
        Logger2.warn(
            NiuBleOtaManager.tag,
            "start 电池发送" + count.get() + "次，异常 $e"
        )
    }

    override fun onSuccess(responseData: String) {
        Logger2.info(
            NiuBleOtaManager.tag,
            "start 电池发送" + count.get() + "次，成功"
        )
    }
}
