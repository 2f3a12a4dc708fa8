package com.vallaren.image.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * The outcome of loading an image into a view.
 */
public interface ImageLoadListener {
    void onLoadSuccess(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Exception cause);
}
