/*
 * Topic card bound from a TopicListBean. It shows the title on one line with its first character
 * coloured, repeats the plain title in a second text, and loads the cover image sized to the image
 * view. Taps on the text or the image open the topic details screen. bind stores the bean before
 * the listeners are set, and the click handler checks that stored bean before launching.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.BbsRecommendTopicViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.TopicListBean
import com.vallaren.cloud.modules.community.topic.TopicDetailsActivity
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible

/**
 * 推荐话题卡片视图
 *
 */
class RecommendTopicView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }


    /**
     * Set by initBinding in each constructor, so it is ready before bind is called.
     */
    private lateinit var binding: BbsRecommendTopicViewBinding

    private var topicData: TopicListBean? = null

    private fun setListener(data: TopicListBean) {
        val detailListener: (View) -> Unit = {
            topicData?.let {
                TopicDetailsActivity.start(context, data.id, data.title)
            }
        }
        binding.tvTopicContent.setMultiClick(block = detailListener)
        binding.ivTopicItem.setMultiClick(block = detailListener)
    }


    fun bind(data: TopicListBean, enableUserInfoClick: Boolean = true) {
        topicData = data

        binding.apply {
            tvTopicContent.visible()

            tvTopicContent.maxLines = 1
            val sp = SpannableStringBuilder(data.title)
            // Colours only the first character, e.g. "Abc" colours just "A". An empty title is
            // skipped, because a 0 to 1 span on empty text would be out of range.
            if (sp.isNotEmpty()) sp.setSpan(
                ForegroundColorSpan(tvTopicContent.resources.getColor(R.color.color_DF001F)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTopicContent.text = sp

            tvTopicItem.text = data.title
            // Builds the cover URL from the image view's measured width and height at the moment
            // bind runs.
            ivTopicItem.loadImage(
                ImageUtils.buildImageUrlWithSize(
                    data.coverImage,
                    binding.ivTopicItem.measuredWidth,
                    binding.ivTopicItem.measuredHeight
                )
            )

        }
        // Runs after topicData is assigned, so a tap always finds a non-null stored bean.
        setListener(data)
    }

    private fun initBinding() {
        binding = BbsRecommendTopicViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
