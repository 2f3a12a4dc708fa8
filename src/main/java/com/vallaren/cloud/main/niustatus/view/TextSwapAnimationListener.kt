/*
 * Swaps two TextViews as soon as the animation it listens to starts: the outgoing view turns
 * invisible, and the incoming one becomes visible already showing the new text. End and repeat do
 * nothing, so the swap happens once per start.
 */
package com.vallaren.cloud.main.niustatus.view

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 文字置换动效，动画开始时隐藏旧文字View，显示新文字View并设置新文字
 *
 * @property outView TextView
 * @property inView TextView
 * @property newText String
 */
class TextSwapAnimationListener(private val outView: TextView,
                                private val inView: TextView,
                                private val newText:String) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        DisplayViewUtils.setVisibilityIfChanged(outView, View.INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(inView, View.VISIBLE)
        inView.text = newText
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
