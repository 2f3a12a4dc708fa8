package com.vallaren.cloud.modules.recorder.model

import android.app.Application
import com.vallaren.cloud.R
import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderResetFailed(
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reset path that writes the PN_110 string into storageStatus; it does not hide loading.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storageStatus.value = viewModel.getApplication<Application>().getString(R.string.PN_110)
    }
}
