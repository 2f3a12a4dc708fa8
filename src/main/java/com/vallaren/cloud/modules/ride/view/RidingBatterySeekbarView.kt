package com.vallaren.cloud.modules.ride.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The battery bar of the riding screen: the level now, and the part used since the ride began
 * (from the start level down to the level now) in a lighter colour. Levels are 0..100.
 */
class RidingBatterySeekbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var colorMode = true
    var startBattery = 0
        private set
    var curBattery = 0
        private set

    fun setColorMode(colorMode: Boolean) {
        this.colorMode = colorMode
        invalidate()
    }

    fun setStartBattery(level: Int) {
        startBattery = level.coerceIn(0, 100)
        invalidate()
    }

    fun setCurBattery(level: Int) {
        curBattery = level.coerceIn(0, 100)
        invalidate()
    }

    fun setStartAndCurBattery(level: Int) {
        startBattery = level.coerceIn(0, 100)
        curBattery = startBattery
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val radius = h / 2
        paint.color = if (colorMode) 0xFFE6EBF0.toInt() else 0x33FFFFFF
        rect.set(0f, 0f, w, h)
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (startBattery > curBattery) {
            paint.color = if (colorMode) 0x662FC25B else 0x66FFFFFF
            rect.set(0f, 0f, w * startBattery / 100f, h)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        paint.color = if (curBattery <= 20) 0xFFF5504E.toInt() else if (colorMode) 0xFF2FC25B.toInt() else Color.WHITE
        rect.set(0f, 0f, w * curBattery / 100f, h)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
