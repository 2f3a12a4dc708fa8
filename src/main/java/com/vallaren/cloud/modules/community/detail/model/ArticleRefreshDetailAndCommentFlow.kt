package com.vallaren.cloud.modules.community.detail.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新文章详情和评论列表
 */
class ArticleRefreshDetailAndCommentFlow(
    private val flow: Flow<Any>,
    private val model: ArticleDetailViewModel
) : Flow<Unit> {

    /**
     * Each collection wraps the downstream collector and re-collects the source flow.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(RefreshDetailAndCommentMapCollector(collector, model))
    }
}
