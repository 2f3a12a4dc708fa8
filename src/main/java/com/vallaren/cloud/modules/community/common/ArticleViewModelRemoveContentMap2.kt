package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.FlowCollector
import m0.b

class ArticleViewModelRemoveContentMap2(private val collector: FlowCollector<Unit>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Posted before forwarding, so listeners learn of the removal ahead of downstream.
        b.d("REMOVE_CONTENT").d(true)
        collector.emit(Unit)
    }
}
