package com.vallaren.blesdk.ble

internal object NiuBleOtaManagerCompanionInstanceClosure2 : Function0<NiuBleOtaManager> {
    /**
     * Each call builds a fresh manager instead of returning a shared one.
     */
    override operator fun invoke(): NiuBleOtaManager = NiuBleOtaManager()
}
