package com.vallaren.cloud.modules.recorder.model

import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderDefaultCycleSet(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Hides loading before flagging recordingStarted, so the recording UI never appears under a
     * spinner.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideLoading()
        viewModel.recordingStarted.value = true
    }
}
