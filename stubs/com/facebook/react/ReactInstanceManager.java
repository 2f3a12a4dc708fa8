/*
 * Stand-in for React Native's ReactInstanceManager (served as react-android, but its JS engine and bridge are
 * native and fail to build here). A host is not rebuilt: this plain stand-in runs no JavaScript. It follows the
 * host activity's lifecycle, and since no JS handles the back key it hands back presses to the activity's
 * default handler.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactInstanceManager {
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        currentActivity = activity;
        backBtnHandler = handler;
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            backBtnHandler = null;
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }
}
