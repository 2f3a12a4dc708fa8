package com.vallaren.lib.social.wx

import kotlinx.coroutines.flow.FlowCollector

// Reports a failed web page share to the error callback.
internal class WeChatShareWebErrorHandler(
    private val onError: ((String) -> Unit)?
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    /**
     * Falls back to toString when the exception has no message, and skips reporting when no
     * callback is set.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        onError?.invoke(e.message ?: e.toString())
    }
}
