/*
 * Fills each topic item with its title and cover image, and sets the image's side margins from the
 * item's position in the adapter's data, so the first and last items get wider outer spacing. The
 * cover URL is sized from the image view's layout-param width and height.
 */
package com.vallaren.cloud.modules.community.bbs

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.loadImage

//热门话题适配器
class HotTopicAdapter(dataList: List<TopicBean>) : BaseQuickAdapter<TopicBean, BaseViewHolder>(
    R.layout.item_information_album_item, dataList.toMutableList()
) {
    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        holder.setText(R.id.tv_information_album, item.title)
        val ivInformationAlbum = holder.getView<ImageView>(R.id.iv_information_album)
        val layoutParams = ivInformationAlbum.layoutParams as ViewGroup.MarginLayoutParams
        // The position comes from searching data for the item, so it is the index of the first
        // equal element.
        val index = data.indexOf(item)
        // For three items: index 0 gets 18dp left and 0 right, index 1 gets 10dp left and 0 right,
        // and index 2 gets 10dp left and 18dp right. A single item gets 18dp on both sides.
        layoutParams.leftMargin = if (index == 0) DensityUtil.dp2px(ivInformationAlbum.context, 18f)
        else
            DensityUtil.dp2px(ivInformationAlbum.context, 10f)
        layoutParams.rightMargin = if (index == data.size - 1) DensityUtil.dp2px(
            ivInformationAlbum.context, 18f
        ) else 0
        ivInformationAlbum.layoutParams = layoutParams
        // The width and height come from the layout params, not from the measured view size.
        ivInformationAlbum.loadImage(ImageUtils.buildImageUrlWithSize(
                item.cover_image, ivInformationAlbum.layoutParams.width,
                ivInformationAlbum.layoutParams.height
            ))
    }
}
