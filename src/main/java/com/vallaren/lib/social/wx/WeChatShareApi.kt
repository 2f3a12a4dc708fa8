/*
 * Extends the share contract with a mini program share, taking optional result callbacks, and
 * exposes the event handler.
 */
package com.vallaren.lib.social.wx

import social.SocialShare
import share.MiniProgramShareParams

interface WeChatShareApi : SocialShare {
    fun shareMiniProgram(
        msg: MiniProgramShareParams,
        onSuccess: ((message: String) -> Unit)? = null,
        onError: ((message: String) -> Unit)? = null
    )

    fun getEventHandler(): WeChatEventHandler
}
