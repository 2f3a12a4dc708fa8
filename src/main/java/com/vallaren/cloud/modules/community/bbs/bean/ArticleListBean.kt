/*
 * Holds one page of ArticleBean results with total count, version and paging fields.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.google.gson.annotations.SerializedName

/**
 * items is nullable, so a missing list must be handled by callers.
 */
data class ArticleListBean(
    val items: List<ArticleBean>?,
    val total: Int,
    val version: Int,
    @SerializedName("page_index")
    val pageIndex: Int,
    @SerializedName("total_page")
    val totalPage: Int,
)
