package com.vallaren.lib.image

import android.content.Context
import com.vallaren.image.okhttp.GlideApp
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that clears Glide's disk cache.
 */
internal class GlideClearDiskCacheTask(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    /**
     * Glide performs disk cache clearing as blocking I/O, and this body adds no dispatcher switch,
     * so the coroutine running it must already be off the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        GlideApp.get(context).clearDiskCache()
    }
}
