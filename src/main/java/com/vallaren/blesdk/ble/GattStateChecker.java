/*
 * Pairs an isEnabled flag with acceptGatt, a yes/no check on a controller and its BluetoothGatt.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

public interface GattStateChecker {

    boolean isEnabled();

    boolean acceptGatt(@NonNull BleConnection controller, @NonNull BluetoothGatt gatt);
}
