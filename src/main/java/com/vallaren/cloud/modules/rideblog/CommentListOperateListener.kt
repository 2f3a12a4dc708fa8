/*
 * Handles the same three dialog actions for the comment list screen. Report opens a tip-off
 * dialog, delete defers to the list activity's confirmation with the comment id and row position,
 * and copy puts the text on the clipboard. The nested consumer receives the reason picked in the
 * tip-off dialog and reports this comment through the list activity.
 */
package com.vallaren.cloud.modules.rideblog

import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.utils.StringUtils

class CommentListOperateListener(
    private val comment: RideBlogCommentBean,
    private val activity: RideBlogCommentListActivity,
    private val position: Int,
) : RideBlogCommentOperateDialog.OperateListener {
    override fun onReport() {
        val dialog = RideBlogTipOffDialog(activity)
        dialog.setListener(CommentReportListener(activity, comment))
        dialog.show()
    }

    override fun onDelete() {
        activity.confirmDelete(comment.id, position)
    }

    override fun onCopy() {
        StringUtils.copyToClipboard(comment.content, activity.applicationContext)
    }

    /**
     * Reports the comment with the reason chosen in the tip-off dialog.
     */
    class CommentReportListener(
        private val activity: RideBlogCommentListActivity,
        private val comment: RideBlogCommentBean,
    ) : Consumer<String> {
        override fun accept(reason: String) {
            activity.reportComment(comment.id, reason)
        }
    }
}
