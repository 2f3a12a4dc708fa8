/*
 * Reads the long value named by key from a JSON reply and passes it to an optional callback. On
 * error the callback gets 0 with the exception.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.utils.JsonUtils2

class ReadLongCallback(private val key: String, private val callback: BiConsumer2<Long, NiuBleException?>?) : BleCommand.ResultCallback {
    override fun onSuccess(responseData: String) {
        val value = JsonUtils2.getLong(responseData, key, 0L)
        callback?.accept(value, null)
    }

    override fun onError(e: NiuBleException) {
        callback?.accept(0L, e)
    }
}
