package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus

class RemoveContentCollector(private val collector: FlowCollector<Unit>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Posted before forwarding, so listeners learn of the removal ahead of downstream.
        LiveEventBus.get<Boolean>("REMOVE_CONTENT").post(true)
        collector.emit(Unit)
    }
}
