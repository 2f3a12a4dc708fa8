/*
 * Shows a video row as a compressed cover image; a tap posts the video URL to the event bus for
 * whatever screen plays it.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick

class VideoItemBinder : QuickItemBinder<BaseArticleBean.Videos>() {

    override fun convert(holder: BaseViewHolder, data: BaseArticleBean.Videos) {
        holder.getView<ImageView>(R.id.iv_video_img).apply {
            // Only the cover is loaded here; the row never plays the video itself.
            loadImage(
                ImageUtils.buildCompressedImageUrl(
                    data.coverImage
                )
            )
        }
        holder.itemView.setMultiClick {
                    // Sends the raw video URL under the play key; playback happens in whichever
                    // observer listens for that key.
                    com.jeremyliao.liveeventbus.LiveEventBus.get<String>("VIDEO_PLAY").post(data.url)
        }
    }

    override fun getLayoutId(): Int {
        // This layout must contain an ImageView with id iv_video_img, which convert looks up.
        return R.layout.item_video_list
    }
}
