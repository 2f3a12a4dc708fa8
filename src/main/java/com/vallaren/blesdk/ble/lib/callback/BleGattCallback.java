/*
 * Extends the platform BluetoothGattCallback with abstract connection lifecycle hooks that
 * subclasses must implement alongside any GATT overrides they inherit.
 */
package com.vallaren.blesdk.ble.lib.callback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Build;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.exception.BleException;

/**
 * Marks API level 18 for lint, the level where BluetoothGattCallback and BLE GATT support became
 * available.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BleGattCallback extends BluetoothGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);


}
