/*
 * Implements BleClient on top of the CarLink key SDK. init sets the SDK up once and registers a
 * scan listener. connect builds a key from cached device info and binds it, and on success opens
 * the wallet key detail screen one second later. When the SDK reports a found car, the listener
 * checks the advertised service UUID, the paired state, the car id and the RSSI, then either
 * connects at once (unlock mode 0) or asks the SDK to check the vehicle and waits for the user to
 * confirm unlock. onCarFound writes bluetoothDevice and carId, and onUserConfirmedUnlock reads
 * them, so a confirmation only connects after a non-zero-mode car has been found.
 */
package com.vallaren.blecarkey.oppo

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.blecarkey.impl.BluetoothServiceImpl
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.utils.ActivityStack
import com.oplus.ocs.carlink.CarLink
import com.oplus.ocs.carlink.CarLinkBluetoothKey
import com.oplus.ocs.carlink.CarLinkKeyManager
import com.oplus.ocs.carlink.CarConnectionListener
import ble.key.BleClient
import ble.key.StateListener
import log.Logger2

internal class OppoBluetoothClient : BleClient {
    /**
     * Set only in onCarFound on the non-zero unlock mode path and never cleared here. While it is
     * null, onUserConfirmedUnlock returns without connecting.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    private val TAG = OppoBluetoothClient::class.java.simpleName
    /**
     * Overwritten by each onCarFound that gets past the pairing check. onUserConfirmedUnlock
     * passes the latest value to connectDevice.
     */
    private var carId: String = ""

    /**
     * Reports success to the caller before starting the wallet detail screen with the key's car id
     * and an "add" action. FLAG_ACTIVITY_NEW_TASK lets the start work when the ActivityStack
     * context is not an Activity.
     */
    private fun notifyAndOpenDetail(callback: StateListener, bluetoothKey: CarLinkBluetoothKey) {
        callback.onStateChanged(true)
        val intent = Intent()
        intent.action = "com.nearme.wallet.key.KEY_DETAIL_ACTIVITY"
        intent.putExtra("KEY_CAR_ID", bluetoothKey.getCarId())
        intent.putExtra("KEY_ACTION", "add")
        intent.putExtra("CARD_TYPE", "6")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        Logger2.debug("OppoBindBluKeyActivity", "跳转的CarId：${bluetoothKey.getCarId()}")
        ActivityStack.ActivityStackHolder.getContext().startActivity(intent)
    }
    @SuppressLint("NewApi")
    private fun buildBluetoothKey(
        sn: String,
        mac: String,
        serviceUuid: String
    ): CarLinkBluetoothKey? {
        //1.创建蓝牙扫描Filters，用于筛选扫描到的蓝牙设备
        val filter = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid.fromString(serviceUuid))
            .build()

        //2.创建scanfilters列表，用于承载单个或多个BleScanFilter
        val scanFilters = arrayListOf<ScanFilter>()
        // ParcelUuid.fromString above throws IllegalArgumentException if serviceUuid is not a UUID
        // string, so connect then fails with that exception.
        scanFilters.add(filter)

