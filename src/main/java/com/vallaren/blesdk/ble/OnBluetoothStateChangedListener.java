/*
 * Callback signalled when the Bluetooth adapter state changes, with no arguments.
 */
package com.vallaren.blesdk.ble;

public interface OnBluetoothStateChangedListener {
    void onBluetoothStateChanged();
}
