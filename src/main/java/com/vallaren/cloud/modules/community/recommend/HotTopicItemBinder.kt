/*
 * Inflates a HotTopicItemAlbumBinding row for each TopicAlbumBean in the list and passes the bean
 * unchanged to the row's topic album view, which maps its fields.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.HotTopicItemAlbumBinding
import com.vallaren.cloud.modules.community.bbs.bean.TopicAlbumBean

class HotTopicItemBinder : QuickViewBindingItemBinder<TopicAlbumBean, HotTopicItemAlbumBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): HotTopicItemAlbumBinding =
        HotTopicItemAlbumBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<HotTopicItemAlbumBinding>, data: TopicAlbumBean) {
        holder.viewBinding.itemTopicAlbumView.setData(data)
    }
}
