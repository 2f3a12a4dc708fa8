package ble.key

import android.content.Context
import carmanager.CarManagerProvider
import com.vallaren.blecarkey.oppo.OppoBluetoothClient
import com.vallaren.blecarkey.vivo.VivoCarKeyService
import com.oplus.ocs.carlink.c_2

internal class BleClientProvider {
    companion object {
        /**
         * The Oppo check comes first, so a device passing both checks gets the Oppo client; null
         * when neither applies.
         */
        fun createClient(context: Context): BleClient? {
            return when {
                c_2.c() -> OppoBluetoothClient()
                CarManagerProvider.getInstance().isBleSupported(context) -> VivoCarKeyService()
                else -> null
            }
        }
    }
}
