package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the description of a PIP style response, if any.
 */
internal class DrivingRecorderPipStyleFailed(
    private val setupPipStyleResponse: DrivingRecorderCommandResultBean,
    private val model: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null desc publishes nothing and returns null; otherwise errorMessage takes the text
        // unchanged.
        return setupPipStyleResponse.desc?.let {
            model.errorMessage.value = it
        }
    }
}
