/*
 * Stand-in for the OPPO car-link SDK's CarCallbackLogger (vendor SDK, not served): logs the link's connection
 * events.
 */
package com.oplus.ocs.carlink;

import android.util.Log;

public final class CarCallbackLogger {
    private static final String TAG = "CarLink";

    private CarCallbackLogger() {
    }

    public static void onCarConnectBegin(Object source) {
        Log.d(TAG, "car connect begin: " + source);
    }

    public static void onCarDisconnectBegin(Object source) {
        Log.d(TAG, "car disconnect begin: " + source);
    }

    public static void onError(Object source, int errorCode, String errorMsg) {
        Log.e(TAG, "error " + errorCode + ": " + errorMsg + " from " + source);
    }
}
