package com.vallaren.lib.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.vallaren.image.okhttp.GlideApp
import com.vallaren.image.okhttp.GlideRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import image.ImageSize

/**
 * Coroutine body that downloads [url], decodes it into a bitmap off the calling
 * dispatcher and reports the result through the callbacks.
 */
internal class GlideLoaderStrategyDownloadImageClosure(
    private val onSuccess: ((Bitmap) -> Unit)?,
    private val onFail: ((Throwable) -> Unit)?,
    private val context: Context,
    private val url: String,
    private val size: ImageSize?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val bitmap = withContext(Dispatchers.IO) {

                val request: GlideRequest<File> =
                    GlideApp.with(context)
                        .downloadOnly()
                        .load(url)

                // Passing a null size leaves the request at Glide's default dimensions.
                if (size != null) {
                    // override returns a request, and its result is discarded here, so request is
                    // expected to be the same instance that override changes.
                    request.override(size.width, size.height)
                }

                val file = request.submit().get()

                // decodeFile returns null when the file cannot be decoded, and that null is passed
                // to onSuccess unchanged.
                BitmapFactory.decodeFile(file.absolutePath)
            }
            onSuccess?.invoke(bitmap)
        } catch (e: Throwable) {
            onFail?.invoke(e)
        }
    }
}
