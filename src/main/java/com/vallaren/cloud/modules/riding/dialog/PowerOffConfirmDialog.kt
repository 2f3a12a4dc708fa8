/*
 * Builds a bottom-anchored confirmation sheet from a layout with a single confirm button, and on
 * any dismissal tells mConfirmCallback whether that button was pressed. All setup happens in init.
 */
package com.vallaren.cloud.modules.riding.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import ui.ShapeDrawableFactory

class PowerOffConfirmDialog(context: Context, lightMode: Boolean, private val mConfirmCallback: Consumer<Boolean>) : BaseDialog(context, R.style.my_dialog) {

    /**
     * Becomes true only in the confirm button's click handler, so any other dismissal reports
     * false.
     */
    private var confirmed = false

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.link_riding_power_off_confirm_widget, null)
        // When lightMode is false, the inflated root gets the dark banner background; otherwise it
        // keeps the layout's own background.
        if (!lightMode) {
            contentView?.setBackgroundResource(R.drawable.bg_track_banner_dark)
        }
        contentView.findViewById<View>(R.id.powerOffConfirmBtn).let { confirmBtn ->
            confirmBtn.setOnClickListener {
                confirmed = true
                dismiss()
            }

            // Replaces the button's layout background with color_DF001F and 10 dp rounded corners.
            confirmBtn.background = ShapeDrawableFactory.createCornerDrawable(DensityUtils.dp2pxFloat(context, 10f), DisplayViewUtils.getColorCompat(context, R.color.color_DF001F))
        }

        // The content height is 126 dp in pixels; setLayout reuses the same value, so the window
        // and the content match.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 126f))
        setContentView(contentView, layoutParams)
        window!!.apply {
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.BOTTOM)//底部显示
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height)
        }
        setOnDismissListener {
            mConfirmCallback.accept(confirmed)
        }
    }
}
