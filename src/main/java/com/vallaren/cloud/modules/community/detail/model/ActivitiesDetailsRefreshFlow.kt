package com.vallaren.cloud.modules.community.detail.model

import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesDetailsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 详情刷新页面数据map
 */
class ActivitiesDetailsRefreshFlow(
    private val upstream: Flow<ActivitiesDetailsBean?>,
    private val viewModel: ActivitiesDetailsViewModel
) : Flow<Unit> {
    /**
     * Each collection re-collects upstream, so every collector starts a fresh upstream run and
     * posts to the view model again.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ActivitiesDetailsRefreshMapCollector(collector, viewModel))
    }
}
