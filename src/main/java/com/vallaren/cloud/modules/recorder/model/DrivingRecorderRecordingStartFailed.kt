package com.vallaren.cloud.modules.recorder.model

import android.app.Application
import com.vallaren.cloud.R
import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderRecordingStartFailed(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Hides loading, then shows the E1_2_Text_03 string as the storage status.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideLoading()
        viewModel.storageStatus.value = viewModel.getApplication<Application>().getString(R.string.E1_2_Text_03)
    }
}