        //3.创建蓝牙钥匙，并填写相应的数据
        val deviceInfo = LocalCacheAdapter.getDeviceInfo(sn) ?: return null
        // The car id comes from the cached sn, not from the sn argument. Unlock mode is fixed at
        // 1, so a key built here takes the confirmation path if onCarFound receives it. The RSSI
        // threshold of -95 matches the check in onCarFound.
        return CarLinkBluetoothKey.builder()
            .setCompanyId("200015")
            //车辆sn
            .setCarId(deviceInfo?.sn)
            .setUnlockMode(1)
            //时间戳，单位：毫秒
            .setTimestamp(System.currentTimeMillis())
            //车辆名称
            .setCarName(deviceInfo?.name)
            //车辆颜色（十六进制色值）
            .setCarColor("#ffffff")
            //车辆系列名称
            .setSeriesName(deviceInfo.skuName)
            //蓝牙地址
            .setBluetoothAddress(mac)
            //添加蓝牙过滤器，包含扫描目标设备需要的serviceUUID
            .setScanFilters(scanFilters)
            //掩码处理后的车架号
            .setMaskedFrameNo(maskFrameNo(deviceInfo.frameNo))
            //蓝牙连接可用信号阈值
            .setRssiThreshold(-95)
            .build()
    }

    /**
     * Sends two notifications in this order: (1, 3) and then (2, 1). onConnecting sends only (1,
     * 2), and onDisconnected sends only (1, 1).
     */
    private fun onConnected(carId: String) {
        Logger2.debug(TAG, "通知oppo，蓝牙状态已连接：$carId")
        //连接状态通知SDK
        CarLinkKeyManager.getInstance().notifyConnectionState("200015", carId, 1, 3)
        CarLinkKeyManager.getInstance().notifyConnectionState("200015", carId, 2, 1)
    }

    private fun onConnecting(carId: String) {
        Logger2.debug(TAG, "通知oppo，蓝牙状态连接中：$carId")
        CarLinkKeyManager.getInstance().notifyConnectionState("200015", carId, 1, 2)
    }

    private fun onDisconnected(carId: String) {
        Logger2.debug(TAG, "通知oppo，蓝牙状态已断开：$carId")
        CarLinkKeyManager.getInstance().notifyConnectionState("200015", carId, 1, 1)
    }

    /**
     * The service UUID comes from getDeviceStatus(carUUID), the same value that onCarFound
     * compares advertised UUIDs against.
     */
    override fun connect(
        mac: String,
        serviceUUID: String,
        carUUID: String,
        carTypeCode: String,
        callback: StateListener,
    ) {
        // This return, and the null return from buildBluetoothKey, both leave the callback
        // uncalled, so the caller gets no result.
        if (TextUtils.isEmpty(mac)) return
        //1.创建蓝牙钥匙
        val bluetoothKey: CarLinkBluetoothKey =
            buildBluetoothKey(
                carUUID,
                mac,
                ARouter.getInstance().navigation(BluetoothServiceImpl::class.java).getDeviceStatus(carUUID)
            ) ?: return

        //2.将蓝牙钥匙交给SDK
        val saveAndStartScanBluetoothKeyResult =
            CarLinkKeyManager.getInstance().bindKey(bluetoothKey, false)
        Logger2.debug(
            "OppoBindBluKeyActivity",
            "回传车辆信息状态：$saveAndStartScanBluetoothKeyResult"
        )
        // The callback is invoked only when bindKey returns true, one second later on the main
        // looper. A false result never reaches the caller.
        if (saveAndStartScanBluetoothKeyResult) {
            Handler(Looper.getMainLooper()).postDelayed({ notifyAndOpenDetail(callback, bluetoothKey) }, 1000)
        }
    }

    override fun verifyKey(
        carUUID: String,
        carTypeCode: String,
        callback: StateListener,
    ) {
       // An SDK exception inside isCarBound arrives here as false.
       callback.onStateChanged(CarKeyChecker.isCarBound(carUUID))
    }

    /**
     * carTypeCode is not used. The update key carries only the car id, with no company id.
     */
    override fun syncCarType(sn: String, carTypeCode: String) {
        val carLinkBluetoothKey = CarLinkBluetoothKey.builder()
            .setCarId(sn).build()
        CarLinkKeyManager.getInstance().updateKey(carLinkBluetoothKey)
    }

    override fun disconnect() {
        // Removes every key under the company id instead of closing one connection.
        // bluetoothDevice and carId keep their values.
        CarLinkKeyManager.getInstance().unbindAllKeys("200015")
    }

    override fun startSession() {
        // Opens the oppoBind route with the oppoBind flag set to true.
        ARouter.getInstance().build("/oppo/bluetooth/oppoBind")
            .withBoolean("oppoBind",true).navigation()
    }

    /**
     * 掩码处理车架号：保留前3位和后4位，中间部分替换为****
     * @param vin String 车架号
     * @return String
     */
    private fun maskFrameNo(vin: String): String {
        // Greedy matching keeps the first 3 and last 4 characters. "ABCDEFGHIJKLMNOPQ" becomes
        // "ABC****NOPQ", and "ABCDEFG" becomes "ABC****DEFG". Input shorter than 7 characters does
        // not match and comes back unchanged.
        val pattern = "(.{3})(.*)(.{4})"
        val replacement = "$1****$3"
        return vin.replace(Regex(pattern), replacement)
    }

    @SuppressLint("NewApi")
    override fun init(context: Context) {
        // Returns early when CarLink.isInitialized() is true, so repeated init calls do not register the callback
        // and scan listener again.
        if (CarLink.isInitialized()) {
            return
        }
        // If the SDK is unavailable, nothing is initialized or registered, and isReady reports
        // false.
        if (isSdkAvailable()) {
            CarLink.init(context, 1, OppoBleKeyCallback())

            //注册SDK数据监听
            CarLinkKeyManager.getInstance().registerScanListener(object : CarConnectionListener {
                override fun onInitComplete() {
                    Logger2.debug(TAG, "oppo蓝牙钥匙服务初始化成功")
                }

                override fun onKeyStatusChanged(bluetoothKey: CarLinkBluetoothKey, status: Int) {
                    Logger2.debug(TAG, "oppo蓝牙钥匙状态：bluetoothKey =$bluetoothKey, i=$status")
                }

                override fun onCarFound(
                    result: ScanResult,
                    bluetoothKey: CarLinkBluetoothKey
                ) {
                    Logger2.debug(
                        TAG,
                        "oppo蓝牙钥匙发现车辆，scanResult=${result},bluetoothKey = $bluetoothKey"
                    )
                    // A non-empty list of advertised service UUIDs is required, and only its first
                    // entry is compared.
                    if (result.scanRecord == null || result.device == null || result.scanRecord!!.serviceUuids == null || result.scanRecord!!.serviceUuids.isEmpty()) {
                        return
                    }
                    val vin = bluetoothKey.getCarId()
                    val bleService= ARouter.getInstance().navigation(BluetoothServiceImpl::class.java)
                    val serviceUUid=result.scanRecord!!.serviceUuids[0].toString()
                    if (!TextUtils.equals(
                            serviceUUid,
                            bleService.getDeviceStatus(vin)
                        )
                    ) {
                        // On a mismatch the SDK is told the vehicle check failed. The later early
                        // returns send it nothing.
                        CarLinkKeyManager.getInstance().setVehicleCheck(bluetoothKey, false)
                        Logger2.debug(TAG, "ServiceUUID不匹配")
                        return
                    }
                    if (!bleService.isOpened(vin)) {
                        Logger2.warn(TAG, "未配对")
                        return
                    }
                    carId = bleService.getDeviceInfo(vin)
                    // An empty id from getDeviceInfo stops here, so carId can remain empty for a
                    // later confirmation.
                    if (TextUtils.isEmpty(carId)) return
                    val rssi: Int = result.rssi
                    Logger2.debug(TAG, "当前搜索到的rssi：$rssi")
                    // -96 is rejected, while -95 and stronger signals continue.
                    if (rssi < -95) {
                        Logger2.debug(TAG, "不在蓝牙信号范围")
                        return
                    }
                    val device_mode = bluetoothKey.getUnlockMode()

                    Logger2.debug(TAG, "解锁模式：$device_mode")
                    // For a non-zero mode the device is kept for onUserConfirmedUnlock. For mode 0
                    // the code connects at once and maps the three callbacks onto the SDK
                    // notifications.
                    if (device_mode != 0) {
                        //记住设备，交给SDK校验车辆状态，等待用户确认解锁后再连接
                        bluetoothDevice=result.device
                        val startSearchVehicle =
                            CarLinkKeyManager.getInstance().setVehicleCheck(bluetoothKey, true)
                        Logger2.debug(TAG, "通知Oppo校验车辆状态:$startSearchVehicle")
                    } else {
                        bleService.connectDevice(vin,result.device,carId,
                            { connecting->
                                onConnecting(connecting)
                            }, { onConnected(it) },
                            { onDisconnected(it) })
                    }
                }

                override fun onUserConfirmedUnlock(bluetoothKey: CarLinkBluetoothKey) {
                    Logger2.debug(
                        TAG,
                        "oppo蓝牙钥匙用户确定解锁：bluetoothKey =$bluetoothKey"
                    )
                    // Reached with a null device if no car passed the scan checks in a non-zero
                    // mode.
                    if(bluetoothDevice==null){
                        return
                    }
                    //使用扫描时记住的设备连接蓝牙
                    val vin = bluetoothKey.getCarId()
                    val bleService= ARouter.getInstance().navigation(BluetoothServiceImpl::class.java)
                    // carId is the field set by the most recent onCarFound and is not read from
                    // this key.
                    bleService.connectDevice(vin,bluetoothDevice!!,carId,
                        { connecting->
                        onConnecting(connecting)
                    }, {
                        onConnected(it)
                        }, { onDisconnected(it) })
                }
            })
        }
    }

    private fun isSdkAvailable(): Boolean {
        return CarLinkKeyManager.isAvailable()
    }


    private fun isSdkReady(): Boolean {
        return CarLinkKeyManager.isReady()
    }

    override fun supportsChannel(channel: String): Boolean {
        // Returns true only when the SDK is both available and ready and the channel is exactly
        // "CHANNEL_TYPE_OPPO".
        return isReady() && "CHANNEL_TYPE_OPPO"==channel
    }

    override fun isReady(): Boolean {
        return isSdkAvailable() && isSdkReady();
    }
}
