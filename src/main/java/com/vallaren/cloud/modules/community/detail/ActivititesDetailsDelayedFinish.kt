package com.vallaren.cloud.modules.community.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ActivititesDetailsDelayedFinish(private val activity: ActivititesDetailsActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Closes the activity after a 2-second delay, leaving the message on screen first.
        delay(2000)
        activity.finish()
    }
}
