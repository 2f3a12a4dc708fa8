/*
 * Draws circular battery gauges into square bitmaps for app widgets, and also offers a screen-size
 * check and bitmap corner rounding. renderBatteryIcon sizes the canvas and a ring rectangle, then
 * picks a drawing by state: a full track plus a proportional arc, the same plus a charging icon,
 * or five separate segments. The segment fill comes from a threshold rule that is parsed into
 * levelThresholds. Colors and thresholds are held in object fields that every render call
 * overwrites, so they always reflect the most recent call.
 */
package com.vallaren.appwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.vallaren.blecarkey.R
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.StringUtils
import log.Logger2 as SdkLog
import kotlin.math.ceil

/**
 * app widget 用 电池渲染
 */
object BatteryWidgetRenderer {
    private const val COLOR_LOW = "#DF001F"
    private const val COLOR_GREEN = "#2BDA62"
    private const val COLOR_BLUE = "#4CC3FF"
    const val STATE_1 = "1"
    const val STATE_2 = "2" // 普通绿 充电
    const val STATE_3 = "3" // 蓝色
    const val STATE_4 = "4" // 分段
    const val STATE_5 = "5"
    /**
     * These defaults are replaced from color resources at the start of each renderBatteryIcon
     * call; the drawing helpers read them from here.
     */
    private var colorTrack = Color.parseColor("#C6C8CC")
    private var colorProgress = Color.parseColor("#2BDA62")

    fun renderBatteryIcon(context: Context, batteryState: String, widthSize: Int? = null,
        progressMax: Int? = null, progress: Int, batteryRangeRule: String? = null): Bitmap {
        colorTrack = ContextCompat.getColor(context, R.color.widget_color_battery_bg)
        colorProgress = ContextCompat.getColor(context, R.color.widget_color_battery_pro)
        val defaultWidth: Int = DensityUtils.dp2px(context, 25f)
        // A null or zero width falls back to 25 dp.
        val width = widthSize.takeIf { it != null && it != 0 } ?: defaultWidth
        val size: Float = width.toFloat()
        val strokeWidth = size / 5f
        val max: Int = progressMax ?: 100
        val paint = Paint()
        val rectCircle = RectF()

        val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // Insetting the rectangle by half the stroke keeps the whole stroke inside the bitmap; for
        // width 100 the stroke is 20 and the ring rectangle is (10,10)-(90,90).
        val circleRadius: Float = size - strokeWidth / 2f
        rectCircle.set((strokeWidth / 2f), strokeWidth / 2f, circleRadius, circleRadius)

        // STATE_1 and STATE_3 draw the same shapes and differ only in arc color; STATE_5 and any
        // unlisted value take the empty branch and return a fully transparent bitmap.
        when (batteryState) {
            STATE_1 -> {
                drawTrack(paint, canvas, rectCircle)
                drawProgressArc(paint, progress, max, canvas, rectCircle, batteryState)
            }

            STATE_2 -> {
                drawTrack(paint, canvas, rectCircle)
                drawProgressArc(paint, progress, max, canvas, rectCircle, batteryState)
                drawChargingIcon(context, canvas, strokeWidth.toInt(), width)
            }

            STATE_3 -> {
                drawTrack(paint, canvas, rectCircle)
                drawProgressArc(paint, progress, max, canvas, rectCircle, batteryState)
            }

            STATE_4 -> {
                drawSegments(
                    canvas, paint, progress, max, rectCircle, batteryRangeRule
                )
            }

            else -> {}
        }
        // Detaches the bitmap from the canvas before it is returned.
        canvas.setBitmap(null)
        return bitmap
    }


    /**
     * 绘制背景轨道
     */
    private fun drawTrack(paint: Paint, canvas: Canvas, rectCircle: RectF) {
        paint.color = colorTrack
        // Sweeps 360° starting from -90°, giving a complete ring that begins at the top.
        canvas.drawArc(rectCircle, -90f, 360f, false, paint)
    }


