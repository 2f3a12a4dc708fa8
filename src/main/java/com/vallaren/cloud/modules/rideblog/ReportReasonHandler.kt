/*
 * Reports a ride-blog comment once a reason is chosen, by passing the comment's id and the reason
 * string to the detail activity.
 */
package com.vallaren.cloud.modules.rideblog

import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean

/**
 * 选定举报原因后举报该评论
 */
class ReportReasonHandler(
    private val activity: RideBlogCommentDetailActivity,
    private val bean: RideBlogCommentBean
) : Consumer<String> {

    override fun accept(reason: String) {
        activity.reportComment(bean.id, reason)
    }

}
