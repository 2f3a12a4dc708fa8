package com.vallaren.cloud.modules.recorder.model

import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger2

internal class DrivingRecorderSetDurationTask(
    private val duration: Int,
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs setCyclicRecord on the caller's dispatcher; only the storageStatus write is moved to
     * Main.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val resultBean = DrivingRecorderManager.setCyclicRecord(duration)
        if (!resultBean.isCmdSuccess) {
            Logger2.log("DrivingRecorderVM", "set duration is fail")
            // storageStatus is written on Main, and only when the command reports failure.
            withContext(Dispatchers.Main) {
                viewModel.storageStatus.value = viewModel.getApplication<Application>().getString(R.string.PN_110)
            }
        }
        // Runs on both success and failure, so the spinner always clears after the command
        // returns.
        viewModel.hideLoading()
    }
}
