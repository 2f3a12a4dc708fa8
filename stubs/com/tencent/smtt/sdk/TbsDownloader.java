/*
 * Stand-in for Tencent X5's TbsDownloader (not served): nothing is downloaded (the system WebView is used).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    public static boolean needDownload(Context context, boolean isWifi) {
        return false;
    }
}
