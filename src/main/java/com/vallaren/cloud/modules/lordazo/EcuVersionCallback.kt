/*
 * Collects ECU version fields from a JSON reply into a map shared with the caller. For Gova car
 * types it then sends the stored follow-up command and does not call the caller itself. For any
 * other type it delivers the map at once.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.utils.JsonUtils2

class EcuVersionCallback(
    private val carType: String,
    private val mac: String,
    private val command: BleCommand,
    private val callback: BiConsumer2<Map<String, String>, NiuBleException?>,
    private val result: HashMap<String, String>
) : BleCommand.ResultCallback {
    override fun onSuccess(responseData: String) {
        JsonUtils2.parseJsonObject(responseData)?.let { jsonObject ->
            // ECU固件版本 ecu_bt_ver
            jsonObject.getString("ecu_bt_ver")?.let {
                // Empty strings are skipped, so a value already in the map is kept rather than
                // cleared.
                if (it.isNotEmpty()) result["ecu_bt_ver"] = it
            }

            // ECU后台db软件版本  key:db_sw_ver
            jsonObject.getString("db_sw_ver")?.let {
                if (it.isNotEmpty()) result["db_sw_ver"] = it
            }
        }

        // 该车型继续发送下一条指令，否则直接回调结果
        if (CarType.isGovaType(carType)) {
            BleConnectionManager.getInstance().sendRequest(mac, command, false)
        } else {
            callback.accept(result, null)
        }
    }

    /**
     * The error path still passes the map, holding whatever fields were collected before.
     */
    override fun onError(e: NiuBleException) {
        callback.accept(result, e)
    }
}
