/*
 * Shows a user's collected items as a load-more list with three row layouts: single-image posts,
 * articles and activities. The nested delegate maps each item's type field to a view type. The
 * init block registers one layout per view type. convert then uses the holder's view type to fill
 * the matching custom view. The post and article rows also hide their bottom divider on the last
 * row.
 */
package com.vallaren.cloud.modules.community.myself.adapter

import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailActive
import com.vallaren.cloud.modules.community.view.ArticleView
import com.vallaren.cloud.modules.community.view.ZoneSingleCoverView
import com.vallaren.cloud.store.UserSessionStore
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

/**
 * 我的收藏列表adapter
 */
class ZoneCollectAdapter(dataList: MutableList<ArticleBean>) : BaseDelegateMultiAdapter<ArticleBean, BaseViewHolder>(
    dataList
), LoadMoreModule {
    init {
        // The delegate gets the same list object the adapter was built with and indexes into it,
        // not into the data argument it is called with.
        setMultiTypeDelegate(ZoneCollectTypeDelegate(dataList))
        // The layouts are registered only after the delegate is set, because the config object
        // being filled is that delegate.
        val multiTypeConfig = getMultiTypeDelegate()
        if (multiTypeConfig != null) {
            multiTypeConfig.addItemType(TYPE_SINGLE_COVER, R.layout.item_zone_single_img_view)
            multiTypeConfig.addItemType(TYPE_ARTICLE, R.layout.item_collect_article)
            multiTypeConfig.addItemType(TYPE_ACTIVE, R.layout.my_bind_layout)
        }
    }



    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        when(holder.itemViewType) {
            TYPE_SINGLE_COVER -> {
                // 发帖，气泡，带有图片的气泡
                val zoneSingleCoverView = holder.getView<ZoneSingleCoverView>(R.id.item_single_img_view)
                // The second argument is true only when the item's userId differs from the
                // logged-in user's uid.
                zoneSingleCoverView.bindData(item, item.userId != UserSessionStore.getInstance().uid)
                // The divider is hidden only on the last row. For example, with 5 items only
                // layoutPosition 4 gets GONE.
                holder.getView<View>(R.id.bottom_line).visibility = if (holder.layoutPosition != data.size - 1) View.VISIBLE else View.GONE
            }

            TYPE_ARTICLE -> {
                // 文章
                val articleView = holder.getView<ArticleView>(R.id.atc_view)
                articleView.bind(item, item.userId != UserSessionStore.getInstance().uid)
                articleView.refresh()
                // item_collect_article contains an active_item view that article rows always hide.
                holder.setGone(R.id.active_item, true)
                holder.getView<View>(R.id.bottom_line).visibility = if (holder.layoutPosition != data.size - 1) View.VISIBLE else View.GONE
            }

            TYPE_ACTIVE -> {
                // 活动
                item.group_info = null
                val view = holder.getView<EventDetailActive>(R.id.active_item)
                view.setData(item)
            }
        }
    }

    class ZoneCollectTypeDelegate(private val dataList: MutableList<ArticleBean>) : BaseMultiTypeDelegate<ArticleBean>() {

        override fun getItemType(data: List<ArticleBean>, position: Int): Int {
            // Item type 1 maps to the single-cover row and 3 to the activity row. Every other
            // value, including 2 and unknown ones, falls back to the article row.
            val item = dataList[position]
            if (item.type == 1) {
                return TYPE_SINGLE_COVER
            } else if (item.type == 3) {
                return TYPE_ACTIVE
            } else {
                return TYPE_ARTICLE
            }
        }
    }

    companion object {
        // 单图帖子
        const val TYPE_SINGLE_COVER = 1

        // article
        const val TYPE_ARTICLE = 2

        // active
        const val TYPE_ACTIVE = 3
    }
}
