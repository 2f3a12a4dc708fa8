/*
 * Paints a gradient background behind its ConstraintLayout children: a rectangle whose bottom edge
 * comes to a point at the horizontal centre. The shape and its vertical gradient are built once in
 * the constructor from the screen width and a height of 176dp plus the status bar. dispatchDraw
 * paints them before the children, so the children draw on top.
 */
package com.vallaren.cloud.modules.zone.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * @Description 用户信息的背景
 */
class ZoneUserIdInfoBgView : ConstraintLayout {
    private var gradientStartColor = 0xFF3F4352.toInt()
    private var gradientEndColor = 0xFF323542.toInt()
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val height: Float
    private val width: Float
    private val cornerInset: Float

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The sizes come from the screen and the status bar, not from the view's measured bounds,
        // so the shape does not follow layout changes.
        height = (DensityUtils.dp2pxFloat(context, 176f) + DensityUtils.getStatusBarHeight(context)).toFloat()
        width = DensityUtils.getScreenWidth(context).toFloat()
        //底部的向上内缩的距离
        cornerInset = width / 2 * 0.18f
        // 使用 Path 绘制背景
        path.moveTo(0f, 0f)
        // The side edges stop cornerInset above the bottom and slope to the bottom centre. For
        // example, a width of 1080 gives a cornerInset of 97.2, so the sides end at height - 97.2
        // and meet at (540, height).
        path.lineTo(width, 0f)
        path.lineTo(width, height - cornerInset)
        path.lineTo(width / 2, height)
        path.lineTo(0f, height - cornerInset)
        path.close()
        paint.style = Paint.Style.FILL
        // The gradient runs from top to bottom over the full shape height, and CLAMP holds the end
        // colours beyond those bounds.
        paint.setShader(
            LinearGradient(
                0f,
                0f,
                0f,
                height,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP
            )
        )
    }

    /**
     * Drawing the path before super.dispatchDraw places it beneath every child.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.let {
            it.drawPath(path, paint)
            it.save()
        }
        super.dispatchDraw(canvas)
    }
}
