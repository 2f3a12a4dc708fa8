package com.vallaren.cloud.modules.community.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the hot search results to [Unit] after storing them.
 */
class HotSearchFlow(private val upstream: Flow<*>, private val model: SearchViewModel) :
    Flow<Unit> {
    override suspend fun collect(downstream: FlowCollector<Unit>) {
        // Each upstream list is stored before Unit is emitted downstream, one Unit per list.
        upstream.collect(HotSearchCollector(downstream, model))
    }
}
