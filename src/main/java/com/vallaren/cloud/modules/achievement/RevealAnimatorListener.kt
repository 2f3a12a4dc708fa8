/*
 * Makes the view visible as soon as the animation starts. When the set finishes, the listener
 * removes itself and has the helper fade in the layout's views.
 */
package com.vallaren.cloud.modules.achievement

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.modules.achievement.widget.AlphaConstraintHelper

class RevealAnimatorListener internal constructor(
    val view: View,
    val animatorSet: AnimatorSet,
    val helper: AlphaConstraintHelper,
    val layout: ConstraintLayout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Removing the listener first means a replayed set will not fade the views in a second
        // time.
        animatorSet.removeListener(this)
        helper.fadeInViews(layout)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
