/*
 * Notified without arguments by BleConnectionManager after each Bluetooth state change.
 */
package com.vallaren.blesdk.ble;

public interface BluetoothStateListener {
    void onBluetoothStateChanged();
}
