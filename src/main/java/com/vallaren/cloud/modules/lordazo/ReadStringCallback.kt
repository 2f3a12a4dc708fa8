/*
 * Reads the reply field keyed by the DataField's name and passes the string to the caller. On
 * error it passes an empty string with the exception.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.utils.JsonUtils2

class ReadStringCallback(
    private val callback: BiConsumer2<String, NiuBleException?>,
    private val dataField: DataField
) : BleCommand.ResultCallback {
    override fun onError(e: NiuBleException) {
        callback.accept("", e)
    }

    override fun onSuccess(responseData: String) {
        // Whatever JsonUtils2.getString yields for a missing key is passed on with a null error.
        val value = JsonUtils2.getString(responseData, dataField.name)
        callback.accept(value, null)
    }
}
