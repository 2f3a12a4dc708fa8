/*
 * Event carrying an opType code together with a sensor device record.
 */
package events

import com.vallaren.cloud.ble.db.LocalBleDevicePo

class AeroBikeSensorUpdateEvent(val opType: Int, val aeroBleDevicePo: LocalBleDevicePo) {
    override fun toString(): String = "AeroBikeSensorUpdateEvent:$aeroBleDevicePo"
}
