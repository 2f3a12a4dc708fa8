/*
 * Topic detail data with a cover, description, post and view counts, share link, title, version
 * and button text, plus a list of ArticleBean items.
 */
package com.vallaren.cloud.modules.community.bean

import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean

data class TopicDetailsListBean(val cover_image: String, val desc: String, val posts_count: Int, val page_views: Int, val share_link: String, val title: String, val ver: String, val button_text: String, val items: List<ArticleBean> )
