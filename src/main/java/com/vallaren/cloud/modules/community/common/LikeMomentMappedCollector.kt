/*
 * Sends each value, cast to PostStatus?, with articleId on the KEY_LIKE_ARTICLE channel, the same
 * channel the article collectors use, then emits Unit downstream.
 */
package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

class LikeMomentMappedCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val articleId: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null is forwarded unchanged, and a non-null value of another type throws
        // ClassCastException.
        val result = value as PostStatus?
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_ARTICLE")
            .post(Pair(articleId, result))
        downstream.emit(Unit)
    }
}
