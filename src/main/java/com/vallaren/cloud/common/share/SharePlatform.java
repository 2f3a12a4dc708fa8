/*
 * Lists the share targets and maps them from their constant names and to numeric platform codes.
 */
package com.vallaren.cloud.common.share;

import androidx.annotation.Nullable;

public enum SharePlatform {
    WX_MINI_PROGRAM,
    SINA,
    QZONE,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    FACEBOOK,
    TWITTER,
    WHATSAPP,
    COPY,
    SAVE_ALBUM;

    @Nullable
    public static SharePlatform fromName(String name) {
        if (WX_MINI_PROGRAM.name().equals(name)) {
            return WX_MINI_PROGRAM;
        } else if (SINA.name().equals(name)) {
            return SINA;
        } else if (QZONE.name().equals(name)) {
            return QZONE;
        } else if (QQ.name().equals(name)) {
            return QQ;
        } else if (WEIXIN.name().equals(name)) {
            return WEIXIN;
        } else if (WEIXIN_CIRCLE.name().equals(name)){
            return WEIXIN_CIRCLE;
        } else if (FACEBOOK.name().equals(name)){
            return FACEBOOK;
        } else if (TWITTER.name().equals(name)){
            return TWITTER;
        } else if (WHATSAPP.name().equals(name)){
            return WHATSAPP;
        }
        return null;
    }

    /**分享平台对应的数值编码，QQ 与 QZONE 共用 1，未列出的平台为 0*/
    public int getCode() {
        // FACEBOOK, TWITTER, COPY and SAVE_ALBUM fall to the default, so a code of 0, like the
        // shared 1, cannot be mapped back to one platform.
        switch (this) {
            case QZONE:
            case QQ:
                return 1;
            case WEIXIN:
                return 2;
            case WEIXIN_CIRCLE:
                return 3;
            case WX_MINI_PROGRAM:
                return 4;
            case SINA:
                return 5;
            case WHATSAPP:
                return 6;
            default:
                return 0;
        }
    }
}
