/*
 * Stand-in for Baidu Mobile Statistics' StatService (not served). Analytics is an outside service: this plain
 * stand-in sends nothing and writes each event to android.util.Log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";

    public static void setDebugOn(boolean on) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }

    public static void start(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        Log.d(TAG, eventId + " " + label + " " + acc + " " + attributes);
    }
}
