package com.vallaren.cloud.modules.skate.binding.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The spinning arc shown round a nearby scooter while the phone connects to it; hidden when
 * stopped.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = 0xFF426BF2.toInt()
    }
    private val arcRect = RectF()
    private var startAngle = 0f
    private var animator: ValueAnimator? = null

    init {
        visibility = INVISIBLE
    }

    val isRunning: Boolean
        get() = animator?.isRunning == true

    fun start() {
        visibility = VISIBLE
        if (isRunning) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                startAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        visibility = INVISIBLE
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val stroke = size / 12f
        paint.strokeWidth = stroke
        arcRect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2)
        canvas.drawArc(arcRect, startAngle, 90f, false, paint)
    }
}
