/*
 * Passes a chosen report reason, with the view's non-null commentBean, to its comment listener
 * when one is set.
 */
package com.vallaren.cloud.modules.zone.view

import com.vallaren.cloud.common.Consumer

class ReportReasonListener internal constructor(private val view: CommentItemView) : Consumer<String> {

    override fun accept(reason: String) {
        view.commentOperateListener?.onCommentReport(
            view.commentBean!!,
            reason
        )
    }
}
