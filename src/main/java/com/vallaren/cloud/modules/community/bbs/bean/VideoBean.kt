package com.vallaren.cloud.modules.community.bbs.bean

import com.google.gson.annotations.SerializedName

/**
 * A video of a moment as it is posted: its uploaded url, size and cover picture.
 */
class VideoBean(
    val url: String,
    var width: Int = 0,
    var height: Int = 0,
    cover: String = "",
) {
    @SerializedName("cover_image")
    var coverImage: String = cover

    /** Takes the width and height from the local video file (com.vallaren.cloud.net.VideoBean reads them). */
    fun updateLocalVideoSize(path: String): VideoBean {
        val metadata = com.vallaren.cloud.net.VideoBean(url).loadMetadata(path)
        width = metadata.width
        height = metadata.height
        return this
    }
}
