/*
 * Draws section headers and one-pixel dividers for a RecyclerView whose adapter implements
 * DecorationHelper. getItemOffsets reserves a gap above each child: a full header height for
 * section heads and dividerSize otherwise. onDraw paints headers and dividers into those gaps, and
 * onDrawOver paints a pinned header at the top that is pushed up as the next section head arrives.
 * Colors are fixed at construction by isLightMode, and font metrics cached in init are reused to
 * center header text vertically.
 */
package com.vallaren.cloud.modules.message.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import log.Logger2 as Logger
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.ResourceColorUtils

/**
 * 带sticker的分割线
 */
class StickItemDecorations(context: Context, isLightMode: Boolean) :
    RecyclerView.ItemDecoration() {
    // 为 true 时，首项与末尾项也绘制分割线
    private var drawEdges = false
    private val tag: String = "StickItemDecorations"

    /**
     * 分割线大小
     */
    private val dividerSize = 1
    /**
     * Header height in pixels; also the top offset reserved above every section head, so drawing
     * and layout stay aligned.
     */
    private val headerHeight = DensityUtils.dp2px(context, 52f)

    private val headerBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPadding = DensityUtils.dp2pxFloat(context, 10f)

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerIndent = DensityUtils.dp2pxFloat(context, 16f)
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Ascent is negative and descent positive, so descent - ascent is the full text height used
     * for centering.
     */
    private var textAscent = 0f
    private var textDescent = 0f

    init {
        // 头部背景色、分割线 颜色
        headerBgPaint.color = ResourceColorUtils.getColor(
            if (isLightMode) R.color.app_bg_light else R.color.app_bg_dark
        )
        dividerPaint.color = ResourceColorUtils.getColor(
            if (isLightMode) R.color.color_C6C6C8 else R.color.line_light_deep
        )
        textPaint.color = ResourceColorUtils.getColor(
            if (isLightMode) R.color.light_text_color else R.color.i_white
        )
        // Text size must be set before fontMetrics is read below, or the cached ascent and descent
        // would match the default size.
        textPaint.textSize = DensityUtils.sp2pxFloat(context, 16f)
        val metrics = textPaint.fontMetrics
        textAscent = metrics.ascent
        textDescent = metrics.descent

        leftPaint.color = ResourceColorUtils.getColor(
            if (isLightMode) R.color.i_white else R.color.color_303133
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast is unconditional here, so the adapter must implement DecorationHelper whenever
        // this decoration is attached.
        val adapter = parent.adapter as DecorationHelper
        if (adapter.isSectionHead(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight
        } else {
            outRect.top = dividerSize
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter
        val helper = if (adapter is DecorationHelper) adapter else return
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            if (view == null) {
                Logger.log(tag, "onDraw: child is null")
                continue
            }
            val position = parent.getChildAdapterPosition(view)
            if (helper.isSectionHead(position)) {
                // 头部背景
                c.drawRect(
                    left, (view.top - headerHeight).toFloat(), right, view.top.toFloat(),
                    headerBgPaint
                )
                // The baseline sits at the header center plus (descent - ascent) / 2 - descent,
                // then shifts down by textPadding. For example, with ascent -30 and descent 8 the
                // baseline is 11 px below center, so the glyphs span 19 px either side before
                // padding.
                val text = helper.getSectionTitle(position)
                // 头部文字
                c.drawText(
                    text,
                    left,
                    (view.top - headerHeight / 2 + (textDescent - textAscent) / 2 - textDescent + textPadding),
                    textPaint
                )
            } else {
                if (!drawEdges) {
                    // With a footer, the last content item is at itemCount - 2. For example, with
                    // 10 items and a footer, positions 8 and 9 both get no divider, and neither
                    // does position 0.
                    val lastPosition = if (helper.hasFooter()) adapter.itemCount - 2 else adapter.itemCount - 1
                    if (position == 0 || position >= lastPosition) {
                        continue
                    }
                }
                // 分割线
                val top = (view.top - dividerSize).toFloat()
                val bottom = view.top.toFloat()
                // The first 16dp of the divider row is filled with leftPaint, so the visible line
                // appears indented.
                c.drawRect(left, top, left + dividerIndent, bottom, leftPaint)
                c.drawRect(left + dividerIndent, top, right, bottom, dividerPaint)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        val helper = if (adapter is DecorationHelper) adapter else return
        val layoutManager = parent.layoutManager
        val firstVisibleItemPosition =
            (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        val view = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition)?.itemView ?: return
        val position = parent.getChildAdapterPosition(view)
        if (helper.isGroupHidden(position)) {
            return
        }
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val top = parent.paddingTop
        // When the next item starts a new section, the pinned header shrinks to the distance from
        // the padding top to the first item's bottom, capped at headerHeight. For example, with
        // top 0 and view.bottom 100, it is 100 px tall, and the text moves up with it.
        if (helper.isSectionHead(position + 1)) {
            val headerOffset = headerHeight.coerceAtMost(view.bottom - top)
            // 头部背景
            c.drawRect(
                left.toFloat(), top.toFloat(), right.toFloat(),
                headerOffset.toFloat(), headerBgPaint
            )
            val text = helper.getSectionTitle(position)
            // 头部文字
            c.drawText(
                text,
                left.toFloat(),
                (top + headerOffset - headerHeight / 2 + (textDescent - textAscent) /2 - textDescent + textPadding),
                textPaint
            )
        } else {
            // 头部背景
            c.drawRect(
                left.toFloat(), top.toFloat(), right.toFloat(),
                (top + headerHeight).toFloat(), headerBgPaint
            )
            val text = helper.getSectionTitle(position)
            // An empty title still draws the header background but skips the text.
            if (text.isNotEmpty()) {
                // 头部文字
                c.drawText(
                    text,
                    left.toFloat(),
                    (top + headerHeight / 2f + (textDescent - textAscent) / 2 - textDescent + textPadding),
                    textPaint
                )
            }
        }
    }

    /**
     * The flag is only read during onDraw, so the change shows on the next redraw of the list.
     */
    fun setDrawEdges(isDraw: Boolean) {
        drawEdges = isDraw
    }

    /**
     * Adapter contract that supplies section boundaries and titles. Positions are adapter
     * positions, and position + 1 may be one past the last item.
     */
    interface DecorationHelper {
        fun isSectionHead(itemPosition: Int): Boolean
        fun isGroupHidden(position: Int): Boolean {
            return false
        }
        fun getSectionTitle(position: Int): String

        fun hasFooter(): Boolean {
            return false
        }
    }
}
