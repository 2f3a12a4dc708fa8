package com.vallaren.cloud.modules.community.common

import kotlinx.coroutines.flow.FlowCollector
import com.jeremyliao.liveeventbus.LiveEventBus
import app.toast2.ToastUtils

/**
 * Error handler for the like call; it never emits to the collector, so the flow completes without
 * a value.
 */
internal class LikeMomentErrorHandler(private val articleId: Int) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {
        // A null message shows no toast.
        e.message?.let { ToastUtils.show(it) }
        // Tell observers the like for this article failed
        LiveEventBus.get<Any?>("KEY_LIKE_ARTICLE").post(articleId to null)
    }
}
