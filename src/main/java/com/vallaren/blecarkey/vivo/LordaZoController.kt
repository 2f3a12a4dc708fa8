/*
 * Runs the car-key lifecycle against the vivo nearby SDK. It registers a BLE scan config and a car
 * record, grants authorization, reports presence, lock and unlock times and button status, and
 * removes cars. Every public method except initSdk queues a private worker on one single-thread
 * executor and returns at once, so callers get results only through a StateListener or the log.
 * BLE configs are kept by BleDetector and car records by VivoControlManager. A car counts as ready
 * only when both hold it and authorization is granted. BleCarKeyStore changes only after the SDK
 * side reports success.
 */
package com.vallaren.blecarkey.vivo

import android.annotation.SuppressLint
import android.bluetooth.le.ScanFilter
import android.content.Context
import android.os.ParcelUuid
import android.text.TextUtils
import ble.key.BleCarKeyStore
import ble.key.ContextProvider
import ble.key.StateListener
import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.blecarkey.impl.BluetoothServiceImpl
import com.vallaren.blecarkey.vivo.manager.BleDetector
import com.vallaren.blecarkey.vivo.manager.VivoControlManager
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager
import log.Logger2
import java.util.concurrent.Executors

object LordaZoController {
    /**
     * This one worker thread is shared by every public method, so tasks never overlap. A
     * checkCarReady queued after addCar therefore sees whatever that addCar left behind.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val TAG = LordaZoController::class.java.simpleName

    /**
     * Both removals are attempted even if the first fails, and the local key is dropped when
     * either one succeeds. For example, config removal true and car removal false still removes
     * the key, whereas doResetAll needs both calls to succeed.
     */
    private fun doDeleteCar(carUUID: String, application: Context, carTypeCode: String) {
        val delConfig = doUnregisterBle(carUUID, application)
        val delCar = doUnregisterCar(carTypeCode, carUUID)
        if (delConfig || delCar) {
            BleCarKeyStore.removeKey(carUUID)
            Logger2.d(TAG, "delLordaZo: 消卡成功")
        }
    }

    /**
     * Local keys are cleared only when both clear calls return true, so a partial failure leaves
     * BleCarKeyStore untouched.
     */
    private fun doResetAll(application: Context) {
        val removerAllConfig = doClearBleConfigs(application)
        val removerAllCar = doClearAllCars()
        if (removerAllConfig && removerAllCar) {
            Logger2.d(TAG, "delLordaZo: 消卡成功")
            BleCarKeyStore.clearKeys()
        }
    }

    private fun doGetAuthorizationStatus(context: Context): Boolean {
        val res = com.vivo.car.networking.sdk.nearby.api.AuthorizationUtils.getAuthorizationStatus(context)
        Logger2.d(TAG, "getAuthorizationStatusViVo: $res")
        return res
    }

    private fun doCheckCarReady(
        context: Context,
        carUUID: String,
        carTypeCode: String,
        callback: StateListener
    ) {
        // All three lookups run every time because each is stored in a val before the && combines
        // them. The listener gets true only when the config exists, the car is registered and
        // authorization is granted.
        val checkConfig = doIsBleConfigured(context, carUUID, carTypeCode)
        val checkVehicle = doIsCarInNearbyList(carUUID, carTypeCode)
        val isAuthorization = doGetAuthorizationStatus(context)
        val state = checkConfig && checkVehicle && isAuthorization
        callback.onStateChanged(state)
    }

    /**
     * This is a linear scan where a match needs both carUuid and carTypeCode to be equal. The same
     * UUID under another type code counts as absent, and an empty list gives false.
     */
    private fun doIsCarInNearbyList(carUUID: String, carTypeCode: String): Boolean {
        // It reads ContextProvider.context rather than taking a context parameter, unlike
        // doIsBleConfigured.
        var carInfos = getRegisteredList(ContextProvider.context)
        var res = false
        for (carInfo in carInfos) {
            Logger2.d(TAG,"==============")
            Logger2.d(TAG,"carUUID: ${carInfo.carUuid}")
            Logger2.d(TAG,"carTypeCode: ${carInfo.carTypeCode}")
            if (carInfo.carUuid == carUUID && carInfo.carTypeCode == carTypeCode) {
                res = true
                break
            }
        }
        return res
    }

