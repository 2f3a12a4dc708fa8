/*
 * Closes the activity's reset dialog on either button; the right button then also calls reset on
 * the activity's view model.
 */
package com.vallaren.cloud.modules.recorder

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class DialogButtonListener(val activity: DrivingRecorderSettingActivity) : TwoButtonDialog.ButtonClickListener {
    override fun onRightBtnClick(rightBtn: View?) {
        activity.resetDialog.dismiss()
        activity.viewModel.reset()
    }

    override fun onLeftBtnClick(leftBtn: View?) {
        activity.resetDialog.dismiss()
    }
}
