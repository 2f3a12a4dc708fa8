/*
 * Lists creation conditions as rows showing a name and a status icon chosen from the item's pass
 * flag.
 */
package com.vallaren.cloud.modules.community.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.CreateCheckBean

class DialogConditionAdapter:BaseQuickAdapter<CreateCheckBean,BaseViewHolder>(R.layout.item_condition){
    override fun convert(helper: BaseViewHolder, item: CreateCheckBean) {
        helper.setText(R.id.tv_cdn_title,item.name)
        // Only pass == 1 selects create_check; every other value, including 0 or an unexpected
        // code, falls through to create_checked.
        if(item.pass == 1){
            helper.setImageResource(R.id.img_cdn,R.mipmap.create_check)
        }else{
            helper.setImageResource(R.id.img_cdn,R.mipmap.create_checked)
        }
    }
}
