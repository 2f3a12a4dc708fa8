/*
 * Gives Animation.AnimationListener empty bodies, so subclasses override only the callbacks they
 * need.
 */
package app.anim.listener

import android.view.animation.Animation

open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
}
