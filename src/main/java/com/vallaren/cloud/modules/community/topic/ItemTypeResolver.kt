/*
 * Gives each feed entry a view type for the multi-type list: an entry whose type field equals 3
 * becomes a recommended-article row, and any other value becomes a moment row.
 */
package com.vallaren.cloud.modules.community.topic

import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

class ItemTypeResolver: BaseMultiTypeDelegate<ArticleBean>() {
    override fun getItemType(data: List<ArticleBean>, position: Int): Int {
        val dataBean: ArticleBean = data[position]
        return if (dataBean.type == 3) {
            TopicFeedAdapter.TYPE_RECOMMEND_ARTICLE
        } else {
            TopicFeedAdapter.TYPE_MOMENT
        }
    }
}
