package api.endpoints

/**
 * @Description: 用户模块
 */
object UserApi {
    /**
     * 获取用户资料
     */
    const val PROFILE = "api/user/profile"

    /**
     * 关注用户
     */
    const val FOLLOW_CREATE = "api/user/follow/create"

    /**
     * 获取检举项目配置
     */
    const val REPORT_CONFIG = "api/user/report/config"

    /**
     * 用户或内容 举报。
     */
    const val REPORT = "api/user/report"

    /**
     * IM 聊天检查。
     */
    const val IM_CHAT_CHECK = "api/imchat/check"

    /**
     * 用户黑名单列表
     */
    const val BLACK_LIST = "api/user/user_black_list"

    /**
     * UserHome页标签
     */
    const val USERHOME_TABS = "api/posts/userhome/tabs"

    /**
     * UserHome页帖子列表
     */
    const val USERHOME_LIST = "api/posts/userhome/list"

    /**
     * 我关注的人列表
     */
    const val FOLLOW_LIST = "api/user/follow_list"

    /**
     * 粉丝列表
     */
    const val FANS_LIST = "api/user/fans_list"

    /**
     * 推荐用户列表
     */
    const val RECOMMENDED_USERS = "api/niuyou/recommendedusers"
}
