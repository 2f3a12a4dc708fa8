/*
 * Static wrappers over android.util.Log that add one fixed prefix to every tag, so tag
 * "TokenProcessor" is logged as "Car-_-_SdkTokenProcessor".
 */
package com.vivo.car.networking.sdk.util;

import android.os.Looper;
import android.util.Log;

import java.util.Locale;

public class CarLog {
    private static final String LOG_TAG_PREFIX = "Car-_-_Sdk";

    public static void debug(String tag, String msg) {
        Log.d(LOG_TAG_PREFIX + tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(LOG_TAG_PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(LOG_TAG_PREFIX + tag, msg);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable t) {
        Log.w(LOG_TAG_PREFIX + tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        Log.v(LOG_TAG_PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(LOG_TAG_PREFIX + tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(LOG_TAG_PREFIX + tag, msg, t);
    }

    public static void warnMainThread(String tag, String method) {
        // Logs an error only when the caller runs on the main looper's thread. The message warns
        // that the named method is slow and must not be called there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            error(tag, String.format(Locale.getDefault(), "[%s] 当前方法是耗时操作，请不要在主线程调用!", method));
        }
    }

    public static void logStackTrace() {
        // A new Throwable captures the current call stack without being thrown, and it is logged
        // at verbose level under the bare prefix.
        Throwable e = new Throwable();
        verbose("", Log.getStackTraceString(e));
    }
}
