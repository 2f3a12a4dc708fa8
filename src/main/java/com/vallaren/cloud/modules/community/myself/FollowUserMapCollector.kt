/*
 * For each follow result, shows a toast chosen by followType. Type 1 gets one message, types 2 and
 * 3 get another, and other values get none. It then stores the type on the activity and redraws
 * the follow icon. A null result skips all of this. A Unit is emitted downstream for every value,
 * null included.
 */
package com.vallaren.cloud.modules.community.myself

import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.FollowUser
import kotlinx.coroutines.flow.FlowCollector
import app.toast2.ToastUtils

class FollowUserMapCollector(
    private val collector: FlowCollector<Unit>,
    private val activity: NiutronZoneMainActivity
) : FlowCollector<FollowUser?> {

    override suspend fun emit(value: FollowUser?) {
        value?.let {
            when {
                it.followType == 1 -> {
                    ToastUtils.show(activity.resources.getString(R.string.Text_1028_L))
                }
                it.followType == 2 || it.followType == 3 -> {
                    ToastUtils.show(activity.resources.getString(R.string.E_310_C_12))
                }
            }
            activity.followType = it.followType
            activity.updateFollowIcon(activity.followType)
        }
        collector.emit(Unit)
    }
}
