/*
 * Callback for a bitmap load: the bitmap on success, or a possibly null Throwable on failure.
 */
package com.vallaren.image.listener;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapCallback {
    void onResourceReady(Bitmap bitmap);
    void onError(@Nullable Throwable throwable);
}
