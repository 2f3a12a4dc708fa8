/*
 * Stand-in for the OPPO car-link SDK's CarLink (vendor SDK, not served): the SDK's set-up and its shared settings:
 * the application context, the feature flags and the car control callback.
 */
package com.oplus.ocs.carlink;

import android.content.Context;

import carcontrol.CarControlCallback;
import carcontrol.CarLinkStatus;

public final class CarLink {
    private static Context context;
    private static int flags;
    private static boolean initialized;

    private CarLink() {
    }

    public static synchronized void init(Context ctx, int featureFlags, CarControlCallback callback) {
        context = ctx.getApplicationContext();
        flags = featureFlags;
        if (callback != null) {
            CarLinkStatus.addCallback(callback);
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }

    public static int getFlags() {
        return flags;
    }

    /** The app's connection listener: none is registered with this SDK. */
    public static CarConnectionListener getListener() {
        return null;
    }

    public static CarConnectionListener getConnectionListener() {
        return null;
    }

    /** Debug notifications are the SDK's flag 4. */
    public static boolean isDebugNotificationEnabled() {
        return (flags & 4) == 4;
    }
}
