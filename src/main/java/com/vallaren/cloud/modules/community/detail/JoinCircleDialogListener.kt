/*
 * Handles the confirm button of the join-circle dialog: a right-button click sends the join
 * request for the circle id, with the result going to the given callback, and reports an applyJoin
 * group event.
 */
package com.vallaren.cloud.modules.community.detail

import android.view.View
import app.community.api.CircleApi
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.http.RequestCallback

/**
 * 申请加入圈子的确认对话框按钮监听
 */
class JoinCircleDialogListener(private val id:Int, private val callback: RequestCallback<JoinCircleBean>) :
    TwoButtonDialog.ButtonClickListener {

    override fun onRightBtnClick(rightBtn: View?) {
        super.onRightBtnClick(rightBtn)
        CircleApi.joinCircle(id,callback)
        // The statistic is reported as soon as the request is started, not after the request
        // succeeds.
        StatisticReporter.instance.reportGroupEvent("applyJoin",id)
    }
}
