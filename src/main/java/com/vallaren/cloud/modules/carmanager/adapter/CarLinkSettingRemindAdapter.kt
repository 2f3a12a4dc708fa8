/*
 * Binds notification-setting entries into cards that show a title, a description and a switch
 * showing whether the setting is on. The card background and title colour depend only on darkMode,
 * so every row is styled the same way. The switch state comes from item.isOpen on each bind, and
 * no change listener is attached here.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.DeviceMsgNotificationSettingBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.view.SwitchButton

/**
 * 车联提醒界面
 */
class CarLinkSettingRemindAdapter(val darkMode: Boolean) : BaseQuickAdapter<DeviceMsgNotificationSettingBean, BaseViewHolder>(R.layout.car_link_setting_safety_view) {
    private fun updateCardStyle(bgCard: ConstraintLayout, titleTv: TextView) {
        if (darkMode) {
            bgCard.setBackgroundResource(R.drawable.rect_303133_r10)
            titleTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
        } else {
            bgCard.setBackgroundResource(R.drawable.rect_fff_r10)
            titleTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.l_black))
        }
    }

    override fun convert(holder: BaseViewHolder, item: DeviceMsgNotificationSettingBean) {
        val cardLayout = holder.getView<ConstraintLayout>(R.id.remindSafeCl)
        val titleTv = holder.getView<TextView>(R.id.remindSafeTitleTv)
        val hint = holder.getView<TextView>(R.id.remindSafeHintTv)
        val btn = holder.getView<SwitchButton>(R.id.remindSafeSb)
        updateCardStyle(cardLayout, titleTv)
        titleTv.text = item.titleTxt
        hint.text = item.desc
        // The state is set on every bind, so a recycled switch shows the bound item's value rather
        // than the previous row's.
        btn.isChecked = item.isOpen
    }
}
