/*
 * Draws three filled gray dots of 1 dp radius down the left edge of the view, at the top, the
 * vertical middle and the bottom.
 */
package com.vallaren.cloud.modules.rideblog.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallaren.utils.DensityUtil as DensityUtils

class RideBlogStartAndEndMidPoint : View {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        radius = DensityUtils.dp2pxFloat(context, 1f)
        paint.apply {
            setColor(0xFFCFD7E2.toInt())
            style = Paint.Style.FILL
        }
    }

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val ovalRect = RectF()

    private var radius = 0f

    /**
     * Example: a 30 px tall view with a 3 px radius gets dots over y 0–6, 12–18 and 24–30, all
     * from x 0 to 6. Any width beyond twice the radius stays empty.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        ovalRect.set(0f, 0f, radius * 2, radius * 2)
        canvas?.drawOval(ovalRect, paint)
        ovalRect.set(0f, measuredHeight / 2 - radius, radius * 2, measuredHeight / 2 + radius)
        canvas?.drawOval(ovalRect, paint)
        ovalRect.set(0f, measuredHeight.toFloat() - 2 * radius, 2 * radius, measuredHeight.toFloat())
        canvas?.drawOval(ovalRect, paint)
    }
}
