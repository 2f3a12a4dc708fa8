package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The round backdrop of the home screen's GO button; it takes the button's touches, and
 * GoButtonView gives it its red circle.
 */
class GoButtonBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
