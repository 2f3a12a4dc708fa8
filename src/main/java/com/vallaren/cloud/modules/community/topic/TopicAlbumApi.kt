/*
 * Wraps the community topic and topic-album endpoints as Flows. Each method fills a parameter map,
 * builds its path with UrlApiConstant.buildCommunityUrl, and passes both to OkHttpUtilExt.getFlow
 * with a parser for the result type. The object holds no fields, so its methods share no state and
 * can be called in any order.
 */
package com.vallaren.cloud.modules.community.topic

import com.vallaren.cloud.modules.community.bbs.bean.TopicAlbumBean
import com.vallaren.cloud.modules.community.bbs.bean.TopicAlubmListBean
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.bean.TopicDetailsListBean
import com.vallaren.cloud.modules.community.bean.TopicListBean
import com.vallaren.cloud.utils.http.OkHttpUtilExt
import com.vallaren.cloud.utils.http.parser.ListParser
import com.vallaren.cloud.utils.http.parser.ObjectParser
import com.vallaren.cloud.webapi.UrlApiConstant
import kotlinx.coroutines.flow.Flow

object TopicAlbumApi {

    /**
     * 获取话题合集详情
     * @param id 合集id
     */
    fun getCompilationDetail(id: Int): Flow<TopicAlubmListBean> {
        // The album id is sent under the key "id".
        val params = HashMap<String, Any>()
        params["id"] = id
        // Single-object endpoints use ObjectParser and list endpoints use ListParser,
        // so the parser must match the response shape of the path.
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/compilation/detail"),
            params,
            ObjectParser(TopicAlubmListBean::class.java))
    }

    /**
     * 获取推荐话题合集
     */
    fun getRecommendAlbums(): Flow<List<TopicAlbumBean>> {
        // linkedMapOf() supplies an empty parameter map, so this request carries no query
        // parameters.
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/recommend/album"),
            linkedMapOf(),
            ListParser(TopicAlbumBean::class.java)
        )
    }

    /**
     * 获取话题详细信息
     * @param topicId 话题id
     */
    fun getTopicDetail(topicId: Int): Flow<TopicBean> {
        val params = HashMap<String, Any>()
        // The server key is "topic_id", not "id" as in the album detail call.
        params["topic_id"] = topicId
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/detail"),
            params,
            ObjectParser(TopicBean::class.java))
    }

    /**
     * 获取话题批量详细信息
     * @param topicIds 话题id
     */
    fun getTopicDetailBatch(topicIds: String): Flow<List<TopicBean>> {
        val params = HashMap<String, Any>()
        // The string is sent as-is under "topic_id_arr". Joining several ids into one value is
        // left to the caller.
        params["topic_id_arr"] = topicIds
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/detail/batch"),
            params,
            ListParser(TopicBean::class.java))
    }

    /**
     * 获取推荐话题列表
     */
    fun getRecommendList(): Flow<List<TopicListBean>> {
        // Like getRecommendAlbums, this call takes no parameters. Only the path and the element
        // type differ.
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/recommend/list"),
            linkedMapOf(),
            ListParser(TopicListBean::class.java))
    }

    /**
     * 获取话题帖子列表
     */
    fun getTopicPosts(
        page: Int, size: Int, sort_by: Int, topic_id: Int, ver: String,
    ): Flow<TopicDetailsListBean> {
        // Map keys follow the server's names, so size is sent as "page_size". sort_by, topic_id
        // and ver are passed through unchanged.
        val params = HashMap<String, Any>()
        params["page"] = page
        params["page_size"] = size
        params["sort_by"] = sort_by
        params["topic_id"] = topic_id
        params["ver"] = ver
        // The page comes back as one TopicDetailsListBean object rather than a bare list, so
        // ObjectParser is used here.
        return OkHttpUtilExt.getFlow(
            UrlApiConstant.buildCommunityUrl("api/topic/posts/list"),
            params,
            ObjectParser(TopicDetailsListBean::class.java))
    }

}
