/*
 * Dialog listener where the left button performs the action: it dismisses the dialog, then,
 * through ManagerCircleActivity, demotes (1) or promotes (2) the user by id or quits the circle
 * (3); any other actionType, and the right button, only dismiss.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean

/**
 * 左按钮点击监听
 */
class LeftButtonActionListener( // 弹框实例
    private val dialog: TwoButtonMsgDialog,
    private val actionType: Int,
    private val activity: ManagerCircleActivity, // Activity 实例
    private val circleUser: CircleUserBean // 用户信息
) : TwoButtonDialog.ButtonClickListener {

    override fun onLeftBtnClick(leftBtn: View?) {
        dialog.dismiss()
        when (actionType) {
            1 -> {
                activity.demoteUser(circleUser.user_id)
            }

            2 -> {
                activity.promoteUser(circleUser.user_id)
            }

            3 -> {
                activity.quitCircle()
            }
        }
    }

    override fun onRightBtnClick(rightBtn: View?) {
        dialog.dismiss()
    }
}
