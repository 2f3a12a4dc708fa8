package com.vallaren.cloud.main.myinfo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * The rounded card behind the zone achievement page's savings row: the app background colour of
 * the light or dark theme, with corners of 8 dp.
 */
class RoundedBackgroundDrawable(private val context: Context) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val radius = 8 * context.resources.displayMetrics.density

    init {
        setLight(true)
    }

    fun setLight(light: Boolean) {
        paint.color = ContextCompat.getColor(context, if (light) R.color.app_bg_light else R.color.app_bg_dark)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
