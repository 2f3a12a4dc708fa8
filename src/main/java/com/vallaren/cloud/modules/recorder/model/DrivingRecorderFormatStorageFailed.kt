package com.vallaren.cloud.modules.recorder.model

import android.app.Application
import com.vallaren.cloud.R
import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderFormatStorageFailed(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only shows the R.string.N_233_C text in storageStatus; nothing else is touched.
        viewModel.storageStatus.value = viewModel.getApplication<Application>().getString(R.string.N_233_C)
    }
}
