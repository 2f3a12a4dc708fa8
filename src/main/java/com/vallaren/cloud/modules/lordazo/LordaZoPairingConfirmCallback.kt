/*
 * This is a three-method listener for pairing confirmation. Implementations must accept a null
 * exception on failure.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.exception.NiuBleException

interface LordaZoPairingConfirmCallback {
    /**开始回调*/
    fun onLordaZoPairingConfirmStart()
    /**成功回调*/
    fun onLordaZoPairingConfirmSuccess()
    /**失败回调*/
    fun onLordaZoPairingConfirmFail(e: NiuBleException?)
}
