/*
 * Static helpers mirroring FileListener's two callbacks, each taking the listener as its first
 * argument; both bodies are empty, so calling either has no effect.
 */
package com.vallaren.image.listener;

import androidx.annotation.Nullable;

import java.io.File;

public final class FileListenerDefaults {
    public static void onError(FileListener fileListener, @Nullable Throwable throwable) {
    }

    public static void onResourceReady(FileListener fileListener, @Nullable File file) {}
}
