package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus
import app.toast2.ToastUtils

/**
 * On delete failure, posts null under the share key, not the comment key; it never emits.
 */
internal class RemoveCommentErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {
        e.message?.let { ToastUtils.show(it) }
        LiveEventBus.get<Any?>("KEY_COUNT_SHARE").post(null)
    }
}
