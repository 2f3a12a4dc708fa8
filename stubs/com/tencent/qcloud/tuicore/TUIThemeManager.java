/*
 * Stand-in for the Tencent chat UI kit's TUIThemeManager (tuicore; the kit's classes the tree does not hold): the
 * kit's theme and the status bar height its pages leave free. The stand-in pages have one plain look, so neither
 * changes them.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

public final class TUIThemeManager {
    private static final TUIThemeManager INSTANCE = new TUIThemeManager();

    private TUIThemeManager() {
    }

    public static TUIThemeManager getInstance() {
        return INSTANCE;
    }

    public void changeTheme(Context context, int themeId) {
    }

    public void setStatusBarHeight(int height) {
    }
}
