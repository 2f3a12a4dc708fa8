package com.vallaren.cloud.modules.community.recommend

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the upstream flow so each loaded page is stored in the view model and turned into a Unit
 * emission.
 */
class LoadArticleDataFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: RecommendViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Every upstream value passes through LoadArticleDataCollector before reaching the
        // collector.
        upstream.collect(
            LoadArticleDataCollector(
                collector,
                viewModel
            )
        )
    }

}
