/*
 * Builds a single 300 ms linear fade that raises a view's alpha from a starting value up to fully
 * opaque.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimator @JvmOverloads constructor(private val from: Float = DEFAULT_FROM) :
    ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        // With the default from of 0, the view starts fully transparent and ends opaque.
        val fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", from, 1f)
        fadeInAnimator.duration = 300
        fadeInAnimator.interpolator = LinearInterpolator()
        return arrayOf(fadeInAnimator)
    }

    companion object {
        private const val DEFAULT_FROM = 0f
    }
}
