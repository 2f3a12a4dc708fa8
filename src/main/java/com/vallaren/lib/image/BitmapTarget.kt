/*
 * Adapts a callback to Glide's CustomTarget so a decoded Bitmap is delivered without binding it to
 * any view.
 */
package com.vallaren.lib.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(
    private val onSuccess: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onSuccess(resource)
    }

    /**
     * Empty: the target keeps no bitmap of its own, so nothing needs dropping here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
