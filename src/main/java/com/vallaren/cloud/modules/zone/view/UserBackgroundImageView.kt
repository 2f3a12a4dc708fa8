/*
 * Shows an image with a vertical gradient overlay painted on top of it, and reports image changes
 * to one optional listener. onSizeChanged rebuilds the gradient shader and the overlay rectangle
 * for the new size, and onDrawForeground paints them after the image content. Bitmap drawables and
 * resource images reach the listener with different arguments.
 */
package com.vallaren.cloud.modules.zone.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * desc   : 我的背景图片视图
 */
class UserBackgroundImageView : AppCompatImageView {
    /**
     * 记录蒙层的画笔
     */
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG);
    /**
     * Area the overlay fills; it stays empty until the first onSizeChanged, so nothing is drawn
     * before the view has a size.
     */
    private val overlayRect=Rect();

    /**
     * 记录背景图片变化的监听器
     */
    private var backgroundImageChangedListener: OnBackgroundImageChangedListener? = null;

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 布局参数已设置时，通知监听器图片已变化
     */
    private fun notifyBitmapChanged(bitmap: Bitmap?) {
        // A null bitmap, or a view whose layout params are not yet assigned, is skipped silently,
        // so a bitmap set before that point is never reported.
        if (bitmap != null && layoutParams != null) {
            backgroundImageChangedListener?.onBackgroundImageChanged(false, bitmap);
        }
    }


    /**
     * Foreground drawing runs after the image content, so the gradient rectangle always covers the
     * image.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas);
        canvas?.drawRect(overlayRect, overlayPaint);
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val backHeight = h.toFloat();
        // The gradient runs top to bottom over the full height, and null positions put the two
        // colors at the ends: for h = 400 it starts at the parsed color at y = 0 and reaches 0
        // (transparent) at y = 400, with CLAMP holding the end colors outside that range.
        val shader= LinearGradient(0f,0f,0f,backHeight,
                intArrayOf(Color.parseColor("#66000000"),0),
                null,
                Shader.TileMode.CLAMP);
        overlayPaint.shader=shader;
        overlayRect.apply {
            set(0,0,w,h);
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Only a BitmapDrawable yields a bitmap to report; any other drawable type leaves the
        // listener untouched.
        if (drawable is BitmapDrawable) {
            notifyBitmapChanged(drawable.bitmap);
        }
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId);
        // Resource images are reported with resImage = true and no bitmap, and without the
        // layout-params check used for bitmaps.
        backgroundImageChangedListener?.onBackgroundImageChanged(true, null);
    }

    /**
     * 设置图片变化的监听器
     */
    fun setOnBackgroundImageChangedListener(listener: OnBackgroundImageChangedListener?) {
        // Only one listener is kept; passing null stops all notifications.
        backgroundImageChangedListener = listener;
    }

    /**
     * 图片变化监听
     */
    interface OnBackgroundImageChangedListener {
        /**
         * resImage is true with a null bmp for a resource image, and false with the bitmap for a
         * bitmap drawable.
         */
        fun onBackgroundImageChanged(resImage: Boolean, bmp: Bitmap?)
    }
}
