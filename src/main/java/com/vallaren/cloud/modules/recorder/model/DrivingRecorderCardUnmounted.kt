package com.vallaren.cloud.modules.recorder.model

import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderCardUnmounted(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only hides loading, for paths that need no message.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideLoading()
    }
}
