package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import kotlinx.coroutines.CoroutineScope
import log.Logger2

internal class DrivingRecorderDeleteFileTask(
    private val filePath: String,
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Backslashes become forward slashes before the path is sent; "a\b.mp4" becomes "a/b.mp4".
        val fileActuallyPath = filePath.replace("\\", "/")
        Logger2.i("DrivingRecorderVM", "del file fileActuallyPath $fileActuallyPath")
        val delFileResponse = DrivingRecorderManager.removeFile(fileActuallyPath)
        // cyclicEnabled tracks only this single deletion's outcome, so a failed removal sets it
        // false.
        if (delFileResponse.isCmdSuccess) {
            viewModel.cyclicEnabled.value = true
        } else {
            viewModel.cyclicEnabled.value = false
            Logger2.e("DrivingRecorderVM", "del file fail ${delFileResponse.status}")
        }
        viewModel.hideLoading()
    }
}
