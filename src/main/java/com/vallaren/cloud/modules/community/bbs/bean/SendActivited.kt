/*
 * Carries an activity post as plain data: SendMomentBean's fields plus a start and end time, an
 * address and a user limit.
 */
package com.vallaren.cloud.modules.community.bbs.bean

data class SendActivited(
        val id: Int = 0,
        val group_id: Int = 0,
        val content: String,
        val type: Int = 3,
        val images: MutableList<ImageBean>?,
        val videos: MutableList<VideoBean>?,
        val topic_ids: MutableList<Int>,
        val cover_image: String = "",
        val title: String = "",
        val start_time: Long,
        val end_time: Long,
        val address: String,
        val users_limit: Int
)
