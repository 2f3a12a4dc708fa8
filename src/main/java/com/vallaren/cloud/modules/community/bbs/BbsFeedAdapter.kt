/*
 * List adapter that inflates one moment layout per article and hands the article to the
 * ArticleView inside it to render.
 */
package com.vallaren.cloud.modules.community.bbs

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.view.ArticleView

class BbsFeedAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_bbs_moment) {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        holder.getView<ArticleView>(R.id.atv_item_bbs).apply {
            bind(item)
        }
    }
}
