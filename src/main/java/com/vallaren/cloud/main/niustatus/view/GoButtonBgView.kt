package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The round backdrop of the home screen's GO button; it takes the button's touches, and
 * GoButtonView gives it its red circle. ButtonTouchListener enlarges it while it is pressed.
 */
class GoButtonBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), BigModeView {

    override fun setBigMode(big: Boolean) {
        scaleX = if (big) 1.1f else 1f
        scaleY = scaleX
    }
}
