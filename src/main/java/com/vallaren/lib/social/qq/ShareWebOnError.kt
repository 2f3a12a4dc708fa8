/*
 * Forwards the message to an optional error callback; null means no-op.
 */
package com.vallaren.lib.social.qq

/**
 * 分享到网页
 */
internal class ShareWebOnError(private val onError: ((String) -> Unit)?) : (String) ->Unit {

    override fun invoke(p1: String) {
        onError?.invoke(p1)
    }

}
