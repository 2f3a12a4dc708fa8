/*
 * Wraps the total-comments flow as a Flow of Unit. Collecting it collects the upstream through
 * AllCommentInitDataMapCollector, which posts the result to the view model.
 */
package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.TotalCommentBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取所有评论
 */
class AllCommentInitDataMap(
    private val upstream: Flow<TotalCommentBean?>,
    private val viewModel: AllCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AllCommentInitDataMapCollector(collector, viewModel))
    }
}
