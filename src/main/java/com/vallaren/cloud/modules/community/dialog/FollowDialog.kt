/*
 * Sets up a two-button message dialog that shows only a title at 16sp, with its content hidden and
 * fixed labels on both buttons. Only a left-button click is passed on to the caller's callback.
 */
package com.vallaren.cloud.modules.community.dialog

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog

class FollowDialog(context: Context, cancelListener: (View?) -> Unit) : TwoButtonMsgDialog(context) {
    init {
        setTitle(R.string.Text_1925_L)
        hideContent()
        setLeftButtonText(context.getString(R.string.BT_01))
        setRightButtonText(context.getString(R.string.BT_02))
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Only onLeftBtnClick is overridden here, so this dialog gives the right button no handler
        // of its own, and the callback receives the clicked view unchanged.
        setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(view: View?) {
                cancelListener.invoke(view)
            }
        })
    }
}
