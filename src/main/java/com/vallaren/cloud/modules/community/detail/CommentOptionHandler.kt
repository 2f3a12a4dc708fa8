/*
 * Callback contract for refreshing, reporting by category, or removing a comment.
 */
package com.vallaren.cloud.modules.community.detail

interface CommentOptionHandler {
    fun refresh()

    fun report(category: Int)
    fun remove()

    companion object {
        const val NAME = "BbsContentDetailCommentOption"
    }

}
