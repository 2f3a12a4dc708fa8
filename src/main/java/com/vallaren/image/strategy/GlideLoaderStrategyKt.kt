/*
 * Wraps Glide behind the ImageViewStrategy interface: each method turns a URL, URI or resource ID
 * into a Glide request, optionally with placeholder, error drawable, size override, crop or corner
 * transformation, listener or custom target. Every view-loading method starts with a lifecycle
 * guard (isActivityDestroyed or isFragmentDetached) and returns without starting a request when it
 * reports true. Context overloads bind requests through GlideApp.with(context) and fragment
 * overloads through GlideApp.with(fragment), so Glide ties each request to that owner's lifecycle.
 * Blocking fetches use submit().get() and turn any failure into null; async wrappers run them on
 * Dispatchers.IO and deliver on Dispatchers.Main. getCachedFile reads Glide's disk cache directly,
 * without making a request.
 */
package com.vallaren.image.strategy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.signature.EmptySignature
import com.vallaren.image.cache.DataCacheKey
import com.vallaren.image.listener.BitmapCallback
import com.vallaren.image.listener.BitmapListener
import com.vallaren.image.listener.DrawableListener
import com.vallaren.image.listener.FileListener
import com.vallaren.image.okhttp.GlideApp
import com.vallaren.image.strategy.transform.RoundCornersTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import image.ImageSize
import java.io.File

/**
 * Image loading strategy backed by Glide.
 */
class GlideLoaderStrategyKt : ImageViewStrategy() {

    // ==================== CACHE OPERATIONS ====================

    /**
     * Clears the disk cache on a background coroutine
     */
    override fun clearDiskCache(context: Context) {
        // Glide requires clearDiskCache to run on a background thread, so it runs on a fresh IO
        // coroutine scope; the method returns before the clearing ends, and no job is kept to wait
        // on it.
        CoroutineScope(Dispatchers.IO).launch {
            GlideApp.get(context).clearDiskCache()
        }
    }

    /**
     * Clears memory cache
     */
    override fun clearMemory(context: Context) {
        // Unlike the disk clear, this runs on the caller's thread, which Glide requires to be the
        // main thread for clearMemory.
        GlideApp.get(context).clearMemory()
    }

    /**
     * Gets the cache directory
     */
    override fun getCacheDir(context: Context): File? {
        // Supplies the folder that getCachedFile opens as a DiskLruCache; Glide may return null
        // here when no cache folder is available.
        return GlideApp.getPhotoCacheDir(context)
    }

    /**
     * Clears image from view
     */
    override fun clearImage(context: Context, view: ImageView) {
        if (isActivityDestroyed(context)) return
        // Cancels any pending request on the view and releases its resource through the manager
        // tied to this context.
        GlideApp.with(context).clear(view)
    }
    
    /**
     * Clears image from fragment view
     */
    override fun clearView(fragment: Fragment, view: ImageView) {
        if (isFragmentDetached(fragment)) return
        // Uses the fragment-bound manager, so the clear reaches requests started through the
        // fragment overloads.
        GlideApp.with(fragment).clear(view)
    }

    // ==================== BASIC IMAGE LOADING ====================

    /**
     * Loads image without a size override
     */
    override fun loadSimpleImage(context: Context, url: String, view: ImageView) {
        if (isActivityDestroyed(context)) return
        // Passing a null size sends loadWithSizeSpec down its branch with no override, so Glide
        // sizes the image from the view.
        loadWithSizeSpec(context, url, view, null)
    }

    /**
     * Loads a GIF from a URL
     */
    override fun loadImage(context: Context, url: String, view: ImageView) {
        if (isActivityDestroyed(context)) return
        // asGif forces GIF decoding, so a URL pointing to a still image fails to decode instead of
        // showing a static frame.
        GlideApp.with(context).asGif().load(url).into(view)
    }

    /**
     * Loads image from URI
     */
    override fun loadUri(context: Context, uri: Uri, view: ImageView) {
        if (isActivityDestroyed(context)) return
        // ImageDrawableTarget is used instead of into(view) so the drawable is set as is, without
        // the scale handling into(view) applies.
        GlideApp.with(context).load(uri).into(ImageDrawableTarget(view))
    }
    
    /**
     * Loads a GIF from a URL in fragment context
     */
    override fun loadFragmentImage(fragment: Fragment, url: String, view: ImageView) {
        if (isFragmentDetached(fragment)) return
        GlideApp.with(fragment).asGif().load(url).into(view)
    }

