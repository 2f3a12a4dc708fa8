package com.vallaren.cloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;

import app.config.ThemeManager;

/**
 * Base of the app's dialogs. On show it takes the app's light or dark theme (applyDarkMode), unless
 * a caller fixed the mode with setDarkMode or turned the syncing off; it knows the activity that
 * hosts it.
 */
public class BaseDialog extends Dialog {

    /**
     * Left and right button clicks of the two-button dialogs.
     */
    public interface ButtonClickListener {
        void onLeftBtnClick(View leftBtn);

        void onRightBtnClick(View rightBtn);
    }

    public interface OnButtonClickListener extends ButtonClickListener {
    }

    /**
     * null: follow the app's theme.
     */
    @Nullable
    private Boolean darkModeOverride;
    private boolean themeSyncEnabled = true;
    /**
     * Set while a host holds the dialog back until it is in front.
     */
    private boolean pendingShow;

    public BaseDialog(Context context) {
        this(context, R.style.my_dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width of a centred dialog: the display width less a margin of 37dp on each side.
     */
    protected int getLayoutWidth(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return context.getResources().getDisplayMetrics().widthPixels - (int) (74 * density);
    }

    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Restyles the dialog for the dark or the light theme; subclasses restyle their views.
     */
    public void applyDarkMode(boolean isDarkMode) {
    }

    public boolean isDarkMode() {
        if (darkModeOverride != null) {
            return darkModeOverride;
        }
        return !ThemeManager.Companion.getInstance().isLightMode();
    }

    /**
     * Fixes the dialog to the given mode, whatever the app's theme.
     */
    public void setDarkMode(boolean isDarkMode) {
        darkModeOverride = isDarkMode;
        applyDarkMode(isDarkMode);
    }

    /**
     * When off, show keeps the dialog's current look.
     */
    public void setThemeSyncEnabled(boolean enabled) {
        themeSyncEnabled = enabled;
    }

    @Override
    public void show() {
        pendingShow = false;
        if (themeSyncEnabled) {
            applyDarkMode(isDarkMode());
        }
        super.show();
    }

    public void setPendingShow(boolean pending) {
        pendingShow = pending;
    }

    public boolean isShowingOrPending() {
        return isShowing() || pendingShow;
    }

    /**
     * The activity the dialog was created with, or null when its context is none.
     */
    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public Activity getHostActivity() {
        return getActivity();
    }
}
