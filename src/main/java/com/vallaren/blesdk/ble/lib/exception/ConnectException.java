package com.vallaren.blesdk.ble.lib.exception;

import android.bluetooth.BluetoothGatt;

/**
 * A connection that failed with a GATT status.
 */
public class ConnectException extends BleException {

    private final BluetoothGatt gatt;
    private final int gattStatus;

    public ConnectException(BluetoothGatt gatt, int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + gattStatus);
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * The GATT status of the failure, e.g. 133.
     */
    public int getGattStatus() {
        return gattStatus;
    }
}
