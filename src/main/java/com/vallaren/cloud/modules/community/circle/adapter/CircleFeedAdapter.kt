package com.vallaren.cloud.modules.community.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.view.CircleDetailsFeedView

/**
 * One circle's feed (newest or recommended posts): one CircleDetailsFeedView a row, without the
 * circle's own name, since the page is that circle's.
 */
class CircleFeedAdapter(val circleId: Int) :
    BaseQuickAdapter<CityWideBean, BaseViewHolder>(R.layout.item_circle_details_feed) {

    override fun convert(holder: BaseViewHolder, item: CityWideBean) {
        holder.getView<CircleDetailsFeedView>(R.id.atv_item_bbs).bind(item, true, true)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getViewOrNull<CircleDetailsFeedView>(R.id.atv_item_bbs)?.releaseResources()
    }

    /** Shows the rows again after the circle was refreshed (follow and join states may have changed). */
    fun refreshData() {
        notifyDataSetChanged()
    }
}
