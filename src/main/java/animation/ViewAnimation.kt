/*
 * Contract for turning a target view into the animators to play on it.
 */
package animation

import android.animation.Animator
import android.view.View

interface ViewAnimation {
    /**
     * 传入目标 View ，返回动画数组
     */
    fun createAnimators(view: View): Array<Animator>
}
