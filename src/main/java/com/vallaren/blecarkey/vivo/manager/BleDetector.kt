/*
 * Handles BLE scan hits for a car reported by the vivo nearby SDK, and connects to the car only
 * when the scan result is usable, stored device info exists and the signal is strong enough. The
 * device info and the connection both come from the BluetoothServiceImpl that ARouter provides.
 * obtain() lazily builds a single shared instance.
 */
package com.vallaren.blecarkey.vivo.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.RemoteException
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.blecarkey.impl.BluetoothServiceImpl
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector
import log.Logger2

/**
 * 蓝牙探测和连接类
 * 检测到蓝牙车后查询设备信息，有信息且信号足够时建立连接
 */
class BleDetector(listener: AuthorizationApi?) : AbsBleDetector(listener) {

    companion object {
        private const val TAG2: String = "BleDetector"

        private var instance: BleDetector? = null
        fun obtain(): BleDetector {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                synchronized(BleDetector::class.java) {
                    if (instance == null) {
                        // The listener ignores all four of its arguments, so authorization
                        // callbacks from the base class do nothing for this instance.
                        instance = BleDetector(AuthorizationApi { _, _, _, _ -> })
                    }
                }
            }
            // instance is never set back to null, so it is non-null once the block has run.
            return instance!!
        }
    }

    @SuppressLint("NewApi")
    @Throws(RemoteException::class)
    override fun onScanResult(device: BluetoothDevice, scanResult: ScanResult, carUUID: String, CustomJson: String) {
        Logger2.info(TAG2, "ViVo 蓝牙车被发现==device:$device scanResult: $scanResult carUUID: $carUUID CustomJson:$CustomJson RSSI: ${scanResult.rssi}")
        val scanRecord = scanResult.scanRecord
        // Only scanResult.device is used later, not the device parameter, so the scan result must
        // carry its own device and at least one service UUID.
        if (scanRecord == null || scanResult.device == null || scanRecord.serviceUuids == null || scanRecord.serviceUuids.isEmpty()) {
            return
        }
        val service = ARouter.getInstance().navigation(BluetoothServiceImpl::class.java)
        // 是否需要建立连接
        val capability =
                service.getDeviceInfo(carUUID)
        // A null or empty capability means the service holds no info for carUUID, so no connection
        // is attempted.
        if (TextUtils.isEmpty(capability)) {
            return
        }
        // The check is a strict less-than: -95 dBm still connects, while -96 dBm is dropped.
        if (scanResult.rssi < -95) {
            Logger2.info(TAG2, "不在蓝牙信号范围")
            return
        }
        val device1 = scanResult.device
        // The three trailing lambdas are empty, so this class never observes whether the
        // connection succeeds or fails.
        service.connectDevice(
                carUUID,
                device1,
                capability, {},
                {}
        ) { }
    }
}
