package com.vallaren.cloud.modules.community.bbs

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A hairline between the posts of a feed, starting leftInset pixels from the list's left edge so
 * that it lines up with the text beside the authors' avatars; none after the last post.
 */
open class BbsFeedItemDecoration(private val leftInset: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.rgb(0xEE, 0xEF, 0xF2) }
    private val lineHeight = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position in 0 until count - 1) {
            outRect.bottom = lineHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) {
                continue
            }
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + leftInset).toFloat(), top,
                (parent.width - parent.paddingRight).toFloat(), top + lineHeight, paint
            )
        }
    }
}
