/*
 * Wraps the paged comment request as a Flow of Unit. Collection routes each upstream value through
 * AllCommentLoadMoreMapCollector, which posts that page's items.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.TotalCommentBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分页加载更多
 */
class AllCommentLoadMoreMap(
    private val upstream: Flow<TotalCommentBean?>,
    private val viewModel: AllCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AllCommentLoadMoreMapCollector(collector, viewModel))
    }
}
