/*
 * A spinning-arc loading indicator that draws one stroked arc whose start angle and sweep are
 * driven by three animators played together. The sweep first opens from 0 to 6 degrees in 100ms.
 * After 110ms the start angle loops from -90 to 270 each second, while the sweep swings between 6
 * and 225 and back. Spinning starts on attach and stops on detach, and startLoading and
 * stopLoading go through the same guarded methods. arcBounds is recomputed on each size and stroke
 * change so the stroke stays inside the view.
 */
package com.vallaren.cloud.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.vallaren.utils.DensityUtil as DensityUtils

class NiuCircleProgressLoadingView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var startAngle: Float = 0.toFloat()
    private var sweepAngle: Float = 0.toFloat()
    private var progressColor = Color.WHITE
    /**
     * This is 2.5dp in pixels, kept as a field so the arc inset can be derived from it.
     */
    private var strokeWidth = DensityUtils.dp2pxFloat(context, 2.5f)
    private val arcBounds: RectF = RectF()
    private val paint: Paint
    private val animatorSet: AnimatorSet
    private var animating: Boolean = false

    init {
        // Stroke style draws only the outline, so drawArc gives a ring segment; round caps round
        // off both of its ends.
        this.paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@NiuCircleProgressLoadingView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            color = progressColor
        }

        animatorSet = AnimatorSet()
        animatorSet.apply {
            // A short opening sweep that runs before the delayed looping animators begin.
            val animatorSweepStartValue = ValueAnimator.ofInt(0, 6).apply {
                addUpdateListener { onSweepUpdate( it) }
                duration = 100
                repeatCount = 0
            }
            // Canvas angles start at three o'clock and grow clockwise, so -90 puts the arc's start
            // at the top.
            val animatorStartAngle = ValueAnimator.ofInt(-90, 270).apply {
                addUpdateListener { onStartAngleUpdate(it) }
                duration = 1000
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                startDelay = 110
            }

            // REVERSE makes the sweep grow to 225 over one second and shrink back to 6 over the
            // next.
            val animatorSweepEndValue = ValueAnimator.ofInt(6, 225).apply {
                addUpdateListener { onSweepEndUpdate(it) }
                duration = 1000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                startDelay = 110
            }
            // with() starts all three animators together; their own startDelay values set the
            // offsets between them.
            play(animatorStartAngle).with(animatorSweepEndValue).with(animatorSweepStartValue)
        }
    }

    private fun onSweepUpdate(animation: ValueAnimator) {
        val angle = animation.animatedValue as Int
        sweepAngle = angle.toFloat()
        invalidate()
    }

    /**
     * There is no invalidate here; the sweep listeners redraw each frame and pick up the latest
     * start angle.
     */
    private fun onStartAngleUpdate(animation: ValueAnimator) {
        val angle = animation.animatedValue as Int
        startAngle = angle.toFloat()
    }

    private fun onSweepEndUpdate(animation: ValueAnimator) {
        val angle = animation.animatedValue as Int
        sweepAngle = angle.toFloat()
        invalidate()
    }

    private fun stopSpin() {
        animating = false
        animatorSet.cancel()
    }

    private fun startSpin() {
        // The flag stops repeated attach or startLoading calls from restarting the set midway.
        if (animating)
            return
        animating = true
        animatorSet.start()
    }


    override fun onAttachedToWindow() {
        startSpin()
        super.onAttachedToWindow()
    }


    override fun onDetachedFromWindow() {
        stopSpin()
        super.onDetachedFromWindow()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawArc(arcBounds, startAngle, sweepAngle, false, paint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The inset is half the stroke plus one pixel, so the stroke is not clipped. Example:
        // 2.5dp at density 3 is 7.5px, giving an offset of 4.75, so a 100px view gets bounds from
        // 4.75 to 95.25.
        val offset = strokeWidth / 2 + 1
        arcBounds.set(offset, offset, w - offset, h - offset)
    }

    fun setProgressColor(@ColorInt color: Int) {
        this.progressColor = color
        paint.color = color
        invalidate()
    }

    fun setProgressStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        paint.strokeWidth = strokeWidth
        val offset = strokeWidth / 2 + 1
        // This uses the current width and height; before the first layout these are 0, and
        // onSizeChanged later recomputes the bounds with the new stroke width.
        arcBounds.set(offset, offset, width - offset, height - offset)
        invalidate()
    }
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Hits are stored by id; misses are searched again on each call.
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

    fun startLoading() {
        startSpin()
    }

    fun stopLoading() {
        stopSpin()
    }
}
