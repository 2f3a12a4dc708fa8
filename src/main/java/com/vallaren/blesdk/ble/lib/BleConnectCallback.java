/*
 * Callback interface for the connection lifecycle of one Bluetooth LE device.
 * BleDeviceCommunication forwards its events here and reports an unsupported device as
 * onServicesDiscovered with false.
 */
package com.vallaren.blesdk.ble.lib;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface BleConnectCallback {


    void onDeviceConnecting(@NonNull BluetoothDevice device);

    void onDeviceConnected(@NonNull BluetoothDevice device);

    void onDeviceDisconnecting(@NonNull BluetoothDevice device);

    void onDisConnected(@NonNull BluetoothDevice device);

    void onServicesDiscovered(@NonNull BluetoothDevice device,
    boolean optionalServicesFound);

    void onDeviceReady(@NonNull BluetoothDevice device);

    /**
     * status is the failure code passed to the connect request's fail handler.
     */
    void onConnectFail(@NonNull BluetoothDevice device, int status);


}
