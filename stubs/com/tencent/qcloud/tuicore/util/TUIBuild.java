/*
 * Stand-in for the Tencent chat UI kit's TUIBuild (tuicore; the kit's classes the tree does not hold): the Android
 * version the phone runs.
 */
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

public final class TUIBuild {
    private TUIBuild() {
    }

    public static int getVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
