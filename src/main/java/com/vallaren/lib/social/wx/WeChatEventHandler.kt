/*
 * Routes incoming WeChat intents to the SDK and reports forwarded messages as successes.
 */
package com.vallaren.lib.social.wx

import android.content.Intent

import com.vallaren.lib.social.utils.CallBackHelper
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WeChatEventHandler(
    private val wxApi: IWXAPI,
    private val callBackHelper: CallBackHelper
) {
    /**
     * Returns false, skipping the SDK call, when the handler object is not an IWXAPIEventHandler.
     */
    fun handleIntent(intent: Intent, wxapiEventHandler: Any) =
        (wxapiEventHandler as? IWXAPIEventHandler)?.let {
            wxApi.handleIntent(intent, it)
        } ?: false

    fun forwardMessage(msg: String) {
        callBackHelper.notifySuccess(msg)
    }
}
