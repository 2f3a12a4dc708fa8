/*
 * Confirmation dialog for leaving the novice course. init fixes its title, message, button texts
 * and colours, and showConfirm attaches the button actions before showing it.
 */
package com.vallaren.cloud.modules.course

import android.content.Context
import android.view.Gravity
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.DisplayViewUtils

class SkipNoviceCourseDialog(context: Context) : TwoButtonMsgDialog(context) {

    init {
        setTitle(R.string.Text_1321_L)
        setMessageText(R.string.Text_1322_L)
        setLeftButtonText(R.string.Text_1323_L)
        setRightButtonText(R.string.BT_04)
        setMessageGravity(Gravity.START)
        setLeftButtonTextColor(R.color.color_ff2f23)
        setRightButtonTextColor(R.color.dark_black)
        titleView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_black))
        setMessageTextColor(DisplayViewUtils.getColorCompat(context, R.color.dark_black))
        contentLayout.setBackgroundResource(R.drawable.rect_fff_r10)
        lineAboveButtons.setBackgroundResource(R.color.dark_line)
        lineInButtons.setBackgroundResource(R.color.dark_line)
    }


    /**
     * Each call replaces the button listener. The left button only closes the dialog. The right
     * one runs onConfirm with the clicked view and leaves dismissal to the caller. A null
     * onConfirm makes it do nothing.
     */
    fun showConfirm(onConfirm: ((rightBtn: View?) -> Unit)?) {
        setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                if (isShowing) {
                    dismiss()
                }
            }

            override fun onRightBtnClick(rightBtn: View?) {
                onConfirm?.invoke(rightBtn)
            }
        })

        // Any exception thrown by show() is caught and ignored, so the caller carries on without
        // the dialog appearing.
        try {
            show()
        } catch (e: Exception) {
        }
    }

}
