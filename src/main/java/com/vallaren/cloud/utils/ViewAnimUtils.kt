/*
 * Plays short view animations (fades and slides relative to the view itself) and an integer value
 * animation, each with a fixed cubic-bezier easing and duration. On a null view the view methods
 * return at once, and the listener gets no callback. Otherwise they start the animation on the
 * view and pass its lifecycle events to the optional listener. AnimationListener has empty
 * callbacks, so callers override only the ones they need.
 */
package com.vallaren.cloud.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * 控件动画相关工具类
 */
object ViewAnimUtils {
    fun fadeIn(targetView: View?=null, listener: AnimationListener?=null) {
        if (targetView == null) return
        val animation = AlphaAnimation(0f, 1f)
        // A decelerating curve over 75 ms that settles at full opacity.
        val interpolator = PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f)
        animation.interpolator = interpolator
        animation.duration = 75
        animation.setAnimationListener(listener)
        targetView.startAnimation(animation)
    }

    fun fadeOut(targetView: View?=null, listener: AnimationListener?=null) {
        if (targetView == null) return
        val animation = AlphaAnimation(1f, 0f)
        // An accelerating curve for the 75 ms fade-out; fillAfter is not set, so the view returns
        // to its own alpha at the end unless the listener changes it.
        val interpolator = PathInterpolatorCompat.create(0.4f, 0f, 1f, 1f)
        animation.interpolator = interpolator
        animation.duration = 75
        animation.setAnimationListener(listener)
        targetView.startAnimation(animation)
    }

    /**
     * 平移X
     * @param hType 0(从右边恢复) 1 (移动到右边) 2(移动到左边) 3(从左边恢复)
     */
    fun translateX(hType: Int, targetView: View?=null, listener: AnimationListener?=null) {
        if (targetView == null) return
        var fromX = 0f
        var toX = 0f
        // Any other hType leaves both values at 0, so the animation plays for 200 ms without
        // moving the view.
        when (hType) {
            0 -> {
                fromX = 1f
                toX = 0f
            }

            1 -> {
                fromX = 0f
                toX = 1f
            }

            2 -> {
                fromX = 0f
                toX = -1f
            }

            3 -> {
                fromX = -1f
                toX = 0f
            }
        }
        // X values are fractions of the view's own width, so 1f starts or ends one full width to
        // the right; Y stays at 0.
        val animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            fromX,
            TranslateAnimation.RELATIVE_TO_SELF,
            toX,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0f
        )
        // An ease in-out curve over 200 ms; fillAfter is not set, so the view jumps back to its
        // layout position when the slide ends.
        val interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
        animation.duration = 200
        animation.interpolator = interpolator
        animation.setAnimationListener(listener)
        targetView.startAnimation(animation)
    }

    /**
     * 平移Y
     * @param vType 0(从下边恢复) 1 (移动到下边) 2(移动到上边) 3(从上边恢复)
     */
    fun translateY(vType: Int, targetView: View?=null, listener: AnimationListener?=null) {
        if (targetView == null) return
        var fromY = 0f
        var toY = 0f
        // Uses the same mapping as translateX, on the vertical axis; any other value gives no
        // movement.
        when (vType) {
            0 -> {
                fromY = 1f
                toY = 0f
            }

            1 -> {
                fromY = 0f
                toY = 1f
            }

            2 -> {
                fromY = 0f
                toY = -1f
            }

            3 -> {
                fromY = -1f
                toY = 0f
            }
        }
        // Y values are fractions of the view's own height, so 1f is one height below its position.
        val animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT,
            0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            fromY,
            TranslateAnimation.RELATIVE_TO_SELF,
            toY
        )
        val interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
        animation.duration = 200
        animation.interpolator = interpolator
        animation.setAnimationListener(listener)
        targetView.startAnimation(animation)
    }

    fun animateValue(
        startVal: Int, endVal: Int,
        valueUpdateListener: ValueAnimator.AnimatorUpdateListener? = null
    ) {
        // The animator is started but not returned; it runs from startVal to endVal over 500 ms,
        // so 0 to 100 reports the ints in between through the listener.
        val animator = ValueAnimator.ofInt(startVal, endVal)
        valueUpdateListener?.let { animator.addUpdateListener(it) }
        val interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
        animator.interpolator = interpolator
        animator.duration = 500
        animator.start()
    }

    open class AnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }
}