    /**
     * 绘制充电效果
     */
    private fun drawChargingIcon(
        context: Context,
        canvas: Canvas,
        strokeWidth: Int,
        width: Int,
    ) {
        val img = ContextCompat.getDrawable(context, R.drawable.icon_battery_charging)
        // Only a BitmapDrawable is drawn; any other drawable type leaves the ring without an icon.
        if (img is BitmapDrawable) {
            val b: Bitmap = img.bitmap
            val bitmapRect = Rect(0, 0, b.width, b.height)
            val scale = b.width * 1f / b.height * 1f // 求出图片宽高比
            val left = strokeWidth
            val top = strokeWidth
            val right: Int = width - strokeWidth
            val bottom: Int = width - strokeWidth
            // Fits the icon into the square inside the stroke, keeps its aspect ratio and centres
            // it on the short side. With width 100 and stroke 20, a 200x100 image gives scale 2,
            // an inner side of 60 and a gap of (60-30)/2 = 15, so Rect(20,35,80,65); a 100x200
            // image gives Rect(35,20,65,80).
            val iconRect = if (b.width >= b.height) {
                val w = (width - strokeWidth * 2).toFloat()
                val marginGap = (w - w / scale) / 2F
                val horGap = (top + marginGap).toInt()
                val getRight = (right - marginGap).toInt()
                Rect(left, horGap, right, getRight)
            } else {
                val h = (width - strokeWidth * 2).toFloat()
                val marginGap = (h - h * scale) / 2
                val verGap = (top + marginGap).toInt()
                val getBottom = (bottom - marginGap).toInt()
                Rect(verGap, top, getBottom, bottom)
            }
            canvas.drawBitmap(b, bitmapRect, iconRect, null)
        }
    }

    /**
     * 绘制进度条
     */
    private fun drawProgressArc(
        paint: Paint,
        progress: Int,
        max: Int,
        canvas: Canvas,
        rectCircle: RectF,
        batteryState: String,
    ) {
        // Later checks override earlier ones: STATE_3 sets blue, progress below 20 then sets the
        // low color, and STATE_2 then sets green, so a charging gauge never shows the low color.
        paint.color = colorProgress
        if (batteryState == STATE_3) {
            paint.color = Color.parseColor(COLOR_BLUE)
        }
        if (progress < 20) {
            paint.color = Color.parseColor(COLOR_LOW)
        }
        if (batteryState == STATE_2) {
            paint.color = Color.parseColor(COLOR_GREEN)
        }

        // The round cap stays set on the shared paint after this call returns.
        paint.strokeCap = Paint.Cap.ROUND
        // 根据进度计算实际角度
        val sweepAngle: Float = (progress * 360 / max).toFloat() // 进度占总进度的比例 * 总角度
        canvas.drawArc(rectCircle, -90f, sweepAngle, false, paint)
    }


    /**
     * 绘制分段进度
     */
    private fun drawSegments(
        canvas: Canvas,
        paint: Paint,
        progress: Int,
        max: Int,
        rectCircle: RectF,
        batteryRangeRule: String? = null
    ) {
        parseLevelRule(batteryRangeRule)
        // Five segments sit 72° apart, starting 10° clockwise of the top. Each gap is 0.15 × 72 =
        // 10.8°, so each arc sweeps 61.2°, which is truncated to 61° when drawn.
        val segments = 5
        val angleFactor = 72
        val startAngle = -80
        val segmentGap = 0.15 * angleFactor
        // progress / (max / 5) is integer division, so ceil already receives a whole number and
        // the result rounds down to a multiple of max / 5. For example, 45 of 100 gives 2 × 20 =
        // 40, and foldProgress is then 2.
        val startPercent = if (progress <= 0) 0 else ceil((progress / (max / segments)).toDouble()).toInt() * (max / segments)
        val foldProgress: Int = startPercent / (max / segments)
        // With thresholds, the segment is the first index whose threshold is at least progress, so
        // rule "20,40,60,80" with progress 45 gives 2. Without thresholds, the rounded-down step
        // count is used.
        val currentSegment =
            levelThresholds?.run {
                when {
                    progress <= this[0] -> 0
                    progress <= this[1] -> 1
                    progress <= this[2] -> 2
                    progress <= this[3] -> 3
                    else -> 4
                }
            } ?: foldProgress

        paint.color = colorProgress
        // paint keeps its color across iterations, so segments 0 through currentSegment stay in
        // the progress color and every later one gets the track color. Progress 0 greys all five
        // segments, and when currentSegment is 0 only segment 0 turns the low color.
        for (i in 0 until segments) {
            val segmentStartAngle = startAngle + i * angleFactor
            val segmentSweepAngle = angleFactor - segmentGap
            val segmentSweepAngle2 = (segmentSweepAngle).toInt()
            if (progress == 0) {
                paint.color = colorTrack
            } else {
                if (currentSegment == 0) {
                    paint.color = if (i == 0) {
                        Color.parseColor(COLOR_LOW) // 红色高亮
                    } else {
                        colorTrack
                    }
                } else {
                    if (i > currentSegment) {
                        paint.color = colorTrack
                    }
                }
            }
            canvas.drawArc(
                rectCircle,
                segmentStartAngle.toFloat(),
                segmentSweepAngle2.toFloat(),
                false,
                paint
            )
        }
    }

