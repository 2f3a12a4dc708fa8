package com.vallaren.cloud.modules.community.common

import app.toast2.ToastUtils
import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

// Error handler: shows the message and posts a null status for the article
internal class LikeArticleErrorHandler(
    private val articleId: Int
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // A null message shows no toast.
        e.message?.let { ToastUtils.show(it) }
        // Posts null for the article; the collector gets no emission on failure.
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_ARTICLE")
            .post(Pair(articleId, null))
    }
}
