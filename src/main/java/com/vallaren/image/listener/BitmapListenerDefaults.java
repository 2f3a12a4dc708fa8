/*
 * Static helper shaped like BitmapListener.onLoadFailed, with the listener passed first; its body
 * is empty, so calls do nothing.
 */
package com.vallaren.image.listener;

import androidx.annotation.Nullable;

public final class BitmapListenerDefaults {
    public static void onLoadFailed(BitmapListener fileListener, @Nullable Exception throwable) {
    }
}
