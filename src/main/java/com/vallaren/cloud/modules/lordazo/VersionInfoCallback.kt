/*
 * Copies BLE and BMS firmware versions from a JSON reply into the map under the keys ecu_bt_ver
 * and bms_s_ver, which EcuVersionCallback and FocInfoCallback also use. It reports the map on both
 * success and error.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.utils.JsonUtils2

class VersionInfoCallback(
    private val callback: BiConsumer2<Map<String, String>?, NiuBleException?>,
    private val result: HashMap<String, String>
) : BleCommand.ResultCallback {
    override fun onSuccess(responseData: String) {
        JsonUtils2.parseJsonObject(responseData)?.let { jsonObject ->
            // BLE固件版本 ble_app_soft_version
            jsonObject.getString("ble_app_soft_version")?.let {
                // The BLE firmware version is stored under ecu_bt_ver and replaces any earlier
                // entry, but only when it is not empty.
                if (it.isNotEmpty()) result["ecu_bt_ver"] = it
            }

            // BMS电池板固件版本 bms_a_app_soft_version
            jsonObject.getString("bms_a_app_soft_version")?.let {
                if (it.isNotEmpty()) result["bms_s_ver"] = it
            }
        }
        callback.accept(result, null)
    }

    override fun onError(e: NiuBleException) {
        callback.accept(result, e)
    }
}
