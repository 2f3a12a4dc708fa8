/*
 * Each collect wraps the downstream in a fresh SearchUserCollector bound to the model, which turns
 * upstream user search results into Unit signals.
 */
package com.vallaren.cloud.modules.community.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *<p>
 *     搜索的用户列表
 *</p>
 */
class SearchUserFlow(
    private val upstream: Flow<Any>,
    private val model: SearchViewModel
): Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SearchUserCollector(collector,model))
    }
}
