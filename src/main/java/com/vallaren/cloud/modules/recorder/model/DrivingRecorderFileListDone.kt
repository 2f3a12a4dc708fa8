package com.vallaren.cloud.modules.recorder.model

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback for the file-list flow whose only job is ending the loading state.
 */
internal class DrivingRecorderFileListDone(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideLoading()
    }
}