    private fun getRegisteredList(context: Context) =
        VivoControlManager.getInstance().getRegisteredList(context)

    /**
     * It uses the same two-field matching rule as doIsCarInNearbyList, but over the BLE configs
     * held by BleDetector.
     */
    private fun doIsBleConfigured(context: Context, carUUID: String, carTypeCode: String): Boolean {
        val configs = BleDetector.obtain().getConfigs(context)
        var res = false
        Logger2.i(TAG, "the ble config num is ${configs.size}")
        for (config in configs) {
            Logger2.i(TAG, "filter: ${config.scanFilter}")
            Logger2.i(TAG, "carUUID: ${config.carUuid}")
            Logger2.i(TAG, "carTypeCode: ${config.carTypeCode}")
            if (config.carUuid == carUUID && config.carTypeCode == carTypeCode) {
                res = true
                break
            }
        }
        return res
    }

    /**
     * Stores the current wall-clock time as the car's last lock time; lockCar only logs the
     * boolean result.
     */
    private fun doLockCar(context: Context, carUUID: String): Boolean {
        val res = BleDetector.obtain()
            .updateLockTime(context, carUUID, System.currentTimeMillis())
        Logger2.d(TAG, "lockViVo: $res")
        return res
    }

    /**
     * Also called by doAddCar, but only when the bluetooth service already reports the car
     * authorized.
     */
    private fun doNotifyCarFound(carUUID: String): Boolean {
        val res = VivoControlManager.getInstance().onCarConnected(ContextProvider.context, carUUID)
        Logger2.d(TAG, "onBleNearbyCarFound: $res")
        return res
    }

    private fun doNotifyCarLost(carUUID: String): Boolean {
        val res = VivoControlManager.getInstance().onCarDisconnected(ContextProvider.context, carUUID)
        Logger2.d(TAG, "onBleNearbyCarLost: $res")
        return res
    }

    private fun doPushCarStatus(carUUID: String, isOpenPower: Boolean, isOpenAlarm: Boolean): Boolean {
        // Builds a four-entry list: one power code, one alarm code, then the fixed 4001 and 7002.
        // For example, isOpenPower true and isOpenAlarm false give [1002, 5004, 4001, 7002].
        val controlStatus = AbsControlManager.ControlStatus()
        controlStatus.buttonStatus = ArrayList()
        if (isOpenPower) {//上电状态
            controlStatus.buttonStatus.add("1002")
        } else {
            controlStatus.buttonStatus.add("1001")
        }
        if (isOpenAlarm) {//开启设防状态
            controlStatus.buttonStatus.add("5005")
        } else {
            controlStatus.buttonStatus.add("5004")
        }
        controlStatus.buttonStatus.add("4001")
        controlStatus.buttonStatus.add("7002")
        // The status is stamped with the current time in milliseconds.
        val res = VivoControlManager.getInstance().pushBtnStatus(
            ContextProvider.context,
            carUUID,
            controlStatus,
            System.currentTimeMillis()
        )
        Logger2.d(TAG, "pushCarStatusViVo: $res")
        return res
    }

    private fun doRefuseAuthorization(context: Context): Boolean {
        val res = com.vivo.car.networking.sdk.nearby.api.AuthorizationUtils.denyAuthorization(context)
        Logger2.d(TAG, "refuseAuthorizationViVo: $res")
        return res
    }

    @SuppressLint("NewApi")
    private fun doRegisterBle(
        mac: String,
        serviceUUID: String,
        carUUID: String,
        carTypeCode: String,
        context: Context
    ): Boolean {

        val filterBuilder = ScanFilter.Builder()

        // With an empty mac no address is set, so the filter matches any device advertising
        // serviceUUID.
        if (!TextUtils.isEmpty(mac)) {
            filterBuilder.setDeviceAddress(mac)
        }
        // ParcelUuid.fromString throws IllegalArgumentException for a malformed UUID string. That
        // exception leaves doAddCar before its callback is called.
        filterBuilder.setServiceUuid(ParcelUuid.fromString(serviceUUID))
        val filter = filterBuilder.build()

        // The config ties the scan filter to the car's UUID and type code, the two fields that
        // doIsBleConfigured later matches on.
        var bleConfig = com.vivo.car.networking.sdk.nearby.api.ble.BleConfig()
        bleConfig.carUuid = carUUID
        bleConfig.scanFilter = filter
        bleConfig.carTypeCode = carTypeCode
        bleConfig.customData = ""

        var res = BleDetector.obtain().registerConfig(context, bleConfig)
        Logger2.d(TAG, "registerViVo: $res")
        return res
    }

