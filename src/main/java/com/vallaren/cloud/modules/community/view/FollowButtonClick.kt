package com.vallaren.cloud.modules.community.view

import android.widget.TextView
import com.vallaren.cloud.modules.community.dialog.FollowDialog
import com.vallaren.cloud.statistic.StatisticReporter

/**
 * Description: 点击关注按钮
 */
internal class FollowButtonClick(
    val isFollow: Int,
    val view: CircleBtnStatusView,
    val uid: String
) : (TextView) -> Unit {


    override fun invoke(it: TextView) {
        onFollowClick(it)
    }

    /**
     * When isFollow is 1, followUser runs at once and reports "follow". Any other value asks for
     * confirmation in FollowDialog first and reports "unfollow" only after the dialog callback
     * runs.
     */
    fun onFollowClick(textView: TextView) {
        if (isFollow == 1) {
            val viewModel = view.articleViewModel
            // If articleViewModel is null, no call is made, but the event below is still reported.
            viewModel?.followUser(uid)
            StatisticReporter.reportUserEvent("follow", uid)
        } else {
            // The view model is read inside the callback, so it is the one current when the dialog
            // is confirmed, not when it was opened.
            FollowDialog(view.context) {
                val viewModel = view.articleViewModel
                viewModel?.followUser(uid)
                StatisticReporter.reportUserEvent("unfollow", uid)
            }.show()
        }
    }


}
