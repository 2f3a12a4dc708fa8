/*
 * Casts each upstream value to PostStatus?, posts it with articleId as a pair on the
 * KEY_LIKE_ARTICLE bus channel, then emits one Unit downstream per item.
 */
package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

class LikeActivitieMappedCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val articleId: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-null value that is not a PostStatus throws ClassCastException here, while null is
        // posted as is.
        val result = value as PostStatus?
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_ARTICLE")
            .post(Pair(articleId, result))
        downstream.emit(Unit)
    }
}
