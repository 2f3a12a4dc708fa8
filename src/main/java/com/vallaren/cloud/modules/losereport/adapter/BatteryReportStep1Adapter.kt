/*
 * Shows one battery per row of a selectable list, with its SKU, BMS id, owning scooter SKU and
 * first and last use dates. The background is chosen from isCheck. A row whose isAccessReported is
 * false is dimmed to half opacity and shows a grey rounded label with the reason it cannot be
 * reported. Only reportable rows reach the branch that registers battery_item_bg as a child click
 * view and binds the holder's click listeners.
 */
package com.vallaren.cloud.modules.losereport.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.losereport.bean.LoseReportListBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

class BatteryReportStep1Adapter : BaseQuickAdapter<LoseReportListBean, BaseViewHolder>(R.layout.battery_lose_item_view) {
    override fun convert(holder: BaseViewHolder, item: LoseReportListBean) {
        val bg: View = holder.getView(R.id.battery_item_bg)
        val name: TextView = holder.getView(R.id.battery_item_name)
        val id: TextView = holder.getView(R.id.battery_item_id)
        val cardModel: TextView = holder.getView(R.id.battery_item_car_model)
        val cardtips: TextView = holder.getView(R.id.battery_item_car_tips)
        val first: TextView = holder.getView(R.id.battery_item_first)
        val firstTips: TextView = holder.getView(R.id.battery_item_first_tips)
        val last: TextView = holder.getView(R.id.battery_item_last)
        val lastTips: TextView = holder.getView(R.id.battery_item_last_tips)
        val noSelect: TextView = holder.getView(R.id.battery_item_no_select)

        name.text = item.sku
        id.text = item.bmsId
        cardModel.text = item.belongScootorSku
        // A date of zero or less counts as unset and shows "-"; for example, firstUseDate 0 gives
        // "-", and a positive timestamp is formatted as yyyy-MM-dd.
        first.text = if (item.firstUseDate > 0) DateUtils.formatDate(item.firstUseDate, "yyyy-MM-dd") else "-";
        last.text = if (item.lastUseDate > 0) DateUtils.formatDate(item.lastUseDate, "yyyy-MM-dd") else "-";

        // 选中、未选中
        bg.setBackgroundResource(if ((item.isCheck)) R.drawable.rect_iblue_stroke_0000_solid_r4 else R.drawable.rect_fff_r4)

        // Both branches set every alpha and the label's visibility because holders are recycled.
        // Without the reset, a row reused from a dimmed item would stay at 0.5 with the reason
        // label still showing.
        if (!item.isAccessReported) {
            bg.alpha = 0.5f
            name.alpha = 0.5f
            id.alpha = 0.5f
            cardModel.alpha = 0.5f
            cardtips.alpha = 0.5f
            first.alpha = 0.5f
            firstTips.alpha = 0.5f
            last.alpha = 0.5f
            lastTips.alpha = 0.5f
            noSelect.visibility = View.VISIBLE
            noSelect.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(context, 4f),
                DisplayViewUtils.getColorCompat(context, R.color.color_dcdfe3)
            )
            // The label is the localized prefix followed by the raw noReportedReson, with nothing
            // in between.
            noSelect.text = context.getString(R.string.Text_1114_L) + item.noReportedReson
        } else {
            bg.alpha = 1f
            name.alpha = 1f
            id.alpha = 1f
            cardModel.alpha = 1f
            cardtips.alpha = 1f
            first.alpha = 1f
            firstTips.alpha = 1f
            last.alpha = 1f
            lastTips.alpha = 1f
            noSelect.visibility = View.GONE
            // The registration and listener binding run only here, so dimmed rows never bind the
            // background click themselves.
            addChildClickViewIds(R.id.battery_item_bg)
            bindViewClickListener(holder, 0);
        }
    }
}
