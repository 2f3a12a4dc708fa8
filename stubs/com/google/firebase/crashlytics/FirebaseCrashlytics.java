/*
 * Stand-in for Firebase Crashlytics (served, but it needs the Google services host: FirebaseApp is set up only
 * from the google-services values the tree does not hold). Crash reporting is an outside service: this plain
 * stand-in sends nothing and writes each recorded exception to android.util.Log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }
}
