/*
 * Stand-in for Ping++'s PingppLog (payment SDK, not served): the SDK's log, written to android.util.Log when
 * Pingpp.DEBUG is on (errors always).
 */
package com.pingplusplus.android;

import android.util.Log;

public class PingppLog {
    private static final String TAG = "PING++";

    public static void d(String msg) {
        if (Pingpp.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (Pingpp.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
