package com.vallaren.cloud.modules.recorder.model

import androidx.lifecycle.viewModelScope
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import log.Logger2

/**
 * Deletes every listed file, then re-enables cyclic recording and hides loading; an empty list
 * goes straight to those two steps.
 */
internal class DrivingRecorderDeleteFilesTask(
    private val list: List<DrivingRecorderCommandResultBean.RecorderFile>,
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Files are removed one after another; each deletion job is awaited before the next starts.
        for (file in list) {
            // Each removal runs as its own job in viewModelScope and is joined, so failures are
            // logged but never stop the loop.
            viewModel.viewModelScope.launch {
                val fileActuallyPath = file.filePath
                Logger2.i("DrivingRecorderVM", "del file fileActuallyPath $fileActuallyPath")
                val delFileResponse = DrivingRecorderManager.removeFile(fileActuallyPath)
                if (!delFileResponse.isCmdSuccess) {
                    Logger2.w("DrivingRecorderVM", "delFiles del fails : $fileActuallyPath")
                }
            }.join()
        }
        // Set to true even when some deletions failed.
        viewModel.cyclicEnabled.value = true
        viewModel.hideLoading()
    }
}
