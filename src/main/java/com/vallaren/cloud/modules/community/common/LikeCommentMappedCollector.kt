/*
 * Casts each upstream value to PostStatus?, posts it with commentId on the KEY_LIKE_COMMENT bus
 * channel, then emits Unit downstream; unlike the article-side collectors, listeners here never
 * receive a null status.
 */
package com.vallaren.cloud.modules.community.common

import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.PostStatus
import eventbus.LiveBus as KeyedEventBus
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentMappedCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val commentId: Int,
    private val model: ArticleViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as PostStatus?
        KeyedEventBus.get<Pair<Int, PostStatus?>>("KEY_LIKE_COMMENT")
            .post(
                Pair(
                    commentId,
                    result ?: PostStatus(-1, model.getApplication<android.app.Application>().getString(R.string.B44_Text_01))
                )
            )
        downstream.emit(Unit)
    }
}
