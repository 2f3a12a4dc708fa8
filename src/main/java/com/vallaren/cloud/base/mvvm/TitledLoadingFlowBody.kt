/*
 * Acts as a flow builder body like LoadingFlowBody, but gives TitledLoadingEmitter a ready title
 * string instead of a string resource id.
 */
package com.vallaren.cloud.base.mvvm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitledLoadingFlowBody<T, R>(
    private val flow: Flow<T>,
    private val model: BaseViewModel,
    private val title: String,
    private val transform: suspend (value: T) -> R
) : suspend (FlowCollector<R>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>) {
        flow.collect(TitledLoadingEmitter(collector, model, title, transform))
    }
}
