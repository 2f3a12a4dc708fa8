/*
 * Holds one banner entry that Gson reads from JSON, matching keys to property names unless
 * annotated.
 */
package com.vallaren.cloud.modules.community.recommend.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and missing keys keep
 * empty strings or zero.
 */
data class BannerBean(
    var id: Int = 0,
    var title: String ="",
    var image_url: String ="",
    var link_url: String ="",
    var desc: String ="",
    @SerializedName("start_time")
    var startTime: String ="",
    @SerializedName("end_time")
    var endTime: String ="",
    @SerializedName("creat_time")
    var createTime: String ="",
    var sort: Int = 0,
)
