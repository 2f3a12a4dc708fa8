/*
 * Stand-in for Umeng Share's SHARE_MEDIA (U-Share, not served): the share platforms the app offers, each with the
 * package of the app that shares to it.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    FACEBOOK("com.facebook.katana"),
    WHATSAPP("com.whatsapp"),
    TWITTER("com.twitter.android");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
