package com.vallaren.cloud.modules.community.bbs.bean

/**
 * A page of the posts of the users one follows, newest first.
 */
data class NewestBean(
    val items: ArrayList<ArticleBean>?,
    val total: Int,
)
