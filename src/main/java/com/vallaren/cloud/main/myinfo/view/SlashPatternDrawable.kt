package com.vallaren.cloud.main.myinfo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * The background of the "my info" header's savings row: the app background colour of the light
 * or dark theme, crossed by thin diagonal lines.
 */
class SlashPatternDrawable(private val context: Context) : Drawable() {

    private val fillPaint = Paint()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setColorMode(true)
    }

    fun setColorMode(isLight: Boolean) {
        fillPaint.color = ContextCompat.getColor(context, if (isLight) R.color.app_bg_light else R.color.app_bg_dark)
        linePaint.color = if (isLight) 0x14000000 else 0x14FFFFFF
        linePaint.strokeWidth = context.resources.displayMetrics.density
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, fillPaint)
        val step = context.resources.displayMetrics.density * 8
        var x = b.left.toFloat() - b.height()
        while (x < b.right) {
            canvas.drawLine(x, b.bottom.toFloat(), x + b.height(), b.top.toFloat(), linePaint)
            x += step
        }
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
