/*
 * Binds each battery tip to one battery_tip_item row, putting its title and description into two
 * text views.
 */
package com.vallaren.cloud.modules.battery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.battery.bean.BatteryTipBean

class BatteryTipAdapter: BaseQuickAdapter<BatteryTipBean, BaseViewHolder>(
    R.layout.battery_tip_item,
    null) {

    override fun convert(holder: BaseViewHolder, item: BatteryTipBean) {
        // Null fields become empty text, so a recycled row never keeps the previous tip's words.
        holder.setText(R.id.tip_title, item.title?: "")
            .setText(R.id.tip_desc, item.desc?: "")
    }
}
