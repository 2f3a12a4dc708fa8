/*
 * Receives the outcome of a bitmap load: a non-null bitmap on success, or a possibly null
 * Exception on failure.
 */
package com.vallaren.image.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BitmapListener {
    void onResourceReady(@NonNull Bitmap resource);
    void onLoadFailed(@Nullable Exception e);
}
