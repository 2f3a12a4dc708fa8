package com.vallaren.cloud.modules.recorder.model

import kotlinx.coroutines.CoroutineScope

internal class DrivingRecorderStopRecordFailed(
    private val model: DrivingRecorderViewModel,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Overwrites errorMessage with the given text, even when it equals the current value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.errorMessage.value = message
    }
}
