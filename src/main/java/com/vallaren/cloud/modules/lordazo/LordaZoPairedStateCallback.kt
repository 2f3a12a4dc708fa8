/*
 * This is a single-method listener, given the byInitState flag with each notification.
 */
package com.vallaren.cloud.modules.lordazo

interface LordaZoPairedStateCallback {
    /**
     * 车辆蓝牙配对状态回调
     */
    fun onLordaZoPairedStateCallback(byInitState: Boolean)
}
