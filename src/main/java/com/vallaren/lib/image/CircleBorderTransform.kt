/*
 * Crops a bitmap to a centered square and paints it as a circle through a shader, optionally
 * stroking a ring on top, as a Glide BitmapTransformation. The border constructor converts the
 * width from dp to pixels and builds the stroke paint. The context-only constructor leaves the
 * paint null and the width zero, so no ring is drawn and no inset is taken. transform passes
 * Glide's pool and input to createCircleBitmap, which does the crop, gets or creates the output
 * bitmap, and draws onto it.
 */
package com.vallaren.lib.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleBorderTransform : BitmapTransformation {
    /**
     * This stays null unless the border constructor ran, and createCircleBitmap draws the ring
     * only when it is set.
     */
    private var mBorderPaint: Paint? = null
    private var mBorderWidth = 0f

    constructor(context: Context) {}
    constructor(context: Context, borderWidth: Int, borderColor: Int) {
        // 根据传入的边框宽度与颜色初始化画笔
        mBorderWidth = borderWidth * Resources.getSystem().displayMetrics.density
        mBorderPaint = Paint()
        mBorderPaint!!.isDither = true
        mBorderPaint!!.isAntiAlias = true
        mBorderPaint!!.setColor(borderColor)
        mBorderPaint!!.style = Paint.Style.STROKE
        mBorderPaint!!.strokeWidth = mBorderWidth
    }

    private fun createCircleBitmap(pool: BitmapPool, source: Bitmap?): Bitmap? {
        // 先判空
        if (source == null) {
            return null
        }

        // 新图的边长由原图的最小边减去一半边框宽度决定
        val size = (source.width.coerceAtMost(source.height) - mBorderWidth / 2).toInt()
        // 高度，宽度都使用几何中心
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        // 以几何中心为准裁切出正方形
        val bitmap = Bitmap.createBitmap(source, x, y, size, size)

        // 从Pool中获取圆形Bitmap的缓存，如果没有就创建；宽度，高度都是裁切出的bitmap的宽高，保证圆形Bitmap的大小一致
        var result = pool[size, size, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result!!)
        // 裁剪出大圆图
        val paint = Paint()
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        paint.isAntiAlias = true
        val radius = size / 2f
        // 先绘制圆形图片
        canvas.drawCircle(radius, radius, radius, paint)

        // 如果有画笔就画边框
        mBorderPaint?.let {
            // 再绘制边框，半径减去一半边框宽度
            canvas.drawCircle(radius, radius, radius - mBorderWidth / 2, mBorderPaint!!)
        }
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // toTransform is non-null, so the null branch in createCircleBitmap is not taken here.
        val reuse = createCircleBitmap(pool, toTransform)

        return reuse!!
    }

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
}
