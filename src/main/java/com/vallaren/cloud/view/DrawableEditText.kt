/*
 * An edit text that moves its compound drawables along the edge they sit beside, according to an
 * alignment chosen with setDrawableAlignType. On each size change, onSizeChanged passes every
 * non-null drawable to layoutDrawable with its slot index (0 left, 1 top, 2 right, 3 bottom).
 * layoutDrawable rewrites that drawable's bounds before the base class handles the new size. A new
 * alignment is applied only at the next size change, because setting it does not lay the drawables
 * out again.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class DrawableEditText : AppCompatEditText {

    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * END is the default until setDrawableAlignType is called.
     */
    private var alignType = DrawableAlignType.END

    /**
     * 对drawable的位置进行调整
     */
    private fun layoutDrawable(drawable: Drawable, tag: Int) {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // Top and bottom drawables are offset horizontally by half the view width less half their
        // own width. Example: width 300 and a drawable 40 wide give END -20 + 150 = 130, so bounds
        // 130 to 170, and START -130, so -130 to -90.
        if (tag == 1 || tag == 3) {
            val distanceX = when (alignType) {
                DrawableAlignType.START -> {
                    -((-intrinsicWidth) / 2 + width / 2)
                }
                DrawableAlignType.CENTER -> {
                    0
                }
                DrawableAlignType.END -> {
                    -(intrinsicWidth) / 2 + width / 2
                }
            }
            drawable.setBounds(
                distanceX,
                0,
                intrinsicWidth + distanceX,
                intrinsicHeight
            )
        } else if (tag == 0 || tag == 2) {
            // Left and right drawables are offset vertically by half the height of the lines
            // beyond the first. Example: 3 lines at lineHeight 40 give START -40 and END 40; a
            // single line gives 0 for every type.
            val distanceY = when (alignType) {
                DrawableAlignType.START -> {
                    (-lineCount + 1) * lineHeight / 2
                }
                DrawableAlignType.CENTER -> {
                    0
                }
                DrawableAlignType.END -> {
                    -((-lineCount + 1) * lineHeight / 2)
                }
            }
            drawable.setBounds(
                0,
                distanceY,
                intrinsicWidth,
                intrinsicHeight + distanceY
            )
        } else {
            // Any other index collapses the drawable to empty bounds.
            drawable.setBounds(0, 0, 0, 0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val leftDrawable = compoundDrawables[0]
        val rightDrawable = compoundDrawables[2]

        val topDrawable = compoundDrawables[1]
        val bottomDrawable = compoundDrawables[3]
        if (leftDrawable != null) {
            layoutDrawable(leftDrawable, 0)
        }

        if (rightDrawable != null) {
            layoutDrawable(rightDrawable, 2)
        }

        if (topDrawable != null) {
            layoutDrawable(topDrawable, 1)
        }

        if (bottomDrawable != null) {
            layoutDrawable(bottomDrawable, 3)
        }
        // The base class runs only after every drawable's bounds have been set.
        super.onSizeChanged(w, h, oldw, oldh)
    }
    enum class DrawableAlignType {
        START,
        CENTER,
        END,
    }
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Same id cache as the other views: hits are stored, misses are searched again.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setDrawableAlignType(alignType: DrawableAlignType) {
        this.alignType = alignType
    }
}
