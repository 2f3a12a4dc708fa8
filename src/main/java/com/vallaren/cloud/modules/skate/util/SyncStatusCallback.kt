/*
 * Reads a BLE status reply and starts a skate record sync when the scooter is still connected
 * under its serial number and the reply's foc_k_realtime_status1 value carries flag 2048. Nothing
 * happens if the body is not a JSON object, or if a sync or an OTA run is already in progress.
 * Error replies are only logged.
 */
package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.NiuBleOtaManager
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.MathUtil
import log.Logger2

class SyncStatusCallback internal constructor(private val sn: String, private val carType: String) : BleCommand.ResultCallback {

    override fun onSuccess(responseData: String) {
        val jsonObject = JsonUtils2.parseJsonObject(responseData) ?: return

        if (!LordaZoManager.getInstance().isCarConnected(sn)) {
            return
        }

        // 如果有正在同步的记录 不再次同步
        if (SkateSyncDataUtil.get().isSyncing() || NiuBleOtaManager.getInstance().isRunning) return

        val fRealtimeStatus1 = JsonUtils2.getLong(jsonObject, "foc_k_realtime_status1")
        // A zero or negative value is rejected before the flag test, so a missing or empty status
        // never starts a sync.
        if (fRealtimeStatus1 <= 0 || !MathUtil.hasLongFlag(fRealtimeStatus1, 2048)) {
            return
        }

        // 2. 开始同步
        SkateSyncDataUtil.get().startSync(
            sn,
            CarType.isBleKickScooterType(carType),
            true,
            false
        )
    }

    override fun onError(e: NiuBleException) {
        Logger2.logException(e)
    }

}
