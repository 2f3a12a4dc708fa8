/*
 * Adds FOC controller and BMS fields from a JSON reply to a map handed in by the caller, then
 * reports the map. A reply that does not parse still reports the map unchanged, with no error.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.utils.JsonUtils2

class FocInfoCallback(
    private val callback: BiConsumer2<Map<String, String>, NiuBleException?>,
    private val result: HashMap<String, String>
) : BleCommand.ResultCallback {
    override fun onSuccess(responseData: String) {
        JsonUtils2.parseJsonObject(responseData)?.let { jsonObject ->
            // ECU FOC控制板模式 foc_mode
            jsonObject.getString("foc_mode")?.let {
                if (it.isNotEmpty()) result["foc_mode"] = it
            }

            // ECU FOC控制板SN foc_sn
            jsonObject.getString("foc_sn")?.let {
                if (it.isNotEmpty()) result["foc_sn"] = it
            }

            // BMS电池板SN  bms_sn_id
            jsonObject.getString("bms_sn_id")?.let {
                if (it.isNotEmpty()) result["bms_sn_id"] = it
            }

            // BMS电池板固件版本 bms_s_ver_n
            jsonObject.getString("bms_s_ver_n")?.let {
                // The reply key bms_s_ver_n is stored as bms_s_ver, the same key that
                // VersionInfoCallback fills from bms_a_app_soft_version.
                if (it.isNotEmpty()) result["bms_s_ver"] = it
            }
        }
        callback.accept(result, null)
    }

    override fun onError(e: NiuBleException) {
        // Fields gathered earlier reach the caller together with the exception.
        callback.accept(result, e)
    }
}
