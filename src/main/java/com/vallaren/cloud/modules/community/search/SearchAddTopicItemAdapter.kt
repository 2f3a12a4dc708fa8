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
    /**
     * Holds the current input text and is replaced through updateEtText.
     */
    var etText: String? = etText

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        // Only titles starting with "#" are bound, and every "#" is stripped, so "#abc#" shows
        // "abc". Other titles leave tv_text unchanged.
        if (item.title.startsWith("#")) {
            holder.setText(
                R.id.tv_text,
                AdapterBinder.formatTopicTag(item.title.replace("#", ""))
            )
        }
    }

    fun updateEtText(updateText: String) {
        etText = updateText
    }
}
