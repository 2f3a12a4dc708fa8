/*
 * Stand-in for React Native's DefaultHardwareBackBtnHandler (a host, not rebuilt): the activity's back handling
 * when JavaScript does not take the back key.
 */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
