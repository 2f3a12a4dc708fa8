/*
 * Relays each value as a nullable PostStatus on the KEY_LIKE_ARTICLE bus channel, keyed by
 * articleId, and then forwards a single Unit to the downstream collector.
 */
package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

class LikeArticleMappedCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val articleId: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as PostStatus?
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_ARTICLE")
            .post(Pair(articleId, result))
        // The post comes first, so bus listeners have the status before the downstream collector
        // runs.
        downstream.emit(Unit)
    }
}
