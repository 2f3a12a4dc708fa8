/*
 * Callback contract reporting, per device MAC, connection state, sub-state, key-connected flag and
 * connection error codes.
 */
package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;

public interface OnBleConnectStateChangedListener {
    void onConnectStateChanged(@NonNull String deviceMac, short connectState, short connectSubState, boolean isKeyConnected);

    void onConnectErrorStateCallback(@NonNull String deviceMac, short connectErrorState);
}
