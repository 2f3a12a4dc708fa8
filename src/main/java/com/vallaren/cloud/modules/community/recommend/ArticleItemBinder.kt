/*
 * Binds an ArticleBean row that holds two alternative views; convert shows exactly one of them,
 * chosen by the bean's type, and passes the bean to that view.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.ItemRecommentArticleBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean

class ArticleItemBinder : QuickViewBindingItemBinder<ArticleBean, ItemRecommentArticleBinding>() {

    override fun convert(holder: BinderVBHolder<ItemRecommentArticleBinding>, data: ArticleBean) {
        // Type 3 goes to activeItem and every other type goes to atcView. Both visibility flags
        // are set in each branch because rows are recycled, so a row last used for the other case
        // would otherwise keep its old view showing.
        if (data.type == 3) {
            holder.viewBinding.atcView.visibility = View.GONE
            holder.viewBinding.activeItem.visibility = View.VISIBLE
            holder.viewBinding.activeItem.setData(data)
        } else {
            holder.viewBinding.atcView.visibility = View.VISIBLE
            holder.viewBinding.activeItem.visibility = View.GONE
            holder.viewBinding.atcView.bind(data)
        }

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemRecommentArticleBinding {
        return ItemRecommentArticleBinding.inflate(layoutInflater, parent, false)
    }
}
