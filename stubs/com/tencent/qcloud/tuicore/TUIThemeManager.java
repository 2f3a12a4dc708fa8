/*
 * Stand-in for the Tencent chat UI kit's TUIThemeManager (tuicore; the kit's classes the tree does not hold): the
 * kit's theme (0: light, 3: dark) and the status bar height its pages leave free.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

public final class TUIThemeManager {
    private static final TUIThemeManager INSTANCE = new TUIThemeManager();

    private int currentTheme;
    private int statusBarHeight;

    private TUIThemeManager() {
    }

    public static TUIThemeManager getInstance() {
        return INSTANCE;
    }

    public void changeTheme(Context context, int themeId) {
        currentTheme = themeId;
    }

    public int getCurrentTheme() {
        return currentTheme;
    }

    public void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
