/*
 * Stand-in for JCore's JCollectionAuth (Jiguang, not served): records whether the user allowed the push SDK to
 * collect data; JPushInterface.init registers only when allowed.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean authorized = true;

    public static void setAuth(Context context, boolean auth) {
        authorized = auth;
    }

    public static boolean isAuthorized() {
        return authorized;
    }
}
