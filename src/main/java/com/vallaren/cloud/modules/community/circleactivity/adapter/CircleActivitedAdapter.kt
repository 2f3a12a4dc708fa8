/*
 * Binds each CityWideBean of an activity list to one row of circle_activited_item_layout by
 * handing the item, or its fields, to four custom views: a title, a time block, a cover image and
 * a bottom bar. Each view gets true as its last argument. The adapter keeps no state of its own,
 * so every bind depends only on the item being shown.
 */
package com.vallaren.cloud.modules.community.circleactivity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.bbs.circle.view.ActiveBottomView
import com.vallaren.cloud.modules.community.bbs.circle.view.CoverView
import com.vallaren.cloud.modules.community.bbs.circle.view.TimeInfoCenter
import com.vallaren.cloud.modules.community.circleactivity.view.CircleActivitedTitle

/**
 * Description：活动列表adapter
 */
class CircleActivitedAdapter : BaseQuickAdapter<CityWideBean, BaseViewHolder>(R.layout.circle_activited_item_layout) {
    override fun convert(holder: BaseViewHolder, item: CityWideBean) {
        holder.getView<CircleActivitedTitle>(R.id.circle_activited_title).setData(
            item.title,
            item.title,
            item,
            true
        )
        holder.getView<TimeInfoCenter>(R.id.circle_activited_time).setData(item.activity_info, true)
        holder.getView<CoverView>(R.id.circle_activited_show_ima)
            .bindData(item.coverImage, item.activity_info, true)
        holder.getView<ActiveBottomView>(R.id.active_bottom_view).bind(item, true)
    }

}
