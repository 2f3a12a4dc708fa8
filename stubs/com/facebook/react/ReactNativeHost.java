/*
 * Stand-in for React Native's ReactNativeHost (a host, not rebuilt): holds the one ReactInstanceManager of the
 * application.
 */
package com.facebook.react;

import android.app.Application;

public class ReactNativeHost {
    private ReactInstanceManager reactInstanceManager;

    public ReactNativeHost(Application application) {
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager();
        }
        return reactInstanceManager;
    }
}
