/*
 * Hides the view when the animation ends, then removes itself from the animator. Start, cancel and
 * repeat do nothing here.
 */
package com.vallaren.cloud.modules.achievement

import android.animation.Animator
import android.view.View

class HideOnEndListener internal constructor(val view: View, val animator: Animator) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // Detaching means a later run of the same animator will not hide the view again.
        this.animator.removeListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
