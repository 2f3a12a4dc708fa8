/*
 * Routes car-key work through one BleClient, created once, and through LordaZoController. Client
 * calls (connect, disconnect, bindCar, verifyKey) silently do nothing until initClient has
 * produced a ready client; the other entry points are gated on an active channel or on the key
 * being bound. Switch changes are saved in BleCarKeyStore and pushed out only when a stored value
 * actually changes. onKeyStateChanged turns status transitions into connectVivo or removeKey.
 */
package ble.key

import android.content.Context
import android.os.Handler
import android.os.Looper
import car.networking.config.CarManagerProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.blecarkey.impl.BluetoothServiceImpl
import com.vallaren.blecarkey.oppo.CarKeyChecker
import com.vallaren.blecarkey.vivo.LordaZoController
import log.Logger2

object BleKeyManager {

    const val VIVO_DEEP_LINK = "vivo://carkey.example/deeplink"

    private var client: BleClient? = null
    /**
     * False while client is null, so every call gated on it returns early before initClient has
     * set a client.
     */
    val isClientReady: Boolean get() = client?.isReady() == true
    const val vivoChannel = "CHANNEL_TYPE_VIVO"
    const val oppoChannel = "CHANNEL_TYPE_OPPO"

    /**
     * With no client, no channel is ever active.
     */
    fun isChannelActive(channel: String): Boolean =
        client?.supportsChannel(channel) == true

    /**
     * A null argument leaves that switch alone; nothing is pushed unless a stored value changed
     * and the key is enabled for this serial.
     */
    fun updateKeySwitches(sn: String, isOpenPower: Boolean? = null, isOpenAlarm: Boolean? = null) {
        var stateChanged = false
        val currentPower = isOpenPower
        if (currentPower != null && currentPower != BleCarKeyStore.isPowerOpen(sn)) {
            BleCarKeyStore.setPowerOpen(sn, currentPower)
            stateChanged = true
        }
        val currentAlarm = isOpenAlarm
        if (currentAlarm != null && currentAlarm != BleCarKeyStore.isAlarmOpen(sn)) {
            BleCarKeyStore.setAlarmOpen(sn, currentAlarm)
            stateChanged = true
        }
        if (!stateChanged) {
            return
        }
        if (!isBleKeyEnabled(sn)) {
            return
        }
        // Unchanged switches fall back to stored values so both are always pushed; e.g. power true
        // over stored false with alarm null pushes (true, stored alarm).
        val enginePower = isOpenPower ?: BleCarKeyStore.isPowerOpen(sn)
        val alarmPower = isOpenAlarm ?: BleCarKeyStore.isAlarmOpen(sn)
        LordaZoController.pushCarStatus(sn, enginePower, alarmPower)
    }

    fun registerStateCallback(context: Context, bleKeyStateCallBack: StateListener) {
        if (!isChannelActive(vivoChannel)) {
            return
        }
        LordaZoController.setAuthDialogListener(context, bleKeyStateCallBack)
    }

    private fun connectVivo(sn: String) {
        if (!isChannelActive(vivoChannel)) {
            return
        }
        LordaZoController.notifyCarFound(sn)
        ARouter.getInstance().navigation(BluetoothServiceImpl::class.java).let { bleService ->
            bleService.stopScan()
            // The scan stops at once and the service disconnect waits 1000 ms on this thread's
            // looper, while setupVivoDevice runs immediately with the current activity context.
            Handler().postDelayed({ disconnectService(bleService) }, 1000)
            setupVivoDevice(ContextProvider.context, sn)
        }
    }

    private fun disconnectService(bleService: BluetoothServiceImpl) {
        bleService.disconnect()
    }

    fun connect(mac: String, serviceUUID: String, sn: String, carTypeCode: String, callBackBleKey: StateListener) {
        if (!isClientReady) {
            return
        }
        // sn is passed in the interface's carUUID position.
        client?.connect(mac, serviceUUID, sn, carTypeCode, callBackBleKey)
    }

    fun disconnect() {
        if (!isClientReady) {
            return
        }
        client?.disconnect()
    }

    fun removeKey(sn: String) {
        if (!isBleKeyEnabled(sn)) {
            return
        }
        LordaZoController.notifyCarLost(sn)
    }

    fun onKeyStateChanged(sn: String, status: Int, oldState: Int) {
        if (!isBleKeyEnabled(sn)) {
            return
        }

        // Entering state 8 connects the vivo key, leaving it reports the car as lost
        if (status != oldState) {
            // Repeated reports of the same status are ignored, so consecutive 8s connect only
            // once; e.g. status 3 after oldState 8 calls removeKey, while 3 after 5 does nothing.
            when (status) {
                8 -> {
                    connectVivo(sn)
                }
                else -> {
                    if (oldState == 8) {
                        removeKey(sn)
                    }
                }
            }
        }
    }

    fun bindCar(sn: String, carTypeCode: String) {
        if (!isClientReady) {
            return
        }
        client?.syncCarType(sn, carTypeCode)
    }

    fun verifyKey(sn: String, carTypeCode: String, callBackBleKey: StateListener) {
        if (!isClientReady) {
            return
        }
        client?.verifyKey(sn, carTypeCode, callBackBleKey)
    }

    fun scheduleOppoStart() {
        if (!isChannelActive(oppoChannel)) {
            return
        }
        // Runs startOppo on the main looper after 500 ms.
        Handler(Looper.getMainLooper()).postDelayed({ startOppo() }, 500)
    }

    private fun startOppo() {
        client?.startSession()
    }

    fun initClient(context: Context) {
        // Creation happens at most once while a client exists; if createClient returns null, a
        // later call tries again, but if init throws after creation, client stays set and is not
        // rebuilt.
        if (client != null) {
            return
        }
        try {
            client = BleClientProvider.createClient(context)
            client?.init(context)
        } catch (ex: Exception) {
            Logger2.errorWithThrowable("BleKeyManager", ex)
        }
    }

    fun initVivo(context: Context) {
        if (!isChannelActive(vivoChannel)) {
            return
        }
        LordaZoController.initSdk(context)
    }

    fun initIfPaired(context: Context) {
        // Requires a positive control version, the same test BleClientProvider uses for its second
        // backend.
        if (CarManagerProvider.getInstance().getControlVersion(context) > 0) {
            initClient(context)
        }
    }

    fun isBleKeyEnabled(sn: String): Boolean {
        // oppoChannel is checked first, so only its bound check applies when both channels report
        // active.
        return when {
            isChannelActive(oppoChannel) -> CarKeyChecker.isCarBound(sn)
            isChannelActive(vivoChannel) -> BleCarKeyStore.isKeyBound(sn)
            else -> false
        }
    }


    private fun setupVivoDevice(context: Context, sn: String) {
        if (!isChannelActive(vivoChannel)) {
            return
        }
        LordaZoController.unlockCar(context, sn)
    }
}
