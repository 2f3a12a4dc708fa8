/*
 * Stand-in for the OPPO car-link SDK's public CarLinkManager (vendor SDK, not served; the SDK's inner manager is in
 * the tree): connects the SDK to the OPPO service. That service is not on this machine: this plain stand-in never
 * connects, so the callback is not called.
 */
package com.oplus.ocs.carlink;

import android.content.Context;

public final class CarLinkManager {
    private static final CarLinkManager INSTANCE = new CarLinkManager();

    public interface ConnectCallback {
        void onConnected();
    }

    private CarLinkManager() {
    }

    public static CarLinkManager getInstance(Context context) {
        return INSTANCE;
    }

    public void reset() {
    }

    public void connect(ConnectCallback callback) {
    }
}
