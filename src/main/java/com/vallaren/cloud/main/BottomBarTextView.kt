package com.vallaren.cloud.main

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * One tab of the main screen's bottom bar: the selected tab is drawn in the theme's text colour,
 * the others in grey.
 */
class BottomBarTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setColorMode(true)
    }

    fun setColorMode(isLightMode: Boolean) {
        val selected = ContextCompat.getColor(context, if (isLightMode) R.color.color_222222 else R.color.i_white)
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(selected, UNSELECTED_COLOR)
            )
        )
    }

    private companion object {
        const val UNSELECTED_COLOR = 0xFF888888.toInt()
    }
}
