package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger2

/**
 * Suspend body that asks the recorder to switch to the given mode; viewModel state is updated only
 * when the command reports success.
 */
internal class DrivingRecorderChangeModeTask(
    private val mode: Int,
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changeDeviceState = DrivingRecorderManager.notifyDeviceStatusChanged(mode)
        if (changeDeviceState.isCmdSuccess) {
            when (mode) {
                2 -> {
                    Logger2.i("DrivingRecorderVM", "mode changed, current mode is play back")
                }
                1 -> {
                    // Picture-in-picture is turned on only for mode 1; mode 2 changes nothing but
                    // the log.
                    viewModel.pipEnabled.value = true
                    Logger2.i("DrivingRecorderVM", "mode changed, current mode is movie(record)")
                }
            }
            // The mode number itself is written to recordDuration on every successful switch,
            // whatever the mode.
            viewModel.recordDuration.value = mode
        }
        // Loading is hidden and any desc shown on the main thread, on success and on failure
        // alike.
        withContext<Unit>(Dispatchers.Main) {
            viewModel.hideLoading()
            changeDeviceState.desc?.let {
                viewModel.errorMessage.value = it
            }
        }
    }
}
