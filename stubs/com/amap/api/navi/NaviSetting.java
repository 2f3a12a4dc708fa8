/*
 * Stand-in for AMap navigation's NaviSetting (AMap stand-in): the user's privacy consent for navigation; the
 * stand-in sends nothing anywhere, so there is nothing for it to allow.
 */
package com.amap.api.navi;

import android.content.Context;

public final class NaviSetting {
    private NaviSetting() {
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
