/*
 * Progress for one image URL: bytes read, total bytes, a done flag and a GlideException.
 */
package com.vallaren.image.listener;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 加载进度监听类
 */
public interface ProgressListener {

    void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
