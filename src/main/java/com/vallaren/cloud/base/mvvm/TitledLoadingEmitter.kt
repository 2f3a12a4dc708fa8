/*
 * Wraps a collector so that each upstream value first sets the view model's titled loading state,
 * then emits the transformed value downstream.
 */
package com.vallaren.cloud.base.mvvm

import kotlinx.coroutines.flow.FlowCollector

class TitledLoadingEmitter<T, R>(
    private val collector: FlowCollector<R>,
    private val viewModel: BaseViewModel,
    private val title: String,
    private val transform: suspend (T) -> R
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel.showLoadingWithTitle(title)
        collector.emit(transform(value))
    }
}
