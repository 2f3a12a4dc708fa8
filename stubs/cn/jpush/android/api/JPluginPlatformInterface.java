/*
 * Stand-in for JPush's JPluginPlatformInterface (not served): the Huawei vendor push channel's activity hooks.
 * A push channel is an outside service: plain stand-in, the hooks do nothing.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JPluginPlatformInterface {
    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
