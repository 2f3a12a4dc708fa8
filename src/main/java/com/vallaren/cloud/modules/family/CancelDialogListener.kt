package com.vallaren.cloud.modules.family

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class CancelDialogListener(private val activity: FamilyAddHisDetailActivity) :
    TwoButtonDialog.ButtonClickListener {

    /**
     * Confirming the blacklist dialog submits status "3".
     */
    override fun onRightBtnClick(rightBtn: View?) {
        activity.submitApply("3")
    }
}
