/*
 * Result callback for the OTA end command that only logs. Errors go through Logger2.error, and the
 * success response is logged at info level under the OTA manager's tag.
 */
package com.vallaren.blesdk.ble

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import log.Logger2

/**
 * Ota结束结果监听器
 */
class OtaEndListener internal constructor() : BleCommand.ResultCallback {
    override fun onError(e: NiuBleException) {
        Logger2.error(e)
    }

    override fun onSuccess(responseData: String) {
        Logger2.info(NiuBleOtaManager.tag, "sendOtaEnd : $responseData")
    }
}
