package com.vallaren.cloud.modules.community.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * <p>
 *     搜索到帖子列表
 * </p>
 */
class SearchMomentFlow(private val upstream: Flow<Any>,
    private val model: SearchViewModel
): Flow<Unit>{
    /**
     * Each collect call wraps the upstream in a new MomentListCollector, so every downstream
     * collector gets its own one bound to the same model.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MomentListCollector(collector,model))
    }
}
