/*
 * Wraps the zone screen and watches touches to slide the child zoneMainCreateLayout down out of
 * view or back into place. On ACTION_DOWN, dispatchTouchEvent records whether the press started
 * outside that child. On a mostly vertical ACTION_MOVE that began outside it, a downward drag
 * calls show and an upward one calls hide. show and hide flip isExpanded and start
 * animateTranslation, which moves translationY between 0 and hiddenOffset over 150 ms. Every path
 * still ends in super.dispatchTouchEvent, so children receive the touches, and the public
 * handleAttachedToWindow and handleDetachedFromWindow snap the child fully shown or fully hidden.
 */
package com.vallaren.cloud.modules.zone.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2 as Logger
import kotlin.math.abs

/**
 * @Description 最外层布局，负责手势处理
 */
class ZoneMainRootView : FrameLayout {
    /**
     * These are in this view's coordinates and are updated on DOWN and on each handled vertical
     * MOVE, so deltaY measures movement since the last handled step rather than since the press.
     */
    private var lastTouchY = 0f
    private var lastTouchX = 0f
    /**
     * The animator listener sets this on start and clears it on end or cancel, which tells
     * animateTranslation whether a previous animator still needs cancelling.
     */
    private var isAnimating = false
    private var createLayout: View? = null
    /**
     * Decided once per gesture on ACTION_DOWN; a gesture that starts inside createLayout never
     * toggles it, even if the finger later leaves it.
     */
    private var isTouchOutside = false
    private var animator: ValueAnimator? = null
    /**
     * Starts true, matching translationY 0. show and hide return early on a repeat call, so a long
     * drag in one direction starts only one animation.
     */
    private var isExpanded = true
    /**
     * A reused buffer for getLocationInWindow, so no array is allocated per touch.
     */
    private val location = IntArray(2)
    /**
     * The hidden-state distance in pixels, converted from 53dp in the constructor; for example,
     * 159px at density 3.
     */
    private var hiddenOffset = 0
    private val tag = "ZoneMainRootView"

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hiddenOffset =
            DensityUtils.dp2px(context, 53f) // 平移的距离
    }

    /**
     * createLayout is looked up only after the children are inflated, so it is null before this
     * runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        createLayout = findViewById(R.id.zoneMainCreateLayout)
    }

    /**
     * progress 1 is fully shown (translationY 0) and progress 0 is fully hidden (translationY
     * hiddenOffset). For example, with hiddenOffset 106px, progress 0.5 gives 53px. A request made
     * while an animation is running cancels that animation and starts the new one.
     */
    private fun animateTranslation(startProgress: Float, endProgress: Float) {
        val context = getContext()
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing) {
                return
            }
        }
        // Cancelling fires onAnimationCancel, which clears isAnimating; the new animator's
        // onAnimationStart then sets it again.
        if (isAnimating) {
            animator?.cancel()
        }
        val newAnimator = ValueAnimator.ofFloat(startProgress, endProgress)
        animator = newAnimator
        newAnimator?.duration = 150
        newAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            val progress = animation.animatedValue as Float
            val target: View? = createLayout
            target?.setTranslationY(hiddenOffset * (1 - progress))
        })
        newAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isAnimating = false
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimating = false
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimating = true
            }
        })
        newAnimator?.start()
    }

    /**
     * isExpanded flips as soon as the animation is requested, not when it ends, so further moves
     * in the same direction return at the check above.
     */
    private fun hide() {
        val context = getContext()
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing) {
                return
            }
        }
        if (!isExpanded) {
            return
        }
        isExpanded = false
        animateTranslation(1f, 0f)
    }

    /**
     * Uses the view's window position plus its measured size, and the edges count as inside. For
     * example, a location of (0, 1800) with a size of 1080x160 accepts rawY from 1800 through
     * 1960.
     */
    private fun isInsideView(view: View, ev: MotionEvent): Boolean {
        //获取目标View在窗口的位置
        view.getLocationInWindow(location)
        val rawX = ev.rawX
        val rawY = ev.rawY
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return rawY >= top && rawY <= bottom && rawX >= left && rawX <= right
    }

    private fun show() {
        val context = getContext()
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing) {
                return
            }
        }
        if (isExpanded) {
            return
        }
        isExpanded = true
        animateTranslation(0f, 1f)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While createLayout is not VISIBLE, all gesture tracking is skipped, so no show or hide
        // fires for a panel that isn't shown.
        if (createLayout != null && createLayout!!.getVisibility() != View.VISIBLE) {
            return super.dispatchTouchEvent(ev)
        }
        ev?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    //把touch位置点范围和子View范围进行区分
                    val target = createLayout!!
                    isTouchOutside = !isInsideView(target, ev)
                    lastTouchY = y
                    lastTouchX = x
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isTouchOutside) {
                        return super.dispatchTouchEvent(ev)
                    }
                    val currentY = y
                    val currentX = x
                    val deltaY = currentY - lastTouchY
                    // A mostly horizontal step is passed on without updating the last positions;
                    // for example, dx 30 against dy 10 is ignored, and the next vertical step
                    // measures from the older anchor.
                    if (abs(currentX - lastTouchX) > abs(deltaY)) {
                        return super.dispatchTouchEvent(ev)
                    }
                    lastTouchY = currentY
                    lastTouchX = currentX
                    // A positive deltaY (a downward drag) shows the layout, and a zero or negative
                    // one hides it.
                    if (deltaY > 0) {
                        show()
                    } else {
                        hide()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun handleAttachedToWindow() {
        Logger.d(tag, "onAttachedToWindow: ")
        // A running animation is cancelled first so its update listener cannot overwrite the
        // position snapped next.
        val animator1 = this.animator
        if (animator1 != null && animator1.isRunning()) {
            animator1.cancel()
        }
        createLayout?.setTranslationY(0.0f)
        isExpanded = true
        super.onAttachedToWindow()
    }

    fun handleDetachedFromWindow() {
        Logger.d(tag, "onDetachedFromWindow: ")
        // A running animation is cancelled first so a late update cannot pull the layout back from
        // the hidden offset set below.
        val animator = this.animator
        if (animator != null && animator.isRunning()) {
            animator.cancel()
        }
        createLayout?.setTranslationY(hiddenOffset.toFloat())
        super.onDetachedFromWindow()
    }
}
