package com.vallaren.cloud.modules.community.bbs.circle.adapters

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailActive
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailView

/**
 * The circles' feed (one's circles, the city's hot list): posts and articles (types 1, 2) as an
 * EventDetailView, circle events (type 3) as an EventDetailActive.
 */
class CityAdapter : BaseMultiItemQuickAdapter<CityWideBean, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.hot_bind_layout)
        addItemType(2, R.layout.hot_bind_layout)
        addItemType(3, R.layout.my_bind_layout)
    }

    override fun convert(holder: BaseViewHolder, item: CityWideBean) {
        if (item.itemType == 3) {
            holder.getView<EventDetailActive>(R.id.active_item).bindCityWide(item, true)
            holder.getView<View>(R.id.bottom_line).visibility =
                if (holder.layoutPosition != data.size - 1) View.VISIBLE else View.GONE
        } else {
            holder.getView<EventDetailView>(R.id.article_item).setData(item)
        }
    }
}
