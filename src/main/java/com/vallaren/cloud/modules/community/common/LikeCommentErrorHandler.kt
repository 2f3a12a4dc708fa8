package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

// Error handler: posts a failed status carrying the error message
internal class LikeCommentErrorHandler(
    private val commentId: Int
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Unlike the article handlers, no toast is shown; the message travels in a -1 status and
        // may itself be null.
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_COMMENT")
            .post(Pair(commentId, PostStatus(-1, e.message)))
    }
}
