package com.vallaren.cloud.modules.recorder.model

import android.app.Application
import com.vallaren.cloud.R
import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderDefaultCycleFailed(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets storageStatus to the PN_110 string; loading is left untouched here, unlike the other
     * init callbacks.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storageStatus.value = viewModel.getApplication<Application>().getString(R.string.PN_110)
    }
}
