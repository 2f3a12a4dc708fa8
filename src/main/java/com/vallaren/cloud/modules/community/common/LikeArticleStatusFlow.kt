package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeArticleStatusFlow(
    private val upstream: Flow<PostStatus?>,
    private val articleId: Int
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect wraps the caller's collector, tying every emitted status to articleId.
        upstream.collect(LikeArticleMappedCollector(collector, articleId))
    }
}
