/*
 * Builds one 400 ms decelerating animator that moves a view up from one view height below its
 * laid-out position back to it.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从下向上滑入
 */
class SlideUpAnimator :
    ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        // Uses the view's own measured height. If the view has not been measured, this is 0 and
        // the view does not move.
        val fadeInAnimator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        )
        fadeInAnimator.duration = 400
        fadeInAnimator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(fadeInAnimator)
    }
}
