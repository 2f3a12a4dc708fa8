/*
 * Wraps an optional success callback; invoking it does nothing when absent.
 */
package com.vallaren.lib.social.wx

internal class WeChatShareWebOnSuccess(private val onSuccess: ((String) -> Unit)?) : (String) -> Unit {
    override fun invoke(message: String) {
        onSuccess?.invoke(message)
    }
}
