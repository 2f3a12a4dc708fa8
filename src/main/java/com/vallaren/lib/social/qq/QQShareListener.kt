/*
 * Turns QQ SDK share callbacks into CallBackHelper notifications, logging each event under one
 * tag; cancel, complete and error each notify once, while warnings are only logged.
 */
package com.vallaren.lib.social.qq

import com.vallaren.lib.social.utils.CallBackHelper
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import log.Logger2

/**
 * QQ分享回调
 */
class QQShareListener(private val callBackHelper: CallBackHelper) : IUiListener {
    override fun onCancel() {
        Logger2.log("Social_TAG", "QQ分享取消")
        callBackHelper.notifyCancel("分享取消")
    }

    override fun onComplete(p0: Any?) {
        Logger2.log("Social_TAG", "QQ分享成功")
        // The SDK result p0 is ignored; success always reports fixed text.
        callBackHelper.notifySuccess("分享成功")
    }

    override fun onError(uiError: UiError?) {
        Logger2.log("Social_TAG", "QQ分享失败")
        // A null error or null message falls back to fixed text.
        callBackHelper.notifyError(uiError?.errorMessage ?: "分享失败")
    }

    override fun onWarning(code: Int) {
        Logger2.log("Social_TAG", "QQ分享warning：$code")
    }

}
