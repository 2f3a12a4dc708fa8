package com.vallaren.cloud.modules.community.detail.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新详情
 */
class ArticleRefreshDetailFlow(
    private val flow: Flow<Any>,
    private val model: ArticleDetailViewModel,
) : Flow<Unit> {

    /**
     * Each collection starts a fresh collection of the source flow, so the upstream work runs
     * again per collector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(RefreshDetailMapCollector(collector, model))
    }
}
