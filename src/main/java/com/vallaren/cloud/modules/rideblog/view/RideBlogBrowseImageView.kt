package com.vallaren.cloud.modules.rideblog.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The ride note's long image in the browse screen, shown at the full width with its own aspect.
 */
class RideBlogBrowseImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_START
    }

    fun setBitmap(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
        requestLayout()
    }
}
