package com.vallaren.cloud.modules.community.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits two seconds, then closes the page
internal class MomentDetailDelayedFinish(
    private val activity: MomentDetailActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The delay is 2000 ms. Cancelling the scope during the wait skips finish.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        activity.finish()
    }
}
