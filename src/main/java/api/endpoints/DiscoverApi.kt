package api.endpoints

/**
 * @Description: 推荐模块 发现模块
 */
object DiscoverApi {
    /**
     *  Banner
     */
    const val BANNER = "api/promotion/banner"

    /**
     * 专辑列表
     */
    const val ALBUM_LIST = "api/album/list"

    /**
     * 专辑详情
     */
    const val ALBUM_DETAIL = "api/album/detail"

    /**
     * 推荐帖子列表
     */
    const val RECOMMEND_POST_LIST = "api/posts/recommend/list"

    /**
     * 帖子详情
     */
    const val POST_DETAIL = "api/posts/detail"

    /**
     * 草稿箱帖子详情
     */
    const val DRAFT_DETAIL = "api/posts/draft/detail"


    /**
     * 推荐博文
     */
    const val RECOMMEND_ARTICLE = "api/posts/recommend/article"

    /**
     * 帖子评论列表
     */
    const val COMMENT_LIST = "api/posts/comments/list"

    /**
     * 推荐话题专辑
     */
    const val RECOMMEND_TOPIC_ALBUM = "api/topic/recommend/album"

    /**
     * 推荐话题列表
     */
    const val RECOMMEND_TOPIC_LIST = "api/topic/recommend/list"

    /**
     * 获取合辑页详情
     */
    const val TOPIC_COMPILATION_DETAIL = "api/topic/compilation/detail"
}
