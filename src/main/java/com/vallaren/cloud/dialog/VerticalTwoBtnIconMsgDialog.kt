/*
 * Adds an icon, a title and a message, inflated from their own layout, to the content area of
 * VerticalTwoBtnDialog2. The title setters and the dark-mode title colour are routed to this inner
 * title view.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.utils.ResourceUtils2

open class VerticalTwoBtnIconMsgDialog(context: Context) : VerticalTwoBtnDialog2(context) {
    private val iconView: ImageView
    private val titleView: TextView
    private val messageView: TextView

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.common_vertical_two_btn_icon_msg_dialog, null)
        // This uses addView rather than setContent, so any views already in contentLayout stay and
        // this block is appended after them.
        contentLayout.addView(rootView, createContentLayoutParams())
        iconView = rootView.findViewById(R.id.twoBtnIcon)
        titleView = rootView.findViewById(R.id.twoBtnTitleTv)
        messageView = rootView.findViewById(R.id.twoBtnDescTv)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Base dark mode sets the dialog background, and this adds the title colour for each mode.
     */
    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        if (isDark) {
            titleView.setTextColor(ResourceUtils2.getColorById(R.color.dark_text_color))
        } else {
            titleView.setTextColor(ResourceUtils2.getColorById(R.color.light_text_color))
        }
    }

    override fun setTitle(titleId: Int) {
        titleView.setText(titleId)
    }

    fun setMessage2(msgid: Int) {
        messageView.setText(msgid)
    }

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setMessage(msg: CharSequence?) {
        messageView.text = msg
    }
}
