package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.R
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger2

/**
 * Sets the recording size and reports a failure on the main thread.
 */
internal class DrivingRecorderSetVideoRatioTask(
    private val size: Int,
    private val model: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = DrivingRecorderManager.setRecordSize(size)
        if (!(result.isCmdSuccess)) {
            Logger2.error("DrivingRecorderVM", "set record size is fail")
            // The failure text goes into storageStatus rather than a toast, and the switch to Main
            // keeps the value write on the main thread.
            withContext(Dispatchers.Main) {
                // 设置失败
                model.storageStatus.value = model.getApplication<android.app.Application>().getString(R.string.PN_110)
            }
        }
        // Runs whether or not the command succeeded, so loading always ends after one attempt.
        model.hideLoading()
    }
}
