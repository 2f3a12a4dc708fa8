package com.vallaren.cloud.modules.community.topic.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each item of [source] through [RefreshDataCollector] and emits [Unit].
 */
class RefreshDataFlow(
    private val source: Flow<Any?>,
    private val model: TopicFeedBaseViewModel,
    private val page: Int
) : Flow<Unit> {

    /**
     * Each collection runs the source again and wraps the downstream collector with this flow's
     * model and page, so collecting twice repeats the work.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(RefreshDataCollector(collector, model, page))
    }

}