    /**
     * Creates the car record that doIsCarInNearbyList later looks for.
     */
    private fun doRegisterCar(carTypeCode: String, carUUID: String): Boolean {
        val carInfo = AbsControlManager.CarInfo()
        carInfo.carTypeCode = carTypeCode
        carInfo.carUuid = carUUID
        var res =
            VivoControlManager.getInstance().registerCar(ContextProvider.context, carInfo)
        Logger2.d(TAG, "registerCarViVo: $res")
        return res
    }

    /**
     * Passes the authorization dialog's choice straight through to the listener as the new state.
     */
    private fun onAuthDialogResult(bleKeyStateCallBack: StateListener, enabled: Boolean) {
        Logger2.d(TAG, "setAuthDialogClickListener:$enabled ")
        bleKeyStateCallBack.onStateChanged(enabled)
    }

    private fun doUnlockCar(context: Context, carUUID: String): Boolean {
        val res = BleDetector.obtain()
            .updateUnlockTime(context, carUUID, System.currentTimeMillis())
        Logger2.d(TAG, "unLockViVo: $res")
        return res
    }


    /**
     * Only carUuid is filled in, so the config is removed by UUID alone.
     */
    private fun doUnregisterBle(carUUID: String, context: Context): Boolean {
        var bleConfig = com.vivo.car.networking.sdk.nearby.api.ble.BleConfig()
        bleConfig.carUuid = carUUID
        val res = BleDetector.obtain().unregisterConfig(context, bleConfig)
        Logger2.d(TAG, "unRegisterViVo: $res")
        return res
    }

    /**
     * carTypeCode is set on carInfo but only carInfo.carUuid (the carUUID) is passed to unregisterCar.
     */
    private fun doUnregisterCar(carTypeCode: String, carUUID: String): Boolean {
        val carInfo = AbsControlManager.CarInfo()
        carInfo.carTypeCode = carTypeCode
        carInfo.carUuid = carUUID
        val res =
            VivoControlManager.getInstance().unregisterCar(ContextProvider.context, carInfo.carUuid)
        Logger2.d(TAG, "unRegisterCarViVO: $res")
        return res
    }

    /**
     * mac 地址
     * serviceUUID 服务ID
     * carUUID  车的唯一标识
     * carTypeCode 车的类型编码
     */
    private fun doAddCar(
        mac: String,
        serviceUUID: String,
        carUUID: String,
        carTypeCode: String,
        application: Context,
        callback: StateListener
    ) {
        // The steps run in a fixed order, and each failure undoes the steps before it. A failed
        // car registration removes the BLE config, and a failed authorization removes both. The
        // callback receives false before that cleanup runs.
        val res1 =
            doRegisterBle(mac, serviceUUID, carUUID, carTypeCode, application)
        if (!res1) {
            callback.onStateChanged(false)
            return
        }
        val res2 = doRegisterCar(carTypeCode, carUUID)
        if (!res2) {
            callback.onStateChanged(false)
            doUnregisterBle(carUUID, application)
            return
        }
        val res = doApplyAuthorization(application)
        if (!res) {
            callback.onStateChanged(false)
            doUnregisterBle(carUUID, application)
            doUnregisterCar(carTypeCode, carUUID)
            return
        }

        // By this point all three steps have returned true, so this branch is always taken.
        val result = res && res1 && res2
        if (result) {
            callback.onStateChanged(true)
            Logger2.d(TAG, "addCarControl: 出卡成功")
            BleCarKeyStore.addKey(carUUID)
            //已授权时通知车辆已发现
            val autoService =
                ARouter.getInstance().navigation(BluetoothServiceImpl::class.java)
            // The car is reported connected only if the bluetooth service already considers it
            // authorized; otherwise no connect notice is sent here.
            val isAuthDone = autoService.isAuthorized(carUUID)
            if (isAuthDone) {
                doNotifyCarFound(carUUID)
            }
        }
    }

