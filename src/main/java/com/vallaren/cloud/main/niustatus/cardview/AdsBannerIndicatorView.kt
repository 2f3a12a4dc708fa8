package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The dots under the home card's ad banner: one rounded bar an ad, the current one drawn wider
 * and opaque, the others narrower and half transparent, a dot's height apart.
 */
class AdsBannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var count = 0
    private var position = 0
    private var dotWidth = 0f
    private var selectedWidth = 0f
    private var dotHeight = 0f
    private var cornerRadius = 0f

    fun setIndicatorSize(dotWidth: Float, selectedWidth: Float, dotHeight: Float, cornerRadius: Float) {
        this.dotWidth = dotWidth
        this.selectedWidth = selectedWidth
        this.dotHeight = dotHeight
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count
        if (position >= count) {
            position = 0
        }
        invalidate()
    }

    fun setPosition(position: Int) {
        this.position = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) {
            return
        }
        val gap = dotHeight
        val total = selectedWidth + dotWidth * (count - 1) + gap * (count - 1)
        var left = (width - total) / 2f
        val top = (height - dotHeight) / 2f
        for (i in 0 until count) {
            val w = if (i == position) selectedWidth else dotWidth
            paint.color = if (i == position) Color.WHITE else 0x80FFFFFF.toInt()
            rect.set(left, top, left + w, top + dotHeight)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            left += w + gap
        }
    }
}
