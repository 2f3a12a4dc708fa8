package com.vallaren.cloud.modules.community.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.TopicBean
import community.AdapterBinder

/**
 * The hot topics on the topic search page: "#title", its posts and its reads.
 */
class SearchTopicItemAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.search_topic_item) {

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        holder.setText(R.id.topic_item_text, AdapterBinder.formatTopicTag(item.title ?: ""))
        holder.setText(
            R.id.in_posts_text,
            context.getString(R.string.Text_1934_L) + " " + AdapterBinder.formatCount(context, item.posts_count)
        )
        holder.setText(
            R.id.browse_read_text,
            context.getString(R.string.Text_1063_L) + " " + AdapterBinder.formatCount(context, item.page_views)
        )
    }
}
