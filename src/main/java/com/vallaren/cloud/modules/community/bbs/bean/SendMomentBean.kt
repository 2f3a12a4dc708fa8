/*
 * Carries a moment post as plain data, in which only images and videos accept null.
 */
package com.vallaren.cloud.modules.community.bbs.bean

data class SendMomentBean(
        val id: Int = 0,
        val group_id: Int = 0,
        val content: String,
        val type: Int = 2,
        val images: MutableList<ImageBean>?,
        val videos: MutableList<VideoBean>?,
        val topic_ids: MutableList<Int>,
        val cover_image: String = "",
        val title: String = ""
)