    /**
     * Used both as the third step of doAddCar and by the public applyAuthorization.
     */
    private fun doApplyAuthorization(context: Context): Boolean {
        val res =
            com.vivo.car.networking.sdk.nearby.api.AuthorizationUtils.grantAuthorization(context)
        Logger2.d(TAG, "applyAuthorization: $res")
        return res
    }

    private fun doClearAllCars(): Boolean {
        val res = VivoControlManager.getInstance().clearAllCar(ContextProvider.context)
        Logger2.d(TAG, "clearAllCar: $res")
        return res
    }

    private fun doClearBleConfigs(context: Context): Boolean {
        val res = BleDetector.obtain()
            .clearAllConfig(context)
        Logger2.d(TAG, "clearAllConfigsBleSync: $res")
        return res
    }

    /**
     * Unlike the other public methods, this runs directly on the caller's thread instead of being
     * queued.
     */
    fun initSdk(context: Context) {
        com.vivo.car.networking.sdk.nearby.api.AuthorizationUtils.removeDialogListener(context)
    }

    fun deleteCar(carTypeCode: String, carUUID: String) {
        // The context is read on the calling thread before queuing, and the task uses that
        // captured value.
        val application = ContextProvider.context
        // One worker thread runs the tasks in submission order, so e.g. addCar and deleteCar
        // run one after another in the order they were called.
        executor.execute {
            doDeleteCar(carUUID, application, carTypeCode)
        }
    }

    fun resetAll() {
        val application = ContextProvider.context
        executor.execute {
            doResetAll(application)
        }
    }

    /**
     * The listener is called on the executor's worker thread, not on the caller's thread.
     */
    fun checkCarReady(carUUID: String, carTypeCode: String, callback: StateListener) {
        val context = ContextProvider.context
        executor.execute {
            doCheckCarReady(context, carUUID, carTypeCode, callback)
        }
    }

    fun addCar(
        mac: String,
        serviceUUID: String,
        carUUID: String,
        carTypeCode: String,
        callback: StateListener
    ) {
        val application = ContextProvider.context
        executor.execute {
            doAddCar(mac, serviceUUID, carUUID, carTypeCode, application, callback)
        }
    }

    /**
     * The status is fetched on the worker thread and only logged. checkCarReady's result includes
     * this same check.
     */
    fun queryAuthorization(context: Context) {
        executor.execute {
            doGetAuthorizationStatus(context)
        }
    }

    fun lockCar(context: Context, carUUID: String) {
        executor.execute {
            doLockCar(context, carUUID)
        }
    }

    fun notifyCarFound(carUUID: String) {
        executor.execute {
            doNotifyCarFound(carUUID)
        }
    }

    fun notifyCarLost(carUUID: String) {
        executor.execute {
            doNotifyCarLost(carUUID)
        }
    }

    /**
     * Because it is queued, a status push runs only after any earlier addCar or deleteCar has
     * finished.
     */
    fun pushCarStatus(carUUID: String, isOpenPower: Boolean, isOpenAlarm: Boolean) {
        executor.execute {
            doPushCarStatus(carUUID, isOpenPower, isOpenAlarm)
        }
    }

    fun refuseAuthorization(context: Context) {
        executor.execute {
            doRefuseAuthorization(context)
        }
    }

    /**
     * The listener is registered on the worker thread. Whenever the SDK reports the dialog result,
     * the StateListener receives the enabled flag.
     */
    fun setAuthDialogListener(context: Context, bleKeyStateCallBack: StateListener) {
        executor.execute {
            com.vivo.car.networking.sdk.nearby.api.AuthorizationUtils.setDialogListener(context
            ) { enabled -> onAuthDialogResult(bleKeyStateCallBack, enabled) }
        }
    }

    fun unlockCar(context: Context, carUUID: String) {
        executor.execute {
            doUnlockCar(context, carUUID)
        }
    }

    fun applyAuthorization(context: Context) {
        executor.execute {
            doApplyAuthorization(context)
        }
    }

    /**
     * Clears only the SDK's car records. BLE configs and BleCarKeyStore stay as they are, unlike
     * resetAll.
     */
    fun clearAllCars() {
        executor.execute {
            doClearAllCars()
        }
    }

    /**
     * Clears only BLE configs; registered cars and local keys stay.
     */
    fun clearBleConfigs(context: Context) {
        executor.execute {
            doClearBleConfigs(context)
        }
    }
}
