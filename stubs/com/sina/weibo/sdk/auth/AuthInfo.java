/*
 * Stand-in for the Weibo SDK's AuthInfo (served, but native): the app key, redirect address and scope the app
 * registers with.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
