package com.vallaren.cloud.modules.community.bean

import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean

/**
 * Adds nothing to BaseArticleBean; it exists as a distinct type for topic lists.
 */
class TopicListBean : BaseArticleBean() {
    /** Position in the recommend feed where this topic block is inserted. */
    var topic_index: Int = 0
}
