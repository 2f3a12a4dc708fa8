package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.vallaren.utils.DensityUtil

/**
 * The start-to-end marks beside a track's two addresses: a green start dot at the top, a red end
 * dot at the bottom and pointCount small dots between them.
 */
class TrackStartEndLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val endRadius = DensityUtil.dp2pxFloat(context, 4f)
    private val dotRadius = DensityUtil.dp2pxFloat(context, 1f)
    private var pointCount = 5
    private var darkTheme = false

    fun setPointCount(count: Int) {
        pointCount = count.coerceAtLeast(0)
        invalidate()
    }

    fun setDarkTheme(dark: Boolean) {
        darkTheme = dark
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val top = endRadius
        val bottom = height - endRadius
        paint.color = 0xFF2FC25B.toInt()
        canvas.drawCircle(cx, top, endRadius, paint)
        paint.color = 0xFFF5504E.toInt()
        canvas.drawCircle(cx, bottom, endRadius, paint)
        if (pointCount <= 0 || bottom <= top) {
            return
        }
        paint.color = if (darkTheme) Color.GRAY else 0xFFCFD7E2.toInt()
        val step = (bottom - top) / (pointCount + 1)
        for (i in 1..pointCount) {
            canvas.drawCircle(cx, top + step * i, dotRadius, paint)
        }
    }
}
