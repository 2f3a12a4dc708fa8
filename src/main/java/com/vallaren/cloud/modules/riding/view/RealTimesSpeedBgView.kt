package com.vallaren.cloud.modules.riding.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring behind the live speed: a full track ring and, over it, an arc for the speed, full at
 * MAX_SPEED. The padding keeps the ring inside the widget's square.
 */
class RealTimesSpeedBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_SPEED = 60
        private const val START_ANGLE = 135f
        private const val SWEEP_ANGLE = 270f
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val speedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = 0xFF2FC25B.toInt()
    }
    private val ringRect = RectF()
    private var contentPadding = 0
    private var speed = 0

    init {
        setLightColor(true)
    }

    fun setLightColor(isLight: Boolean) {
        trackPaint.color = if (isLight) 0xFFE6EBF0.toInt() else Color.DKGRAY
        invalidate()
    }

    fun setContentPadding(padding: Int) {
        contentPadding = padding
        invalidate()
    }

    fun setSpeed(speed: Int) {
        this.speed = speed.coerceIn(0, MAX_SPEED)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height)
        if (size <= 0) return
        val stroke = size / 20f
        trackPaint.strokeWidth = stroke
        speedPaint.strokeWidth = stroke
        val inset = contentPadding + stroke / 2
        ringRect.set(inset, inset, size - inset, size - inset)
        canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        if (speed > 0) {
            canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE * speed / MAX_SPEED, false, speedPaint)
        }
    }
}