    /**
     * Rewritten by parseLevelRule at the start of each segmented render.
     */
    private var levelThresholds: IntArray? = null // 缓存电量分层规则

    /**
     * 解析电池分段规则
     * @param levelRule 逗号分隔的分段阈值
     */
    private fun parseLevelRule(levelRule: String?) {
        if (levelRule.isNullOrEmpty()) {
            levelThresholds = null
            return
        }
        val parts = levelRule.split(",")
        // Only the first four comma parts are used; a rule with fewer than four parts clears the
        // thresholds.
        if (parts.size >= 4) {
            val array = intArrayOf(
                StringUtils.parseInt(parts[0]),
                StringUtils.parseInt(parts[1]),
                StringUtils.parseInt(parts[2]),
                StringUtils.parseInt(parts[3])
            )
            // Sorting lets the rule list its thresholds in any order. If the smallest and largest
            // are equal, the rule is dropped and the step count decides the segment instead.
            array.sort()
            if (array[3] == array[0]) {
                levelThresholds = null
                return
            }
            levelThresholds = array
        } else {
            levelThresholds = null
        }
    }



    /**
     * 是否平板(折叠屏)
     */
    fun isTablet(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // Computes the diagonal in inches from each axis's pixel count and dpi. For example,
        // 1080x2400 at 400 dpi gives sqrt(2.7² + 6²) ≈ 6.58, which is below the 7-inch cutoff.
        val screenInches = Math.sqrt(
            Math.pow(
                (dm.widthPixels / dm.xdpi).toDouble(),
                2.0
            ) + Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
        )
        if(SdkLog.isEnabled()){
            SdkLog.log(
                "isPadOrFold","width=" + dm.widthPixels
                        + " height=" + dm.heightPixels
                        + " screenInches=" + screenInches
            )
        }
        return screenInches >= 7.0
    }







    /**
     * 圆角
     * 保留宽度有过滤掉些四角
     */
    fun roundCornersClipped(bitmap: Bitmap, dip2pxX: Float, isInfAndMap: Boolean? = null): Bitmap {
        // The white rounded rectangle becomes a mask, and SRC_IN then keeps source pixels only
        // where the mask has alpha, so everything outside the rounded shape turns transparent.
        val w = bitmap.width
        val h = bitmap.height
        val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        // With the flag set, squares the size of the corner radius are painted into the top-left
        // and top-right corners first. The mask then covers those corners, so only the bottom
        // corners end up rounded.
        if (isInfAndMap == true) {
            val rectF = Rect(0, 0, dip2pxX.toInt(), dip2pxX.toInt())
            canvas.drawRect(rectF, paint)
            val rectF2 = Rect(w - dip2pxX.toInt(), 0, w, dip2pxX.toInt())
            canvas.drawRect(rectF2, paint)
        }
        val src = Rect(0, 0, w, h)
        val dst = Rect(0, 0, w, h)
        val rectFChange = RectF(dst)
        paint.setAntiAlias(true)
        canvas.drawARGB(0, 0, 0, 0)
        paint.setColor(Color.WHITE)
        canvas.drawRoundRect(rectFChange, dip2pxX, dip2pxX, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, src, dst, paint)
        return output
    }

    fun roundCorners(bitmap: Bitmap, dip2pxF: Float): Bitmap {
        // Passing false rounds all four corners.
        return roundCornersClipped(bitmap, dip2pxF, false)
    }
}
