/*
 * Shows search results that mix articles and moments in one list. The delegate picks the row
 * layout from isArticle, and convert casts the row's root view to the matching custom view and
 * passes it the bean.
 */
package com.vallaren.cloud.modules.community.search

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.search.view.SearchArticleItemView
import com.vallaren.cloud.modules.community.search.view.SearchMomentItemView

class SearchArticleAdapter(itemList: MutableList<ArticleBean>) :
    BaseDelegateMultiAdapter<ArticleBean, BaseViewHolder>(itemList) {
    /**
     * Type ids that link getItemType to the layouts registered in init.
     */
    private val momentType = 1
    private val articleType = 2
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ArticleBean>() {
            override fun getItemType(data: List<ArticleBean>, position: Int): Int {
                return if (data[position].isArticle) {
                    articleType
                } else {
                    momentType
                }
            }
        })
        // Layouts are registered on the delegate set just above; an id with no layout registered
        // would have no row to inflate.
        getMultiTypeDelegate()?.run {
            addItemType(momentType, R.layout.item_search_moment)
            addItemType(articleType, R.layout.item_search_article)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // The same isArticle test chooses both the layout and the cast, so the two stay matched;
        // each layout's root must be the view it is cast to.
        if (item.isArticle) {
            (holder.itemView as SearchArticleItemView).setData(item)
        } else {
            (holder.itemView as SearchMomentItemView).setData(item)
        }
    }
}
