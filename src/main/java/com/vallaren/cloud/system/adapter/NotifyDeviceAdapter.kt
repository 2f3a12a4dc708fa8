/*
 * Renders notification device rows with one layout used two ways: a placeholder row when the item
 * is flagged emptyMsg, and otherwise a row with the device name and SKU name.
 */
package com.vallaren.cloud.system.adapter

import android.view.ViewGroup
import android.widget.TextView
import app.config.ThemeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.system.bean.NotifyDeviceBean
import com.vallaren.utils.DensityUtil as DensityUtils

class NotifyDeviceAdapter : BaseQuickAdapter<NotifyDeviceBean, BaseViewHolder>(R.layout.new_message_nofity_item_view) {
    /**
     * Read once, when the adapter is created, so rows bound after a later theme change still use
     * the old value.
     */
    private val isDarkMode: Boolean = ThemeManager.getInstance().isDarkMode()
    override fun convert(
        holder: BaseViewHolder,
        item: NotifyDeviceBean,
    ) {
        if (item.emptyMsg) {
            holder.setVisible(R.id.new_notify_item_title, false)
            holder.setVisible(R.id.new_notify_item_arrow, false)
            val tv = holder.getView<TextView>(R.id.new_notify_item_desc)
            val lp = tv.layoutParams as ViewGroup.MarginLayoutParams
            // The placeholder has no title above it, so its description is pushed down 18dp,
            // converted to pixels for the screen density.
            lp.topMargin = DensityUtils.dp2px(context, 18f)
            val parent = tv.parent as ViewGroup?
            parent?.setBackgroundColor(0)
            tv.setTextSize(13f)
            tv.setText(R.string.Text_1608_L)
        } else {
            holder.setText(R.id.new_notify_item_title, item.name)
            holder.setText(R.id.new_notify_item_desc, item.skuName)
            if (isDarkMode) {
                // Only dark mode swaps the arrow; in light mode the arrow keeps the background set
                // by the layout.
                holder.setBackgroundResource(R.id.new_notify_item_arrow, R.drawable.ic_arrow_right_dark)
            }
        }
    }
}
