/*
 * Receives bond progress for a device MAC as a short code.
 */
package com.vallaren.blesdk.ble.bond;

import androidx.annotation.NonNull;

public interface OnBleBondStateChangedListener {
    void onBondStateChanged(@NonNull String deviceMac, short bondState);
}
