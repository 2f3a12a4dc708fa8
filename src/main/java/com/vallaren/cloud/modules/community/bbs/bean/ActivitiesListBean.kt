/*
 * Holds one page of activity results parsed by Gson, with the snake_case paging keys mapped to
 * camelCase fields.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.google.gson.annotations.SerializedName
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean

/**
 * items is nullable, so callers must handle a page with no list.
 */
data class ActivitiesListBean(
    val items: List<CityWideBean>?,
    val total: Int,
    val version: Int,
    @SerializedName("page_index")
    val pageIndex: Int,
    @SerializedName("total_page")
    val totalPage: Int,
)
