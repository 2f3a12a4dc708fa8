/*
 * Acts as a flow builder body: it collects the source flow through a LoadingEmitter, which shows a
 * loading view titled from titleRes, then transforms each value downstream.
 */
package com.vallaren.cloud.base.mvvm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlowBody<T, R>(
    private val flow: Flow<T>,
    private val model: BaseViewModel,
    private val titleRes: Int,
    private val transform: suspend (value: T) -> R
) : suspend (FlowCollector<R>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>) {
        flow.collect(LoadingEmitter(collector, model, titleRes, transform))
    }
}
