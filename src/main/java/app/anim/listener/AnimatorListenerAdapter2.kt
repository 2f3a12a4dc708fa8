/*
 * Gives Animator.AnimatorListener empty bodies for all four callbacks, so subclasses override only
 * those they use.
 */
package app.anim.listener

import android.animation.Animator

open class AnimatorListenerAdapter2 : Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
