package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentStatusFlow(
    private val upstream: Flow<PostStatus?>,
    private val commentId: Int,
    private val model: ArticleViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Passes the model so a null result can pick up its localized fallback text.
        upstream.collect(LikeCommentMappedCollector(collector, commentId, model))
    }
}
