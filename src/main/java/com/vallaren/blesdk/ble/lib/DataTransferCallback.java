package com.vallaren.blesdk.ble.lib;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;

/**
 * Data that BleDeviceManager received from or sent to its device, and writes that failed.
 */
public interface DataTransferCallback extends DataReceivedCallback, DataSentCallback {
    void onSentFailure(@NonNull BluetoothDevice device, int status);
}
