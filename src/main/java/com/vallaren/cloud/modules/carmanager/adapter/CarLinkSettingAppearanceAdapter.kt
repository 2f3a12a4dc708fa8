/*
 * Binds dashboard skin entries into list rows, each showing the entry's name, a check mark when it
 * is selected, and a background set by darkMode and selection. When an entry has at least two skin
 * URLs, convert loads the second one asynchronously. The loaded bitmap goes to setPreviewBitmap,
 * which sizes the preview to the screen width minus a fixed margin and keeps the image's aspect
 * ratio. The view's tag ties each pending load to the entry it was started for.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.DashBoardSkinBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils

class CarLinkSettingAppearanceAdapter(val darkMode: Boolean) : BaseQuickAdapter<DashBoardSkinBean, BaseViewHolder>(R.layout.car_link_setting_appearance_view) {

    /**
     * 根据主题设置背景色
     */
    private fun updateItemStyle(isCheck: Boolean, itemBg: ConstraintLayout, name: TextView) {
        // The colours depend only on darkMode and isCheck, and each call sets both the text colour
        // and the background, so no styling from a recycled row carries over.
        if (darkMode) {
            name.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            //深色背景
            if (isCheck) {
                itemBg.setBackgroundResource(R.drawable.rect_1a1b1c_r10)
            } else {
                itemBg.setBackgroundResource(R.drawable.rect_303133_r10)
            }
        } else {
            name.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.l_black))
            //浅色背景
            if (isCheck) {
                itemBg.setBackgroundResource(R.drawable.rect_bg_light2_r10)
            } else {
                itemBg.setBackgroundResource(R.drawable.rect_fff_r10)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: DashBoardSkinBean) {
        val container = holder.getView<ConstraintLayout>(R.id.itemAppearanceCl)
        val name = holder.getView<TextView>(R.id.itemAppearanceNameTv)
        val check = holder.getView<ImageView>(R.id.itemAppearanceCheckIv)
        val bgIv = holder.getView<ImageView>(R.id.itemAppearanceBgIv)
        name.text = item.name

        // The tag is set even when no load starts, so an earlier pending load for this recycled
        // view finds a different tag and discards its bitmap.
        bgIv.tag = item
        // The elvis operator binds before the comparison, so a null list counts as size 0, and
        // index 1 is read only when there are at least two URLs.
        if (item.skinUrl?.size ?: 0 > 1) {
            // The bitmap arrives asynchronously; a recycled holder may already show another item
            // by then, so the view's tag is compared with the item before applying it.
            ImageLoader.getBitmap(context, item.skinUrl!![1]) { bmp ->
                if (bgIv.tag === item) {
                    setPreviewBitmap(bmp, bgIv)
                }
            }
        }

        val isCheck = item.isSelected
        check.visibility = if (isCheck) View.VISIBLE else View.GONE
        updateItemStyle(isCheck, container, name)
    }

    private fun setPreviewBitmap(bmp: Bitmap, img: ImageView) {
        // A zero width or height would make the ratio zero or infinite, so such bitmaps are
        // ignored.
        if (bmp.width > 0 && bmp.height > 0) {
            val ratio = bmp.width * 1.0f / bmp.height
            val screenWidth = DensityUtils.getDisplayWidth(context)
            // Example: a 1080 px wide screen at density 3 gives 1080 − 306 = 774 px. A 1600×900
            // bitmap has a ratio of about 1.78, so the height becomes 435 px.
            val imgWidth = screenWidth - DensityUtils.dp2px(context, 102f)
            val imgHeight = (imgWidth / ratio).toInt()
            img.run {
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    width = imgWidth
                    height = imgHeight
                }.let {
                    layoutParams = it
                }
                setImageBitmap(bmp)
            }
        }
    }
}
