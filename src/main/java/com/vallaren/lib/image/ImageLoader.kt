/*
 * Gives one process-wide entry point for image loading, downloading, caching and request control
 * by implementing IStrategy as a Kotlin object. Each override passes its arguments unchanged to
 * the single GlideLoaderStrategy held in glideLoader and returns whatever that call returns. All
 * behaviour, including threading, null handling and call order, is therefore decided by that
 * delegate. Because both the object and its delegate exist once, any state the delegate keeps is
 * shared by every caller of this object.
 */
package com.vallaren.lib.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import image.ImageSize
import java.io.File

object ImageLoader : IStrategy {

    /**
     * This is created once, when the object is first accessed, and never reassigned, so every call
     * below reaches the same delegate instance.
     */
    private val glideLoader = GlideLoaderStrategy()

    /**
     * logTag may be null and is passed on without a default.
     */
    override fun setLogEnabled(enabled: Boolean, logTag: String?) {
        glideLoader.setLogEnabled(enabled, logTag)
    }

    /**
     * This object does no setup of its own, so any need to call this before loading comes from the
     * delegate.
     */
    override fun initialize(context: Context) {
        glideLoader.initialize(context)
    }

    /**
     * onSuccess receives a Bitmap and onFail a Throwable. Either may be null and is handed over as
     * is, like a null size.
     */
    override fun loadImageWithCallbacks(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        size: ImageSize?,
        onSuccess: ((Bitmap) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadImageWithCallbacks(
            context,
            url,
            imageView,
            placeholderResId,
            errorResId,
            size,
            onSuccess,
            onFail
        )
    }

    /**
     * This is the Fragment variant: the fragment itself goes to the delegate in place of a
     * Context.
     */
    override fun loadImageInFragmentWithSize(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        size: ImageSize?
    ) {
        glideLoader.loadImageInFragmentWithSize(fragment, url, imageView, size)
    }

    /**
     * radius is an Int passed without conversion; whether it counts as pixels or dp is up to the
     * delegate.
     */
    override fun loadRoundedImage(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        radius: Int
    ) {
        glideLoader.loadRoundedImage(context, url, imageView, placeholderResId, radius)
    }

    /**
     * These callbacks deliver a Drawable, unlike the Bitmap callbacks of loadImageWithCallbacks.
     */
    override fun loadDrawableWithCallbacks(
        context: Context,
        url: String,
        imageView: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadDrawableWithCallbacks(context, url, imageView, onSuccess, onError)
    }

    /**
     * The source is a Uri rather than a String url, with the same callback pair as
     * loadDrawableWithCallbacks.
     */
    override fun loadUriDrawable(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadUriDrawable(context, uri, imageView, onSuccess, onError)
    }

    /**
     * borderWidth and borderColor are forwarded as raw Ints. CircleBorderTransform in this package
     * takes the same pair and scales the width by display density.
     */
    override fun loadBorderedImage(
        context: Context,
        url: String,
        imageView: ImageView,
        borderWidth: Int,
        borderColor: Int
    ) {
        glideLoader.loadBorderedImage(context, url, imageView, borderWidth, borderColor)
    }

    /**
     * onSuccess is non-null here, unlike most callbacks in this object, and there is no error
     * callback.
     */
    override fun getBitmap(context: Context, url: String, onSuccess: (Bitmap) -> Unit) {
        glideLoader.getBitmap(context, url, onSuccess)
    }

    /**
     * This combines placeholder and error resource ids with Drawable callbacks.
     */
    override fun loadDrawableWithPlaceholders(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        onSuccess: ((Drawable) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadDrawableWithPlaceholders(
            context,
            url,
            imageView,
            placeholderResId,
            errorResId,
            onSuccess,
            onError
        )
    }

    /**
     * The result arrives as a File through onSuccess, not as a return value, and failures go to
     * onError.
     */
    override fun downloadAsFile(
        context: Context,
        url: String,
        onSuccess: ((File) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.downloadAsFile(context, url, onSuccess, onError)
    }

    /**
     * This is like loadBitmap but with an optional ImageSize forwarded as given.
     */
    override fun downloadImage(
        context: Context,
        url: String,
        size: ImageSize?,
        onSuccess: ((Bitmap) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.downloadImage(context, url, size, onSuccess, onError)
    }

    /**
     * This is the Fragment counterpart of loadDrawableWithCallbacks.
     */
    override fun loadDrawableInFragment(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadDrawableInFragment(fragment, url, imageView, onSuccess, onError)
    }

    override fun loadBitmap(
        context: Context,
        url: String,
        onSuccess: ((Bitmap) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadBitmap(context, url, onSuccess, onError)
    }

    /**
     * This is the Fragment counterpart of loadDrawableWithPlaceholders, with the same parameter
     * order.
     */
    override fun loadInFragmentWithPlaceholders(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        onSuccess: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        glideLoader.loadInFragmentWithPlaceholders(
            fragment,
            url,
            imageView,
            placeholderResId,
            errorResId,
            onSuccess,
            onFail
        )
    }

    /**
     * Only a placeholder id is given, with no error id or callbacks.
     */
    override fun loadWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int
    ) {
        glideLoader.loadWithPlaceholder(context, url, imageView, placeholderResId)
    }

    /**
     * A null size is passed through unchanged.
     */
    override fun loadWithSize(context: Context, url: String, imageView: ImageView, size: ImageSize?) {
        glideLoader.loadWithSize(context, url, imageView, size)
    }

    /**
     * Paired with resumeRequests. Both forward to the same delegate, so a pause made through this
     * object is undone by the matching resume.
     */
    override fun pauseRequests(context: Context) {
        glideLoader.pauseRequests(context)
    }

    /**
     * This is the plainest load: no placeholder, size or callbacks.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        glideLoader.loadImage(context, url, imageView)
    }

    /**
     * This is kept apart from clearMemoryCache. Both only forward, so any difference between them
     * lies in the delegate.
     */
    override fun clearMemory(context: Context) {
        glideLoader.clearMemory(context)
    }

    override fun loadInFragmentWithPlaceholder(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int
    ) {
        glideLoader.loadInFragmentWithPlaceholder(
            fragment,
            url,
            imageView,
            placeholderResId,
            errorResId
        )
    }

    /**
     * Only the context is forwarded, and this object adds no thread check of its own.
     */
    override fun clearDiskCache(context: Context) {
        glideLoader.clearDiskCache(context)
    }

    @WorkerThread
    override fun fetchBitmapWithSize(context: Context, url: String, size: ImageSize?): Bitmap? {
        return glideLoader.fetchBitmapWithSize(context, url, size)
    }

    /**
     * The fragment and view are forwarded as a pair.
     */
    override fun cancelFragmentRequest(fragment: Fragment, imageView: ImageView) {
        glideLoader.cancelFragmentRequest(fragment, imageView)
    }

    override fun clearMemoryCache(context: Context) {
        glideLoader.clearMemoryCache(context)
    }

    override fun loadWithPlaceholdersAndSize(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        size: ImageSize?
    ) {
        glideLoader.loadWithPlaceholdersAndSize(
            context,
            url,
            imageView,
            placeholderResId,
            errorResId,
            size
        )
    }

    /**
     * This is the wide counterpart of cancelLoad, taking only a context.
     */
    override fun cancelAll(context: Context) {
        glideLoader.cancelAll(context)
    }

    override fun loadImageInFragment(fragment: Fragment, url: String, imageView: ImageView) {
        glideLoader.loadImageInFragment(fragment, url, imageView)
    }

    /**
     * This returns the delegate's File, or null, unchanged.
     */
    override fun getFile(context: Context, url: String): File?{
        return glideLoader.getFile(context, url)
    }

    /**
     * The nullable result is passed back as is.
     */
    override fun getDiskCacheDir(context: Context): File? {
        return glideLoader.getDiskCacheDir(context)
    }

    /**
     * This is the Uri counterpart of loadWithPlaceholdersAndSize.
     */
    override fun loadUriWithSize(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        size: ImageSize?
    ) {
        glideLoader.loadUriWithSize(context, uri, imageView, placeholderResId, errorResId, size)
    }

    /**
     * This is the same as loadWithPlaceholdersAndSize without a size.
     */
    override fun loadWithPlaceholders(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int
    ) {
        glideLoader.loadWithPlaceholders(context, url, imageView, placeholderResId, errorResId)
    }

    /**
     * This is scoped to one view, where cancelAll takes only a context.
     */
    override fun cancelLoad(context: Context, imageView: ImageView) {
        glideLoader.cancelLoad(context, imageView)
    }

    /**
     * This is the blocking variant without a size. The same thread rule as fetchBitmapWithSize
     * applies.
     */
    @WorkerThread
    override fun fetchBitmap(context: Context, url: String): Bitmap? {
        return glideLoader.fetchBitmap(context, url)
    }

    override fun resumeRequests(context: Context) {
        glideLoader.resumeRequests(context)
    }

    /**
     * This pairs with resumeAll below, just as pauseRequests pairs with resumeRequests.
     */
    override fun pauseAll(context: Context) {
        glideLoader.pauseAll(context)
    }

    /**
     * level is passed on unchecked, so any Int reaches the delegate.
     */
    override fun trimMemory(context: Context, level: Int) {
        glideLoader.trimMemory(context, level)
    }

    override fun resumeAll(context: Context) {
        glideLoader.resumeAll(context)
    }

    /**
     * This is the Fragment counterpart of loadWithPlaceholdersAndSize.
     */
    override fun loadInFragmentWithSize(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        size: ImageSize?
    ) {
        glideLoader.loadInFragmentWithSize(fragment, url, imageView, placeholderResId, errorResId, size)
    }

    /**
     * This is the Uri load with no placeholder, size or callbacks.
     */
    override fun loadUri(context: Context, uri: Uri, imageView: ImageView) {
        glideLoader.loadUri(context, uri, imageView)
    }

    /**
     * A single resource id is forwarded; how it is applied to the placeholder and error states is
     * up to the delegate.
     */
    override fun loadWithPlaceholderAndError(
        context: Context,
        url: String,
        imageView: ImageView,
        resource: Int
    ) {
        glideLoader.loadWithPlaceholderAndError(context, url, imageView, resource)
    }


}
