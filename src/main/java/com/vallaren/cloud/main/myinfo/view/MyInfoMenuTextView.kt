package com.vallaren.cloud.main.myinfo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * One entry of the "my info" tab's service menu (messages, orders, feedback, online service): its
 * text follows the light or dark theme.
 */
class MyInfoMenuTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setTheme(lightTheme: Boolean) {
        setTextColor(ContextCompat.getColor(context, if (lightTheme) R.color.color_222222 else R.color.i_white))
    }
}
