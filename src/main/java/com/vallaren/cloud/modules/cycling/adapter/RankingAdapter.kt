/*
 * Fills a load-more list of ranking rows from RankingItemBean data. Each row that is a
 * RankingItemView is handed its item and the originalSn given at construction.
 */
package com.vallaren.cloud.modules.cycling.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.cycling.bean.RankingItemBean

/**
 * 排行榜Adapter
 * 
 * 用于展示骑行排行榜列表数据
 */
class RankingAdapter(private val originalSn: String) : 
    BaseQuickAdapter<RankingItemBean, BaseViewHolder>(R.layout.cycling_ranking_list_item2), LoadMoreModule {

    /**
     * 绑定数据到视图
     */
    override fun convert(holder: BaseViewHolder, item: RankingItemBean) {
        val itemView = holder.itemView
        // Rows whose root view is not a RankingItemView are left unbound.
        if (itemView is RankingItemView) {
            itemView.bind(item, originalSn)
        }
    }

    /**
     * 替换列表数据
     */
    fun replaceItems(data: List<RankingItemBean>) {
        // setList replaces the whole list, while appendItems keeps existing rows and adds the new
        // ones after them.
        setList(data)
    }

    /**
     * 追加列表数据
     */
    fun appendItems(data: List<RankingItemBean>) {
        addData(data)
    }
}
