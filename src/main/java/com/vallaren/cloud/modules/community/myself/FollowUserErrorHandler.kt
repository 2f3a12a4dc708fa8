/*
 * Fits the Flow.catch handler shape: it shows the error message as a toast and emits nothing
 * further.
 */
package com.vallaren.cloud.modules.community.myself

import kotlinx.coroutines.flow.FlowCollector
import app.toast2.ToastUtils

internal class FollowUserErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
