package com.vallaren.cloud.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.vallaren.utils.ClickUtil;

/**
 * Helpers of the older screens' click handlers: dropping double taps, colours, visibility, the
 * soft keyboard, texts shown as they are or as "-", and measuring a custom view.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    /**
     * True for a tap that comes right after the previous one, which the caller then drops.
     */
    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    public static boolean a() {
        return isFastClick();
    }

    public static int getColor(Context context, int colorRes) {
        return ViewUtils.getColor(context, colorRes);
    }

    public static void setVisibility(View view, int visibility) {
        ViewUtils.setVisibility(view, visibility);
    }

    public static void hideKeyboard(View view) {
        ViewUtils.hideSoftInput(view);
    }

    /**
     * A tap on a row closes the keyboard that an edit field left open.
     */
    public static void handleViewClick(View view) {
        if (view != null) {
            ViewUtils.hideSoftInput(view);
        }
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text, or "-" when there is none.
     */
    public static String formatText(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * A tablet-sized screen (large or xlarge).
     */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The size a view takes for a measure spec: exactly what EXACTLY asks, at most what AT_MOST
     * allows, else the default.
     */
    public static int measureSize(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }
}
