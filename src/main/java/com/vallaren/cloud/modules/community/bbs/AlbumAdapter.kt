/*
 * RecyclerView adapter for a horizontal album strip that mixes album cards with a trailing "more"
 * entry in one list of Any. ItemTypeResolver maps each entry to a layout, convert fills album
 * cards with edge-aware margins and a sized cover image, and any other entry becomes a click
 * target that broadcasts on an event bus.
 */
package com.vallaren.cloud.modules.community.bbs

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.AlbumItemBean
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.loadImage as loadImageWithPlaceholder
import com.vallaren.widget.util.setMultiClick

class AlbumAdapter(dataList: MutableList<Any>) :
    BaseDelegateMultiAdapter<Any, BaseViewHolder>(dataList) {
    init {
        // The delegate must be set before it is fetched; otherwise the safe call skips registering
        // both layouts.
        setMultiTypeDelegate(ItemTypeResolver())
        getMultiTypeDelegate()?.apply {
            addItemType(ITEM_TYPE_ALBUM_ITEM, R.layout.item_information_album_item)
            addItemType(ITEM_TYPE_ALBUM_MORE, R.layout.item_album_more)
        }
    }

    companion object {
        const val ITEM_TYPE_ALBUM_ITEM = 1
        const val ITEM_TYPE_ALBUM_MORE = 2
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (item) {
            is AlbumItemBean -> {
                val iv = holder.getView<ImageView>(R.id.iv_information_album)
                val lp = iv.layoutParams as ViewGroup.MarginLayoutParams
                // indexOf compares with equals, so for equal duplicate beans every copy gets the
                // first copy's index and margins.
                val index = data.indexOf(item)
                // The first card gets 18dp on the left and every later card 12dp, so cards are
                // spaced 12dp apart after an 18dp lead-in.
                lp.leftMargin =
                    if (index == 0) DensityUtils.dp2px(context, 18f) else DensityUtils.dp2px(
                        context,
                        12f
                    )
                // Only the last entry in the list gets an 18dp right margin, so if the "more"
                // entry comes last no album card gets one.
                lp.rightMargin =
                    if (index == data.size - 1) DensityUtils.dp2px(context, 18f) else 0
                iv.layoutParams = lp
                // The requested image size comes from the view's layout width and height, which
                // are raw layout values, not measured pixels.
                iv.loadImageWithPlaceholder(
                    ImageUtils.buildImageUrlWithSize(
                        item.coverImg,
                        iv.layoutParams.width,
                        iv.layoutParams.height
                    )
                )
                holder.setText(R.id.tv_information_album, item.title)
            }

            else -> {
                holder.itemView.setMultiClick {
                    // Posts the clicked view's parent under the key "key_album_more_click" for
                    // whichever screen listens for that key.
                    com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("key_album_more_click").post(it.parent)
                }
            }
        }
    }
}
