package api.endpoints

/**
 * @Description: message模块
 */
object MessageApi {
    /**
     * 消息数量
     */
    const val COUNT = "api/message/count"

    /**
     * 获取互动消息列表
     */
    const val COMMUNITY_LIST = "api/message/community/list"

    /**
     * 系统消息列表
     */
    const val SYSTEM_LIST = "api/message/system/list"

    /**
     * 关注消息列表
     */
    const val FOLLOW_LIST = "api/message/follow/list"
}
