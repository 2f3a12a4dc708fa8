package com.vallaren.cloud.modules.community.detail

/**
 * Callbacks for a change of the current user's manager role or mute state.
 */
interface ManagerMuteListener {
    /**
     * 设置或者取消管理员
     * @param isManager Boolean
     */
    fun onManagerChanged(isManager: Boolean)

    /**
     * 禁言通知
     * @param isMute Boolean
     */
    fun onMuteChanged(isMute: Boolean)
}
