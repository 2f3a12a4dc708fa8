package api.endpoints

/**
 * @Description: 搜索模块
 */
object SearchApi {
    /**
     * 获取热门搜索词
     */
    const val TOP_SEARCHES = "api/search/top_searches"

    /**
     * 帖子搜索
     */
    const val POST_SEARCH = "api/posts/search"

    /**
     * 搜索用户
     */
    const val USER_SEARCH = "api/search/user"

    /**
     * 获取话题列表
     */
    const val TOPIC_LIST = "api/topic/list"

    /**
     * 话题搜索
     */
    const val TOPIC_SEARCH = "api/search/topic"

    /**
     * 话题帖子列表
     */
    const val TOPIC_POSTS_LIST = "api/topic/posts/list"

    /**
     * 热门话题
     */
    const val HOT_TOPICS = "api/topic/hot"

    /**
     * 获取话题详情
     */
    const val TOPIC_DETAIL = "api/topic/detail"

    /**
     * 批量获取话题详情
     */
    const val TOPIC_DETAIL_BATCH = "api/topic/detail/batch"
}
