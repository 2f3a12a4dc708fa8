package com.vallaren.cloud.modules.community.detail

import com.vallaren.cloud.modules.community.circleactivity.CircleActivity
import com.vallaren.cloud.modules.community.view.CircleDetailsActView

internal class OpenCircleActivityClick(private val activity: CircleDetailActivity) :
    (CircleDetailsActView) -> Unit {
    /**
     * Missing base info falls back to id 0 and an empty name instead of blocking the start.
     */
    override fun invoke(it: CircleDetailsActView) {
        CircleActivity.start(
            activity,
            activity.circleDetail.base_info?.id ?: 0,
            activity.circleDetail.base_info?.name ?: "",
            activity.circleDetail.current_user_type,
        )
    }

}
