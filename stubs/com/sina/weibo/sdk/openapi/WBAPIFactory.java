/*
 * Stand-in for the Weibo SDK's WBAPIFactory (served as io.github.sinaweibosdk:core, but registering loads its
 * native core). Sharing is an outside service: this plain stand-in hands a share on to the installed Weibo app
 * with a plain ACTION_SEND intent for a result (the text, or the link's title, description and address); with
 * no Weibo app nothing is sent. A result that comes back with data counts as shared, one without as cancelled.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_CODE_SHARE = 10001;

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context c, AuthInfo authInfo) {
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                if (activity == null) {
                    return;
                }
                try {
                    activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                if (message.textObject != null && message.textObject.text != null) {
                    text.append(message.textObject.text);
                }
                if (message.mediaObject != null) {
                    text.append(text.length() > 0 ? "\n" : "").append(message.mediaObject.title)
                            .append('\n').append(message.mediaObject.description)
                            .append('\n').append(message.mediaObject.actionUrl);
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text.toString());
                activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (callback == null) {
                    return;
                }
                if (data == null) {
                    callback.onCancel();
                } else {
                    callback.onComplete();
                }
            }
        };
    }
}
