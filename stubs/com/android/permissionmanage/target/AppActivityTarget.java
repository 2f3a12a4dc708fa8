/*
 * Stand-in for AndPermission's AppActivityTarget (app copy, not in the tree): the activity that starts the settings
 * page for a result.
 */
package com.android.permissionmanage.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AppActivityTarget {
    private final Activity activity;

    public AppActivityTarget(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
