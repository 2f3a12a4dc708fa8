/*
 * Contract for a car-key Bluetooth backend: it is set up once with init, then connects, verifies
 * keys and syncs car types. BleKeyManager gates each call behind isReady and passes a serial
 * number as carUUID.
 */
package ble.key

import android.content.Context

interface BleClient {
    fun init(context: Context)
    fun connect(mac: String, serviceUUID: String, carUUID: String, carTypeCode: String, callback: StateListener)
    fun startSession()
    fun disconnect()
    fun isReady(): Boolean
    fun supportsChannel(channel: String): Boolean
    fun verifyKey(carUUID: String, carTypeCode: String, callback: StateListener)
    fun syncCarType(sn: String, carTypeCode: String)
}
