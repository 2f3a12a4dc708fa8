/*
 * Implements the IStrategy image-loading contract on top of Glide, mostly through the generated
 * GlideApp entry point. Most view-bound public methods fill in defaults and pass them to loadUrl,
 * loadUriInternal or loadFragment. Those check that the Activity or Fragment is still usable
 * before building a Drawable request, and applyAndInto then adds placeholder, error, size and
 * extra options and attaches a listener and target. Bitmap and file downloads run task objects in
 * new coroutine scopes, the fetch methods block on Glide's submit future, and getFile looks a URL
 * up directly in Glide's disk cache. The class keeps no state of its own between calls.
 */
package com.vallaren.lib.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.EmptySignature
import com.vallaren.image.cache.DataCacheKey
import com.vallaren.image.okhttp.GlideApp
import com.vallaren.image.okhttp.GlideRequest

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import image.ImageSize

/**
 * Stateless, so one instance can serve every caller; each call resolves its own RequestManager
 * from the given Context or Fragment.
 */
class GlideLoaderStrategy : IStrategy {



    /**
     * Only an Activity can count as dead here: an Application or Service context always returns
     * false, so calls made with one are never skipped.
     */
    private fun isDestroyed(context: Context): Boolean {
        return if (context is Activity) {
            context.isFinishing || context.isDestroyed
        } else {
            false
        }
    }

    /**
     * A fragment that is detached or has no context yet cannot supply a lifecycle for
     * GlideApp.with, so such loads return without doing anything.
     */
    private fun isFragmentInvalid(fragment: Fragment): Boolean {
        return !fragment.isAdded || fragment.context == null
    }

    /**
     * Zero resource ids mean no placeholder and no error drawable, because applyAndInto only sets
     * them when the id is above 0.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        loadUrl(context, url, imageView, 0, 0, null, null, null, null)
    }

    override fun loadImageInFragment(fragment: Fragment, url: String, imageView: ImageView) {
        loadFragment(fragment, url, imageView, 0, 0, null, null, null, null)
    }


    /**
     * Shared entry for URL loads tied to a Context; returning early on a finishing or destroyed
     * Activity means no request starts and no callback ever fires.
     */
    private fun loadUrl(
        context: Context,
        url: String,
        imageView: ImageView,
        placeRes: Int,
        errorRes: Int,
        imageSize: ImageSize?,
        requestOptions: RequestOptions?,
        onReady: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        if (isDestroyed(context)) return
        val load = GlideApp.with(context).load(url)
        applyAndInto(load, placeRes, errorRes, imageView, imageSize, requestOptions, onReady, onFail)
    }

    /**
     * Same as loadUrl but with a Uri model and no extra RequestOptions, so no transform can be
     * added on this path.
     */
    private fun loadUriInternal(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        placeRes: Int,
        errorRes: Int,
        imageSize: ImageSize?,
        onReady: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        if (isDestroyed(context)) return
        val load = GlideApp.with(context).load(uri)
        applyAndInto(load, placeRes, errorRes, imageView, imageSize, null, onReady, onFail)
    }


    /**
     * Fragment-scoped version of loadUrl, so the request follows the fragment's lifecycle rather
     * than the activity's.
     */
    private fun loadFragment(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        placeRes: Int,
        errorRes: Int,
        imageSize: ImageSize?,
        requestOptions: RequestOptions?,
        onReady: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        if (isFragmentInvalid(fragment)) return
        val load = GlideApp.with(fragment).load(url)
        applyAndInto(load, placeRes, errorRes, imageView, imageSize, requestOptions, onReady, onFail)
    }

    /**
     * Finishes every Drawable request built by the three helpers above; any exception thrown while
     * configuring or starting the request is swallowed, so the caller gets neither a result nor
     * onFail.
     */
    private fun applyAndInto(
        load: GlideRequest<Drawable>,
        placeRes: Int,
        errorRes: Int,
        imageView: ImageView,
        imageSize: ImageSize?,
        requestOptions: RequestOptions?,
        onReady: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        try {
            // Resource ids of 0 or below are treated as not set; for example errorRes = 0 leaves
            // Glide with no error drawable.
            if (placeRes > 0) load.placeholder(placeRes)
            if (errorRes > 0) load.error(errorRes)

            imageSize?.let {
                // Asks Glide to decode at this pixel size instead of the view's measured size,
                // e.g. ImageSize 200x100 requests a 200 by 100 target.
                load.override(it.width, it.height)
            }

            // Applied after placeholder, error and size, so where these options set the same
            // property the later value is the one that stays.
            requestOptions?.let { load.apply(it) }


            // A custom ImageViewTarget is used so the listener can be attached and the drawable
            // set through setResource.
            val drawableTarget = DrawableViewTarget(imageView)
            load.listener(DrawableRequestListener(onFail, onReady))
                .into(drawableTarget)
        } catch (ignored: Exception) {
        }
    }



