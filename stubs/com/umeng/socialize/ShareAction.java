/*
 * Stand-in for Umeng Share's ShareAction (not served). Sharing is an outside service: this plain stand-in hands
 * the text and link on to the platform's app with a plain ACTION_SEND intent when that app is installed and
 * reports the result, or reports an error when it is not.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (platform == null || !UMShareAPI.isInstalled(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("the app of " + platform + " is not installed"));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        if (web != null) {
            body.append(web.getTitle()).append('\n').append(web.getDescription()).append('\n').append(web.toUrl());
        }
        if (text != null) {
            body.append(body.length() > 0 ? "\n" : "").append(text);
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.packageName)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        activity.startActivity(intent);
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
