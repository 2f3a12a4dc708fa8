/*
 * Center-crops each non-null bitmap to the aspect ratio of the view's layout-param size, at most
 * 1.25 times that size, before showing it.
 */
package com.vallaren.cloud.modules.rideblog.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min
import log.Logger2

class RideBlogCoverImageView: AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setImageBitmap(bm: Bitmap?) {
        if (bm == null) {
            super.setImageBitmap(bm)
            return
        }
        // Uses the layout-param sizes, not the measured size.
        val rectRatioWidth = (layoutParams.width * 1.25F).toInt()
        val rectRatioHeight = (layoutParams.height * 1.25F).toInt()
        val rectRatio = rectRatioWidth.toFloat() / rectRatioHeight //视图宽高比

        val bitmapRatio = bm.width.toFloat() / bm.height

        val newBitmap: Bitmap
        // Example: layout 400x300 gives 500x375, ratio 1.33. A 2000x1000 bitmap (ratio 2) is
        // wider, so a 500x375 crop is taken from x 750, y 312.
        if (bitmapRatio > rectRatio) {
            val newHeight: Int = min(bm.height, rectRatioHeight)
            val newWidth: Int = min(bm.width, (newHeight * rectRatio).toInt())

            newBitmap = Bitmap.createBitmap(
                bm, max((bm.width - newWidth) / 2, 0),
                max((bm.height - newHeight) / 2, 0),
                newWidth, newHeight
            )
        } else {
            val newWidth: Int = min(bm.width, rectRatioWidth)
            val newHeight: Int = min(bm.height, (newWidth / rectRatio).toInt())

            newBitmap = Bitmap.createBitmap(
                bm, max((bm.width - newWidth) / 2, 0),
                max((bm.height - newHeight) / 2, 0),
                newWidth, newHeight
            )
        }
        Logger2.debug("RieBlogCoverImageView", "setImageBitmap ${newBitmap.width}  ${newBitmap.height}")
        super.setImageBitmap(newBitmap)
    }

}
