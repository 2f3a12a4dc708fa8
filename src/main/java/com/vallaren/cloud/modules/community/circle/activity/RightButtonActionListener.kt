/*
 * Dialog listener where the right button performs the action: it dismisses, then demotes (1) or
 * promotes (2) the user by id through ManagerCircleActivity. There is no quit case here, so any
 * other actionType, and the left button, only dismiss the dialog.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean

/**
 * 右按钮点击监听
 */
class RightButtonActionListener( // 弹框实例
    private val dialog: TwoButtonMsgDialog,
    private val actionType: Int,
    private val activity: ManagerCircleActivity, // Activity 实例
    private val circleUser: CircleUserBean // 用户信息
) : TwoButtonDialog.ButtonClickListener {

    override fun onRightBtnClick(rightBtn: View?) {
        dialog.dismiss()
        if (actionType == 1) {
            activity.demoteUser(circleUser.user_id)
        } else if (actionType == 2) {
            activity.promoteUser(circleUser.user_id)
        }
    }

    override fun onLeftBtnClick(leftBtn: View?) {
        dialog.dismiss()
    }
}
