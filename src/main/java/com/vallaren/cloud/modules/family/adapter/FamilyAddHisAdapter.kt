/*
 * Binds each AddHisInfo to the FamilyAddHisItemView in an item_family_add_his row.
 */
package com.vallaren.cloud.modules.family.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.modules.family.widget.FamilyAddHisItemView

/**
 * isDarkMode is fixed at construction and passed to every bound row, so the rows do not follow
 * later theme changes.
 */
class FamilyAddHisAdapter(dataList: MutableList<AddHisInfo>, val isDarkMode: Boolean) :
    BaseQuickAdapter<AddHisInfo, BaseViewHolder>(R.layout.item_family_add_his, dataList) {

    override fun convert(holder: BaseViewHolder, item: AddHisInfo) {
        holder.getView<FamilyAddHisItemView>(R.id.his_item).bindData(item,isDarkMode)
    }
}
