/*
 * Stand-in for the Tencent IM SDK's V2TIMSDKListener (see V2TIMManager): the connection's events. The in-process
 * stand-in is always connected once set up.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
