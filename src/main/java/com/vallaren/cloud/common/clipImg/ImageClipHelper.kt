package com.vallaren.cloud.common.clipImg

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Finds a file for a picked picture: a file uri's own path, or a copy of a content uri's bytes in the cache,
 * so that the clip screen can read it as a file.
 */
object ImageClipHelper {

    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) return uri.path
        return try {
            val file = File(context.cacheDir, "clip_source_" + System.currentTimeMillis() + ".jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun fromUri(context: Context, uri: Uri?): String? = getPath(context, uri)
}
