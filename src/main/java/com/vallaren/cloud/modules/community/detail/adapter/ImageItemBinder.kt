/*
 * Shows one article image at a fixed width and an aspect-correct height, and on tap posts every
 * image URL in the list, with this image's position, to an event bus for a viewer. The width is
 * computed once per binder from the screen width. Each bind sets the view size and loads a URL
 * sized to match; when the bean lacks a width or height, a second load resizes the view from the
 * drawable's own size.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadImageWithCallbacks
import com.vallaren.widget.util.setMultiClick
import image.event.ImageEvent

class ImageItemBinder : QuickItemBinder<BaseArticleBean.Images>() {
    /**
     * Zero means not yet computed; it is filled on first view-holder creation and then reused for
     * every row.
     */
    private var imageWidth: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (imageWidth == 0) {
            // Screen width minus 36dp of horizontal space; e.g. a 1080px display at density 3
            // gives 1080 - 108 = 972.
            imageWidth = DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(context, 36F)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, itemData: BaseArticleBean.Images) {
        // With width 0 this is an infinite or NaN ratio; the next line falls back to a square when
        // the result is not finite or not positive.
        val ratio = itemData.height.toFloat() / itemData.width
        // E.g. width 972 and an 800x600 image give 972 * 0.75 = 729; with height 0 the ratio is 0,
        // the product is not positive, and the height falls back to 972.
        val imageHeight = (imageWidth * ratio).takeIf { it.isFinite() }?.toInt()?.takeIf { it > 0 } ?: imageWidth
        // The item view is resized before loading so the requested URL size matches the view.
        holder.itemView.layoutParams.apply {
            width =imageWidth
            height = imageHeight
            holder.itemView.requestLayout()
        }
        (holder.itemView as ImageView).apply {
            loadImage(
                ImageUtils.buildImageUrlWithSize(
                    itemData.url, imageWidth, imageHeight
                )
            )
        }

        // A missing dimension means the bean's ratio is unusable, so the size must come from the
        // loaded image.
        if (itemData.width == 0 || itemData.height == 0) {
            holder.itemView.layoutParams.apply {
                width = imageWidth
                height = imageHeight
                holder.itemView.requestLayout()
            }
            (holder.itemView as ImageView).apply {
                // size unknown: resize to the loaded drawable's aspect ratio
                loadImageWithCallbacks(
                    ImageUtils.buildImageUrlWithSize(itemData.url, imageWidth, imageHeight),
                    onSuccess = {
                        val ratio = it.intrinsicHeight.toFloat() / it.intrinsicWidth
                        val imageHeight = (imageWidth * ratio).toInt()
                        kotlin.run {
                            // Resizes the row to the drawable's intrinsic aspect ratio at the same
                            // fixed width, e.g. a 400x200 drawable at width 972 gives height 486.
                            holder.itemView.layoutParams.apply {
                                width = imageWidth
                                height = imageHeight
                                (holder.itemView as ImageView).requestLayout()
                            }

                        }
                        this@apply.setImageDrawable(it)
                    },
                    onFail = {
                        this@apply.setImageResource(R.drawable.ic_img_place_holder)
                    }
                )
            }
        } else {
            // Both dimensions are non-zero here, so the ratio is finite and needs no fallback.
            val ratio = itemData.height.toFloat() / itemData.width
            val imageHeight = (imageWidth * ratio).toInt()
            holder.itemView.layoutParams.apply {
                width = imageWidth
                height = imageHeight
                holder.itemView.requestLayout()
            }
            (holder.itemView as ImageView).apply {
                loadImage(
                    ImageUtils.buildImageUrlWithSize(itemData.url, imageWidth, imageHeight)
                )
            }
        }

        // Taps collect only the image items from the adapter's whole data list, so the index and
        // URL list skip text, video and other rows.
        holder.itemView.setMultiClick { v ->
            val index = data.filterIsInstance<BaseArticleBean.Images>().indexOf(itemData)
            val imageList = data.filterIsInstance<BaseArticleBean.Images>().map { it.url }
            val imageEvent = ImageEvent(ArrayList(imageList), index)
            com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("LOOK_IMG").post(imageEvent)
        }
    }

    /**
     * Because convert casts the item view to ImageView, this layout's root must be an ImageView.
     */
    override fun getLayoutId(): Int {
        return R.layout.community_list_img_item
    }

}
