package com.vallaren.lib.social.qq

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import share.LinkObject

/**
 * 分享到网页
 */
class ShareWebFlow(
    private val flow: Flow<Any>,
    private val bundle: Bundle,
    private val activity: Activity,
    private val linkObject: LinkObject, private val client: QQSocialClient, private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val onCancel: (String) -> Unit,
) : Flow<Unit>{
    /**
     * Cold flow: nothing runs until collected, and each collect re-collects the upstream flow with
     * a fresh collector, so sharing repeats per collector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Every upstream element is handed to ShareWebMapCollector along with the share arguments
        // and callbacks; this flow emits Unit to the downstream collector.
        flow.collect(ShareWebMapCollector<Any>(collector, bundle, activity, linkObject, client, onSuccess, onError, onCancel))
    }

}
