/*
 * Stand-in for the Tencent chat UI kit's TUICore (tuicore; the kit's classes the tree does not hold): starts a page of
 * the app by its activity's simple class name, with the given extras, looking it up among the app's activities.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class TUICore {
    private TUICore() {
    }

    public static void startActivity(String activityName, Bundle param) {
        Context context = ServiceInitializer.getAppContext();
        String className = null;
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    if (info.name.endsWith("." + activityName)) {
                        className = info.name;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("TUICore", "no package info", e);
        }
        if (className == null) {
            Log.w("TUICore", "no activity named " + activityName);
            return;
        }
        Intent intent = new Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (param != null) {
            intent.putExtras(param);
        }
        context.startActivity(intent);
    }
}
