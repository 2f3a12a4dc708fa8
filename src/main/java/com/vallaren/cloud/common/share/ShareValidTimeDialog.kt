/*
 * Bottom dialog that lets the user pick a share validity period of 12, 24 or 48 hours. The
 * constructor inflates the layout at full display width, anchors the window at the bottom and
 * sends clicks on the three choices and the cancel text to one handler. A click on a choice
 * dismisses the dialog and passes the hour count to the ValidTimeListener set through
 * setValidTimeListener; cancel only dismisses. applyDarkMode recolors the backgrounds, text and
 * divider lines from the light or dark resources chosen by isDark.
 */
package com.vallaren.cloud.common.share

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.ResourceUtils2

/**
 * When the caller passes no value, useDarkMode takes the theme manager's current setting, and
 * isDarkMode returns it unchanged.
 */
class ShareValidTimeDialog(context: Context, private val useDarkMode: Boolean = ThemeManager.getInstance().isDarkMode()) :
    BaseDialog(context), View.OnClickListener {
    private var listener: ValidTimeListener? = null

    private val layoutValidTime: View
    private val text12: TextView
    private val text24: TextView
    private val text48: TextView
    private val line1: View
    private val line2: View
    private val cancelText: TextView

    init {
        val shareViewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_share_valid_time, null)
        setContentView(
            shareViewDialog, ViewGroup.LayoutParams(
                DensityUtils.getDisplayWidth(context),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // The window is expected to exist right after setContentView; the !! throws if it does
        // not.
        val window = window!!
        window.setWindowAnimations(R.style.DialogAnimation)
        window.setGravity(Gravity.BOTTOM)

        layoutValidTime = shareViewDialog.findViewById(R.id.layout_validtime)
        text12 = layoutValidTime.findViewById(R.id.text_validtime_12)
        text24 = layoutValidTime.findViewById(R.id.text_validtime_24)
        text48 = layoutValidTime.findViewById(R.id.text_validtime_48)
        line1 = layoutValidTime.findViewById(R.id.view_validtime_line1)
        line2 = layoutValidTime.findViewById(R.id.view_validtime_line2)
        cancelText = shareViewDialog.findViewById(R.id.text_valid_cancel)

        text12.setOnClickListener(this)
        text24.setOnClickListener(this)
        text48.setOnClickListener(this)
        cancelText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // When checkNetworkState returns true, the click is ignored and the dialog stays open.
        if (DisplayViewUtils.checkNetworkState()) return
        // Dismissal happens before the callback, so for example a tap on text_validtime_24 first
        // closes the dialog and then reports 24.
        dismiss()
        // The cancel text matches no branch below, so tapping it closes the dialog without a
        // callback.
        when (v.id) {
            R.id.text_validtime_12 -> listener?.onValidTimeItemClick(12)
            R.id.text_validtime_24 -> listener?.onValidTimeItemClick(24)
            R.id.text_validtime_48 -> listener?.onValidTimeItemClick(48)
        }
    }

    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        val textColor = ResourceUtils2.getColorById(if (isDark) R.color.dark_text_color else R.color.light_text_color)
        val lineColor = ResourceUtils2.getColorById(if (isDark) R.color.line_dark2 else R.color.color_DBDBDB)

        if (isDark) {
            layoutValidTime.setBackgroundResource(R.drawable.rect_303133_r10)
            cancelText.setBackgroundResource(R.drawable.rect_303133_r10)
        } else {
            layoutValidTime.setBackgroundResource(R.drawable.rect_fff_r10)
            cancelText.setBackgroundResource(R.drawable.rect_fff_r10)
        }

        text12.setTextColor(textColor)
        text24.setTextColor(textColor)
        text48.setTextColor(textColor)

        line1.setBackgroundColor(lineColor)
        line2.setBackgroundColor(lineColor)
    }

    override fun isDarkMode(): Boolean {
        return useDarkMode
    }

    fun setValidTimeListener(listener: ValidTimeListener) {
        this.listener = listener
    }

    interface ValidTimeListener {
        /**
         * 返回有效期时间点击
         *
         * @param validTime 时长 12，24，48
         */
        fun onValidTimeItemClick(validTime: Int)
    }
}
