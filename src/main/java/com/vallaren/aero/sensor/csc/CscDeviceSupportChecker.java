/*
 * Accepts a GATT connection only when the device exposes the Cycling Speed and Cadence service
 * (0x1816) together with its measurement characteristic (0x2A5B). On acceptance it keys the
 * connection by the service UUID, enables notifications on that characteristic and routes incoming
 * data to the CscDataDispatcher singleton. It also persists the device record with type "4". A
 * further CSC device is refused while BleConnectionManager reports a type-4 device already
 * connected.
 */
package com.vallaren.aero.sensor.csc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.GattStateChecker;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.utils.ActivityStack;

import java.util.UUID;

import log.Logger2;

import ble2.BleConnectionManager;
import dao.BleDeviceDao;

public class CscDeviceSupportChecker implements GattStateChecker {

    private final static String tag = "e";

    /**
     * csc速度踏频 服务uuid
     */
    private final static String serviceUUid = "00001816-0000-1000-8000-00805f9b34fb";
    /**
     * csc速度踏频 通知uuid
     */
    private final static String notifyUUid = "00002A5B-0000-1000-8000-00805f9b34fb";

    private final LocalBleDevicePo device;

    public CscDeviceSupportChecker(@NonNull LocalBleDevicePo device) {
        this.device = device;
    }

    @Override
    public boolean acceptGatt(@NonNull BleConnection bleDeviceController, @NonNull BluetoothGatt gatt) {
        final BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUid));
        if( service != null ){
            Logger2.info(tag, "--isRequiredServiceSupported--这是个速度踏频器");
            // Checked before notifications or a listener are set up, so a refused device is left
            // untouched.
            if (BleConnectionManager.getInstance().isType4Connected() ) {
                // 只允许连接一个速度踏频器
                Logger2.warn(tag, "--isRequiredServiceSupported--已经连接了速度踏频器!");
                return false;
            }
            BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(UUID.fromString(notifyUUid));
            if (null == notifyCharacteristic) {
                Logger2.warn(tag, "--isRequiredServiceSupported--速度踏频器notifyCharacteristic is null!");
                return false;
            }

            bleDeviceController.setKey(serviceUUid);
            bleDeviceController.enableNotify( notifyCharacteristic, notifyUUid);
            bleDeviceController.setListener(CscDataDispatcher.getInstance());
            // 将设备类型标记为 "4" 并保存
            if( ! "4".equals(device.getType()) ){
                device.setType("4");
                BleDeviceDao.saveDevice(ActivityStack.ActivityStackHolder.getContext(), device);
            }
            return true;
        }
        Logger2.warn(tag, "--isRequiredServiceSupported--未知设备类型!");
        return false;
    }

    @Override
    public boolean isEnabled() {
        // Always true, so this checker takes part in every connection check.
        return true;
    }

}
