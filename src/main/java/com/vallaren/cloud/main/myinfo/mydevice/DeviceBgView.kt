/*
 * Draws a plain background that can show a thick stroked ring near its top-right corner.
 * setCircleColor turns the ring on and colours it, and hideCircle turns it off. The ring's
 * horizontal position comes from the width recorded in onSizeChanged.
 */
package com.vallaren.cloud.main.myinfo.mydevice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.vallaren.utils.DensityUtil

class DeviceBgView : View {
    private var showCircle = false

    //背景圆圈设置
    private var lastHeight = 0
    /**
     * Width is recorded only when the height changes to a new non-zero value. Until then it is 0
     * and the ring centre lies 68 dp to the left of the view.
     */
    private var lastWidth = 0
    private var circleColor = 0x77ffffff
    private val circleCenterY: Float
    private val circleOffsetX: Float
    private val circleRadius: Int

    private val circlePaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    init {
        circleCenterY = DensityUtil.dp2pxFloat(context, 20f)
        circleOffsetX = DensityUtil.dp2pxFloat(context, 68f)
        circleRadius = DensityUtil.dp2px(context, 60f)
        circlePaint.style = Paint.Style.STROKE
        circlePaint.color = circleColor
        // A 25 dp stroke on a 60 dp radius paints a band from 47.5 dp to 72.5 dp around the
        // centre.
        circlePaint.strokeWidth = DensityUtil.dp2pxFloat(context, 25f)
    }


    /**
     * Showing and colouring the ring happen in one step, and the colour stays set after
     * hideCircle.
     */
    fun setCircleColor(@ColorInt color: Int) {
        this.showCircle = true
        this.circleColor = color
        circlePaint.color = color
        invalidate()
    }

    fun hideCircle() {
        this.showCircle = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showCircle) {
            canvas.drawCircle(
                (lastWidth - circleOffsetX), circleCenterY,
                circleRadius.toFloat(), circlePaint
            )
        }
    }

    internal var rect: RectF = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != 0 && lastHeight != h) {
            lastHeight = h
            lastWidth = w
            rect.top = 0f
            rect.left = 0f
            rect.right = w.toFloat()
            rect.bottom = h.toFloat()
        }
    }
}
