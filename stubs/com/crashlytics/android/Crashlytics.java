/*
 * Stand-in for Fabric Crashlytics (legacy, not served). Crash reporting is an outside service: this plain
 * stand-in sends nothing and writes each logged exception to android.util.Log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logException", throwable);
    }
}
