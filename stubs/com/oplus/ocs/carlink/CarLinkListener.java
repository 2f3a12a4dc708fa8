/*
 * Stand-in for the OPPO car-link SDK's CarLinkListener (vendor SDK, not served): the car-link service's Bluetooth
 * key events that the SDK's service processor hands on.
 */
package com.oplus.ocs.carlink;

import android.bluetooth.le.ScanResult;

public interface CarLinkListener {
    void onCarFound(ScanResult result, CarLinkBluetoothKey key);

    void onUserConfirmUnlock(CarLinkBluetoothKey key);

    void onInitComplete();

    void onDisconnected();
}
