/*
 * Shows one moment search result, which has no cover or title, unlike the article row. Inflation
 * happens in init for both constructors. setData then writes the formatted body, the avatar with a
 * default placeholder resource, the nickname and the publish time. It also makes the whole item
 * open the moment detail screen for the bean's id.
 */
package com.vallaren.cloud.modules.community.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewSearchMomentItemBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.detail.MomentDetailActivity
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.widget.util.layoutInflater
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick

class SearchMomentItemView : ConstraintLayout {

    private lateinit var binding: ViewSearchMomentItemBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = ViewSearchMomentItemBinding.inflate(layoutInflater, this)
    }

    fun setData(article: ArticleBean) {
        // also passes the bean as it, so the view stays the implicit receiver, and it and article
        // are the same object.
        article.also {
            //内容
            binding.content.text = TextFormatter.formatText(it.content)
            // The avatar URL is sized to the avatar view's layout-param width and height, and
            // R.mipmap.ic_default_avatar is passed alongside it.
            binding.ivAvatar.loadImageInternal(
                ImageUtils.buildImageUrlWithSize(
                    it.userAvatar,
                    binding.ivAvatar.layoutParams.width, binding.ivAvatar.layoutParams.height
                ), R.mipmap.ic_default_avatar
            )
            binding.nickName.text = it.getUserNickName(context)
            binding.date.text = DateUtils.formatPublishTime(it.publishTime, context)

            // The click handler goes on this item view itself, not on a child view.
            setMultiClick {
                //  进入详情
                MomentDetailActivity.start(context, article.id)
            }
        }
    }
}
