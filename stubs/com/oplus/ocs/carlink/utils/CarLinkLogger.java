/*
 * Stand-in for the OPPO car-link SDK's CarLinkLogger (vendor SDK, not served; the SDK's other parts are in the
 * tree): the SDK's log, written to android.util.Log.
 */
package com.oplus.ocs.carlink.utils;

import android.util.Log;

public final class CarLinkLogger {
    private CarLinkLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
