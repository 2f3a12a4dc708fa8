package com.vallaren.cloud.modules.ride.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The speed dial of the riding screen: an arc that fills up to MAX_SPEED; animateSpeed moves the
 * dial and the speed text beside it to the new speed.
 */
class RidingDashboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_SPEED = 60
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()
    private var dayLightMode = true
    private var speed = 0
    private var animator: ValueAnimator? = null

    fun setDayLightMode(dayLight: Boolean) {
        dayLightMode = dayLight
        invalidate()
    }

    fun updateDayLightMode(dayLight: Boolean) {
        if (dayLightMode != dayLight) {
            setDayLightMode(dayLight)
        }
    }

    fun animateSpeed(newSpeed: Int, speedText: TextView?) {
        val target = newSpeed.coerceAtLeast(0)
        speedText?.text = target.toString()
        if (target == speed) return
        animator?.cancel()
        animator = ValueAnimator.ofInt(speed, target).apply {
            duration = 300
            addUpdateListener {
                speed = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        val stroke = width / 24f
        paint.strokeWidth = stroke
        rect.set(stroke, stroke, width - stroke, width - stroke)
        paint.color = if (dayLightMode) 0xFFE6EBF0.toInt() else Color.DKGRAY
        canvas.drawArc(rect, 180f, 180f, false, paint)
        paint.color = 0xFF2FC25B.toInt()
        canvas.drawArc(rect, 180f, 180f * speed.coerceAtMost(MAX_SPEED) / MAX_SPEED, false, paint)
    }
}
