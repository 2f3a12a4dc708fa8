package com.vallaren.cloud.modules.skate.binding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A nearby scooter's BLE signal as five rising bars, the first `signal` of them filled.
 */
class SignalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_LEVEL = 5
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    var signal: Int = 0
        private set

    fun setSignal(level: Int) {
        signal = level.coerceIn(0, MAX_LEVEL)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        val barWidth = width / (MAX_LEVEL * 2f - 1)
        for (i in 0 until MAX_LEVEL) {
            paint.color = if (i < signal) 0xFF2FC25B.toInt() else 0xFFCFD7E2.toInt()
            val left = i * barWidth * 2
            val top = height - height * (i + 1f) / MAX_LEVEL
            canvas.drawRect(left, top, left + barWidth, height.toFloat(), paint)
        }
    }
}
