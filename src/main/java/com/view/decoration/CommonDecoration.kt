package com.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item of a list the same offsets, in pixels, on its four sides.
 */
class CommonDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }

    companion object {
        /** A gap of the given size below each item. */
        @JvmStatic
        fun create(spacing: Int): CommonDecoration = CommonDecoration(0, 0, 0, spacing)

        @JvmStatic
        fun ofSpacing(spacing: Int): CommonDecoration = create(spacing)

        @JvmStatic
        fun c(spacing: Int): CommonDecoration = create(spacing)
    }
}
