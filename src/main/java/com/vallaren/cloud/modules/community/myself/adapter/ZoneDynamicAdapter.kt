/*
 * Lists the user's own articles with load-more support and a single row layout. Each row binds an
 * ArticleView, hides the activity slot and shows a divider on every row except the last.
 */
package com.vallaren.cloud.modules.community.myself.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.view.ArticleView

/**
 * 我的圈子adapter
 */
class ZoneDynamicAdapter(dataList: MutableList<ArticleBean>) : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_collect_article, dataList),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, bean: ArticleBean) {
        val data = helper.getView<ArticleView>(R.id.atc_view)
        // The flag is always false here, unlike the collect list, which compares the item's userId
        // with the logged-in uid.
        data.bind(bean, false)
        data.refresh()
        helper.setGone(R.id.active_item, true)
        // With 3 items, rows 0 and 1 show the divider and row 2 hides it.
        helper.getView<View>(R.id.bottom_line).visibility = if (helper.layoutPosition == this.data.size - 1) View.GONE else View.VISIBLE
    }
}
