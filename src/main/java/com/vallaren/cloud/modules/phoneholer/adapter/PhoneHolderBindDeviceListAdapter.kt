/*
 * Binds a list of PhoneHolderBindScooterInfo rows and tracks one selected row. selectItem accepts
 * only rows whose reason is empty, moves the selection and refreshes both rows. convert draws the
 * check mark on the row whose data index equals selectedPosition. Rows with a non-empty reason are
 * drawn as unavailable, with the reason text, a divider and an overlay, and never show a check.
 * getSelectedItem reads the same index back and returns null until a row is selected.
 */
package com.vallaren.cloud.modules.phoneholer.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.phoneholer.bean.PhoneHolderBindScooterInfo
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import app.config.ThemeManager
import ui.ShapeDrawableFactory

class PhoneHolderBindDeviceListAdapter :
    BaseQuickAdapter<PhoneHolderBindScooterInfo, BaseViewHolder>(R.layout.riding_bind_device_list_item) {


    /**
     * Data index of the selected row, or -1 when none; it is not shifted by the +1 used for
     * notifications.
     */
    private var selectedPosition = -1

    /**
     * Returns false and leaves the selection unchanged for an index at or past the data size, or
     * for a row that carries a reason.
     */
    fun selectItem(position: Int): Boolean {
        if (position < data.size) {
            val reason = data[position].reason
            if (reason.isEmpty()) {
                val oldPos = selectedPosition
                selectedPosition = position
                if (oldPos != -1) {
                    // Notifications use the data index plus one, so moving from index 0 to index 2
                    // refreshes adapter positions 1 and 3.
                    notifyItemChanged(oldPos + 1)
                }
                notifyItemChanged(selectedPosition + 1)
                return true
            }
        }
        return false
    }

    override fun convert(holder: BaseViewHolder, item: PhoneHolderBindScooterInfo) {
        val name = holder.getView<TextView>(R.id.ridingBindDeviceListItemName)
        val type = holder.getView<TextView>(R.id.ridingBindDeviceListItemType)
        val checked = holder.getView<AppCompatImageView>(R.id.ridingBindDeviceListChecked)
        val divider = holder.getView<View>(R.id.ridingBindingDeviceListDivider)
        val reason = holder.getView<TextView>(R.id.ridingBindDeviceListReason)
        val invalid = holder.getView<View>(R.id.ridingBindDeviceListInvalidBg)

        val themeManager = ThemeManager.getInstance()
        val isDarkMode = themeManager.isDarkMode()
        // Only dark mode sets the row and overlay backgrounds, with 10 dp rounded corners; the
        // overlay is drawn at 0.7 alpha.
        if (isDarkMode) {
            val parentLayout = holder.getView<View>(R.id.parentLayout)
            parentLayout.setBackground(
                ShapeDrawableFactory.createCornerDrawable(
                    DensityUtils.dp2pxFloat(
                        context, 10f
                    ), DisplayViewUtils.getColorCompat(context, R.color.color_303133)
                )
            )
            name.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            invalid.setBackground(
                ShapeDrawableFactory.createCornerDrawable(
                    DensityUtils.dp2pxFloat(
                        context, 10f
                    ), DisplayViewUtils.getColorCompat(context, R.color.color_303133)
                )
            )
            invalid.setAlpha(0.7f)
        }

        if (item.reason.isEmpty()) {
            DisplayViewUtils.setVisibilityIfChanged(divider, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(reason, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(invalid, View.GONE)
            // getItemPosition returns the item's data index, which is the same kind of index that
            // selectedPosition stores.
            val isSelected = selectedPosition == getItemPosition(item)
            DisplayViewUtils.setVisibilityIfChanged(checked, if (isSelected) View.VISIBLE else View.GONE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(reason, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(divider, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(invalid, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(checked, View.GONE)
            reason.text = item.reason
        }

        val nickName = item.nickName
        // An empty nickname falls back to the serial number.
        name.text = if (nickName.isEmpty()) item.sn else nickName
        type.text = item.skuName
    }

    fun getSelectedItem(): PhoneHolderBindScooterInfo? {
        if (selectedPosition == -1) {
            return null
        }
        // selectedPosition is a data index, so it goes to getItem without the +1 offset.
        return getItem(selectedPosition)
    }
}
