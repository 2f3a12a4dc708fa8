package com.vallaren.cloud.modules.community.bbs.bean

/**
 * A page of circles.
 */
data class CircleListBean(
    val items: List<BaseCircleBean>?,
    val total: Int,
)
