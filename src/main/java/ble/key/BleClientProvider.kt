/*
 * Picks one BleClient backend: a CarLinkKeyManager client when that manager reports itself
 * available, otherwise a VivoCarKeyService when the control version is positive, otherwise null so
 * that no client exists.
 */
package ble.key

import android.content.Context
import car.networking.config.CarManagerProvider
import com.vallaren.blecarkey.oppo.OppoBluetoothClient
import com.vallaren.blecarkey.vivo.VivoCarKeyService
import com.oplus.ocs.carlink.CarLinkKeyManager

internal class BleClientProvider {
    companion object {
        fun createClient(context: Context): BleClient? {
            return when {
                CarLinkKeyManager.isAvailable() -> OppoBluetoothClient()
                CarManagerProvider.getInstance().getControlVersion(context) > 0 -> VivoCarKeyService()
                else -> null
            }
        }
    }
}
