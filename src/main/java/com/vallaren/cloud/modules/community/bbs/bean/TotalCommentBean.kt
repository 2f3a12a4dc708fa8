package com.vallaren.cloud.modules.community.bbs.bean

/**
 * A page of a post's comments, with how many it has in all.
 */
data class TotalCommentBean(
    val items: List<CommentBean>?,
    val total: Int,
)
