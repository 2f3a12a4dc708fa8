/*
 * Draws a 2-pixel horizontal line under each attached row except the last. The line spans the
 * parent's width inside its padding, with an optional extra left indent, and its color comes from
 * the dark-mode setting at construction.
 */
package com.vallaren.cloud.modules.riding.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

class MapRouteDivider(context: Context): RecyclerView.ItemDecoration( ) {
    private var divider: Drawable? = null
    /**
     * In raw pixels, not dp, so the line's thickness changes with screen density.
     */
    private val dividerHeight: Int = 2
    /**
     * Added to the parent's left padding; null counts as 0.
     */
    private var leftBounds: Int? = null
    private var paint: Paint? = null


    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The theme is read once here, so a theme change after construction keeps the old
            // color.
            color = DisplayViewUtils.getColorCompat(context, if (ThemeManager.getInstance().isDarkMode()) R.color.color_38383a else R.color.color_363c3c4c)
            style = Paint.Style.FILL
        }
    }

    private fun drawDividers(c: Canvas, parent: RecyclerView) {
        val paddingLeft = parent.paddingLeft + (leftBounds ?: 0)
        val right = parent.measuredWidth - parent.paddingRight
        // Subtracting one skips the last attached child, which is the last visible row and not
        // always the adapter's last item.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just below the child's bottom margin, so it sits inside any space
            // the layout leaves there.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + dividerHeight
            divider?.let {
                it.setBounds(paddingLeft, top, right, bottom)
                it.draw(c)
            }
            paint?.let {
                c.drawRect(paddingLeft.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it)
            }

        }
    }

    /**
     * onDraw runs before the children are drawn, so any child that overlaps the line covers it.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawDividers(c, parent)
    }

    /**
     * 左边护边距
     */
    fun setLeftBounds(leftBounds: Int){
        this.leftBounds = leftBounds
    }

}
