/*
 * Handles clicks on a two-button dialog for GovaDeviceManagerMainActivity: the left button does
 * nothing, and the right one opens the OTA update screen for the activity's carManageBean, passing
 * 6.
 */
package com.vallaren.cloud.modules.carmanager

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator

internal class DialogClickListener(private val activity: GovaDeviceManagerMainActivity) :
    TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(leftBtn: View) {
    }

    override fun onRightBtnClick(rightBtn: View) {
        ActivityNavigator.startOtaUpdateForResult(
            activity, activity.carManageBean, 6
        )
    }
}
