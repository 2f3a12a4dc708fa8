package com.vallaren.cloud.utils;

import android.content.Context;

import com.vallaren.cloud.launch.LoginGuard;

/**
 * Pages the request code sends the user to.
 */
public final class PageRouter {

    private PageRouter() {
    }

    /**
     * The session is over (the server refused the token, or the experience mode ends): the
     * user is logged out, keeping the data of this phone, and the login opens.
     */
    public static void relogin(Context context) {
        LoginGuard.logoutQuietly(context);
        LoginGuard.startLogin(context);
    }
}
