/*
 * Fills each item_circle_problem row with an OwnerPactBean's title, subtitle and content, one
 * TextView each, with no click handling and no conditional layout.
 */
package com.vallaren.cloud.modules.community.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.circle.bean.OwnerPactBean

class OwnerPactAdapter  : BaseQuickAdapter<OwnerPactBean, BaseViewHolder>(R.layout.item_circle_problem){
    override fun convert(helper: BaseViewHolder, item: OwnerPactBean) {
           helper.setText(R.id.problem_title,item.title)
           helper.setText(R.id.answer_title,item.subtitle)
           helper.setText(R.id.answer_content,item.content)
    }
}
