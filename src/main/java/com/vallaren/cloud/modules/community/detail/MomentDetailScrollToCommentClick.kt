package com.vallaren.cloud.modules.community.detail

import android.view.View

import com.vallaren.cloud.modules.community.detail.adapter.MomentDetailAdapter

internal class MomentDetailScrollToCommentClick(private val activity: MomentDetailActivity) : (View) -> Unit {
    /**
     * The target item index comes from the adapter's data.
     */
    override fun invoke(it: View) {
        activity.scrollToCommentItem(
            (activity.binding.recyclerView.adapter as MomentDetailAdapter).data
        )
    }
}
