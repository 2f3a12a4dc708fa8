/*
 * The listener for a two-button dialog. The left button does nothing. The right button opens the
 * OTA update screen for the activity's carManageBean, passing 6.
 */
package com.vallaren.cloud.modules.carmanager

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.utils.NavigationUtils

class RightButtonListener internal constructor(private val activity: CarManagerMainActivity) : TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(leftBtn: View) {

    }

    override fun onRightBtnClick(rightBtn: View) {
        NavigationUtils.startOtaUpdateForResult(activity, activity.carManageBean, 6)
    }
}
