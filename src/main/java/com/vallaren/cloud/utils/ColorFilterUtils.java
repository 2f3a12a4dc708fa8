package com.vallaren.cloud.utils;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Tints for icons that change with the colour mode.
 */
public final class ColorFilterUtils {

    private ColorFilterUtils() {
    }

    /**
     * A filter that paints the icon in the given colour, or none (the icon's own colours) for null.
     */
    @Nullable
    public static ColorFilter create(@Nullable @ColorInt Integer color) {
        if (color == null) {
            return null;
        }
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
