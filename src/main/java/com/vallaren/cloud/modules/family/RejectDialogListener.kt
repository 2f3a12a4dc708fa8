package com.vallaren.cloud.modules.family

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class RejectDialogListener(private val activity: FamilyAddHisDetailActivity) :
    TwoButtonDialog.ButtonClickListener {

    /**
     * Confirming the reject dialog submits status "2".
     */
    override fun onRightBtnClick(rightBtn: View?) {
        activity.submitApply("2")
    }
}
