package com.vallaren.lib.social.wx

import kotlinx.coroutines.flow.FlowCollector

// Reports a failed mini program share to the error callback.
internal class WeChatShareMiniProgramErrorHandler(
    private val onError: ((String) -> Unit)?
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    /**
     * Uses the exception text, or its string form when the message is null; nothing is emitted, so
     * the flow completes without a result.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        onError?.invoke(e.message ?: e.toString())
    }
}
