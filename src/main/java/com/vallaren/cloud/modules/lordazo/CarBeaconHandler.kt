/*
 * When a beacon accepted by the BeaconFilter parent comes from the address stored in the
 * LordaZoManager singleton, this asks that manager to connect or reconnect.
 */
package com.vallaren.cloud.modules.lordazo

import com.vallaren.cloud.ble.ibeacon.BeaconFilter
import com.vallaren.cloud.ble.ibeacon.NiuBeacon
import log.Logger2

class CarBeaconHandler : BeaconFilter("66238680-d3c1-474e-a7d7-1833f554a087") {
    companion object {
        private val TAG = CarBeaconHandler::class.java.simpleName
    }

    override fun onBeaconMatched(niuBeacon: NiuBeacon) {
        val mac = niuBeacon.bluetoothAddress
        Logger2.debug(TAG, "--->>>  onHandleNiuBeacon, mac=$mac")
        // The address check ignores case. Beacons from any other address are only logged. A beacon
        // with no device object leads to reconnectIfNeeded instead of connectTarget.
        if (mac.equals(LordaZoManager.getInstance().getMac(), ignoreCase = true)) {
            niuBeacon.bluetoothDevice?.let { device ->
                LordaZoManager.getInstance().connectTarget(device)
            } ?: run {
                LordaZoManager.getInstance().reconnectIfNeeded()
            }
        }
    }
}
