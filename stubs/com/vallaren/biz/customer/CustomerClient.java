/*
 * Stand-in for the online customer-service chat client (com.vallaren.biz.customer, whose module the tree does not
 * hold; its chat server can't be had). Plain: opens no chat and writes each request to
 * android.util.Log.
 */
package com.vallaren.biz.customer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CustomerClient {
    private static final String TAG = "CustomerClient";

    public static final CustomerClient instance = new CustomerClient();
    public static final CustomerClient INSTANCE = instance;

    public void init(Context context, boolean debug) {
        Log.i(TAG, "init, debug = " + debug);
    }

    public void openChat(Activity activity) {
        Log.i(TAG, "openChat: no online chat here");
    }

    public void openCustomerActivity(Activity activity, String message) {
        Log.i(TAG, "openCustomerActivity: no online chat here, message = " + message);
    }

    public void logout(Context context) {
        Log.i(TAG, "logout");
    }
}
