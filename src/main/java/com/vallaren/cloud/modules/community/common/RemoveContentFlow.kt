package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect reruns the upstream and repeats the removal broadcast.
 */
class RemoveContentFlow(private val upstream: Flow<String>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(RemoveContentCollector(collector))
    }
}
