/*
 * Shows one article search result. Both constructors inflate the item layout into this view
 * through the init block. setData then fills the cover, title, plain-text body, avatar, nickname
 * and publish time from an ArticleBean, and makes a click on the item open the article detail
 * screen for its id. Each setData call rewrites every field it binds, so one instance can be bound
 * again.
 */
package com.vallaren.cloud.modules.community.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewSearchArticleItemBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.utils.TextFormatter as ContentFormatUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.widget.util.layoutInflater
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.setMultiClick

class SearchArticleItemView : ConstraintLayout {

    private lateinit var binding: ViewSearchArticleItemBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Init runs in each secondary constructor right after super, so binding is set before any
     * setData call.
     */
    init {
        initBinding()
    }

    private fun initBinding() {
        binding = ViewSearchArticleItemBinding.inflate(layoutInflater, this)
    }

    fun setData(article: ArticleBean) {
        // Inside apply the bean's properties are read directly, and each requested image size is
        // the image view's layout-param width and height from the inflated layout.
        article.apply {
            //图片
            binding.ivCover.loadImage(
                ImageUtils.buildImageUrlWithSize(
                    coverImage,
                    binding.ivCover.layoutParams.width, binding.ivCover.layoutParams.height
                )
            )
            //标题
            binding.title.text = title
            //内容
            binding.content.text = ContentFormatUtils.plainText(content)
            binding.ivAvatar.loadImageInternal(
                ImageUtils.buildImageUrlWithSize(
                    userAvatar, binding.ivAvatar.layoutParams.width, binding.ivAvatar.layoutParams.height
                ), R.mipmap.ic_default_avatar
            )
            // Here this is the bean, not the view, while context still resolves to the view's
            // context.
            binding.nickName.text = this.getUserNickName(context)
            binding.date.text = DateUtils.formatPublishTime(publishTime, context)

            setMultiClick {
                //  进入详情
                ArticleDetailActivity.start(context, id)
            }
        }
    }
}
