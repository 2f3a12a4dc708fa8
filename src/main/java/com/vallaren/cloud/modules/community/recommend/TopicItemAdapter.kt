/*
 * Shows each TopicBean title as a formatted topic tag in a flow item, first stripping "#" when the
 * title starts with one.
 */
package com.vallaren.cloud.modules.community.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.TopicBean
import community.AdapterBinder

class TopicItemAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.bbs_topic_add_flow_item) {

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        // Titles without a leading "#" are formatted as they are.
        if(item.title.startsWith("#")){
            // replace removes every "#" in the title, not only the leading one, so "#a#b" reaches
            // formatTopicTag as "ab".
            holder.setText(R.id.flow_text, AdapterBinder.formatTopicTag(item.title.replace("#","")))
        }else{
            holder.setText(R.id.flow_text, AdapterBinder.formatTopicTag(item.title))
        }
    }
}
