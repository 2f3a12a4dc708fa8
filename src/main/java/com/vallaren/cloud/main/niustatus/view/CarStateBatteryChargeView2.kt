package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * The car's battery level as a bar: the filled part is the level (0 to 100), red at 20 or below,
 * and drawn in the accent colour while charging.
 */
class CarStateBatteryChargeView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var level = 0
    private var charging = false

    fun setBattery(level: Int, charging: Boolean) {
        val value = level.coerceIn(0, 100)
        if (value == this.level && charging == this.charging) {
            return
        }
        this.level = value
        this.charging = charging
        invalidate()
    }

    fun getLevel(): Int = level

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = ContextCompat.getColor(context, R.color.black_20)
        canvas.drawRoundRect(rect, radius, radius, paint)
        rect.right = width * level / 100f
        paint.color = ContextCompat.getColor(
            context,
            when {
                charging -> R.color.color_017dd9
                level <= 20 -> R.color.niu_red
                else -> R.color.main_grey_txt_color
            }
        )
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
