/*
 * Draws a filled, rounded strip along the bottom 78 dp of the view and an optional bitmap icon
 * centered at the top. onSizeChanged sizes the strip and onDraw paints the strip, then the icon.
 * setColorMode and setIcon change the fill or the icon and request a redraw.
 */
package com.vallaren.cloud.main.myinfo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

/**
 * 我的 - 成就
 */
class MyInfoAchievementLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Shared by the strip and the icon; its color is what setColorMode changes.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Stays empty until the first non-zero size, so no strip shows before layout.
     */
    private val bounds = RectF()
    private var iconDrawable:BitmapDrawable? = null

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        // A FrameLayout skips onDraw by default; this turns it back on.
        setWillNotDraw(false)
        paint.color =  Color.parseColor("#FFFFFF")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = DensityUtil.dp2pxFloat(context,10f)
        // Drawn before the icon, so the icon sits on top wherever the two overlap.
        canvas.drawRoundRect(bounds , r, r, paint)

        iconDrawable?.bitmap?.let {
            // Centers horizontally: a 300 px wide view and a 120 px bitmap give x = 90, with the
            // top edge at 0.
            canvas.drawBitmap(it,(width - it.width) /2f, 0f, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height is skipped, and the previous bounds are kept.
        if(w != 0 && h!=0){
            // E.g. h = 400 px, where 78 dp comes to 234 px, gives a strip from 166 to 400.
            bounds.set(0f, h-DensityUtil.dp2pxFloat(context,78f), w.toFloat(), h.toFloat())
        }
    }

    fun setColorMode(@ColorInt colorInt:Int){
        paint.color = colorInt
        invalidate()
    }

    fun setIcon(@DrawableRes drawableRes:Int){
        // Only bitmap drawables fit here. A vector or shape resource makes the cast throw. A
        // redraw is requested so the new icon shows at once.
        iconDrawable = DisplayViewUtils.getDrawableCompat(context, drawableRes) as BitmapDrawable
        invalidate()
    }
}
