/*
 * Stand-in for the OPPO car-link SDK's CarLinkClient (vendor SDK, not served): authorises the SDK with the OPPO
 * service. That service is not on this machine, so this plain stand-in answers every failure listener at once
 * that it is not available, and never reports success.
 */
package com.oplus.ocs.carlink;

import android.content.Context;

public final class CarLinkClient extends CarLinkApi {
    private static final CarLinkClient INSTANCE = new CarLinkClient();

    private CarLinkClient() {
    }

    public static CarLinkClient getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public CarLinkApi addOnConnectionSucceedListener(OnConnectionSucceedListener listener) {
        return this;
    }

    @Override
    public CarLinkApi addOnConnectionFailedListener(OnConnectionFailedListener listener) {
        if (listener != null) {
            listener.onConnectionFailed(new ConnectionResult(-1, "the OPPO service is not available on this device"));
        }
        return this;
    }

    public void handleServiceDied() {
    }
}
