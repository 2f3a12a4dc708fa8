package com.vallaren.lib.social.sina

import social.SocialShare

/**
 * 新浪微博分享能力接口扩展
 */
interface SinaShareTarget : SocialShare {
    /**
     * 分享文本
     *
     * @param text 待分享文本
     * @param onSuccess 分享成功回调
     * @param onError   分享失败回调
     * @param onCancel  分享取消回调
     */
    fun shareText(
        text: String,
        onSuccess: ((String) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onCancel: ((String) -> Unit)? = null,
    )
}
