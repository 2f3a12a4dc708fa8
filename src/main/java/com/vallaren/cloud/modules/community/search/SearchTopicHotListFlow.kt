/*
 * Turns the upstream flow into a Flow<Unit> for hot topics, and each collect wraps the downstream
 * in a fresh SearchTopicHotListCollector bound to the same model.
 */
package com.vallaren.cloud.modules.community.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * <p>
 *   话题热搜
 * </p>
 */
class SearchTopicHotListFlow(
    private val upstream: Flow<Any>,
    private val model: SearchViewModel
): Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SearchTopicHotListCollector(collector,model))
    }
}
