package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback that copies the file-list response's desc into errorMessage; when desc is null
 * nothing is set and it returns null.
 */
internal class DrivingRecorderFileListFailed(
    private val fileListResponse: DrivingRecorderCommandResultBean,
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        fileListResponse.desc?.let {
            viewModel.errorMessage.value = it
        }
}
