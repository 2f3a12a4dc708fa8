/*
 * Binds TopicBean titles into item_topic_search_list rows, passing each title through
 * AdapterBinder.formatTopicTag. etText holds the text given at construction, and updateEtText
 * replaces it, but convert never reads it.
 */
package com.vallaren.cloud.modules.community.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.TopicBean
import community.AdapterBinder

/**
 * @Description : 搜索话题
 *
 */
class SearchAddTopicItemAdapter(etText: String, dataList: MutableList<TopicBean>) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(
        R.layout.item_topic_search_list,
        dataList
    ) {
    var etText: String? = etText

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        // Titles starting with "#" have every "#" stripped, so "#abc#" shows "abc". Other titles
        // are formatted as they are.
        if (item.title.startsWith("#")) {
            holder.setText(
                R.id.tv_text,
                AdapterBinder.formatTopicTag(item.title.replace("#", ""))
            )
        } else {
            holder.setText(R.id.tv_text, AdapterBinder.formatTopicTag(item.title))
        }
    }

    fun updateEtText(updateText: String) {
        // No notify call follows, so bound rows are not refreshed by this change.
        etText = updateText
    }
}
