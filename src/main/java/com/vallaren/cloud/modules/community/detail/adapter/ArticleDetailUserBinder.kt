/*
 * Binds the user section of an article detail list item: a title view given the whole bean,
 * optional content text, and a row of topic chips built from the bean's topic list. Each call to
 * convert sets visibility both ways, so a reused holder keeps nothing from the previous item. A
 * private adapter holding the bean and this binder draws the chips. It takes its count from the
 * topic list and colours each title. A tap on a chip opens the topic detail screen.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ItemMomentDetailUserBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.topic.TopicDetailsActivity
import com.vallaren.cloud.modules.community.view.ArticleTitleView
import com.vallaren.cloud.utils.FloatLayout
import com.vallaren.widget.util.gone

/**
 * <p>描述： 用户动态</p>
 */
class ArticleDetailUserBinder : QuickViewBindingItemBinder<ArticleDetailBean, ItemMomentDetailUserBinding>() {
    override fun convert(
        holder: BinderVBHolder<ItemMomentDetailUserBinding>,
        data: ArticleDetailBean
    ) {
        val binding = holder.viewBinding
        binding.userTitle.bind(data)
        if (data.content.isNullOrEmpty()) {
            // Hidden when empty rather than showing a blank line; the else branch sets it
            // visible again, since a recycled holder may have it gone.
            binding.content.gone()
        } else {
            binding.content.visibility = View.VISIBLE
            binding.content.text = data.content
        }
        // A null or empty topic list hides the chip row, so the adapter below is only built when
        // there is at least one topic to index.
        if (!data.topic.isNullOrEmpty()) {
            binding.floatLayout.visibility = View.VISIBLE
            // A new adapter is made on every bind, so the chips always follow the current bean; it
            // keeps this binder to reach its context for the colour and for navigation.
            binding.floatLayout.setFloatData(TopicFlowItemAdapter(data, this))
        } else {
            binding.floatLayout.visibility = View.GONE
        }
    }

    private class TopicFlowItemAdapter(
        private val bean: ArticleDetailBean,
        private val binder: ArticleDetailUserBinder) : FloatLayout.FloatAdapter() {
        override fun bindView(view: View, position: Int) {
            // The first character (index 0 to 1) is drawn in the accent colour; an empty title
            // is left uncoloured, as this span would throw.
            val builder = SpannableStringBuilder(bean.topic[position].title)
            //话题样式
            if (builder.isNotEmpty()) builder.setSpan(
                ForegroundColorSpan(binder.context.resources.getColor(R.color.color_DF001F)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.findViewById<TextView>(R.id.flow_text)
                .text = builder
            // Setting the listener on each bind replaces the one left on a reused chip view, and
            // the captured position ties the tap to the chip drawn at that index.
            view.setOnClickListener {
                openTopicDetail(binder, bean, position, it)
            }
        }

        /**
         * For example, three topics give positions 0, 1 and 2, and bindView and the click handler
         * both index the same list with them.
         */
        override fun getCount(): Int {
            return bean.topic.size
        }

        override fun getLayoutId(): Int {
            return R.layout.flow_item
        }

        private fun openTopicDetail(
            binder: ArticleDetailUserBinder,
            data: ArticleDetailBean,
            position: Int,
            view: View
        ) {
            // Id and title come from the same list index that bindView rendered.
            TopicDetailsActivity.start(binder.context, data.topic[position].id,data.topic[position].title)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMomentDetailUserBinding {
        // Passing false leaves attaching the row to the list itself.
        return ItemMomentDetailUserBinding.inflate(layoutInflater, parent, false)
    }

}
