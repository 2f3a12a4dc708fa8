/*
 * Binds each InBoxBean to an inbox row: its title, its description, and a switch that shows the
 * item's status and can only be used while the system allows notifications.
 */
package com.vallaren.cloud.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.system.bean.InBoxBean
import com.vallaren.utils.NetworkUtils
import com.vallaren.view.SwitchButton

class InboxAdapter : BaseQuickAdapter<InBoxBean, BaseViewHolder>(R.layout.in_box_item_view) {
    override fun convert(holder: BaseViewHolder, item: InBoxBean) {
        holder.setText(R.id.in_box_title, item.title)
        holder.setText(R.id.in_box_desc, item.desc)
        val box = holder.getView<SwitchButton>(R.id.in_box_switch)
        box.setChecked(item.status)
        // Registers the switch as a child click target, so taps on it go to the adapter's child
        // click listener.
        addChildClickViewIds(R.id.in_box_switch)
        bindViewClickListener(holder, 0)
        // Read on every bind, so redrawn rows follow the current permission; when it is off, the
        // switch is disabled and shows the disabled thumb.
        val isOpen = NetworkUtils.isNotificationEnabled(context)
        val panelRes = if (isOpen) R.drawable.switch_btn_thumb else R.drawable.switch_btn_thumb_disable
        box.setEnabled(isOpen)
        box.setThumbDrawableRes(panelRes)
    }
}
