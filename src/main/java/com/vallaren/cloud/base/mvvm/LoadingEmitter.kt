package com.vallaren.cloud.base.mvvm

import kotlinx.coroutines.flow.FlowCollector

class LoadingEmitter<T, R>(
    private val collector: FlowCollector<R>,
    private val model: BaseViewModel,
    private val titleRes: Int,
    private val transform: suspend (value: T) -> R
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        emitWithLoading(value)
    }

    /**
     * Runs once per upstream value, so the loading view is shown again for every item, not once
     * per flow.
     */
    suspend fun emitWithLoading(value: T) {
        // Show the loading view for each value before it is transformed and passed on
        model.showLoadingWithTitle(model.getStringRes(titleRes))

        // The transform runs only after the loading view is requested, so slow work happens while
        // it is visible.
        val result = transform(value)
        collector.emit(result)
    }
}
