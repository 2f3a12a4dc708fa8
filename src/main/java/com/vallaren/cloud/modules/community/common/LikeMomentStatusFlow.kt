package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeMomentStatusFlow(
    private val upstream: Flow<PostStatus?>,
    private val articleId: Int
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Moment likes post under the article key, keyed by articleId.
        upstream.collect(LikeMomentMappedCollector(collector, articleId))
    }
}
