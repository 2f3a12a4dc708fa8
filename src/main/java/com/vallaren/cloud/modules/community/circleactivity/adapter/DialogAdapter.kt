/*
 * Binds each CheckItems to a condition row: its name goes into tv_cdn_title, and img_cdn shows
 * create_check when pass equals 1 and create_checked for any other value, for example 0.
 */
package com.vallaren.cloud.modules.community.circleactivity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CheckItems

class DialogAdapter : BaseQuickAdapter<CheckItems, BaseViewHolder>(R.layout.item_condition) {
    override fun convert(holder: BaseViewHolder, item: CheckItems) {
        holder.setText(R.id.tv_cdn_title, item.name).apply {
            if (item.pass == 1) {
                //通过
                setImageResource(R.id.img_cdn, R.mipmap.create_check)
            } else {
                setImageResource(R.id.img_cdn, R.mipmap.create_checked)
            }
        }
    }
}
