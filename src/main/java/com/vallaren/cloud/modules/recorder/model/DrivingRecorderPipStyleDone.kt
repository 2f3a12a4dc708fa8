package com.vallaren.cloud.modules.recorder.model

import kotlinx.coroutines.CoroutineScope

/**
 * Only hides loading, so it suits running once the PIP style exchange has finished.
 */
internal class DrivingRecorderPipStyleDone(
    private val model: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.hideLoading()
    }
}
