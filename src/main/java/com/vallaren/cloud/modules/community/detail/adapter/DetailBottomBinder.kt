/*
 * Binds an article wrapper to the bottom bar of the detail list and relays comment taps as an
 * event-bus message.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.view.ArticleBottomView

class DetailBottomBinder : QuickItemBinder<ArticleWrapper>() {
    override fun getLayoutId(): Int {
        return R.layout.item_detail_bottom_bar
    }

    override fun convert(holder: BaseViewHolder, data: ArticleWrapper) {
        (holder.itemView as ArticleBottomView).apply {
            bind(data.article, false, true, false)
            setCommentClick {
                // The payload is an empty string; observers of this key only need the event
                // itself.
                com.jeremyliao.liveeventbus.LiveEventBus.get<String>("key_detail_comment_click").post("")
            }
        }
    }
}
