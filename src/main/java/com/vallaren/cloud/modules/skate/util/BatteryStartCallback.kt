/*
 * Receives the result of a BLE command and only logs it under SkateOtaUtil.TAG: the exception text
 * on error and a debug line on success.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import log.Logger2

class BatteryStartCallback internal constructor() : BleCommand.ResultCallback {

    override fun onError(e: NiuBleException) {
        Logger2.error(SkateOtaUtil.TAG, "start 电池发送首次，异常 $e")
    }

    override fun onSuccess(responseData: String) {
        Logger2.debug(SkateOtaUtil.TAG, "start 电池发送首次，成功")
    }

}
