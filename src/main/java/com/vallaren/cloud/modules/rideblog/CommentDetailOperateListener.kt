/*
 * Routes the actions of the comment operation dialog on the comment detail screen. Report opens a
 * tip-off dialog whose chosen reason goes to ReportReasonHandler. Delete asks the activity to
 * confirm, using the comment id and list position. Copy puts the comment text on the clipboard.
 */
package com.vallaren.cloud.modules.rideblog

import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean
import com.vallaren.utils.StringUtils

class CommentDetailOperateListener(
    private val comment: RideBlogCommentBean,
    private val activity: RideBlogCommentDetailActivity,
    private val position: Int,
) : RideBlogCommentOperateDialog.OperateListener {
    override fun onReport() {
        val dialog = RideBlogTipOffDialog(activity)
        dialog.setListener(ReportReasonHandler(activity, comment))
        dialog.show()
    }

    override fun onDelete() {
        activity.confirmDelete(comment.id, position)
    }

    override fun onCopy() {
        StringUtils.copyToClipboard(comment.content, activity.applicationContext)
    }
}
