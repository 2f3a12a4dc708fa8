/*
 * A horizontal slider: a FrameLayout that draws a track line and hosts one knob image moved by a
 * ViewDragHelper. Progress is the knob's left offset divided by maxTravel, which is the view width
 * minus the knob width. Progress is set by three paths: a tap that slides the knob under the
 * finger, a drag clamped in the helper callback, and setProgress from code. Taps and drags report
 * each change to the listener, while setProgress only stores the value and animates the knob. The
 * knob animation runs frame by frame through computeScroll until ViewDragHelper finishes settling.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils

class NiuSeekBar : FrameLayout {

    constructor(context: Context) : this(context, null)
    /**
     * This body runs after all property initializers, so linePaint, knobView, knobSize and knobRes
     * already exist here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        dragHelper = ViewDragHelper.create(this, DragHelperCallback())
        linePaint.apply {
            style = Paint.Style.FILL
            color = lineColor
            strokeWidth = this@NiuSeekBar.strokeWidth
            style = Paint.Style.STROKE
            // Round caps give the 2dp track rounded ends.
            strokeCap = Paint.Cap.ROUND
        }
        knobView.apply {
            // The knob is 44dp wide and as tall as the bar; CENTER_INSIDE keeps the image inside
            // that box without enlarging it.
            layoutParams = LayoutParams(knobSize.toInt(), LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        addView(knobView)
        knobView.setImageResource(knobRes)
    }


    private var viewWidth = 0
    private var viewHeight = 0

    private var maxTravel = 0f // knob可滑动的最大距离

    private var progressValue = 0f
    private var progressListener: ProgressChangedListener? = null
    private val density = DensityUtils.dp2pxFloat(context, 1f)

    /**
     * 轨道
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private var lineColor = Color.parseColor("#ff2c2d2e")
    private val strokeWidth = 2 * density

    /**
     * 滑块
     */
    private val knobView: ImageView = ImageView(context)
    private val knobSize = 44 * density
    private var knobRes = R.mipmap.pic_knob
    private val dragHelper: ViewDragHelper


    private fun slideKnob(progress: Float) {
        // Example: a 344px view with a 44px knob has maxTravel 300, so progress 0.5 slides the
        // knob to left 150.
        dragHelper.smoothSlideViewTo(knobView, (maxTravel * progress).toInt(), 0)
        ViewCompat.postInvalidateOnAnimation(this)

    }

    override fun computeScroll() {
        // Each call advances the settle animation; posting another invalidation keeps
        // computeScroll coming until continueSettling returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The track is drawn before the children, so the knob appears on top of it.
        drawTrack(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev != null) dragHelper.shouldInterceptTouchEvent(ev) else super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are ignored, so maxTravel keeps its last non-zero value.
        if (w == 0 || h == 0)
            return
        viewWidth = w
        viewHeight = h
        maxTravel = viewWidth - knobSize
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // This centres the knob under the touch, then clamps it. Example: width 344 with a
                // 44 knob; a tap at x 10 gives -12, clamped to 0, and a tap at x 340 gives 318,
                // clamped to 300, which is progress 1.
                var left = event.x - knobSize / 2
                if (left < 0) {
                    left = 0f
                } else if (left > width - knobSize) {
                    left = width - knobSize
                }
                dragHelper.smoothSlideViewTo(knobView, left.toInt(), 0)
                ViewCompat.postInvalidateOnAnimation(this)
                progressValue = left / (maxTravel)
                progressListener?.let {
                    it.onProgressChanged(progressValue)
                }
            }
            // The down event is also passed on so the helper can capture the knob for a drag;
            // returning true keeps the rest of the gesture coming to this view.
            dragHelper.processTouchEvent(event)
            return true
        } else return super.onTouchEvent(event)
    }


    /**
     * 设置进度
     */
    fun setProgress(progress: Float) {
        // The value is stored at once and the listener is not called; the posted slide uses
        // maxTravel as it stands when that message runs.
        this.progressValue = progress
        post {
            slideKnob(progress)
        }
    }

    fun setProgressColor(@ColorInt color: Int) {
        lineColor = color
        // There is no invalidate here, so the new colour shows at the next redraw.
        linePaint.color = color
    }

    fun getProgress(): Float {
        return progressValue
    }

    /**
     * 绘制轨道(留空白区域确保knob可见)
     */
    private fun drawTrack(canvas: Canvas?) {
        if (canvas == null) return
        // The track runs from half a knob in from each edge, the span the knob centre can reach,
        // along the vertical middle.
        canvas.drawLine(knobSize / 2, height / 2f, viewWidth - knobSize / 2, height / 2f, linePaint)
    }

    interface ProgressChangedListener {
        fun onProgressChanged(progress: Float)
    }

    private inner class DragHelperCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the knob can be captured; other touches fall to onTouchEvent.
            return child == knobView
        }

        /**
         * This clamps to the range 0 to width minus the knob width, and updates progress and
         * notifies the listener on every drag step. The vertical position stays fixed because the
         * default vertical clamp is left in place.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var left1 = left
            if (left1 < 0) {
                left1 = 0
            } else if (left1 > width - knobSize) {
                left1 = width - knobSize.toInt()
            }
            progressValue = left1 / (maxTravel)
            progressListener?.let {
                it.onProgressChanged(progressValue)
            }
            return left1
        }

        /**
         * Release leaves the knob where the drag stopped, with no snapping.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {

        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Hits are cached by id; misses are searched again each time.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setOnProgressChangedListener(progressChangedListener: ProgressChangedListener?) {
        this.progressListener = progressChangedListener
    }

    /**
     * This changes the displayed image only; knobRes keeps the image set in the constructor.
     */
    fun setToggleImageRes(imgRes: Int) {
        knobView.setImageResource(imgRes)
    }
}
