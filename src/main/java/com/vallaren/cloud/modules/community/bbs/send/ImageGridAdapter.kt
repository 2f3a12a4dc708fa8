/*
 * Shows a grid of picked images, with an optional drag-to-reorder. Each Image is drawn from the
 * first source it has: a content Uri, then a url, then a local path. An item with none of these
 * becomes the "add picture" tile, which posts on "key_select_pic". Picture cells show a GIF badge,
 * open a one-image preview when tapped, and post their position on "key_delete_select_pic" when
 * deleted. The adapter never removes items itself, so the list changes only through whoever
 * listens on that channel. When enableDrag is true, a long press hands the holder to
 * dragStartListener.
 */
package com.vallaren.cloud.modules.community.bbs.send

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.view.drag_adapter.DragQuickAdapter
import com.vallaren.cloud.modules.community.view.drag_adapter.DragViewHolder
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.FileUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadUriWithPlaceholder
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import me.nereo.multi_image_selector.bean.Image

class ImageGridAdapter(data: MutableList<Image>, private val enableDrag: Boolean = false) :
    DragQuickAdapter<Image>(R.layout.community_grid_imge_item, data) {

    /**
     * The view type depends only on path. An item with a Uri or url but an empty path is typed
     * TYPE_ADD, yet convert still draws it as a picture.
     */
    protected override fun getDefItemViewType(position: Int): Int {
        val bean = getItem(position)
        if (TextUtils.isEmpty(bean.path)) {
            return TYPE_ADD
        } else {
            return TYPE_PIC
        }
    }

    protected override fun convert(helper: DragViewHolder, item: Image) {
        val tvGifFlag = helper.getView<TextView>(R.id.tv_gif_flag)
        val ivGrid = helper.getView<ImageView>(R.id.iv_grid)
        val ivDelImage = helper.getView<ImageView>(R.id.iv_del_image)

        // For Uri items the GIF badge comes from mimeType when it is set. Otherwise the Uri is
        // resolved to a file path and its extension is checked, and if no path resolves the badge
        // is hidden.
        if (item.getmUri() != null) {
            if (TextUtils.isEmpty(item.mimeType)) {
                val path = FileUtils.getPathFromUri(
                    context, item.getmUri()
                )
                if (!path.isNullOrEmpty()) {
                    val bFlag: Boolean = isGif(path)

                    if (bFlag) {
                        tvGifFlag.visible()
                    } else {
                        tvGifFlag.gone()
                    }
                } else {
                    tvGifFlag.gone()
                }
            } else {
                // This match is case-sensitive, so "image/gif" shows the badge.
                val bFlag: Boolean = item.mimeType.endsWith("gif")
                if (bFlag) {
                    tvGifFlag.visible()
                } else {
                    tvGifFlag.gone()
                }
            }
            ivGrid.loadUriWithPlaceholder(item.getmUri())

            setItemListeners(ivDelImage, ivGrid, item, helper)

        } else if (!TextUtils.isEmpty(item.url)) {
            val bFlag: Boolean = isGif(item.url)
            if (bFlag) {
                tvGifFlag.visible()
            } else {
                tvGifFlag.gone()
            }
            ivGrid.loadImage(item.url)

            setItemListeners(ivDelImage, ivGrid, item, helper)
        } else if (!TextUtils.isEmpty(item.path)) {
            val bFlag: Boolean = isGif(item.path)
            if (bFlag) {
                tvGifFlag.visible()
            } else {
                tvGifFlag.gone()
            }
            ivGrid.loadImage(item.path)

            setItemListeners(ivDelImage, ivGrid, item, helper)
        } else {
            // Delete is hidden and the default picker icon is shown, so this tile only opens the
            // picker.
            tvGifFlag.gone()
            ivDelImage.gone()
            ivGrid.setImageResource(R.mipmap.ic_select_pic)
            ivGrid.setMultiClick {
                com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("key_select_pic").post(
                    ""
                )
            }
        }
    }

    /**
     * The match ignores case, so "a.GIF" is true. "a.gif?x=1" is false because only the ending is
     * checked.
     */
    private fun isGif(url: String): Boolean {
        return url.endsWith(".gif", true)
    }

    private fun setItemListeners(
        ivDelImage: ImageView,
        ivGrid: ImageView,
        itemData: Image,
        helper: DragViewHolder
    ) {
        ivDelImage.visible()
        ivDelImage.setOnClickListener { v: View -> onDeleteClick(itemData, v) }
        ivGrid.setMultiClick {
            val images =
                ArrayList<String?>()
            // Items with a Uri preview their path. Every other item, including one that has only a
            // path, previews its url.
            images.add(if (itemData.getmUri() != null) itemData.path else itemData.url)
            NavigationUtils.showImageListDefault(context, images, 0)
        }

        // The long-press listener is only set while dragging is enabled.
        if (enableDrag) {
            ivGrid.setOnLongClickListener { v: View -> onItemLongClick(helper, v) }
        }
    }

    /**
     * The method returns true so the long press is consumed. The vibration happens even when no
     * dragStartListener is set and no drag starts.
     */
    private fun onItemLongClick(helper: DragViewHolder, v: View): Boolean {
        PermissionUtils.vibrateShort(context)
        val startListener = this.dragStartListener
        if (startListener != null) {
            startListener.onStartDrag(helper)
        }
        return true
    }

    private fun onDeleteClick(itemData: Image, v: View) {
        // Posts what getItemPosition returns for the item, not the Image itself.
        com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("key_delete_select_pic").post(
            this.getItemPosition(
                itemData
            )
        )
    }

    /**
     * These are the two values getDefItemViewType returns, one for the add tile and one for a
     * picture.
     */
    companion object {
        const val TYPE_PIC: Int = 18
        const val TYPE_ADD: Int = 17
    }
}
