/*
 * Logs whether the BLE write of foc_k_cmd=20 failed or succeeded, under the SkateOtaActivity's
 * TAG; neither the response nor the error is examined.
 */
package com.vallaren.cloud.modules.skate

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import log.Logger2

/**
 * 记录 foc_k_cmd=20 的写入结果
 */
class CmdCallback constructor(private val activity: SkateOtaActivity): BleCommand.ResultCallback {

    override fun onError(e: NiuBleException) {
        Logger2.error(activity.TAG, "foc_k_cmd=20 fail")
    }

    override fun onSuccess(responseData: String) {
        Logger2.debug(activity.TAG, "foc_k_cmd=20 true")
    }
}
