package com.vallaren.cloud.modules.community.bbs.bean

/**
 * A page of circles.
 */
data class CircleListBean(
    val items: List<BaseCircleBean>?,
    val total: Int,
    /** City label shown above the list of circles, when the server gives one. */
    val title: String? = null,
)
