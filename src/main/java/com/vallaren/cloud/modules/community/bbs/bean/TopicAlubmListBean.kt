/*
 * Pairs a titled album that has a cover image with its list of topic items.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.vallaren.cloud.modules.community.bean.TopicBean

data class TopicAlubmListBean(
        val id: Int,
        val title: String,
        val cover_image: String,
        val items: List<TopicBean>
)
