/*
 * Forwards the message to an optional success callback; null means no-op.
 */
package com.vallaren.lib.social.qq

/**
 * 分享到网页
 */
internal class ShareWebOnSuccess(private val onSuccess: ((String) -> Unit)?) : (String) ->Unit {

    override fun invoke(p1: String) {
        onSuccess?.invoke(p1)
    }

}