    /**
     * Loads image using the same resource as placeholder and error
     */
    override fun loadCenterCrop(context: Context, url: String, view: ImageView, errorRes: Int) {
        if (isActivityDestroyed(context)) return
        // The same resource goes in as both placeholder and error, so the view shows errorRes
        // while loading and stays on it if the load fails.
        loadWithDimensions(context, url, view, errorRes, errorRes)
    }

    /**
     * Loads image with placeholder and error resources
     */
    override fun loadWithDimensions(
        context: Context,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int
    ) {
        if (isActivityDestroyed(context)) return
        GlideApp.with(context).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with center crop and circular crop
     */
    override fun loadCircle(context: Context, url: String, view: ImageView, errorRes: Int) {
        if (isActivityDestroyed(context)) return
        // centerCrop is set first and CircleCrop is applied after it, so the bitmap is cut to the
        // view's aspect before the circle is cut from it.
        GlideApp.with(context).load(url)
            .placeholder(errorRes)
            .error(errorRes)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(view)
    }

    /**
     * Loads image with circular crop
     */
    override fun loadWithSize(context: Context, url: String, view: ImageView, placeholderRes: Int, errorRes: Int) {
        if (isActivityDestroyed(context)) return
        // Circle crop with separate placeholder and error resources; unlike loadCircle there is no
        // centerCrop step and the result goes to ImageDrawableTarget.
        GlideApp.with(context).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with placeholder and error resources for fragment
     */
    override fun loadFragmentWithSizes(fragment: Fragment, url: String, view: ImageView, placeholderRes: Int, errorRes: Int) {
        if (isFragmentDetached(fragment)) return
        GlideApp.with(fragment).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image, overriding the size only when both dimensions are positive
     */
    override fun loadWithSizeSpec(context: Context, url: String, view: ImageView, size: ImageSize?) {
        if (isActivityDestroyed(context)) return
        // Both dimensions must be positive to override: a 300x200 size loads at 300x200, while
        // 300x0 or a null size falls to the plain request and Glide measures the view.
        if (size != null && size.width > 0 && size.height > 0) {
            GlideApp.with(context).load(url)
                .override(size.width, size.height)
                .into(ImageDrawableTarget(view))
        } else {
            GlideApp.with(context).load(url)
                .into(ImageDrawableTarget(view))
        }
    }

    /**
     * Loads a GIF from a resource ID
     */
    override fun loadResourceId(context: Context, resId: Int, view: ImageView) {
        if (isActivityDestroyed(context)) return
        // The resource ID must name GIF data, since asGif rejects other formats.
        GlideApp.with(context).asGif().load(resId).into(view)
    }

    // ==================== LOADING WITH TRANSFORMATIONS ====================

    /**
     * Loads image with rounded corners
     */
    override fun loadWithRadius(
        context: Context,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int,
        radius: Int
    ) {
        if (isActivityDestroyed(context)) return
        // CornerType.ALL rounds all four corners by the given radius; the context is handed to the
        // transformation along with the radius.
        GlideApp.with(context).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .transform(RoundCornersTransformation(context, radius, 
                RoundCornersTransformation.CornerType.ALL))
            .into(ImageDrawableTarget(view))
    }
    
    /**
     * Loads image with rounded corners for a fragment
     */
    override fun loadFragmentWithRadius(
        fragment: Fragment,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int,
        radius: Int
    ) {
        if (isFragmentDetached(fragment)) return
        // fragment.context is nullable; the detach check above runs first, so it is read only
        // while isFragmentDetached reports false.
        GlideApp.with(fragment).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .transform(RoundCornersTransformation(fragment.context, radius, 
                RoundCornersTransformation.CornerType.ALL))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with custom rounded corners
     */
    override fun loadRoundCornersCustom(
        context: Context,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int,
        radius: Int,
        vararg cornerTypes: RoundCornersTransformation.CornerType
    ) {
        if (isActivityDestroyed(context)) return
        // The spread passes every requested corner type to the transformation; with an empty
        // vararg the transformation gets no corner types at all.
        GlideApp.with(context).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .transform(RoundCornersTransformation(context, radius, *cornerTypes))
            .into(ImageDrawableTarget(view))
    }
    
    /**
     * Loads image with custom rounded corners for a fragment
     */
    override fun loadRoundCornersCustomFragment(
        fragment: Fragment,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int,
        radius: Int,
        vararg cornerTypes: RoundCornersTransformation.CornerType
    ) {
        if (isFragmentDetached(fragment)) return
        GlideApp.with(fragment).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .transform(RoundCornersTransformation(fragment.context, radius, *cornerTypes))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with custom transformation
     */
    override fun loadTransformed(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        transformations: BitmapTransformation?
    ) {
        if (isActivityDestroyed(context)) return

        // The transformation parameter is nullable and is passed to transform unchanged;
        // placeholder and error drawables are not run through it.
        GlideApp.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .transform(transformations)
            .into(ImageDrawableTarget(imageView))
    }
    
    /**
     * Loads image with custom transformation for fragment
     */
    override fun loadFragmentTransformed(
        fragment: Fragment,
        url: String,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        transformations: BitmapTransformation?
    ) {
        if (isFragmentDetached(fragment)) return

        GlideApp.with(fragment)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .transform(transformations)
            .into(ImageDrawableTarget(imageView))
    }

    // ==================== IMAGE WITH CALLBACK ====================

    /**
     * Loads image with drawable callback
     */
    override fun loadWithDrawableCallback(context: Context, url: String, view: ImageView, callback: DrawableListener) {
        if (isActivityDestroyed(context)) return
        // Context and fragment variants plug in different listener classes around the same
        // DrawableListener, so any difference in how results reach the callback lies in those
        // classes.
        GlideApp.with(context).load(url)
            .listener(ContextDrawableRequestListener(callback))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with drawable callback for fragment
     */
    override fun loadFragmentWithDrawableCallback(fragment: Fragment, url: String, view: ImageView, callback: DrawableListener) {
        if (isFragmentDetached(fragment)) return
        GlideApp.with(fragment).load(url)
            .listener(FragmentDrawableListener(callback))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with placeholder, error resource and drawable callback
     */
    override fun loadWithPlaceholderAndListener(
        context: Context,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int,
        callback: DrawableListener
    ) {
        if (isActivityDestroyed(context)) return
        // Listener and placeholder/error are set together here; the listener is told of the
        // outcome while the error drawable still fills the view on failure.
        GlideApp.with(context).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .listener(DrawableRequestListener(callback))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads image with placeholder, error resource and drawable callback for fragment
     */
    override fun loadWithPlaceholderAndListener(
        fragment: Fragment,
        url: String,
        view: ImageView,
        placeholderRes: Int,
        errorRes: Int,
        callback: DrawableListener
    ) {
        if (isFragmentDetached(fragment)) return
        GlideApp.with(fragment).load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .listener(FragmentPlaceholderDrawableListener(callback))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads URI with callback
     */
    override fun loadUriWithListener(context: Context, uri: Uri, view: ImageView, callback: DrawableListener) {
        if (isActivityDestroyed(context)) return
        // The URI-specific listener wraps the callback; the result is then handed to
        // ImageDrawableTarget.
        GlideApp.with(context).load(uri)
            .listener(UriDrawableRequestListener(callback))
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads with ImageSize and placeholder
     */
    override fun loadResized(
        context: Context,
        url: String,
        view: ImageView,
        placeholder: Int,
        error: Int,
        size: ImageSize
    ) {
        if (isActivityDestroyed(context)) return
        // ImageSize is used as given, without the positive-size check of loadWithSizeSpec, so its
        // width and height go straight to override.
        GlideApp.with(context).load(url)
            .placeholder(placeholder)
            .error(error)
            .override(size.width, size.height)
            .into(ImageDrawableTarget(view))
    }
    
    /**
     * Loads with ImageSize and placeholder for fragment
     */
    override fun loadFragmentResized(
        fragment: Fragment,
        url: String,
        view: ImageView,
        placeholder: Int,
        error: Int,
        size: ImageSize
    ) {
        if (isFragmentDetached(fragment)) return
        GlideApp.with(fragment).load(url)
            .placeholder(placeholder)
            .error(error)
            .override(size.width, size.height)
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads URI with ImageSize and placeholder
     */
    override fun loadUriResized(
        context: Context,
        uri: Uri,
        view: ImageView,
        placeholder: Int,
        error: Int,
        size: ImageSize
    ) {
        if (isActivityDestroyed(context)) return
        // Option order does not matter in the builder: override before placeholder gives the same
        // request as the URL variants.
        GlideApp.with(context).load(uri)
            .override(size.width, size.height)
            .placeholder(placeholder)
            .error(error)
            .into(ImageDrawableTarget(view))
    }

    /**
     * Loads bitmap with ImageSize, placeholder and bitmap callback
     */
    override fun loadWithCallback(
        context: Context,
        url: String,
        view: ImageView,
        placeholder: Int,
        error: Int,
        size: ImageSize,
        callback: BitmapListener
    ) {
        if (isActivityDestroyed(context)) return
        // asBitmap makes the listener receive a Bitmap rather than a Drawable, and the decoded
        // bitmap is scaled to the override size before reaching the listener and the view.
        GlideApp.with(context).asBitmap().load(url)
            .placeholder(placeholder)
            .error(error)
            .override(size.width, size.height)
            .listener(BitmapRequestListener(callback))
            .into(view)
    }

    /**
     * Loads bitmap with ImageSize, placeholder and bitmap callback for fragment
     */
    override fun loadFragmentWithCallback(
        fragment: Fragment,
        url: String,
        view: ImageView,
        placeholder: Int,
        error: Int,
        size: ImageSize,
        callback: BitmapListener
    ) {
        if (isFragmentDetached(fragment)) return
        // Same bitmap request as the context variant, but bound to the fragment and reported
        // through FragmentBitmapRequestListener.
        GlideApp.with(fragment).asBitmap().load(url)
            .placeholder(placeholder)
            .error(error)
            .override(size.width, size.height)
            .listener(FragmentBitmapRequestListener(callback))
            .into(view)
    }

    /**
     * Loads bitmap into a callback target
     */
    override fun loadBitmapWithCallback(
        context: Context,
        url: String,
        callback: BitmapListener
    ) {
        if (isActivityDestroyed(context)) return
        // No view is involved: the bitmap is delivered only to BitmapListenerTarget, which wraps
        // the callback.
        GlideApp.with(context).asBitmap().load(url)
            .into(BitmapListenerTarget(callback))
    }

    // ==================== BITMAP AND FILE OPERATIONS ====================

    /**
     * Downloads bitmap asynchronously
     */
    override fun loadBitmap(context: Context, url: String, callback: BitmapCallback) {
        if (isActivityDestroyed(context)) return
        // The coroutine starts on Main so the callback runs on the main thread, while the blocking
        // fetch is moved to IO.
        CoroutineScope(Dispatchers.Main).launch {
            // getBitmap blocks on submit().get(), so it must run here on IO; it also repeats the
            // activity check and yields null on any failure.
            val bitmap = withContext(Dispatchers.IO) { getBitmap(context, url) }
            // Callers must handle null, which arrives for a failed load or a destroyed activity.
            callback.onResult(bitmap)
        }
    }
    
    /**
     * Downloads bitmap from fragment asynchronously
     */
    override fun loadFragmentBitmap(fragment: Fragment, url: String, callback: BitmapCallback) {
        if (isFragmentDetached(fragment)) return
        CoroutineScope(Dispatchers.Main).launch {
            // The fetch is done inline instead of through getBitmap because getBitmap takes a
            // Context while the request here is bound to the fragment.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    // get() blocks this IO thread until Glide finishes decoding; any exception,
                    // including a cancelled or failed load, is printed and turns into null.
                    GlideApp.with(fragment).asBitmap().load(url).submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            callback.onResult(bitmap)
        }
    }

    /**
     * Downloads bitmap from fragment with size asynchronously
     */
    override fun loadFragmentBitmapWithSize(fragment: Fragment, url: String, size: ImageSize, callback: BitmapCallback) {
        if (isFragmentDetached(fragment)) return
        // Same flow as loadFragmentBitmap, with the ImageSize override added to the request before
        // it is submitted.
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    GlideApp.with(fragment).asBitmap().load(url)
                        .override(size.width, size.height)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            callback.onResult(bitmap)
        }
    }

    /**
     * Downloads bitmap asynchronously; the size is not applied
     */
    override fun loadBitmapWithSize(context: Context, url: String, size: ImageSize, callback: BitmapCallback) {
        if (isActivityDestroyed(context)) return
        CoroutineScope(Dispatchers.Main).launch {
            // Only the URL goes to getBitmap; the size argument takes no part in the request.
            val bitmap = withContext(Dispatchers.IO) { getBitmap(context, url) }
            callback.onResult(bitmap)
        }
    }
    
    /**
     * Downloads image as a file asynchronously
     */
    override fun loadFileAsync(context: Context, url: String, callback: FileListener) {
        if (isActivityDestroyed(context)) return
        CoroutineScope(Dispatchers.Main).launch {
            // asFile resolves the URL to a file through Glide rather than a decoded image; the
            // blocking get runs on IO and failures become null.
            val file = withContext(Dispatchers.IO) {
                try {
                    GlideApp.with(context).asFile().load(url).submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Runs on Main after the IO block returns, with the file or null.
            callback.onResult(file)
        }
    }

    /**
     * Gets bitmap with size synchronously
     */
    override fun loadBitmapSync(context: Context, url: String, size: ImageSize): Bitmap? {
        if (isActivityDestroyed(context)) return null
        // Blocks the calling thread until the load finishes, so callers must not invoke it on the
        // main thread; a failed load returns null instead of throwing.
        return try {
            GlideApp.with(context)
                .asBitmap()
                .load(url)
                .override(size.width, size.height)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Gets bitmap synchronously
     */
    override fun getBitmap(context: Context, url: String): Bitmap? {
        // Returns null at once for a destroyed activity, so callers cannot tell a lifecycle skip
        // from a failed download.
        if (isActivityDestroyed(context)) return null
        return try {
            GlideApp.with(context)
                .asBitmap()
                .load(url)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ==================== FRAGMENT OPERATIONS ====================

    /**
     * Loads image in fragment context
     */
    override fun loadFragmentSimple(fragment: Fragment, url: String, target: ImageView) {
        if (isFragmentDetached(fragment)) return
        // Plain fragment-bound load with no placeholder, error or size, shown through
        // ImageDrawableTarget.
        GlideApp.with(fragment)
            .load(url)
            .into(ImageDrawableTarget(target))
    }

    /**
     * Loads image with circular crop in fragment context
     */
    override fun loadFragment(
        fragment: Fragment, 
        url: String, 
        imageView: ImageView, 
        placeholder: Int, 
        error: Int
    ) {
        if (isFragmentDetached(fragment)) return
        // Same circle-crop setup as loadWithSize, but bound to the fragment's lifecycle.
        GlideApp.with(fragment)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(ImageDrawableTarget(imageView))
    }

    // ==================== DISK CACHE LOOKUP ====================

    /**
     * Direct file access from Glide cache
     */
    override fun getCachedFile(context: Context, url: String): File? {
        // Wrapping the string in GlideUrl builds the model key; a URL that differs by even one
        // character gives a different cache key.
        val glideUrl = GlideUrl(url)
        // EmptySignature is paired with the URL, so the key only matches entries written for this
        // URL with no custom signature.
        val cacheKey = DataCacheKey(glideUrl, EmptySignature.obtain())
        // SafeKeyGenerator turns the key into the string DiskLruCache uses to name its entries;
        // the lookup uses that string.
        val safeKey = SafeKeyGenerator().getSafeKey(cacheKey)

        return try {
            // The lookup only finds entries when this folder, app version (1) and value count
            // (1) match those of the cache that wrote them; no size limit is applied here, so this
            // lookup never trims entries.
            val diskLruCache = DiskLruCache.open(
                getCacheDir(context),
                1, 1, Long.MAX_VALUE
            )
            // The cache is closed in finally whether or not the lookup throws, so this method
            // never leaves the journal open.
            val value = try { diskLruCache[safeKey] } finally { diskLruCache.close() }
            // Index 0 is the only value slot, matching the value count of 1 given to open; a
            // missing entry gives null.
            return value?.getFile(0)
        } catch (e: Exception) {
            // Any failure, such as an unreadable folder or a journal that cannot be opened, is
            // printed and reported as null, as if the URL were not cached.
            e.printStackTrace()
            null
        }
    }

    /**
     * Target that sets the loaded drawable directly on the view
     */
    private class ImageDrawableTarget(view: ImageView) : ImageViewTarget<Drawable>(view) {
        /**
         * Glide may call this with null when it clears or restarts the target, which empties the
         * view before the placeholder or next image is set.
         */
        override fun setResource(resource: Drawable?) {
            view.setImageDrawable(resource)
        }
    }
}
