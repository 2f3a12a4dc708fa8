/*
 * Supplies pages of a topic's posts to the shared feed base view model by forwarding each page,
 * sort order, topic id and version to TopicAlbumApi as a flow.
 */
package com.vallaren.cloud.modules.community.topic.model

import android.app.Application
import com.vallaren.cloud.modules.community.bean.TopicDetailsListBean
import com.vallaren.cloud.modules.community.topic.TopicAlbumApi
import kotlinx.coroutines.flow.Flow

class TopicViewModel(mApplication: Application) : TopicFeedBaseViewModel(mApplication) {

    override fun requestPage(
        page: Int,
        sort_by: Int,
        topic_id: Int,
        ver: String
    ): Flow<TopicDetailsListBean> {
        // page size is fixed at 10
        return TopicAlbumApi.getTopicPosts(page, 10, sort_by, topic_id, ver)
    }

    /**
     * Constant for every instance of this class.
     */
    override val cacheKey: String
        get() = "community_topic_posts"

}
