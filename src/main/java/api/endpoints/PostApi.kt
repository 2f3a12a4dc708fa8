package api.endpoints

/**
 * @Description: 帖子模块
 */
object PostApi {
    /**
     * 上传图片
     */
    const val UPLOAD_IMAGE = "api/common/upload/image"

    /**
     * 关注用户的帖子列表
     */
    const val LIST_BY_FOLLOW_USER = "api/posts/list/by_follow_user"

    /**
     * 创建帖子
     */
    const val CREATE_POST = "api/posts/create"

    /**
     * 编辑帖子
     */
    const val UPDATE_POST = "api/posts/update"

    /**
     * 帖子评论
     */
    const val POST_COMMENTS = "api/posts/comments"

    /**
     * 帖子点赞/取消点赞
     */
    const val POST_AGREES = "api/posts/agrees"

    /**
     * 评论点赞/取消点赞
     */
    const val COMMENT_AGREES = "api/posts/comments/agrees"

    /**
     * 收藏/取消收藏
     */
    const val COLLECT_POST = "api/posts/collect"

    /**
     * 分享帖子
     */
    const val SHARE_POSTS = "api/posts/shares"

    /**
     * 通用举报接口
     */
    const val REPORT_CONTENT = "api/common/report"

    /**
     * 帖子删除
     */
    const val DELETE_POST = "api/posts/delete"

    /**
     * 删除评论
     */
    const val DELETE_COMMENT = "api/posts/comments/delete"
}
