package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.modules.community.bean.PostStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeActivitieStatusFlow(
    private val upstream: Flow<PostStatus?>,
    private val articleId: Int
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // One new collector per collect call, so each collection posts under the same articleId.
        upstream.collect(LikeActivitieMappedCollector(collector, articleId))
    }

}
