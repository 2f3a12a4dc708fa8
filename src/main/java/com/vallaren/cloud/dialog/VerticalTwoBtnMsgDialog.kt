/*
 * Fills the content area of VerticalTwoBtnDialog with a single 14sp message TextView built in
 * code. The methods here set its text, its gravity and its dark-mode colour.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StringRes
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

class VerticalTwoBtnMsgDialog(context: Context) : VerticalTwoBtnDialog(context) {
    val messageView: TextView

    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        if (isDark) {
            messageView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_text_color))
            return
        }
        messageView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
    }

    /**
     * This runs after the base constructor has bound the views, so setContent replaces whatever
     * contentLayout holds. The text starts in the light colour until applyDarkMode is called.
     */
    init {
        messageView = TextView(context)
        messageView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color))
        messageView.textSize = 14f
        setContent(messageView, createContentLayoutParams())
    }

    fun setMessageGravity(gravity: Int) {
        messageView.gravity = gravity
    }

    fun centerMessage() {
        // This centres horizontally only, and it replaces the whole gravity value through
        // setMessageGravity.
        setMessageGravity(Gravity.CENTER_HORIZONTAL)
    }

    fun setMessageText(@StringRes res: Int) {
        messageView.setText(res)
    }

    fun setMessageText(text: CharSequence) {
        messageView.text = text
    }
}
