/*
 * Carries one bonding request: a fixed target address plus an optional pin and callback, which are
 * set through chaining setters before the request goes to BondManager.
 */
package com.vallaren.blesdk.ble.bond;

import androidx.annotation.NonNull;

/**
 * 配对请求
 */
public final class BondRequest {
    /**
     * 配对目标地址
     */
    private final String address;
    /**
     * 设备配对的匹配码，可为 ""
     */
    private String pin;
    /**
     * 配对状态变更的回调
     */
    private BondCallback callback;

    public BondRequest(@NonNull String address) {
        this.address = address;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    public BondCallback getCallback() {
        return callback;
    }

    /**
     * Null until setPin is called.
     */
    public String getPin() {
        return pin;
    }

    public BondRequest setCallback(BondCallback callback) {
        this.callback = callback;
        return this;
    }

    public BondRequest setPin(@NonNull String pin) {
        this.pin = pin;
        return this;
    }
}
