package com.vallaren.cloud.modules.community.bbs.bean

/**
 * A page of circles. The circle lists parse it with fastjson, which (without kotlin-reflect) builds a Kotlin class
 * only through its one no-argument constructor and then sets its fields.
 */
class CircleListBean {
    var items: List<BaseCircleBean>? = null
    var total: Int = 0
    /** City label shown above the list of circles, when the server gives one. */
    var title: String? = null
}
