package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderCardStatusFailed(
    private val viewModel: DrivingRecorderViewModel,
    private val cardStatusResponse: DrivingRecorderCommandResultBean
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Loading is always hidden; the result is null when desc is null, so no error message is set.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        viewModel.hideLoading()
        return cardStatusResponse.desc?.let {
            viewModel.errorMessage.value = it
        }
    }
}
