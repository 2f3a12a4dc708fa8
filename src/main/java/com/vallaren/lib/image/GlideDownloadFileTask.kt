package com.vallaren.lib.image

import android.content.Context
import com.vallaren.image.okhttp.GlideApp
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that downloads [url] to a file off the calling dispatcher
 * and reports the result through the callbacks.
 */
internal class GlideDownloadFileTask(
    private val onSuccess: ((File) -> Unit)?,
    private val onFail: ((Throwable) -> Unit)?,
    private val context: Context,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // submit().get() blocks until the download finishes, so it runs on the dispatcher from
            // Dispatchers.IO rather than on the caller's.
            val file = withContext(Dispatchers.IO) {
                GlideApp.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get()
            }
            // Runs after withContext returns, on the caller's dispatcher, and runs only if the
            // download succeeded.
            onSuccess?.invoke(file)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onFail?.invoke(e)
        }
    }
}
