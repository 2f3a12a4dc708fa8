/*
 * Handles the two buttons of a confirmation dialog on the main recorder screen: confirming stores
 * pendingAction 1 and asks the view model to stop recording, cancelling dismisses settingDialog.
 */
package com.vallaren.cloud.modules.recorder

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class MainConfirmListener(private val activity: DrivingRecorderMainActivity) :
    TwoButtonDialog.ButtonClickListener {
    override fun onRightBtnClick(rightBtn: View?) {
        //记录待执行的操作
        activity.pendingAction = 1
        activity.viewModel.stopMovieRecord()
    }

    override fun onLeftBtnClick(leftBtn: View?) {
        //取消
        activity.settingDialog.dismiss()
    }

}
