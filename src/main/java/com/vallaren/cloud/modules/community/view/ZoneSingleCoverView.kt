/*
 * Builds an article card from three child views: a title, a single cover image and a bottom bar.
 * bindData hands the same BaseArticleBean to each of them in turn, and the binding inflated in the
 * constructors must exist before it runs.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.ViewZoneArticleViewBinding
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean

class ZoneSingleCoverView : ConstraintLayout {
    private lateinit var binding: ViewZoneArticleViewBinding
    private var articleBean: BaseArticleBean? = null

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * enableUserInfoClick is passed only to the title view and defaults to true.
     */
    fun bindData(data: BaseArticleBean,
                 enableUserInfoClick: Boolean = true) {
        articleBean = data
        binding.run {

            articleTitle.bind(
                    data,
                    enableUserInfoClick)
            // refresh runs after bind so the title redraws from the newly bound article.
            articleTitle.refresh()
            articleSingleImage.setData(data)

            articleBottom.bind(data)
        }
    }

    private fun initBinding() {
        binding = ViewZoneArticleViewBinding.inflate(LayoutInflater.from(context), this)
    }

}
