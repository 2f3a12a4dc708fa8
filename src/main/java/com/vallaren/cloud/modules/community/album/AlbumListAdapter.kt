/*
 * Binds each album article into an item_album_list row: its title text, a compressed cover image,
 * and a click handler that opens ArticleDetailActivity for that article's id. The incoming list is
 * copied into a mutable list, so the adapter holds its own data.
 */
package com.vallaren.cloud.modules.community.album

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.AlbumItemBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.widget.util.setMultiClick as handleClick
import com.vallaren.widget.util.loadImage

class AlbumListAdapter(dataList: List<AlbumItemBean>) :
    BaseQuickAdapter<AlbumItemBean, BaseViewHolder>(R.layout.item_album_list, dataList.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: AlbumItemBean) {
        holder.setText(R.id.tv_album_item_title, item.title)
        holder.getView<ImageView>(R.id.iv_album_item).loadImage(
            com.vallaren.cloud.manager.ImageUtils.buildCompressedImageUrl(item.coverImg)
        )
        holder.itemView.handleClick {
            ArticleDetailActivity.start(context, item.id)
        }
    }
}
