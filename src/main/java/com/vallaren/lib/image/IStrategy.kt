/*
 * Declares the operations an image-loading backend offers: setup and logging, loading URLs or Uris
 * into an ImageView with placeholders, sizes, rounding, borders or callbacks, Fragment-based
 * variants, blocking bitmap and file retrieval, cache clearing, and cancelling, pausing and
 * resuming requests. Results come back either through nullable callbacks or as nullable return
 * values, and some callbacks carry a Bitmap while others carry a Drawable.
 */
package com.vallaren.lib.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import java.io.File
import image.ImageSize

/**
 * 策略定义
 */
interface IStrategy {

    /**
     * Receives a Context for setup; nothing in the interface enforces that it runs before the load
     * methods.
     */
    fun initialize(context: Context)

    fun setLogEnabled(debug: Boolean, logTag: String?)

    fun loadImage(context: Context, url: String, imageView: ImageView)

    /**
     * Both callbacks are nullable, so a caller may pass null for either, and size may also be
     * null.
     */
    fun loadImageWithCallbacks(
        context: Context, url: String, imageView: ImageView,
        preRes: Int, errRes: Int,
        size: ImageSize?,
        onSuccess: ((Bitmap) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    )

    /**
     * Takes one preAndErrorRes id, whereas loadWithPlaceholders takes preRes and errRes
     * separately.
     */
    fun loadWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        preAndErrorRes: Int
    )

    fun loadWithPlaceholderAndError(
        context: Context,
        url: String,
        imageView: ImageView,
        preAndErrorRes: Int
    )

    fun loadWithPlaceholders(
        context: Context,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int
    )

    fun loadImageInFragment(
        fragment: Fragment,
        url: String,
        imageView: ImageView
    )

    fun loadInFragmentWithPlaceholder(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int
    )

    /**
     * Reports success with a Drawable, whereas loadImageWithCallbacks reports a Bitmap.
     */
    fun loadDrawableWithCallbacks(
        context: Context,
        url: String,
        imageView: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    )

    fun loadUri(context: Context, uri: Uri, imageView: ImageView)

    fun loadUriDrawable(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    )

    fun clearMemory(context: Context)

    fun clearDiskCache(context: Context)

    @WorkerThread
    fun fetchBitmap(context: Context, url: String): Bitmap?

    fun getFile(context: Context, url: String): File?

    fun getDiskCacheDir(context: Context): File?

    fun cancelLoad(context: Context, imageView: ImageView)

    fun cancelAll(context: Context)

    fun cancelFragmentRequest(fragment: Fragment, imageView: ImageView)

    fun pauseRequests(context: Context)

    fun resumeRequests(context: Context)

    fun pauseAll(context: Context)

    fun resumeAll(context: Context)

    fun clearMemoryCache(context: Context)

    /**
     * level is a plain Int with no range enforced by this declaration.
     */
    fun trimMemory(context: Context, level: Int)

    fun loadWithSize(context: Context, url: String, imageView: ImageView, size: ImageSize?)

    fun loadUriWithSize(context: Context, uri: Uri, imageView: ImageView, preRes: Int, errRes: Int, size: ImageSize?)

    fun loadWithPlaceholdersAndSize(context: Context, url: String, imageView: ImageView, preRes: Int, errRes: Int, size: ImageSize?)

    fun loadDrawableInFragment(fragment: Fragment, url: String, imageView: ImageView, onSuccess: ((Drawable) -> Unit)?, onFail: ((Throwable) -> Unit)?)

    fun loadRoundedImage(context: Context, url: String, imageView: ImageView, preAndErrorRes: Int, radius: Int)

    fun loadBorderedImage(context: Context, url: String, imageView: ImageView, width: Int, color: Int)

    fun loadDrawableWithPlaceholders(context: Context, url: String, imageView: ImageView, preRes: Int, errRes: Int, onSuccess: ((Drawable) -> Unit)?, onFail: ((Throwable) -> Unit)?)

    fun downloadAsFile(context: Context, url: String, onSuccess: ((File) -> Unit)?, onFail: ((Throwable) -> Unit)?)

    /**
     * The only member with a default argument: onSuccess defaults to an empty lambda so callers
     * may omit it, and there is no failure callback.
     */
    fun getBitmap(context: Context, url: String, onSuccess: (Bitmap) -> Unit = {})

    fun downloadImage(context: Context, url: String, size: ImageSize?, onSuccess: ((Bitmap) -> Unit)?, onFail: ((Throwable) -> Unit)?)

    fun loadBitmap(context: Context, url: String, onSuccess: ((Bitmap) -> Unit)?, onFail: ((Throwable) -> Unit)?)

    fun loadInFragmentWithSize(fragment: Fragment, url: String, imageView: ImageView, preRes: Int, errRes: Int, size: ImageSize?)

    fun loadInFragmentWithPlaceholders(fragment: Fragment, url: String, imageView: ImageView, preRes: Int, errRes: Int, onSuccess: ((Drawable) -> Unit)?, onFail: ((Throwable) -> Unit)?)

    fun loadImageInFragmentWithSize(fragment: Fragment, url: String, imageView: ImageView, size: ImageSize?)

    @WorkerThread
    fun fetchBitmapWithSize(context: Context, url: String, size: ImageSize?): Bitmap?
}
