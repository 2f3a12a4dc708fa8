/*
 * Accepts a BLE command result and drops it, because both the error and the success handler have
 * empty bodies.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException

class SilentSyncCallback internal constructor() : BleCommand.ResultCallback {
    override fun onError(e: NiuBleException) {
    }

    override fun onSuccess(responseData: String) {
    }

}
