package com.vallaren.cloud.modules.community.common

import app.toast2.ToastUtils
import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

// Error handler: shows the message and posts a null status for the article
internal class LikeActivitieErrorHandler(
    private val articleId: Int
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // A null message shows no toast.
        e.message?.let { ToastUtils.show(it) }
        // Posts null so listeners on the key see the failure; nothing is emitted downstream.
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_ARTICLE")
            .post(Pair(articleId, null))
    }
}
