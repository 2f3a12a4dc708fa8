/*
 * Handles a BLE command reply for one scooter and starts an OTA check for its MAC, but only while
 * that serial number is still the current one in CarShareStore and no OTA check has run yet.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.modules.skate.util.SkateHelper.ExtraReportCallback
import com.vallaren.cloud.modules.skate.util.SkateHelper.VersionReportCallback

class SnSyncCallback internal constructor(
    private val sn: String,
    private val mac: String,
) : BleCommand.ResultCallback {

    /**
     * An error reply still leads to an OTA check, using a VersionReportCallback with no reply
     * data.
     */
    override fun onError(e: NiuBleException) {
        if (sn != CarShareStore.getInstance().getSn()) {
            return
        }

        if (SkateHelper.hasOtaCalled()) {
            return
        }

        SkateHelper.requestOtaCheck(mac, VersionReportCallback(sn, mac))
    }

    override fun onSuccess(responseData: String) {
        if (sn != CarShareStore.getInstance().getSn()) {
            return
        }

        if (SkateHelper.hasOtaCalled()) {
            return
        }

        // A success body that does not parse as a JSON object ends here with no OTA check at all,
        // unlike the error path.
        val jsonObject = JsonUtils2.parseJsonObject(responseData) ?: return
        SkateHelper.requestOtaCheck(mac, ExtraReportCallback(sn, jsonObject, mac))
    }
}
