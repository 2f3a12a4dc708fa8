/*
 * Shows an article card with a cover image, a title and formatted content text. The binding is
 * inflated in init, so setData can be called right after construction. The first setData call also
 * fetches the activity's ArticleViewModel.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.databinding.ViewArticleSingleImageBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.utils.TextFormatter as ContentFormatUtils
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.loadImage

class ArticleSingleImageView : ConstraintLayout {
    private lateinit var binding: ViewArticleSingleImageBinding
    private var viewModel: ArticleViewModel?=null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {

        initBinding()
    }



    /**
     * Gets the ArticleViewModel scoped to the host activity, so every view in that
     * FragmentActivity shares one instance. It stays null when getActivity finds no activity, and
     * setData tries again on its next call.
     */
    private fun initViewModel() {
        val activity = getActivity()
        viewModel = if (activity != null) {
            ViewModelProvider(activity as FragmentActivity).get(ArticleViewModel::class.java)
        } else {
            null
        }
    }


    private var article: BaseArticleBean?=null

    fun setData(data: BaseArticleBean) {
        article = data
        if (viewModel==null){
            initViewModel()
        }
        // 加载图片
        binding.coverImage.loadImage(
            ImageUtils.buildImageUrlWithSize(data.coverImage,binding.coverImage.layoutParams.width, binding.coverImage.layoutParams.height)
        )

        binding.tvArticleTitle.text = data.title
        // The content view is hidden when the content is empty, but the formatted text is still
        // assigned.
        binding.tvArticleContent.isVisible = data.content.isNotEmpty()
        binding.tvArticleContent.text = ContentFormatUtils.formatContent(data.content)

    }

    private fun initBinding() {
        // Passing this as the parent attaches the inflated layout directly as this view's
        // children.
        binding = ViewArticleSingleImageBinding.inflate(LayoutInflater.from(context), this)
    }

}
