/*
 * Binds each notification-setting row to a title, a description and a switch, and passes switch
 * toggles to checkedListener along with the bean at the row's current position. One shared enabled
 * flag, changed through setItemsEnabled, locks and greys out every switch at once by rebinding all
 * rows. refreshItem rebinds a single row, found by equality in data. Dark-mode colors are applied
 * at bind time from the theme singleton.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.DeviceMsgNotificationSettingBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.view.SwitchButton
import app.config.ThemeManager

/**
 * Device push control adapter
 *
 */
class DeviceMsgNotificationSettingAdapter :
    BaseQuickAdapter<DeviceMsgNotificationSettingBean, BaseViewHolder>(R.layout.device_msg_notification_setting_item) {

    /**
     * Shared by all rows and false until setItemsEnabled(true), so switches start disabled.
     */
    private var enabled = false

    var checkedListener: OnItemCheckedListener? = null

    override fun convert(
        holder: BaseViewHolder,
        item: DeviceMsgNotificationSettingBean
    ) {
        if (ThemeManager.getInstance().isDarkMode()) {
            val color = DisplayViewUtils.getColorCompat(context, R.color.app_bg_dark)
            holder.getView<View>(R.id.line).setBackgroundColor(color)
            holder.getView<View>(R.id.deviceMsgItemLayout).setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_292929))
            holder.setTextColor(R.id.titleTv, DisplayViewUtils.getColorCompat(context, R.color.dark_text_color))
        }
        holder.run {
            setText(R.id.titleTv, item.titleTxt)
            setText(R.id.descTv, item.desc)
            with(getView<SwitchButton>(R.id.statusBtn)) {
                isEnabled = enabled
                alpha = if (enabled) 1f else 0.4f   // 禁用的时候看上去显灰色
                // The listener left by a recycled row is cleared first, so it does not fire for
                // this change.
                setOnCheckedChangeListener(null)
                setCheckedImmediately(item.isOpen)
                // The bean is read by adapterPosition when the toggle happens rather than
                // captured, so a holder reused for another row reports that row's bean.
                setOnCheckedChangeListener { _, isChecked ->
                    checkedListener?.onCheckedChanged(data[holder.adapterPosition], isChecked)
                }
            }
            // With 3 items, positions 0 and 1 show the divider and position 2 (size - 1) hides it.
            setVisible(R.id.line, holder.adapterPosition != data.size - 1)    // 最后一项没间隔线
        }
    }

    fun refreshItem(item: DeviceMsgNotificationSettingBean) {
        // indexOf relies on the bean's equals; an item not in data gives -1 and nothing is
        // refreshed.
        val index = data.indexOf(item)
        if (index == -1) return
        notifyItemChanged(index)
    }

    /**
     * 设置项可点击
     */
    fun setItemsEnabled(isEnable: Boolean) {
        this.enabled = isEnable
        // A full rebind is needed because the flag affects every row, not just one.
        notifyDataSetChanged()
    }

    interface OnItemCheckedListener {
        fun onCheckedChanged(item: DeviceMsgNotificationSettingBean, check: Boolean)
    }
}
