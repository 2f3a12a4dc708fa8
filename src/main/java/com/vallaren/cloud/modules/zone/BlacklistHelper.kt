package com.vallaren.cloud.modules.zone

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog

/**
 * Asks before blocking a user or lifting the block ("Block <name>?" with what it means); the
 * confirm listener runs when the user agrees.
 */
class BlacklistHelper(private val isDarkMode: Boolean) {
    private var confirmListener: Action? = null

    fun setOnConfirmListener(listener: Action?) {
        confirmListener = listener
    }

    fun showBlockDialog(activity: Activity, uid: String?, username: String?) {
        show(activity, R.string.Text_1123_L, R.string.Text_1936_L, username)
    }

    fun showUnblockDialog(activity: Activity, uid: String?, username: String?) {
        show(activity, R.string.Text_1121_L, R.string.Text_1122_L, username)
    }

    private fun show(activity: Activity, titleRes: Int, messageRes: Int, username: String?) {
        if (activity.isFinishing) return
        val name = if (username.isNullOrEmpty()) activity.getString(R.string.B26_Title_02_36) else username
        val dialog = TwoButtonMsgDialog(activity)
        dialog.setTitle(String.format(activity.getString(titleRes), name))
        dialog.setMessage(activity.getString(messageRes))
        dialog.setMessageGravity(Gravity.LEFT)
        dialog.setDarkTheme(isDarkMode)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View) {
                confirmListener?.run()
            }
        })
        dialog.show()
    }
}
