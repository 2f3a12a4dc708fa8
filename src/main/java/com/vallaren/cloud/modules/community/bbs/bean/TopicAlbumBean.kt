/*
 * Groups a titled, indexed list of topics as one album entry.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.vallaren.cloud.modules.community.bean.TopicBean

data class TopicAlbumBean(
        val id: Int,
        val title: String,
        val index: Int,
        val topic: List<TopicBean>
)
