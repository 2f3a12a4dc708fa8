/*
 * Renders one recommended article with its cover, title and publish date, and opens that article's
 * detail screen when the row is tapped.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.ItemArticleOfficalBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.RecommendArticle
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick

/*
* "官方推荐"
* */
class OfficialRecommendBinder :

    QuickViewBindingItemBinder<RecommendArticle,
            ItemArticleOfficalBinding>() {


    override fun convert(
        holder: BinderVBHolder<ItemArticleOfficalBinding>,
        data: RecommendArticle
    ) {
        holder.viewBinding.apply {
            // Asks for a cover image sized to the cover view's layout-params width and height.
            ivCover.loadImage(
                ImageUtils.buildImageUrlWithSize(
                    data.coverImage, ivCover.layoutParams.width, ivCover.layoutParams.height
                )
            )
            tvTitle.text = data.title
            // publishTime is treated as seconds and multiplied by 1000 into milliseconds, e.g. 90
            // becomes 90000.
            tvDate.text = DateUtils.formatDate(data.publishTime * 1000)
            holder.itemView.setMultiClick {
                // Starts the detail activity with this recommendation's id, so a tap always opens
                // a new detail screen.
                ArticleDetailActivity.start(context, data.id)
            }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemArticleOfficalBinding {
        // Inflated unattached; the RecyclerView attaches the row itself.
        return ItemArticleOfficalBinding.inflate(layoutInflater, parent, false)
    }
}
