package com.vallaren.lib.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.vallaren.image.okhttp.GlideApp
import com.vallaren.image.okhttp.GlideRequest
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import image.ImageSize

/**
 * Coroutine body that downloads [url], decodes it into a bitmap off the calling
 * dispatcher and reports the result through the callbacks.
 */
internal class GlideDownloadImageTask(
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

                // decodeFile returns null when the file cannot be decoded, and that is reported
                // through onFail.
                decodeSampled(file.absolutePath, size)
                    ?: throw IllegalStateException("Unable to decode image")
            }
            onSuccess?.invoke(bitmap)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onFail?.invoke(e)
        }
    }

    private fun decodeSampled(path: String, size: ImageSize?): Bitmap? {
        if (size == null || size.width <= 0 || size.height <= 0) {
            return BitmapFactory.decodeFile(path)
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= size.width &&
            options.outHeight / (sample * 2) >= size.height
        ) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }
}
