/*
 * Holds one bond request: the target MAC, which is fixed at construction, plus an optional pairing
 * PIN and a state listener. The setters return this so callers can chain them before passing the
 * object to NiuBleDeviceBondManager.bond, which copies the PIN and listener into a requester.
 */
package com.vallaren.blesdk.ble.bond;

import androidx.annotation.NonNull;

public final class BleBondParams {

    private final String mac;
    private String pin;
    private OnBleBondStateChangedListener mOnBleBondStateChangedListener;

    public BleBondParams(@NonNull String mac) {
        this.mac = mac;
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public OnBleBondStateChangedListener getOnBleBondStateChangedListener() {
        return mOnBleBondStateChangedListener;
    }

    public BleBondParams setOnBleBondStateChangedListener(OnBleBondStateChangedListener onBleBondStateChangedListener) {
        this.mOnBleBondStateChangedListener = onBleBondStateChangedListener;
        return this;
    }

    public String getPin() {
        return pin;
    }

    public BleBondParams setPin(@NonNull String pin) {
        this.pin = pin;
        return this;
    }

}
