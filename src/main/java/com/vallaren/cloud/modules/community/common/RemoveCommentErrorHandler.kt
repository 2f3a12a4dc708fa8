package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus
import app.toast2.ToastUtils

/**
 * On delete failure, shows the message and posts null under the comment key, so the comment
 * listeners reload; it never emits.
 */
internal class RemoveCommentErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {
        e.message?.let { ToastUtils.show(it) }
        LiveEventBus.get<Any?>("REMOVE_COMMENT").post(null)
    }
}
