/*
 * Draws a speed-limit slider: a dashed track split into segments by ticks, a filled bar showing
 * the usable fraction validRatio, and one child view as the knob. While validRatio is 0 the child
 * is a static knob image. Otherwise rebuildThumb installs a SeekBar of range 0..maxProgress whose
 * movement is held inside the filled bar and, when set, under limitProgress. Setters store the
 * ratio or progress and then rebuild the child, which is replaced each time; onSizeChanged repeats
 * the rebuild after a resize. Accepted progress values go out through OnSpeedLimitChangeListener.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

class SpeedLimitSeekBar : FrameLayout {

    /**
     * Used with drawRect for the ticks and the filled bar.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * Draws the dashed line in each gap; its stroke is set in init and its dash pattern per gap in
     * drawTrack.
     */
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    //分段数
    private var segmentCount = 4

    //刻度的宽
    private val tickWidth = DensityUtils.dp2px(context, 4F)

    /**
     * Full height of the ticks; the filled bar and the dashes are half of it.
     */
    private val trackHeight = DensityUtils.dp2px(context, 8F)

    //不可以操作区域和滑动区域之间的距离
    private var startOffset = DensityUtils.dp2px(context, 16F)

    /**
     * Right margin; rebuildThumb adds twice this value to widen the SeekBar and to place limitX.
     */
    private var endOffset = DensityUtils.dp2px(context, 16F)

    //限制速度
    private var limitProgress = -1

    /**
     * Number of dash-and-space pairs fitted into each gap, so every gap is cut into dashCount * 2
     * equal pieces.
     */
    private val dashCount = 9

    /**
     * Width between the two margins, recomputed in onSizeChanged and on every drawTrack.
     */
    private var trackWidth = 0f

    /**
     * Usable fraction 0..1 of the track; it sets the filled bar length and decides whether a real
     * SeekBar is shown.
     */
    var validRatio = 0f
        private set

    private var progressPx = 0f

    /**
     * Touch x, in SeekBar coordinates, past which touches are swallowed.
     */
    private var limitX = 0

    /**
     * Current progress on the 0..maxProgress scale, kept across rebuilds so each new SeekBar
     * starts where the last one was.
     */
    var realityProgress = 0
        private set

    private var listener: OnSpeedLimitChangeListener? = null

    init {
        setWillNotDraw(false)
        trackPaint.style = Paint.Style.FILL
        trackPaint.strokeWidth = 2f
        // height is still 0 here, so top and bottom are minus and plus trackHeight/4, and the dash
        // stroke ends up trackHeight/2 thick, the same as the filled bar.
        val top = height / 2f - trackHeight / 4f
        val bottom = height / 2f + trackHeight / 4f
        dashPaint.style = Paint.Style.FILL
        dashPaint.strokeWidth = bottom - top
        updateColors()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    /**
     * Draws segmentCount + 1 ticks between the margins, a dashed line in each gap, then the filled
     * bar. Example with width 360, both offsets 40 and tickWidth 10: segmentWidth is 70, ticks
     * start at 40, 110, 180 and 250, the last spans 310..320, and a validRatio of 0.5 fills
     * 40..180.
     */
    private fun drawTrack(canvas: Canvas) {
        //绘制轨道
        val left = startOffset * 1.0f
        trackWidth = width * 1.0f - endOffset - left
        val totalWidth = startOffset + endOffset
        val segmentWidth = (width - totalWidth) * 1f / segmentCount
        val top = height / 2f - trackHeight / 2f
        val bottom = height / 2f + trackHeight / 2f
        val dashGap = segmentWidth - tickWidth
        for (i in 0..segmentCount) {
            val realRight: Float
            val realLeft: Float
            val dashSize: Float
            // The last tick is pinned to the right margin, and its dash size comes from the gap
            // before it: with the example numbers, (310 - 210 - 40 - 10) / 18 is about 2.78.
            if (i == segmentCount) {
                realRight = width - totalWidth / 2f
                realLeft = realRight - tickWidth
                dashSize = (realLeft - (segmentCount - 1) * segmentWidth - totalWidth / 2 - tickWidth) / (dashCount * 2f)
            } else {
                realLeft = i * segmentWidth + totalWidth / 2
                realRight = realLeft + tickWidth
                dashSize = dashGap / (dashCount * 2f)
            }
            canvas.drawRect(
                realLeft,
                top,
                realRight,
                bottom,
                trackPaint
            )
            //绘制虚线间隔
            if (i > 0) {
                // A new effect for each gap makes dash and space equal to dashSize; a gap of 60
                // gives 60 / 18, about 3.33.
                dashPaint.pathEffect = DashPathEffect(floatArrayOf(dashSize, dashSize), 0f)
                // The line runs leftward, from just before this tick to dashGap back toward the
                // previous tick.
                canvas.drawLine(
                    realLeft - dashSize / 2,
                    height / 2f,
                    realLeft - dashGap,
                    height / 2f,
                    dashPaint
                )
            }
        }

        val progressTop = height / 2f - trackHeight / 4f
        val progressBottom = height / 2f + trackHeight / 4f
        progressPx = trackWidth * validRatio
        canvas.drawRect(
            left,
            progressTop,
            left + progressPx,
            progressBottom,
            trackPaint
        )
    }

    fun setSpeedLimitSeekBarChangeListener(listener: OnSpeedLimitChangeListener) {
        this.listener = listener
    }

    /**
     * With no usable range, only the knob image is added, so nothing can be dragged. Otherwise a
     * SeekBar spanning the track plus both margins is added, its progress is restored from
     * realityProgress, and the listener gets the current value at once.
     */
    private fun rebuildThumb() {
        removeAllViews()
        if (validRatio == 0F) {
            val item = ImageView(context)
            item.layoutParams =
                LayoutParams(-2, DensityUtils.dp2px(context, 52f))
            item.setBackgroundResource(R.mipmap.pic_knob)
            addView(item)
        } else {
            progressPx = trackWidth * validRatio
            // Example: trackWidth 280 and validRatio 0.5 give progressPx 140; with endOffset 40,
            // limitX is 220.
            limitX = progressPx.toInt() + endOffset * 2
            val item: SeekBar = ThumbSeekBar(context)
            item.max = maxProgress
            item.thumb = DisplayViewUtils.getDrawableCompat(context, R.mipmap.pic_knob)
            item.layoutParams = LayoutParams(
                ((trackWidth + endOffset * 2).toInt()),
                DensityUtils.dp2px(context, 52f)
            )
            item.splitTrack = false
            item.thumbOffset = 0
            removeAllViews()
            addView(item)
            val progress: Int = when {
                // Progress beyond the usable range is reset to 0.
                validRatio < realityProgress / maxProgress.toFloat() -> {
                    realityProgress = 0
                    0
                }

                else -> {
                    realityProgress
                }
            }
            item.progress = progress
            listener?.onProgressChanged2(realityProgress)
            item.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.run {
                        // Writing limitProgress back fires this callback again with the capped
                        // value, which then passes the check.
                        if (isOverLimit(this.progress)) {
                            this.progress = limitProgress
                            return
                        }
                        realityProgress = this.progress
                        listener?.onProgressChanged2(this.progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.run {
                        if (isOverLimit(this.progress)) {
                            this.progress = limitProgress
                            return
                        }
                        realityProgress = this.progress
                        listener?.onTrackingStopped(this.progress)
                    }
                }
            })
            // Returning true keeps touches beyond limitX from reaching the SeekBar. An UP there is
            // replaced by a synthetic UP at limitX, so the SeekBar can still finish the gesture at
            // the edge.
            item.setOnTouchListener { _, event ->
                //点击的位置如果超过限制区域X坐标
                if (null != event && event.x > limitX) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val time = SystemClock.uptimeMillis()
                        item.onTouchEvent(
                            MotionEvent.obtain(
                                time,
                                time,
                                MotionEvent.ACTION_UP,
                                limitX.toFloat(),
                                event.y,
                                0
                            )
                        )
                    }
                    true
                } else false
            }
        }
    }

    /**
     * Gives both paints one color chosen by the theme; it doesn't invalidate, so a caller changing
     * the theme must ask for a redraw.
     */
    fun updateColors() {
        when {
            ThemeManager.getInstance().isDarkMode() -> {
                trackPaint.color = Color.parseColor("#45494D")
                dashPaint.color = Color.parseColor("#45494D")
            }

            else -> {
                val color = DisplayViewUtils.getColorCompat(context, R.color.color_cfd7e2)
                trackPaint.color = color
                dashPaint.color = color
            }
        }
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
    }

    /**
     * The rebuild is posted so it runs after this layout pass, and only once rebuildThumb has
     * added a child.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackWidth = w * 1.0f - endOffset - startOffset
        if (childCount > 0) {
            post {
                rebuildThumb()
            }
        }
    }

    /**
     * 设置比例 {设置0-1]范围内}
     */
    fun setRatioAndProgress(validRatio: Float? = null, progress: Float? = null) {
        // Records whether either argument was given; with both null, nothing is redrawn or
        // rebuilt.
        var bool = false
        validRatio?.let {
            this.validRatio = when {
                it > 1 -> 1f
                it < 0 -> 0f
                else -> it
            }
            progressPx = trackWidth * it
            bool = true
        }
        progress?.let {
            // Turns a 0..1 fraction into the 0..100 scale, so 0.25 becomes 25.
            realityProgress = (it * 100).toInt()
            bool = true
        }
        if (bool) {
            invalidate()
            rebuildThumb()
        }
    }

    /**
     * 设置比例 {设置0-1]范围内}
     */
    fun setRatio(validRatio: Float, needToLimit: Boolean = false) {
        // Compares the raw argument with the stored, already clamped value.
        if (this.validRatio == validRatio) {
            return
        }
        this.validRatio = when {
            validRatio > 1 -> 1f
            validRatio < 0 -> 0f
            else -> validRatio
        }
        this.progressPx = trackWidth * validRatio
        // Example: a ratio of 0.5 gives 50, a realityProgress of 60 is pulled down to 50, and with
        // needToLimit the SeekBar is also capped at 50.
        val toInt = (validRatio * 100).toInt()
        if (toInt < this.realityProgress) {
            this.realityProgress = toInt
        }
        if (needToLimit) {
            this.limitProgress = toInt
        }
        invalidate()
        rebuildThumb()
    }

    /**
     * Doesn't invalidate, since drawTrack depends only on validRatio and not on progress.
     */
    fun setProgress(progress: Float) {
        this.realityProgress = (progress * 100).toInt()
        post {
            rebuildThumb()
        }
    }

    private fun isOverLimit(progress: Int): Boolean {
        // -1 means setRatio has never set a cap.
        return limitProgress != -1 && progress > limitProgress
    }

    fun isAtLimit(): Boolean {
        return realityProgress == limitProgress
    }

    /**
     * Both callbacks get progress on the 0..100 scale: onProgressChanged2 on each accepted change
     * and on each rebuild, and onTrackingStopped when a drag ends within the cap.
     */
    interface OnSpeedLimitChangeListener {
        fun onProgressChanged2(ratio: Int)
        fun onTrackingStopped(ratio: Int)
    }

    /**
     * A plain AppCompatSeekBar subclass; a null context fails at the !! before the view is
     * created.
     */
    private class ThumbSeekBar @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AppCompatSeekBar(context!!, attrs, defStyleAttr)

    companion object {
        /**
         * Upper bound of the SeekBar; fractions are multiplied by 100 to reach this scale.
         */
        const val maxProgress = 100

        var tag: String = ThumbSeekBar::class.java.simpleName
    }
}
