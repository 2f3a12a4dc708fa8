package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.base.mvvm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passed as a flow body; each invocation collects upstream afresh, repeating loading and
 * broadcast.
 */
class ReportContentFlowBlock(
    private val upstream: Flow<String>,
    private val model: BaseViewModel,
    private val title: Int
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        upstream.collect(ReportContentCollector(collector, model, title))
    }
}
