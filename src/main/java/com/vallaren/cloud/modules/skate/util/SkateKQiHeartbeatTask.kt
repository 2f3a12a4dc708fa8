package com.vallaren.cloud.modules.skate.util

import com.vallaren.blesdk.ble.NiuBleOtaManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * KQi 车端心跳（约每 12s）：连接期间且未在同步/升级时发送 foc_k_accelerator_ad。
*/
internal class SkateKQiHeartbeatTask(private val sn: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maxInterval = Int.MAX_VALUE
        // Runs until the coroutine is cancelled; delay is the cancellation point, each pass ending
        // with a 12 s wait.
        for (interval in 0 until maxInterval) {
            if (LordaZoManager.getInstance().isCarConnected(sn)) {
                if (!SkateSyncDataUtil.get().isSyncing() && !NiuBleOtaManager.getInstance().isRunning && !TelinkOtaHelper.instance.isRunning()) {
                    // The command is sent on the main thread; checks and waiting stay on the
                    // caller's dispatcher.
                    withContext(Dispatchers.Main) {
                        SkateHelper.sendCommand("heartbeat.foc_k_accelerator_ad", SkateFieldProtocol.readField("foc_k_accelerator_ad"), null)
                    }
                }
            }
            delay(12 * 1000L)
        }
    }
}
