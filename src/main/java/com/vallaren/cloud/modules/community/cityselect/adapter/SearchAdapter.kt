package com.vallaren.cloud.modules.community.cityselect.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.cityselect.bean.Hot_List

/**
 * The cities found by a search in the city picker, one name a row.
 */
class SearchAdapter : BaseQuickAdapter<Hot_List, BaseViewHolder>(R.layout.cp_list_item_default_layout) {

    override fun convert(holder: BaseViewHolder, item: Hot_List) {
        holder.setText(R.id.cp_list_item_name, item.name)
    }
}
