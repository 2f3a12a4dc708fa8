/*
 * Base for the callbacks below, holding a Handler and a String key that stay null until their
 * setters assign them.
 */
package com.vallaren.blesdk.ble.lib.callback;

import android.os.Handler;

public abstract class BleBaseCallback {
    private Handler handler;
    private String key;

    public Handler getHandler() {
        return handler;
    }

    public String getKey() {
        return key;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
