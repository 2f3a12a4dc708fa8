/*
 * Reports, for a request id, whether its load succeeded, together with a GlideException value.
 */
package com.vallaren.image.listener;

import com.bumptech.glide.load.engine.GlideException;

public interface LoadResultListener {
    void onLoadResult(int requestId, boolean success, GlideException e);
}
