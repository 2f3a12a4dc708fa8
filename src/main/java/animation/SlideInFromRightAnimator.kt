/*
 * Builds one 400 ms decelerating animator that slides a view horizontally from one root-view width
 * to the right back to its laid-out position.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从右边向画面中央靠
 */
class SlideInFromRightAnimator :
    ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        // The positive offset places the start off the right edge. A root width of 0 before layout
        // means no visible slide.
        val fadeInAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.rootView.width.toFloat(),
            0f
        )
        fadeInAnimator.duration = 400
        fadeInAnimator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(fadeInAnimator)
    }
}
