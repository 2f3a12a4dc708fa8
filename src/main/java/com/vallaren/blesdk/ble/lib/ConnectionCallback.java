/*
 * Lets a caller follow one BLE link through BleDeviceManager: connecting, connected, services
 * checked, ready, disconnecting, disconnected and failed requests.
 */
package com.vallaren.blesdk.ble.lib;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface ConnectionCallback {

    void onDeviceConnected(@NonNull final BluetoothDevice device);
    void onDeviceConnecting(@NonNull final BluetoothDevice device);

    /**
     * reason is 0 for a library-reported disconnect and -1 after link loss or a release.
     */
    void onDeviceDisconnected2(@NonNull final BluetoothDevice device, final int reason);
    void onDeviceDisconnecting(@NonNull final BluetoothDevice device);

    void onDeviceReady(@NonNull final BluetoothDevice device);

    void onServicesDiscovered(@NonNull final BluetoothDevice device, final boolean optionalServicesFound);

    void onRequestFailed(@NonNull final BluetoothDevice device, final int status);
}
