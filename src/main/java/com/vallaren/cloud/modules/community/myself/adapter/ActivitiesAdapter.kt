package com.vallaren.cloud.modules.community.myself.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailActive

/**
 * The circle events on a user's home page, one EventDetailActive a row, loaded page by page.
 */
class ActivitiesAdapter(list: MutableList<CityWideBean>) :
    BaseQuickAdapter<CityWideBean, BaseViewHolder>(R.layout.my_bind_layout, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CityWideBean) {
        holder.getView<EventDetailActive>(R.id.active_item).bindCityWide(item)
        holder.getView<View>(R.id.bottom_line).visibility =
            if (holder.layoutPosition != data.size - 1) View.VISIBLE else View.GONE
    }
}
