/*
 * Binds topic entries into the shared album list item layout. Each bind hides the album title and
 * shows the topic title, image and shadow. It then sets the title text, loads the cover into the
 * album image view and makes the row open the topic detail screen with the topic's id and title.
 */
package com.vallaren.cloud.modules.community.topic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick

class TopicAlbumAdapter(dataList: MutableList<TopicBean>) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_album_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        // Visibility is set on every bind rather than left to the layout's defaults.
        holder.setGone(R.id.tv_album_item_title, true)
        holder.setVisible(R.id.tv_topic_title, true)
        holder.setVisible(R.id.iv_topic_item, true)
        holder.setVisible(R.id.topic_shadow, true)

        holder.setText(R.id.tv_topic_title, item.title)
        holder.getView<ImageView>(R.id.iv_album_item).loadImage(ImageUtils.buildImageUrl(item.cover_image))
        holder.itemView.setMultiClick {
            //话题详情
            TopicDetailsActivity.start(context, item.id, item.title)
        }
    }
}
