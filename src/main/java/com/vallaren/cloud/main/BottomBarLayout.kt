package com.vallaren.cloud.main

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * The main screen's bottom bar that holds the tab views, drawn on the light or dark app
 * background.
 */
class BottomBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        setColorMode(true)
    }

    fun setColorMode(isLightMode: Boolean) {
        setBackgroundColor(ContextCompat.getColor(context, if (isLightMode) R.color.app_bg_light else R.color.app_bg_dark))
    }
}
