/*
 * Handles the buttons of a join-circle confirm dialog. The right button sends a join request for
 * the stored circle id, with results going to the given callback, and reports an "applyJoin" group
 * event. The left button only runs the default listener behaviour.
 */
package com.vallaren.cloud.modules.community.detail

import android.view.View

import app.community.api.CircleApi

import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback

class JoinConfirmListener internal constructor(
    private val circleId: Int,
    private val callback: ResultCallback<JoinCircleBean>
) : TwoButtonDialog.ButtonClickListener {
    override fun onRightBtnClick(rightBtn: View?) {
        super.onRightBtnClick(rightBtn)
        CircleApi.joinCircle(circleId, callback)
        StatisticReporter.reportGroupEvent("applyJoin", circleId)
    }

    override fun onLeftBtnClick(leftBtn: View?) {
        super.onLeftBtnClick(leftBtn)
    }
}
