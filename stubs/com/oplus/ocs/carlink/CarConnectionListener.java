/*
 * Stand-in for the OPPO car-link SDK's CarConnectionListener (vendor SDK, not served; most of the SDK is in the
 * tree): what the SDK tells the app about its link to the car-link service and about the car's Bluetooth key.
 * Every event has an empty default, so a listener takes only those it needs.
 */
package com.oplus.ocs.carlink;

import android.bluetooth.le.ScanResult;

public interface CarConnectionListener {
    default void onServiceConnected() {
    }

    default void onServiceDisconnected() {
    }

    default void onConnected() {
    }

    default void onDisconnected() {
    }

    default void onCarConnectBegin() {
    }

    default void onCarDisconnectBegin() {
    }

    default void onUnbindService2() {
    }

    default void onInitComplete() {
    }

    default void onError(int errorCode, String errorMsg) {
    }

    /** Asks the link to start over. */
    default void reset() {
    }

    /** Asks the link to close. */
    default void disconnect() {
    }

    default void onKeyStatusChanged(CarLinkBluetoothKey key, int status) {
    }

    default void onCarFound(ScanResult result, CarLinkBluetoothKey key) {
    }

    default void onUserConfirmedUnlock(CarLinkBluetoothKey key) {
    }
}
