/*
 * Handles the two buttons of the speed-limit page's save prompt: the left one closes the page
 * without saving, and the right one sets finishOnSave and then submits the speed limits.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonClickHandlers
import com.vallaren.cloud.dialog.TwoButtonDialog

class SaveDialogClickListener(private val activity: CarLinkSettingSpeedLimitActivity) : TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(leftBtn: View?) {
        TwoButtonClickHandlers.onLeftButtonClick(this, leftBtn)
        activity.finish()
    }

    override fun onRightBtnClick(rightBtn: View?) {
        TwoButtonClickHandlers.onRightButtonClick(this, rightBtn)
        activity.finishOnSave = true
        activity.submitSpeedLimits()
    }
}
