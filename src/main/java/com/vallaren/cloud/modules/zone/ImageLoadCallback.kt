/*
 * Resizes an image view once its image loads, so tall images keep their aspect ratio at a given
 * width, capped at five times a threshold.
 */
package com.vallaren.cloud.modules.zone

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.image.listener.ImageLoadListener
import kotlin.math.min

class ImageLoadCallback internal constructor(private val threshold: Int,
                        private val imageView: AppCompatImageView,
                        private val targetWidth: Int,
                        private val params: LinearLayout.LayoutParams) : ImageLoadListener {
    override fun onLoadSuccess(drawable: Drawable?) {
        if (drawable != null) {
            val realW = drawable.intrinsicWidth
            val realH = drawable.intrinsicHeight
            if (realW > 0 && realH > 0) {
                // Only images taller than the threshold are resized. For example, a 400x1200 image
                // with threshold 300 and width 1000 gives 1000*3 = 3000, which is capped to 1500.
                if (realH > threshold) {
                    val ratio = realH.toFloat() / realW
                    imageView.layoutParams.height =
                        min((targetWidth * ratio).toInt(), threshold * 5)
                    imageView.layoutParams = params
                }
            }
        }
    }

    override fun onLoadFailed(cause: Exception?) {

    }

}
