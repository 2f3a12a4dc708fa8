package com.vallaren.cloud.modules.recorder.model

import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderRecordingStarted(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Ends loading, then asks the view model to load the RTSP URL once initialisation has
     * succeeded.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideLoading()
        viewModel.loadRtspUrl()
    }
}
