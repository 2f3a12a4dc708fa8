package com.vallaren.cloud.modules.tirepressure

/**
 * The day and week statistics pages hand their bind and unbind notices here. Those pages need no
 * work of their own for them: the sensor set reaches them again through onBindInfoChanged.
 */
fun notifyBoundStub(listener: TirePressureNotifier.TirePressureListener, sn: String?, deviceId: String?, position: String?) {
}

fun notifyUnboundStub(listener: TirePressureNotifier.TirePressureListener, sn: String?, deviceId: String?, position: String?) {
}
