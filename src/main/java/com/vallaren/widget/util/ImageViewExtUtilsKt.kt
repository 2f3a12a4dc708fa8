/*
 * Extension functions that show an image in an ImageView through the shared ImageLoader singleton.
 * Each first checks for a missing source and returns without calling the loader: most show a
 * placeholder resource, and one only reports failure. The variants differ in whether empty counts
 * as missing, which loader call they use, and whether they pass a size or callbacks. The callback
 * variants turn loader results into lambdas and substitute an exception when the loader supplies
 * none.
 */
@file:JvmName("ImageViewExtUtilsKt")

package com.vallaren.widget.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.vallaren.cloud.widget.R
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.BitmapListener
import com.vallaren.image.listener.ImageLoadListener
import image.ImageSize

/**
 * <pre>
 *     desc:   提供常用的 system ImageView 扩展方法
 * </pre>
 */

/**
 * 通过Uri加载图片，自带占位图
 */
fun ImageView.loadUriWithPlaceholder(uri: Uri?) {
    if (uri == null) {
        setImageResource(R.drawable.ic_img_place_holder)
        return
    }
    ImageLoader.getInstance().loadUri(
        context, uri, this,
        R.drawable.ic_img_loading, R.drawable.ic_img_place_holder, null
    )
}

/**
 * 图片加载自带占位图
 */
fun ImageView.loadImage(url: String?, placeImg: Int = R.drawable.ic_img_place_holder) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeImg)
        return
    }
    ImageLoader.getInstance().loadWithPlaceholder(context, url, this, placeImg)
}

/**
 * 图片加载，带占位图；仅在 url 为 null 时直接显示占位图
 */
internal fun ImageView.loadImageOrFallback(
    url: String?,
    placeImg: Int = R.drawable.ic_img_place_holder
) {
    // Only null short-circuits here, so an empty string still goes to the loader, unlike
    // loadImageInternal, which treats empty like null.
    if (url == null) {
        setImageResource(placeImg)
        return
    }
    ImageLoader.getInstance().displayWithPlaceholder(context, url, this, placeImg, placeImg)
}

/**
 * 通过Uri加载图片，自带占位图
 */
fun ImageView.loadUri(uri: Uri?, placeImg: Int = R.drawable.ic_img_place_holder) {
    if (uri == null) {
        setImageResource(placeImg)
        return
    }
    ImageLoader.getInstance().loadUri(context, uri, this, placeImg, placeImg, null)
}

/**
 * 图片加载，带占位图；url 为空时直接显示占位图
 */
fun ImageView.loadImageInternal(
    url: String?,
    placeImg: Int = R.drawable.ic_img_place_holder
) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeImg)
        return
    }
    ImageLoader.getInstance().displayWithPlaceholder(context, url, this, placeImg, placeImg)
}

/**
 * 设置图片加载的回调
 */
fun ImageView.loadImageWithCallbacks(
    url: String?,
    onSuccess: ((Drawable) -> Unit)?,
    onFail: ((Throwable) -> Unit)?,
    errRes: Int = R.drawable.ic_img_place_holder
) {
    if (url.isNullOrEmpty()) {
        // Failure is reported before the error image is set, and the loader is never called.
        onFail?.invoke(IllegalArgumentException("url is null"))
        setImageResource(errRes)
        return
    }

    ImageLoader.getInstance().load(
        context,
        url,
        this,
        errRes,
        errRes,
        object : ImageLoadListener {
            override fun onLoadSuccess(drawable: Drawable?) {
                // A null drawable is dropped, so onSuccess may not fire even when the loader
                // reports success.
                drawable?.let { onSuccess?.invoke(it) }
            }

            override fun onLoadFailed(cause: Exception?) {
                // onFail always receives a non-null Throwable, because a missing cause becomes an
                // IllegalStateException.
                onFail?.invoke(cause ?: IllegalStateException("load failed"))
            }
        }
    )
}

/**
 * 图片加载，带占位图
 */
fun ImageView.loadImageSized(
    url: String?,
    size: ImageSize
) {
    if (url.isNullOrEmpty()) {
        setImageResource(R.drawable.ic_img_place_holder)
        return
    }

    ImageLoader.getInstance().loadImage(
        context,
        url,
        this,
        R.drawable.ic_img_loading,
        R.drawable.ic_img_place_holder,
        size
    )
}

/**
 * 图片加载，带占位图，带回调
 */
fun ImageView.loadImageSizedWithCallbacks(
    url: String?,
    size: ImageSize,
    onSuccess: ((Drawable) -> Unit)?,
    onFail: ((Throwable) -> Unit)?
) {
    if (url.isNullOrEmpty()) {
        // Unlike the other empty-url paths, this one sets no placeholder, so the view keeps
        // whatever it showed before.
        onFail?.invoke(IllegalArgumentException("url is empty or null"))
        return
    }

    // The size is split into width and height for displayImage, which reports a Bitmap rather than
    // a Drawable.
    ImageLoader.getInstance().displayImage(
        this,
        url,
        size.width,
        size.height,
        R.drawable.ic_img_place_holder,
        object : BitmapListener {
            override fun onResourceReady(resource: Bitmap) {
                // The Bitmap is wrapped with the view's resources so onSuccess gets a Drawable, as
                // in loadImageWithCallbacks.
                onSuccess?.invoke(BitmapDrawable(resources, resource))
            }

            override fun onLoadFailed(e: Exception?) {
                onFail?.invoke(e ?: IllegalStateException("load failed"))
            }
        }
    )
}
