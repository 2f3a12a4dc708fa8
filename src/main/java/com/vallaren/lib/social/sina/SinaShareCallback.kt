/*
 * Relays Weibo SDK share results to the shared CallBackHelper, logging each one under the same
 * tag. Success, cancel and error each trigger one notify call with a fixed message.
 */
package com.vallaren.lib.social.sina

import com.vallaren.lib.social.utils.CallBackHelper
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.share.WbShareCallback
import log.Logger2 as Logger

/**
 * 新浪微博分享结果回调
 *
 * @property callBackHelper 回调帮助类
 */
class SinaShareCallback(private val callBackHelper: CallBackHelper) : WbShareCallback {
    /**
     * 分享成功回调
     */
    override fun onComplete() {
        Logger.d("Social_TAG", "新浪分享成功")
        callBackHelper.notifySuccess("分享成功")
    }

    /**
     * 分享取消回调
     */
    override fun onCancel() {
        Logger.d("Social_TAG", "新浪分享取消")
        callBackHelper.notifyCancel("分享取消")
    }

    /**
     * 分享出错回调
     *
     * @param error SDK错误信息
     */
    override fun onError(error: UiError?) {
        Logger.d("Social_TAG", "新浪分享失败")
        // A null error or a null errorMessage falls back to the fixed failure text.
        callBackHelper.notifyError(error?.errorMessage ?: "分享失败")
    }
}
