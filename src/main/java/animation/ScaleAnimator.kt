/*
 * Builds two 300 ms decelerating animators that grow a view's scaleX and scaleY from one starting
 * factor to full size. The caller must play both together to get uniform scaling.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimator @JvmOverloads constructor(private val from: Float = DEFAULT_FROM) :
    ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        // With the default from of 0.5, each axis starts at half size, so the view grows to twice
        // its starting dimensions.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", from, 1f)
        scaleXAnimator.duration = 300
        scaleXAnimator.interpolator = DecelerateInterpolator()
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", from, 1f)
        scaleYAnimator.duration = 300
        scaleYAnimator.interpolator = DecelerateInterpolator()
        return arrayOf(scaleXAnimator, scaleYAnimator)
    }

    companion object {
        private const val DEFAULT_FROM = 0.5f
    }
}
