package com.vallaren.cloud.modules.community.myself.businesscard.pic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

/**
 * Draws a laid-out view (the business card with its QR code) into a bitmap for saving or sharing.
 * The view is attached to the container, out of sight, while it draws, then taken off again.
 */
class PicGenerator private constructor() {

    interface OnGenerateListener {
        /** Exactly one of the two is set: the picture, or why it could not be made. */
        fun onGenerateFinished(throwable: Throwable?, bitmap: Bitmap?)
    }

    fun generate(model: ViewPicModel, listener: OnGenerateListener) {
        val view = model.view
        val container = model.container
        if (container != null && view.parent == null) {
            view.visibility = View.INVISIBLE
            container.addView(view, ViewGroup.LayoutParams(view.measuredWidth, view.measuredHeight))
        }
        view.post {
            val result = runCatching { draw(view) }
            container?.removeView(view)
            listener.onGenerateFinished(result.exceptionOrNull(), result.getOrNull())
        }
    }

    private fun draw(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val wasInvisible = view.visibility != View.VISIBLE
        view.visibility = View.VISIBLE
        view.draw(Canvas(bitmap))
        if (wasInvisible) view.visibility = View.INVISIBLE
        return bitmap
    }

    companion object {
        private val instance = PicGenerator()

        @JvmStatic
        fun getInstance(): PicGenerator = instance
    }
}
