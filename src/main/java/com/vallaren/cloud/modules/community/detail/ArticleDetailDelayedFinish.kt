package com.vallaren.cloud.modules.community.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ArticleDetailDelayedFinish(private val activity: ArticleDetailActivity) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Waits two seconds in the given scope, then finishes the activity, so a message can be seen
     * first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        activity.finish()
    }
}
