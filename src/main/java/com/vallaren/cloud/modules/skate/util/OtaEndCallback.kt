/*
 * Handles a BLE command reply by logging alone: errors go to Logger2.logException, and success
 * writes the raw response string at debug level under SkateOtaUtil.TAG.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import log.Logger2

class OtaEndCallback internal constructor() : BleCommand.ResultCallback {

    override fun onError(e: NiuBleException) {
        Logger2.logException(e)
    }

    override fun onSuccess(responseData: String) {
        Logger2.debug(SkateOtaUtil.TAG, "sendOtaEnd : $responseData")
    }

}
