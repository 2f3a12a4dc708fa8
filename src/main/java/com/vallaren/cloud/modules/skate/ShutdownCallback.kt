/*
 * Logs the result of the BLE write foc_k_automatic_shutdown_en=2 under the SkateOtaActivity's TAG:
 * error level on failure, debug level on success.
 */
package com.vallaren.cloud.modules.skate

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import log.Logger2

/**
 * 记录 foc_k_automatic_shutdown_en=2 的写入结果
 */
class ShutdownCallback constructor(private val activity: SkateOtaActivity): BleCommand.ResultCallback {

    override fun onError(e: NiuBleException) {
        Logger2.error(activity.TAG, "foc_k_automatic_shutdown_en=2 fail")
    }

    override fun onSuccess(responseData: String) {
        Logger2.debug(activity.TAG, "foc_k_automatic_shutdown_en=2 true")
    }
}
