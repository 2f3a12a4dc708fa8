/*
 * Turns a local path or an http(s) URL into size-limited JPEG bytes, or into a temp JPEG file
 * path, for sharing, and adds small app and activity helpers. handleImage and handleLocalImage use
 * isRemoteUrl to choose between downloading with OkHttp and decoding from disk, on the IO
 * dispatcher. Both then pass the bitmap through compressBitmap and compressToLimit. When decoding
 * fails, they fall back to the app icon from loadAppIconBitmap, which reads SocialSdk.defaultIcon
 * or the launcher icon. The icon, temp files and activity lookups all use the context held by
 * ActivityStack. The returned flows are cold: nothing downloads or decodes until a collector
 * subscribes.
 */
package com.vallaren.lib.social.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils

import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MediaFileUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.closeQuietly

import social.SocialSdk

object SocialUtils {

    /**
     * Scales the bitmap down until its JPEG encoding fits into [maxSize] bytes.
     */
    private fun compressToLimit(baos: ByteArrayOutputStream, bitmap: Bitmap, maxSize: Int): ByteArray {
        // A maxSize of zero or less skips the loop, so the first encoding is returned as is.
        // Otherwise the loop runs until the encoded bytes fit within maxSize.
        while (maxSize > 0 && baos.toByteArray().size > maxSize) {
            // Both dimensions are divided by the full byte ratio, not its square root. For
            // example, 400,000 bytes against a limit of 100,000 gives a ratio of 4, so 1000x800
            // becomes 250x200. Each pass scales from the original bitmap, not from the previous
            // result.
            val ratio = baos.toByteArray().size * 1.0 / maxSize
            val outWidth = (bitmap.width / ratio).toInt()
            val outHeight = (bitmap.height / ratio).toInt()
            val scaled = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true)
            // The stream is reset so the new encoding replaces the old bytes instead of being
            // appended to them.
            baos.reset()
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        }
        return baos.toByteArray()
    }

    /**
     * Returns the configured share icon, falling back to the launcher icon of the app.
     */
    private fun loadAppIconBitmap(context: Context): Bitmap? {
        // A value of 0 means no share icon is configured. A resource that fails to decode also
        // falls through to the launcher icon.
        if (SocialSdk.defaultIcon != 0) {
            val bitmap = BitmapFactory.decodeResource(context.resources, SocialSdk.defaultIcon)
            if (bitmap != null) {
                return bitmap
            }
        }
        try {
            val packageManager = context.applicationContext.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            val applicationIcon = packageManager.getApplicationIcon(applicationInfo)
            // A BitmapDrawable already holds a bitmap. Any other drawable type is drawn onto a new
            // ARGB canvas.
            if (applicationIcon is BitmapDrawable) {
                return applicationIcon.bitmap
            }
            // A drawable with no intrinsic size reports -1, so each dimension is raised to at
            // least 1 to keep createBitmap's sizes positive.
            val iconBitmap = Bitmap.createBitmap(
                applicationIcon.intrinsicWidth.coerceAtLeast(1),
                applicationIcon.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(iconBitmap)
            applicationIcon.setBounds(0, 0, canvas.width, canvas.height)
            applicationIcon.draw(canvas)
            return iconBitmap
        } catch (e: Exception) {
            // Any lookup or drawing failure leads to the null return below.
            e.printStackTrace()
        }
        return null
    }

    private fun compressBitmap(bitmap: Bitmap, maxSize: Int): ByteArray {
        val baos = ByteArrayOutputStream().apply {
            // The first encoding uses quality 85, and every later pass in compressToLimit
            // re-encodes at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, this)
        }
        val result = compressToLimit(baos, bitmap, maxSize)
        baos.closeQuietly()
        return result
    }

    fun writeToTempFile(context: Context, bytes: ByteArray): File {
        // A random UUID file name keeps repeated or concurrent writes from overwriting one
        // another.
        val tempFile = File(MediaFileUtils.buildFilePath(context, "${UUID.randomUUID()}.jpg", false, 1))
        FileOutputStream(tempFile).apply {
            try {
                write(bytes, 0, bytes.size)
                flush()
            } finally {
                closeQuietly()
            }
        }
        return tempFile
    }

    fun getAppName(context: Context): String {
        if (SocialSdk.appName.isNotEmpty()) {
            return SocialSdk.appName
        }
        return try {
            // loadLabel handles both a label resource and a literal label string. The catch
            // returns the configured name, which may be empty.
            val applicationInfo = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!
            applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            SocialSdk.appName
        }
    }

    @SuppressLint("AnnotateVersionCheck")
    fun isAtLeastNougat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun getTopActivity(): Activity? {
        // Returns null when the current activity is finishing or destroyed, so callers get no
        // activity that is going away.
        return ActivityStack.currentActivity()?.takeUnless {
            it.isFinishing || it.isDestroyed
        }
    }

    /**
     * Returns false for an empty name, a null context, a null PackageManager, or an unknown
     * package. Other exceptions are not caught here.
     */
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        var info: PackageInfo? = null
        try {
            if (context == null) {
                return false
            }
            val packageManager = context.packageManager ?: return false
            info = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return info != null
    }

    fun delayCallBack(msg: String): Flow<String> = flow {
        // Emits msg once after a 500 ms delay on the Default dispatcher.
        delay(500)
        emit(msg)
    }.flowOn(Dispatchers.Default)

    fun handleImage(path: String?, maxSize: Int = 0): Flow<ByteArray> {
        return if (isRemoteUrl(path)) {
            // Each call builds a new client. The request is only executed when the flow is
            // collected.
            val client = OkHttpClient()
            val builder = Request.Builder().get()
            val newCall = client.newCall(
                builder.url(path!!).build()
            )
            flow {
                val body = newCall.execute().body
                // A missing body or data that does not decode gives a null bitmap, which leads to
                // the icon bytes.
                val bitmap = BitmapFactory.decodeStream(body?.byteStream())
                body?.closeQuietly()
                if (bitmap != null) {
                    emit(compressBitmap(bitmap, maxSize))
                } else {
                    emit(loadAppIconBytes(maxSize))
                }
            }.flowOn(Dispatchers.IO).catch {
                emit(loadAppIconBytes(maxSize))
            }
        } else {
            flow<ByteArray> {
                val bitmap =
                    if (path.isNullOrEmpty()) {
                        loadAppIconBitmap(ActivityStack.getAppContext())
                    } else {
                        BitmapFactory.decodeFile(path)
                    }
                emit(compressBitmap(bitmap!!, maxSize))
            }.flowOn(
                Dispatchers.IO
            ).catch {
                emit(loadAppIconBytes(maxSize))
            }
        }
    }

    /**
     * Emits the absolute path of a temp JPEG file in most cases. The exception is a failed local
     * decode, which emits the original path as it was.
     */
    fun handleLocalImage(path: String, maxSize: Int): Flow<String> {
        return if (isRemoteUrl(path)) {
            val client = OkHttpClient()
            val builder = Request.Builder().get()
            val call = client.newCall(
                builder.url(path).build()
            )
            handleLocalImageWithCall(call, maxSize)
                .flowOn(Dispatchers.IO)
                .catch {
                    // A failed download still yields a temp file, holding the icon bytes or an
                    // empty file.
                    handleLocalImageError(maxSize)
                }
        } else {
            handleLocalImageFromPath(path, maxSize)
                .flowOn(Dispatchers.IO)
                .catch {
                    // A local decode or write failure passes the original path through
                    // uncompressed.
                    handleLocalImageFallback(path)
                }
        }
    }

    /**
     * Downloads the image, compresses it and emits the path of the written temp file.
     */
    private fun handleLocalImageWithCall(call: Call, maxSize: Int): Flow<String> = flow {
        val body = call.execute().body
        val bitmap = BitmapFactory.decodeStream(body?.byteStream())
        body?.closeQuietly()
        val bytes = if (bitmap != null) {
            compressBitmap(bitmap, maxSize)
        } else {
            loadAppIconBytes(maxSize)
        }
        emit(writeToTempFile(ActivityStack.getAppContext(), bytes).absolutePath)
    }

    private suspend fun FlowCollector<String>.handleLocalImageError(maxSize: Int) {
        emit(writeToTempFile(ActivityStack.getAppContext(), loadAppIconBytes(maxSize)).absolutePath)
    }

    private fun handleLocalImageFromPath(path: String, maxSize: Int): Flow<String> = flow {
        val bitmap = BitmapFactory.decodeFile(path)
        // A null decode result throws here, which sends handleLocalImage to its path fallback.
        emit(writeToTempFile(ActivityStack.getAppContext(), compressBitmap(bitmap!!, maxSize)).absolutePath)
    }

    private suspend fun FlowCollector<String>.handleLocalImageFallback(path: String) {
        emit(path)
    }

    private fun loadAppIconBytes(maxSize: Int): ByteArray {
        val bitmap = loadAppIconBitmap(ActivityStack.getAppContext())
        // Returns an empty array when neither the configured icon nor the launcher icon can be
        // loaded.
        return bitmap?.let {
            compressBitmap(it, maxSize)
        } ?: ByteArray(0)
    }

    private fun isRemoteUrl(path: String?): Boolean {
        return !path.isNullOrEmpty() &&
            (path.startsWith("https://", true) || path.startsWith("http://", true))
    }

}
