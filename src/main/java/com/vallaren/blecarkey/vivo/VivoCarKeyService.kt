/*
 * Adapts the vivo nearby SDK to the app's BleClient interface. init builds one AuthorizationApi
 * whose handler sends every operation request from the SDK to dispatchOperation. That same handler
 * is given to both the BleDetector and the VivoControlManager registered with CarManagerProvider.
 * connect, verifyKey, syncCarType and disconnect hand their work to LordaZoController, which
 * queues it, so they return before the work is done.
 */
package com.vallaren.blecarkey.vivo

import android.content.Context
import android.text.TextUtils
import ble.key.BleClient
import ble.key.ContextProvider
import ble.key.StateListener
import com.vallaren.blecarkey.R
import com.vallaren.blecarkey.vivo.manager.BleDetector
import com.vallaren.blecarkey.vivo.manager.VivoControlManager
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi
import car.networking.config.CarManagerProvider

class VivoCarKeyService : BleClient {
    override fun init(context: Context) {
        val authorizationApi = AuthorizationApi { carUup, carTypeCode, optionCode, authCallback ->
            dispatchOperation(
                carUup, carTypeCode, optionCode, authCallback
            )
        }
        CarManagerProvider.getInstance().initBleDetector(BleDetector(authorizationApi))
        CarManagerProvider.getInstance().initControlManager(VivoControlManager(authorizationApi))
    }

    override fun disconnect() {
        // Removes every car and BLE config, not just one car. Local keys are cleared only when
        // both removals succeed.
        LordaZoController.resetAll()
    }

    override fun startSession() {
    }

    override fun connect(
        mac: String,
        serviceUUID: String,
        carUUID: String,
        carTypeCode: String,
        callback: StateListener
    ) {
        LordaZoController.addCar(mac, serviceUUID, carUUID, carTypeCode, callback)
    }

    override fun  isReady(): Boolean {
        // A control version of 0 or less makes this client not ready, and supportsChannel then
        // returns false too.
        return CarManagerProvider.getInstance().getControlVersion(ContextProvider.context) > 0
    }

    override fun verifyKey(carUUID: String, carTypeCode: String, callback: StateListener) {
        LordaZoController.checkCarReady(carUUID,carTypeCode,callback)
    }

    override fun supportsChannel(channel: String): Boolean {
        return isReady() && channel == "CHANNEL_TYPE_VIVO"
    }

    override fun syncCarType(sn: String, carTypeCode: String) {
        // sn is passed as the car UUID, so this removes that car's registration and BLE config
        // and, if either removal succeeds, its local key.
        LordaZoController.deleteCar(carTypeCode, sn)
    }

    /**
     * 7002 is also one of the fixed codes that LordaZoController.doPushCarStatus includes in every
     * status push.
     */
    private fun dispatchOperation(
        carUUID: String,
        carTypeCode: String,
        operationCode: String,
        authCallback: AuthorizationApi.AuthorizationCallback
    ) {
        // 7001/7002 open the app via deeplink, other codes are forwarded to the bluetooth service
        if (!TextUtils.equals(operationCode, "7001")
            && !TextUtils.equals(operationCode, "7002")
        ) {
            // The wrapper turns the bluetooth service's result into an onAuthFailure call on the
            // SDK callback.
            BluetoothServiceRouter.sendOperation(
                carUUID, operationCode, ForwardingOperationCallback(authCallback)
            )
            return
        } else {
            // Deeplink codes answer through onAuthorized(...) and never reach the bluetooth service.
            authCallback.onAuthorized("vivo://carkey.example/deeplink?sn=$carUUID")
        }
    }

    /**
     * Both outcomes are reported through onAuthFailure, and the first argument tells them apart: 0
     * on success with the Text_1176_L string, 1 on error.
     */
    class ForwardingOperationCallback(
        private val authCallback: AuthorizationApi.AuthorizationCallback
    ) :
        OperationCallback {
        override fun onSuccess() {
            authCallback.onAuthFailure(
                0, ContextProvider.context.getString(R.string.Text_1176_L)
            )
        }

        override fun onError(error: String) {
            var errorStr = error
            // An empty error message is replaced by the Text_1708_L string, so the SDK callback
            // always receives some text.
            if (TextUtils.isEmpty(error)) {
                errorStr = ContextProvider.context.getString(R.string.Text_1708_L)
            }
            authCallback.onAuthFailure(1, errorStr)
        }
    }
}
