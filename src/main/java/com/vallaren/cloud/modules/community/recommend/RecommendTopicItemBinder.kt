/*
 * Inflates an ItemRecommentTopicBinding row for each TopicListBean and hands the bean to the row's
 * topic view, which binds every field.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.ItemRecommentTopicBinding
import com.vallaren.cloud.modules.community.bean.TopicListBean

class RecommendTopicItemBinder : QuickViewBindingItemBinder<TopicListBean, ItemRecommentTopicBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemRecommentTopicBinding =
        ItemRecommentTopicBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemRecommentTopicBinding>, data: TopicListBean) {
        // Only the topic view receives the data, so any other view in the row keeps its layout
        // defaults.
        holder.viewBinding.topicView.bind(data)

    }
}
