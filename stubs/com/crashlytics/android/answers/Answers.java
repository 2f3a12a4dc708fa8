/*
 * Stand-in for Fabric Answers (legacy analytics, not served). Analytics is an outside service: this plain
 * stand-in sends nothing and writes each event to android.util.Log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", String.valueOf(event));
    }
}
