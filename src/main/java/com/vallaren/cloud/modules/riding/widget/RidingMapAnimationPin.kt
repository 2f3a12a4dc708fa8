/*
 * Shows a map pin over a small location point and moves the pin vertically: animateUp lifts it to
 * the top of the layout, and animateDown drops it onto the point and then returns it to rest. The
 * init block sizes both images from their drawables and stacks them with top margins, so the pin
 * rests pointHeight below the top with the point just under its bottom edge. Both animations share
 * currentAnimator, and each call cancels a still-running one before starting its own.
 */
package com.vallaren.cloud.modules.riding.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

class RidingMapAnimationPin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Also the pin's resting y, since the pin's top margin is pointHeight; both animations use it
     * as the rest position.
     */
    private var pointHeight: Int

    private val pinView: AppCompatImageView = AppCompatImageView(context)
    private val pointView: AppCompatImageView = AppCompatImageView(context)

    private var currentAnimator: ObjectAnimator? = null

    init {
        val pinDrawable = DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_riding_marker_pin)
        val pinHeight =
            pinDrawable?.intrinsicHeight ?: DensityUtil.dp2px(context, 30f)

        val pointDrawable =
            DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_riding_marker_point)
        pointHeight =
            pointDrawable?.intrinsicHeight
                ?: DensityUtil.dp2px(context, 12f)

        pinView.background = pinDrawable
        pointView.background = pointDrawable

        val pinLayoutParams = LayoutParams(pinDrawable!!.intrinsicWidth, pinDrawable.intrinsicHeight)
        pinLayoutParams.setMargins(0, pointHeight, 0, 0)
        pinLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        pinView.layoutParams = pinLayoutParams

        val pointLayoutParams =
            LayoutParams(pointDrawable!!.intrinsicWidth, pointDrawable.intrinsicHeight)
        pointLayoutParams.setMargins(0, pinHeight + pointHeight, 0, 0)
        pointLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        pointView.layoutParams = pointLayoutParams

        // The point is added first so the pin is drawn over it when the two overlap at the bottom
        // of animateDown.
        addView(pointView)
        addView(pinView)
    }

    // 大头针从静止位置升到顶部
    fun animateUp() {
        currentAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }

        val path = Path()
        // The lift starts at the resting y and ends at y = 0 wherever the pin currently is; x is
        // held constant, so the motion is purely vertical.
        path.moveTo(pinView.x, pointHeight.toFloat())
        path.lineTo(pinView.x, 0f)

        val animValues =
            ObjectAnimator.ofFloat(pinView, "x", "y", path)

        animValues.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Cancelling also ends an animator, so this runs before currentAnimator is
                // replaced and detaches the listener from its own animator.
                currentAnimator?.removeListener(this)
            }
        })

        animValues.interpolator = LinearInterpolator()
        animValues.duration = 200
        animValues.start()
        currentAnimator = animValues
    }

    // 大头针落到定位点上，再回到静止位置
    fun animateDown() {
        // This starts from wherever the pin currently is, so it also works mid-lift; the running
        // animator is cancelled first.
        currentAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }

        val path = Path()
        path.moveTo(pinView.x, pinView.y)
        // The lowest point puts the pin's bottom at the point's middle. With no padding,
        // pointView.y is pinHeight + pointHeight, so for a pointHeight of 24 the pin dips to y =
        // 36 and then returns to y = 24.
        path.lineTo(pinView.x, pointView.y - pinView.height + pointView.height / 2)
        path.lineTo(pinView.x, pointHeight.toFloat())

        val animValues =
            ObjectAnimator.ofFloat(pinView, "x", "y", path)

        animValues.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator?.removeListener(this)
            }
        })

        animValues.interpolator = LinearInterpolator()
        animValues.duration = 200
        animValues.start()
        currentAnimator = animValues
    }
}
