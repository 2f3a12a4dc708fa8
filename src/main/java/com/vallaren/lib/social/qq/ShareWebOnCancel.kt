/*
 * Forwards the message to an optional cancel callback; null means no-op.
 */
package com.vallaren.lib.social.qq

/**
 * 分享到网页
 */
internal class ShareWebOnCancel(private val onCancel: ((String) -> Unit)?) : (String) ->Unit {

    override fun invoke(p1: String) {
        onCancel?.invoke(p1)
    }

}
