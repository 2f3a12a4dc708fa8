/*
 * Turns upstream topic search results into a Flow<Unit>, and each collect routes every value
 * through a new SearchTopicListCollector that fills the model's communityTopicList.
 */
package com.vallaren.cloud.modules.community.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * <p>
 *     话题搜索列表
 * </p>
 */
class SearchTopicListFlow(
    private val upstream: Flow<Any>,
    private val model: SearchViewModel
): Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SearchTopicListCollector(collector,model))
    }
}
