/*
 * Receives a file load's result: a possibly null file, or a possibly null Throwable on error.
 */
package com.vallaren.image.listener;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileListener {

    void onError(@Nullable Throwable throwable);

    void onResourceReady(@Nullable File file);

}
