/*
 * A prompt with a single left button that the user cannot close by touching outside or pressing
 * back; the right button is hidden. A listener set through setOnLeftBtnClickListener replaces the
 * default left action. That default opens UpdateAccountActivity with a "from" extra of
 * "person_phone_register".
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.user.UpdateAccountActivity

/**
 * 请绑定手机号码
 */
class TipBindPhoneDialog(context: Context) : TwoButtonMsgDialog(context) {
    private var leftBtnListener: View.OnClickListener? = null

    init {
        setCanceledOnTouchOutside(false)
        rightButton.visibility = View.GONE
        setMessageText(R.string.C1_3_Text_01)
    }

    private fun onLeftBtnClick(leftBtn: View) {
        val intent = Intent(context, UpdateAccountActivity::class.java)
        intent.putExtra("from", "person_phone_register")
        context.startActivity(intent)
    }

    override fun onLeftClick(leftBtn: View) {
        if (leftBtnListener != null) {
            leftBtnListener!!.onClick(leftBtn)
        } else {
            onLeftBtnClick(leftBtn)
        }
    }

    fun setOnLeftBtnClickListener(onLeftBtnClickListener: View.OnClickListener?) {
        this.leftBtnListener = onLeftBtnClickListener
    }

    /**
     * Left empty, so the back key does not close the dialog.
     */
    override fun onBackPressed() {}
}
