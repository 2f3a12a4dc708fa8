/*
 * Turns a flow of follow results into a Flow<Unit>. Each collect collects the upstream flow
 * through FollowUserMapCollector, which updates the activity.
 */
package com.vallaren.cloud.modules.community.myself

import com.vallaren.cloud.modules.community.bean.FollowUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FollowUserMapFlow(
    private val flow: Flow<FollowUser?>,
    private val activity: NiutronZoneMainActivity
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(FollowUserMapCollector(collector, activity))
    }
}
