@file:JvmName("ImageViewExtUtilsKt")

package com.vallaren.widget.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.vallaren.cloud.widget.R
import com.vallaren.lib.image.ImageLoader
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
    // A null uri shows the placeholder at once without calling the loader.
    ImageLoader.loadUriWithSize(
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
    ImageLoader.loadWithPlaceholder(context, url, this, placeImg)
}

/**
 * 图片加载，带占位图；仅在 url 为 null 时直接显示占位图
 */
internal fun ImageView.loadImageOrFallback(
    url: String?,
    placeImg: Int = R.drawable.ic_img_place_holder
) {
    // Only null is short-circuited; an empty string still goes to the loader, which decides what
    // to show.
    if (url == null) {
        setImageResource(placeImg)
        return
    }
    ImageLoader.loadWithPlaceholderAndError(context, url, this, placeImg)
}

/**
 * 通过Uri加载图片，自带占位图
 */
fun ImageView.loadUri(uri: Uri?, placeImg: Int = R.drawable.ic_img_place_holder) {
    if (uri == null) {
        setImageResource(placeImg)
        return
    }
    // The same resource is used for both the loading and failed states.
    ImageLoader.loadUriWithSize(context, uri, this, placeImg, placeImg, null)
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
    ImageLoader.loadWithPlaceholderAndError(context, url, this, placeImg)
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
    // onFail fires before the fallback image is set, so the callback still sees the previous
    // image.
    if (url.isNullOrEmpty()) {
        onFail?.invoke(IllegalArgumentException("url is null"))
        setImageResource(errRes)
        return
    }

    ImageLoader.loadDrawableWithPlaceholders(
        context,
        url,
        this,
        errRes,
        errRes,
        onSuccess,
        onFail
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

    ImageLoader.loadWithPlaceholdersAndSize(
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
    // Unlike the other loaders, an empty url only reports failure and leaves the current image
    // untouched.
    if (url.isNullOrEmpty()) {
        onFail?.invoke(IllegalArgumentException("url is empty or null"))
        return
    }

    ImageLoader.loadImageWithCallbacks(
        context,
        url,
        this,
        R.drawable.ic_img_place_holder,
        R.drawable.ic_img_place_holder,
        size,
        { onSuccess?.invoke(BitmapDrawable(resources, it)) },
        onFail
    )
}
