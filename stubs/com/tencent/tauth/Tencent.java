/*
 * Stand-in for the QQ Open SDK's Tencent (tauth, not served). Sharing is an outside service: this plain stand-in
 * hands a share on to the installed QQ app with a plain ACTION_SEND intent (title, summary and link, or the image
 * path) and reports it complete, or reports an error when no QQ app is installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim"};

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String qq = null;
        for (String p : QQ_PACKAGES) {
            try {
                activity.getPackageManager().getPackageInfo(p, 0);
                qq = p;
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (qq == null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(qq).setType("text/plain");
        String image = params.getString("imageLocalUrl");
        if (image != null) {
            intent.putExtra(Intent.EXTRA_TEXT, image);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, params.getString("title") + "\n" + params.getString("summary")
                    + "\n" + params.getString("targetUrl"));
        }
        activity.startActivity(intent);
        listener.onComplete(null);
    }

    /** Results come back to the listener at once in shareToQQ, so there is none left to hand on here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