    override fun loadWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        preAndErrorRes: Int
    ) {
        // Uses the same id for placeholder and error and adds a circle-crop transform to the
        // loaded image.
        loadUrl(context, url, imageView, preAndErrorRes, preAndErrorRes, null, RequestOptions.circleCropTransform(), null, null)
    }

    override fun loadWithPlaceholderAndError(
        context: Context,
        url: String,
        imageView: ImageView,
        preAndErrorRes: Int
    ) {
        loadUrl(context, url, imageView, preAndErrorRes, preAndErrorRes, null, null, null, null)
    }

    override fun loadInFragmentWithPlaceholder(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int
    ) {
        loadFragment(fragment, url, imageView, preRes, errRes, null, null, null, null)
    }

    override fun loadInFragmentWithPlaceholders(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int,
        onSuccess: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        loadFragment(fragment, url, imageView, preRes, errRes, null, null, onSuccess, onFail)
    }

    override fun loadRoundedImage(
        context: Context,
        url: String,
        imageView: ImageView,
        preAndErrorRes: Int,
        radius: Int
    ) {
        // Rounds the corners of the decoded bitmap by radius pixels through a bitmap transform.
        loadUrl(
            context, url, imageView, preAndErrorRes, preAndErrorRes, null,
            RequestOptions.bitmapTransform(RoundedCorners(radius)),
            null, null
        )
    }

    override fun loadBorderedImage(
        context: Context,
        url: String,
        imageView: ImageView,
        width: Int,
        color: Int
    ) {
        try {
            // Goes through plain Glide as a Bitmap request: it applies circle-crop options and
            // then the CircleBorderTransform built with the given width and color; errors while
            // starting are swallowed.
            Glide.with(context).asBitmap().load(url)
                .apply(RequestOptions.circleCropTransform())
                .transform(CircleBorderTransform(context, width, color))
                .into(imageView)
        } catch (ignored: Exception) {
        }
    }

    override fun loadWithPlaceholders(
        context: Context,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int
    ) {
        loadUrl(context, url, imageView, preRes, errRes, null, null, null, null)
    }

    override fun loadWithSize(context: Context, url: String, imageView: ImageView, size: ImageSize?) {
        loadUrl(context, url, imageView, 0, 0, size, null, null, null)
    }

    override fun loadImageInFragmentWithSize(fragment: Fragment, url: String, imageView: ImageView, size: ImageSize?) {
        loadFragment(fragment, url, imageView, 0, 0, size, null, null, null)
    }

    override fun loadInFragmentWithSize(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int,
        size: ImageSize?
    ) {
        loadFragment(fragment, url, imageView, preRes, errRes, size, null, null, null)
    }

    override fun loadWithPlaceholdersAndSize(
        context: Context,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int,
        size: ImageSize?
    ) {
        loadUrl(context, url, imageView, preRes, errRes, size, null, null, null)
    }

    override fun loadDrawableWithCallbacks(
        context: Context,
        url: String,
        imageView: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        loadUrl(context, url, imageView, 0, 0, null, null, onSuccess, onFail)
    }

    override fun loadDrawableWithPlaceholders(
        context: Context,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int,
        onSuccess: ((Drawable) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        loadUrl(context, url, imageView, preRes, errRes, null, null, onSuccess, onFail)
    }

    override fun cancelLoad(context: Context, imageView: ImageView) {
        // Clears whatever request is bound to the view, which stops an in-flight load and releases
        // the resource it showed.
        GlideApp.with(context).clear(imageView)
    }

    override fun cancelFragmentRequest(fragment: Fragment, imageView: ImageView) {
        GlideApp.with(fragment).clear(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (isDestroyed(context)) return
        // pauseRequests affects only this manager, while pauseAll below uses pauseAllRequests,
        // which in Glide also covers child fragments' managers.
        GlideApp.with(context).pauseRequests()
    }

    override fun pauseAll(context: Context) {
        if (isDestroyed(context)) return
        GlideApp.with(context).pauseAllRequests()
    }

    override fun resumeRequests(context: Context) {
        if (isDestroyed(context)) return
        GlideApp.with(context).resumeRequests()
    }

    override fun resumeAll(context: Context) {
        if (isDestroyed(context)) return
        // Uses the same resumeRequests call as resumeRequests above.
        GlideApp.with(context).resumeRequests()
    }

    override fun trimMemory(context: Context, level: Int) {
        if (isDestroyed(context)) return
        // Passes the system trim level to the request manager so Glide can shrink its caches to
        // match.
        GlideApp.with(context).onTrimMemory(level)
    }

    override fun loadUri(context: Context, uri: Uri, imageView: ImageView) {
        loadUriInternal(context, uri, imageView, 0, 0, null, null, null)
    }

    override fun loadUriWithSize(context: Context, uri: Uri, imageView: ImageView, preRes: Int, errRes: Int, size: ImageSize?) {
        loadUriInternal(context, uri, imageView, preRes, errRes, size, null, null)
    }

    override fun loadUriDrawable(context: Context, uri: Uri, imageView: ImageView, onSuccess: ((Drawable) -> Unit)?, onFail: ((Throwable) -> Unit)?) {
        loadUriInternal(context, uri, imageView, 0, 0, null, onSuccess, onFail)
    }

    /**
     * Each call creates its own Main-dispatcher scope not tied to any lifecycle, and the task
     * object is run as the coroutine body.
     */
    override fun downloadImage(context: Context, url: String, size: ImageSize?, onSuccess: ((Bitmap) -> Unit)?, onFail: ((Throwable) -> Unit)?) {
        if (isDestroyed(context)) return
        CoroutineScope(Dispatchers.Main).launch(
            block = GlideDownloadImageTask(onSuccess, onFail, context, url, size)
        )
    }

    /**
     * Bitmap variant of the view loads, built inline instead of through applyAndInto, so
     * exceptions here propagate to the caller.
     */
    override fun loadImageWithCallbacks(
        context: Context,
        url: String,
        imageView: ImageView,
        preRes: Int,
        errRes: Int,
        size: ImageSize?,
        onSuccess: ((Bitmap) -> Unit)?,
        onFail: ((Throwable) -> Unit)?
    ) {
        if (isDestroyed(context)) return

        val bitmapRequest = GlideApp.with(context)
            .asBitmap()
            .load(url)

        if (preRes > 0) bitmapRequest.placeholder(preRes)
        if (errRes > 0) bitmapRequest.error(errRes)
        size?.let { bitmapRequest.override(it.width, it.height) }

        // The listener runs before Glide hands the bitmap to the view, and because it returns
        // false the view still gets it.
        bitmapRequest
            .listener(BitmapRequestListener(onFail, onSuccess))
            .into(imageView)
    }

    override fun loadBitmap(context: Context, url: String, onSuccess: ((Bitmap) -> Unit)?, onFail: ((Throwable) -> Unit)?) {
        // Same path as downloadImage with no size override.
        downloadImage(context, url, null, onSuccess, onFail)
    }

    override fun downloadAsFile(context: Context, url: String, onSuccess: ((File) -> Unit)?, onFail: ((Throwable) -> Unit)?) {
        if (isDestroyed(context)) return

        // Uses a fresh Main scope per call, the same as downloadImage.
        CoroutineScope(Dispatchers.Main).launch(
            block = GlideDownloadFileTask(onSuccess, onFail, context, url)
        )
    }

    override fun loadDrawableInFragment(fragment: Fragment, url: String, imageView: ImageView, onSuccess: ((Drawable) -> Unit)?, onFail: ((Throwable) -> Unit)?) {
        loadFragment(fragment, url, imageView, 0, 0, null, null, onSuccess, onFail)
    }

    override fun getBitmap(context: Context, url: String, onSuccess: (Bitmap) -> Unit) {
        if (isDestroyed(context)) return
        // Fire-and-forget: there is no failure callback, so onSuccess simply never runs if the
        // load fails.
        GlideApp.with(context).asBitmap().load(url).into(BitmapTarget(onSuccess))
    }


    /**
     * submit().get() blocks until the bitmap is decoded; Glide does not allow that wait on the
     * main thread.
     */
    @WorkerThread
    override fun fetchBitmap(context: Context, url: String): Bitmap? {
        return fetchBitmapWithSize(context, url, null)
    }

    @WorkerThread
    override fun fetchBitmapWithSize(context: Context, url: String, size: ImageSize?): Bitmap? {
        if (isDestroyed(context)) return null
        // Any failure, including interruption or a decode error, is printed and returned as null,
        // so null means both a dead Activity and a failed load.
        return try {
            if (size != null) {
                GlideApp.with(context).asBitmap().load(url)
                    .override(size.width, size.height)
                    .submit().get()
            } else {
                GlideApp.with(context).asBitmap().load(url)
                    .submit().get()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getFile(context: Context, url: String): File? {
        // Rebuilds the key Glide uses for source data fetched from a URL with no signature, so
        // only entries cached that way, under the same URL string, can be found.
        val glideUrl = GlideUrl(url)
        val signature = EmptySignature.obtain()
        val cacheKey = DataCacheKey(glideUrl, signature)

        val keyGenerator = SafeKeyGenerator()
        // SafeKeyGenerator hashes the key into the file name DiskLruCache stores the entry under,
        // so the lookup must use the same generator.
        val safeKey = keyGenerator.getSafeKey(cacheKey)

        try {
            // Look the entry up directly in Glide's disk cache directory
            val cacheDir = getDiskCacheDir(context)
            // Opens the cache at version 1, one value per entry, with no size limit so the lookup
            // never trims entries. These must match how the directory's journal was written, or
            // the lookup will not find existing entries.
            val diskCache = DiskLruCache.open(cacheDir, /*版本*/ 1, /*值的数量*/ 1, /*最大容量*/ Long.MAX_VALUE)

            // The cache is closed even when get throws; the returned Value still points at a file
            // that stays on disk after the close.
            val value = try { diskCache.get(safeKey) } finally { diskCache.close() }
            if (value != null) {
                // Index 0 is the entry's only value, matching the one value per entry the cache is
                // opened with.
                return value.getFile(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getDiskCacheDir(context: Context): File? {
        // Uses Glide's default photo cache directory, which can be null; getFile then reaches its
        // catch and returns null.
        return GlideApp.getPhotoCacheDir(context)
    }

    override fun clearMemory(context: Context) {
        if (isDestroyed(context)) return
        // Glide requires clearMemory to run on the main thread, so this is meant to be called from
        // UI code.
        GlideApp.get(context).clearMemory()
    }

    override fun clearDiskCache(context: Context) {
        if (isDestroyed(context)) return
        // Glide's clearDiskCache must not run on the main thread, hence the IO dispatcher; the
        // scope is new per call and not cancelled by anything here.
        CoroutineScope(Dispatchers.IO).launch(
            block = GlideClearDiskCacheTask(context)
        )
    }

    override fun clearMemoryCache(context: Context) {
        if (isDestroyed(context)) return
        GlideApp.get(context).clearMemory()
    }

    override fun initialize(context: Context) {
        if (isDestroyed(context)) return
        // Sends a stop lifecycle event to the context's request manager, which pauses its
        // requests.
        GlideApp.with(context).onStop()
    }

    override fun cancelAll(context: Context) {
        if (isDestroyed(context)) return
        // Sends a destroy lifecycle event, which makes the request manager clear its targets and
        // stop handling requests.
        GlideApp.with(context).onDestroy()
    }

    override fun setLogEnabled(debug: Boolean, logTag: String?) {
        // Not used by this strategy
    }

    /**
     * Bridges Glide's request callbacks to the optional lambdas; a failure with a null exception
     * reaches no callback.
     */
    private class DrawableRequestListener(
        private val onFail: ((Throwable) -> Unit)?,
        private val onSuccess: ((Drawable) -> Unit)?
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            if (e != null) onFail?.invoke(e)
            // Returning false lets Glide continue as usual, showing the error drawable on failure.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource != null) onSuccess?.invoke(resource)
            // Returning false means the target still receives the drawable after onSuccess has
            // run.
            return false
        }

    }

    private class DrawableViewTarget(imageView: ImageView) : ImageViewTarget<Drawable>(imageView) {

        /**
         * Also called with null when the request is cleared or no placeholder is set, which
         * empties the ImageView.
         */
        override fun setResource(resource: Drawable?) {
            view.setImageDrawable(resource)
        }
    }

    /**
     * Bitmap counterpart of DrawableRequestListener, with the same rules: onFail only when an
     * exception is given, and false returned so the view is still updated.
     */
    private class BitmapRequestListener(
        private val onFail: ((Throwable) -> Unit)?,
        private val onSuccess: ((Bitmap) -> Unit)?
    ) : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            if (e != null) onFail?.invoke(e)
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource != null) onSuccess?.invoke(resource)
            return false
        }
    }
}
