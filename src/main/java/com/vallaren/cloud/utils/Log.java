package com.vallaren.cloud.utils;

import com.vallaren.cloud.BuildConfig;

/**
 * The app's log, written to the system log (logcat) by level. a, b and c are the older screens'
 * names of debug, info and verbose.
 */
public final class Log {

    /**
     * True in debug builds; callers skip building costly messages otherwise.
     */
    public static boolean DEBUG = BuildConfig.DEBUG;

    private Log() {
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void v(String tag, Object msg) {
        android.util.Log.v(tag, text(msg));
    }

    public static void v(String tag, Object msg, Throwable tr) {
        android.util.Log.v(tag, text(msg), tr);
    }

    public static void d(String tag, Object msg) {
        android.util.Log.d(tag, text(msg));
    }

    public static void d(String tag, Object msg, Throwable tr) {
        android.util.Log.d(tag, text(msg), tr);
    }

    public static void i(String tag, Object msg) {
        android.util.Log.i(tag, text(msg));
    }

    public static void i(String tag, Object msg, Throwable tr) {
        android.util.Log.i(tag, text(msg), tr);
    }

    public static void w(String tag, Object msg) {
        android.util.Log.w(tag, text(msg));
    }

    public static void w(String tag, Object msg, Throwable tr) {
        android.util.Log.w(tag, text(msg), tr);
    }

    public static void e(String tag, Object msg) {
        android.util.Log.e(tag, text(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        android.util.Log.e(tag, text(msg), tr);
    }

    public static void printStackTrace(Throwable tr) {
        android.util.Log.e("Log", android.util.Log.getStackTraceString(tr));
    }
}
