/*
 * Wires the two buttons of an exit-confirmation dialog to ArticleEditActivity: the right button
 * reports a draft statistic, sets the activity's finishIfContentPressed flag, dismisses the dialog
 * and finishes the activity, while the left button only dismisses the dialog.
 */
package com.vallaren.cloud.modules.community.article

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.statistic.StatisticReporter

class ExitConfirmListener(val dialog: TwoButtonMsgDialog, val activity: ArticleEditActivity) : TwoButtonDialog.ButtonClickListener {
    override fun onRightBtnClick(rightBtn: View?) {
        // The id falls back to 0L when publishBean or its id is null.
        StatisticReporter.instance.reportDraft(activity.publishBean?.id?: 0L, 1)
        activity.finishIfContentPressed = true
        dialog.dismiss()
        activity.richEditor.getHtml()
        activity.finish()
    }

    override fun onLeftBtnClick(leftBtn: View?) {
        dialog.dismiss()
    }
}
