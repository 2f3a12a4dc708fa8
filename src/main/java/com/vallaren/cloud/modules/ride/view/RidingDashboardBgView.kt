package com.vallaren.cloud.modules.ride.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The base plate under the riding dashboard: a half disc across the view's width, light or dark.
 */
class RidingDashboardBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var dayLightMode = true

    fun setDayLightMode(dayLight: Boolean) {
        dayLightMode = dayLight
        invalidate()
    }

    fun updateDayLightMode(dayLight: Boolean) {
        if (dayLightMode != dayLight) {
            setDayLightMode(dayLight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        paint.color = if (dayLightMode) 0xFFF5F7FA.toInt() else 0xFF222222.toInt()
        rect.set(0f, 0f, width.toFloat(), width.toFloat())
        canvas.drawArc(rect, 180f, 180f, true, paint)
    }
}
