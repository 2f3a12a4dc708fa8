package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import app.event.type.MessageEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class DrivingRecorderConnectFailed(
    private val initResult: DrivingRecorderCommandResultBean,
    private val viewModel: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Order matters: the error text is set before loading hides and before formatting flips true,
     * so observers see the message first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        initResult.desc?.let { viewModel.errorMessage.value = it }
        viewModel.hideLoading()
        viewModel.formatting.value = true
        // Posts MessageEvent(4) on the default EventBus; any subscriber receives it after
        // formatting is already true.
        EventBus.getDefault().post(MessageEvent(4))
    }
}
