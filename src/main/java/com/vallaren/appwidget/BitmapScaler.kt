/*
 * Shrinks large bitmaps by a fixed factor chosen from their byte size and returns small ones
 * unchanged.
 */
package com.vallaren.appwidget

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * 图片压缩
 */
object BitmapScaler {

    fun scaleDownBitmap(image: Bitmap): Bitmap {
        val minSize = 1024 * 1024
        if (image.byteCount < minSize) {
            return image
        }
        val width: Float
        val height: Float
        // Images over 10 MiB are scaled by 0.6 per side and the rest by 0.8; a 1000x1000 ARGB_8888
        // image of 4,000,000 bytes becomes 800x800.
        if (image.byteCount > minSize * 10) {
            width = 0.6f
            height = 0.6f
        } else {
            width = 0.8f
            height = 0.8f
        }
        val matrix = Matrix().apply {
            setScale(width, height)
        }
        return Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
    }
}
