/*
 * Draws an animated, stroked arc on top of an image view as a loading ring. startAnimation builds
 * an AnimatorSet of three int animators whose update listeners write startAngle and sweepAngle,
 * and onDraw reads them with the shared arcBounds and paint. A 100 ms animator grows the sweep
 * from 0 to 6 degrees. After a 110 ms delay, one animator loops startAngle from -90 to 270 while
 * another sweeps from 6 to 225 and back. Attaching, start() and VISIBLE build a new set;
 * detaching, stop() and any other visibility cancel it, and the running flag gates both starting
 * and drawing.
 */
package com.vallaren.cloud.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.ResourceColorUtils

open class RingLoadingView : AppCompatImageView {
    /**
     * These declarations hide the view's own padding properties inside this class, so
     * onFinishInflate reads the real padding through getPaddingLeft() and the other getters.
     */
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0
    private var sweepAngle = 0f
    private var startAngle = 0f
    private var animator: Animator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val arcBounds = RectF()

    private fun cancelAnimation() {
        animator?.apply {
            if (isStarted) {
                cancel()
                removeAllListeners()
            }
        }
        // startAnimation overwrites this with -90 right after cancelling.
        startAngle = 1f
    }

    private fun updateArcBounds() {
        // Bounds are computed only once: after the first run left is at least ringWidth, which is
        // positive, so later size changes keep the first bounds.
        if (arcBounds.left > 0) return
        val ringWidth = DensityUtils.dp2pxFloat(context, 2f)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = ResourceColorUtils.getColor(R.color.main_color_cool_grey)
        // Right and bottom are both measured from the width, so the ring sits in a square of that
        // side; for example, width 100 px, ringWidth 4 px and no padding give bounds 4..96 on both
        // axes.
        val size = width.toFloat()
        arcBounds.left = paddingLeft.toFloat() + ringWidth
        arcBounds.right = size - paddingRight.toFloat() - ringWidth
        arcBounds.top = paddingTop.toFloat() + ringWidth
        arcBounds.bottom = size - paddingBottom.toFloat() - ringWidth
    }

    private var running = true

    private fun startAnimation() {
        // After stop() only start() can set running again, so attach and visibility changes do not
        // restart the ring.
        if (!running) return
        cancelAnimation()
        sweepAngle = 0f
        startAngle = -90f
        val animatorSweepStart = ValueAnimator.ofInt(0, 6).apply {
            addUpdateListener { updateSweepStart(it) }
            duration = 100
            repeatCount = 0
        }
        // The 110 ms delay starts the rotation just after the 100 ms opening sweep has finished.
        val animatorStartAngle = ValueAnimator.ofInt(-90, 270).apply {
            addUpdateListener { updateStartAngle(it) }
            duration = 700L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            startDelay = 110L
        }

        val animatorSweepEnd = ValueAnimator.ofInt(6, 225).apply {
            addUpdateListener { updateSweepEnd(it) }
            duration = 700L
            // REVERSE runs 6 to 225, then 225 to 6, so one grow-and-shrink cycle takes 1400 ms
            // while the start angle turns twice.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            startDelay = 110L
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(animatorStartAngle)
            .with(animatorSweepEnd)
            .with(animatorSweepStart)
        animator = animatorSet
        animatorSet.start()
    }

    private fun updateSweepStart(valueAnimator: ValueAnimator) {
        sweepAngle = (valueAnimator.animatedValue as Int).toFloat()
        invalidate()
    }

    /**
     * There is no invalidate here; redraws come from the sweep listener, which updates on the same
     * animation frames.
     */
    private fun updateStartAngle(valueAnimator: ValueAnimator) {
        startAngle = (valueAnimator.animatedValue as Int).toFloat()
    }

    private fun updateSweepEnd(valueAnimator: ValueAnimator) {
        sweepAngle = (valueAnimator.animatedValue as Int).toFloat()
        invalidate()
    }

    /**
     * This only stores the values, and they take effect only if set before the first
     * updateArcBounds run.
     */
    fun setRingPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom
    }

    open fun start(){
        running = true
        startAnimation()
    }

    open fun stop(){
        running = false
        cancelAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // With running false the arc is skipped even if animation state remains from before
        // stop().
        if (canvas != null && running) {
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // take the ring padding from the view's own padding
        setRingPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom())
    }

    /**
     * This is where the arc bounds and paint style are first set, once the view has a width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        updateArcBounds()
    }

    /**
     * Each VISIBLE call cancels the set held in animator and builds a new one, so only one set
     * runs at a time.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            cancelAnimation()
        }
    }
}
