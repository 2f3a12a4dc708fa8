/*
 * Receives the outcome of a drawable load; both the drawable on success and the exception on
 * failure may be null.
 */
package com.vallaren.image.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface DrawableListener {

    void onResourceReady(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Exception e);
}
