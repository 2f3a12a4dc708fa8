/*
 * Draws a horizontal slider: a FrameLayout that paints a two-colour track behind a round white
 * thumb view and a text label that follows it. A ViewDragHelper drags the thumb at a fixed height;
 * each clamped move turns the thumb's left edge into a progress in [0, 1], reformats the label and
 * redraws the track. The listener hears progress only when the thumb is released, not while
 * dragging or from setProgress. onSizeChanged sets the thumb's travel and slides the thumb to the
 * stored progress, so a value set before layout is shown once the view has a size.
 */
package com.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.vallaren.utils.DensityUtil
import kotlin.math.roundToInt
import ui.ShapeDrawableFactory

class SeekBarWithText : FrameLayout {
    @Suppress("MemberVisibilityCanBePrivate")
    @Keep
    constructor(context: Context) : this(context, null)

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The paint is set up once as a round-capped stroke; drawTrack only swaps its colour
        // between the two passes.
        paint.color = progressColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        // The thumb is a thumbSize square 36dp from the top, rounded by a radius of half its size;
        // with a 28dp thumb its centre lands at 50dp, within 1dp of the 49dp track line.
        val lp = LayoutParams(thumbSize, thumbSize)
        lp.topMargin = thumbTopMargin
        thumbView.layoutParams = lp
        thumbView.background =
            ShapeDrawableFactory.createCornerDrawable(thumbSize / 2f, Color.WHITE)
        thumbView.elevation = 3 * dpUnit.toFloat()
        addView(thumbView)

        // The label is 500px wide and 22.5dp tall at the top; its x comes only from translation,
        // set in moveLabel and animateThumb.
        textView.textSize = textSize / 1f
        textView.setTextColor(textColor)
        textView.gravity = Gravity.CENTER
        textView.paint.isFakeBoldText = true
        textView.layoutParams = LayoutParams(labelWidth, (22.5 * dpUnit).toInt())
        addView(textView)

