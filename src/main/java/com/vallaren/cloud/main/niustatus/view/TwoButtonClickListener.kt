/*
 * Handles the buttons of the dialog GoButtonView shows when AppRouter is not ready. The right
 * button posts the same "goLinkRiding" message and Go-click statistic as the direct path. The left
 * button keeps the interface's default behaviour.
 */
package com.vallaren.cloud.main.niustatus.view

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.statistic.StatisticReporter
import app.event.ActionMessage
import org.greenrobot.eventbus.EventBus

internal class TwoButtonClickListener : TwoButtonDialog.ButtonClickListener {

    override fun onRightBtnClick(rightBtn: View?) {
        EventBus.getDefault().post(ActionMessage("goLinkRiding", true))
        StatisticReporter.reportGoClick()
    }

    override fun onLeftBtnClick(view: View?) {
        super.onLeftBtnClick(view)
    }
}
