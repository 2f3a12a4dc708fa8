package com.vallaren.cloud.modules.rideblog.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The ride note's pictures after the cover, one under another in their order; a picture that
 * arrives for slot i waits in its place even when earlier ones are still loading.
 */
class RideBlogPreviewImagesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val slots = mutableListOf<ImageView>()

    init {
        orientation = VERTICAL
    }

    fun setBitmapAt(bitmap: Bitmap, index: Int) {
        if (index < 0) return
        while (slots.size <= index) {
            val view = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            slots.add(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        slots[index].setImageBitmap(bitmap)
    }

    fun getBitmapCount(): Int = slots.size

    fun clearBitmaps() {
        slots.forEach { it.setImageDrawable(null) }
        slots.clear()
        removeAllViews()
    }
}