        // Labels default to whole percentages.
        textFormatter = PercentTextFormatter()
    }

    private val dragHelper: ViewDragHelper =
        ViewDragHelper.create(this, DragHelperCallBack())

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Distance the thumb's left edge can travel, view width minus thumb size; it stays 0 until
     * onSizeChanged runs.
     */
    private var thumbTravel = 0f

    /**
     * Progress scope in \[0, 1]
     */
    private var progress = 0f
    private var progressChangedListener: OnProgressChangedListener? = null
    private val TAG = "SeekBarWithText"
    /**
     * Pixels per dp as an Int, the base for every size below; with 3px per dp the track sits at
     * 147px and the thumb is 84px.
     */
    private val dpUnit = DensityUtil.dp2px(context, 1f)
    private val textView = TextView(context)
    private val textSize = 15f
    private var textColor = 0xff2c2d2e.toInt()
    private val labelWidth = 500
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private var progressColor = Color.parseColor("#ffcfd7e2")
    private var progressSelectedColor = Color.parseColor("#ff2c2d2e")
    private val strokeWidth = 2 * dpUnit
    private val trackY = 49 * dpUnit// 滑道相对于this左上角的Y坐标
    private val thumbTopMargin = 36 * dpUnit
    private val thumbView = View(context)
    private val thumbSize = 28 * dpUnit
    private var textFormatter: TextFormatter

    companion object {
        /**
         * Centres the label over the thumb: with width 1084px and an 84px thumb, travel is 1000,
         * so progress 0.5 gives 500 + 42 - 250 = 292, putting the label centre at 542, the thumb
         * centre.
         */
        private fun moveLabel(seekBar: SeekBarWithText, progress: Float) {
            seekBar.textView.translationX =
                seekBar.thumbTravel * progress + seekBar.thumbSize / 2 - seekBar.labelWidth / 2
        }

        /**
         * The label jumps to its target at once while the thumb slides; posting an animation-frame
         * invalidate starts computeScroll, which drives the slide.
         */
        private fun animateThumb(seekBar: SeekBarWithText, progress: Float) {
            seekBar.textView.translationX =
                seekBar.thumbTravel * progress + seekBar.thumbSize / 2 - seekBar.labelWidth / 2
            seekBar.dragHelper.smoothSlideViewTo(
                seekBar.thumbView,
                (seekBar.thumbTravel * progress).toInt(),
                seekBar.thumbTopMargin
            )
            ViewCompat.postInvalidateOnAnimation(
                seekBar
            )
        }
    }

    /**
     * Draws the full unselected line between the thumb-centre positions at both ends, then the
     * selected colour over it up to the current thumb centre.
     */
    private fun drawTrack(canvas: Canvas?) {
        if (canvas == null) return
        val finalX = thumbSize / 2 + thumbTravel * progress
        paint.color = progressColor
        canvas.drawLine(
            thumbSize / 2f,
            trackY.toFloat(),
            viewWidth - thumbSize / 2f,
            trackY.toFloat(),
            paint
        )
        paint.color = progressSelectedColor
        canvas.drawLine(
            thumbSize / 2f,
            trackY.toFloat(),
            finalX,
            trackY.toFloat(),
            paint
        )
    }

    private fun updateProgress(p: Float) {
        textView.text = textFormatter.format(p)
        // Posted so the label moves after any pending layout, such as when called from
        // onSizeChanged.
        textView.post { moveLabel(this, p) }
    }

    interface TextFormatter {
        fun format(progress: Float): String
    }

    override fun computeScroll() {
        // Advances the slide started by smoothSlideViewTo one step per frame and re-posts until
        // settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The track is drawn before the children so the thumb and label appear on top of it.
        drawTrack(canvas)
        super.dispatchDraw(canvas)
    }

    fun setProgressColors(
        @ColorInt progressColor: Int,
        @ColorInt progressSelectedColor: Int
    ) {
        // No redraw is requested here; the new colours show on the next draw.
        this.progressSelectedColor = progressSelectedColor
        this.progressColor = progressColor
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let { dragHelper.shouldInterceptTouchEvent(it) }
            ?: super.onInterceptTouchEvent(ev)
    }

    inner class DragHelperCallBack : ViewDragHelper.Callback() {
        /**
         * Keeps the thumb's left edge in [0, width - thumbSize] and derives progress from it: with
         * 1084px width and an 84px thumb, a left of 1200 clamps to 1000 giving 1.0, and -30 clamps
         * to 0 giving 0.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var finalLeft = left
            if (finalLeft < 0) {
                finalLeft = 0
            } else if (finalLeft > width - thumbSize) {
                finalLeft = width - thumbSize
            }
            progress = finalLeft / thumbTravel
            updateProgress(progress)
            // The track depends on progress, so it must be redrawn on every move.
            postInvalidate()
            return finalLeft
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Pins the thumb to its top margin so the drag is horizontal only.
            return thumbTopMargin
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Reports once per drag; the thumb stays where it was dropped.
            progressChangedListener?.onProgressChanged(progress)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the thumb can be dragged; touches elsewhere start no capture.
            return child == thumbView
        }
    }

    interface OnProgressChangedListener {
        fun onProgressChanged(progress: Float)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size is ignored, keeping the previous travel and progress display.
        if (w == 0 || h == 0) return
        viewWidth = w
        viewHeight = h
        thumbTravel = viewWidth - thumbSize.toFloat()
        updateProgress(progress)
        // Layout puts the thumb back at its left edge, so it is slid to the progress once laid out.
        post { animateThumb(this, progress) }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every non-null event is consumed, so the helper sees the whole gesture after it begins.
        return event?.let { dragHelper.processTouchEvent(it); true } ?: super.onTouchEvent(event)
    }

    @Keep
    fun getProgress(): Float = progress

    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        textView.text = textFormatter.format(progress)
        post { animateThumb(this, progress) }

    }

    @Suppress("unused")
    @Keep
    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
        textView.setTextColor(this.textColor)
    }

    @Keep
    fun getText(): String {
        return textFormatter.format(progress)
    }

    class PercentTextFormatter : TextFormatter {
        override fun format(progress: Float): String {
            // Scales and rounds to a whole number: 0.456 becomes 45.6, rounds to 46 and returns
            // "46".
            return (progress * 100).roundToInt().toString()
        }
    }

    @Keep
    fun setInterpolator(interpolator: TextFormatter) {
        // Replaces the label formatter; the current label keeps its text until the next progress
        // update.
        this.textFormatter = interpolator
    }

    @Keep
    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        // Passing null removes the listener, so releases then report nothing.
        this.progressChangedListener = listener
    }
}
