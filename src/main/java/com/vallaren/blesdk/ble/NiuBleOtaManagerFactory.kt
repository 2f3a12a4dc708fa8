package com.vallaren.blesdk.ble

internal object NiuBleOtaManagerFactory : Function0<NiuBleOtaManager> {
    /**
     * Each call builds a fresh manager instead of returning a shared one.
     */
    override operator fun invoke(): NiuBleOtaManager = NiuBleOtaManager()
}
