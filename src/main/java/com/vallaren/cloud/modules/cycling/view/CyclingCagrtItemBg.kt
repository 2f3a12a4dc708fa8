/*
 * Draws a soft, blurred glow shape: a path filled with one fixed color, whose top corners are
 * rounded by half the view's width and whose bottom corners are square. The path is rebuilt only
 * in onSizeChanged and drawn unchanged in onDraw, so nothing is drawn until the view first gets a
 * non-zero size.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallaren.utils.DensityUtil

class CyclingCagrtItemBg :View {
    private var viewHeight = 0
    private var viewWidth = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val rect = RectF()
    private val cornerRadii = FloatArray(8)
    private var cornerRadius = 20f
    private val path = Path()
    /**
     * One dp in pixels; the shape is inset by eight times this on the left, top and right.
     */
    private var strokeInset = DensityUtil.dp2pxFloat(context, 1f)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    init {
        // A software layer is needed because BlurMaskFilter has no effect under
        // hardware-accelerated drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        paint.style = Paint.Style.FILL
        paint.maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL) // 设置模糊度
        paint.color = Color.parseColor("#47ffd0")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            canvas.drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height keeps the previous path instead of building an empty one.
        if (w == 0 || h == 0) {
            return
        }
        viewHeight = h
        viewWidth = w
        // Example: at density 2, strokeInset is 2px, so a 200x100 view gets a rect from (16,16) to
        // (184,100) and a top corner radius of 100.
        rect.set(strokeInset * 8, strokeInset * 8, w - strokeInset * 8, h.toFloat())

        cornerRadius = viewWidth / 2f
        cornerRadii[0] = cornerRadius
        cornerRadii[1] = cornerRadius
        cornerRadii[2] = cornerRadius
        cornerRadii[3] = cornerRadius
        // Entries 4 to 7 are the x,y radii of the bottom-right and bottom-left corners; they stay
        // zero, so the bottom edge is square.
        cornerRadii[4] = 0f
        cornerRadii[5] = 0f
        cornerRadii[6] = 0f
        cornerRadii[7] = 0f
        path.reset()
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
    }


    fun clearCache() = viewCache.clear()

    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
