/*
 * Renders a topic feed as a list with two row layouts, letting ItemTypeResolver choose each row's
 * layout. Binding then depends on the entry's isActive flag: active entries show an event panel,
 * and other entries fill an article view.
 */
package com.vallaren.cloud.modules.community.topic

import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailActive
import com.vallaren.cloud.modules.community.view.ArticleView

class TopicFeedAdapter(var topicId: Int) : BaseDelegateMultiAdapter<ArticleBean, BaseViewHolder>() {

    init {
        setMultiTypeDelegate(ItemTypeResolver())
        // The safe call skips layout registration when no delegate is set, so setMultiTypeDelegate
        // has to come before this block.
        getMultiTypeDelegate()?.run {
            addItemType(TYPE_MOMENT, R.layout.item_bbs_moment)
            addItemType(TYPE_RECOMMEND_ARTICLE, R.layout.item_recomment_article)
        }
    }

    companion object {
        const val TYPE_MOMENT = 1 //瞬间
        const val TYPE_RECOMMEND_ARTICLE = 2 //推荐文章
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // Active entries hide the article view and show the event panel filled with the entry. The
        // other branch only binds the article view and leaves both visibilities as the row already
        // had them.
        if (item.isActive) {
            val articleView = holder.getView<ArticleView>(R.id.atc_view)
            articleView.visibility = View.GONE
            val eventDetailActive = holder.getView<EventDetailActive>(R.id.active_item)
            eventDetailActive.visibility = View.VISIBLE
            eventDetailActive.setData(item)
        } else {
            holder.getView<ArticleView>(R.id.atv_item_bbs).bind(item)
        }
    }
}
