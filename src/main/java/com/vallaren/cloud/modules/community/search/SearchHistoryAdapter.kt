package com.vallaren.cloud.modules.community.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vallaren.cloud.R

/**
 * The search page's history keywords; a tapped keyword goes out on "key_search_history", which
 * SearchActivity searches again.
 */
class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {

    init {
        setOnItemClickListener { _, _, position ->
            LiveEventBus.get<String>("key_search_history").post(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_history_item, item)
    }
}
