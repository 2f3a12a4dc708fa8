/*
 * Shows one vehicle per row of a selectable list, with the same selected background and
 * not-reportable dimming as the battery step. Only the name, model and background views are
 * dimmed. As with batteries, only reportable rows register step1_item_bg for child clicks and bind
 * the holder's listeners.
 */
package com.vallaren.cloud.modules.losereport.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.losereport.bean.LoseReportListBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

class CarReportStep1Adapter : BaseQuickAdapter<LoseReportListBean, BaseViewHolder>(R.layout.car_report_step1_item) {
    override fun convert(holder: BaseViewHolder, item: LoseReportListBean) {
        val background: View = holder.getView(R.id.step1_item_bg)
        val carName: TextView = holder.getView(R.id.step1_item_car_name)
        val carModel: TextView = holder.getView(R.id.step1_item_car_model)
        val noSelect: TextView = holder.getView(R.id.step1_item_no_select)

        // If the name is null or empty, the serial id is shown instead; an item with name "" and
        // snId "X1" displays "X1".
        carName.text = if (item.name.isNullOrEmpty()) item.snId else item.name
        carModel.text = item.sku
        // 选中、未选中
        holder.setBackgroundResource(R.id.step1_item_bg, if ((item.isCheck)) R.drawable.rect_iblue_stroke_0000_solid_r4 else R.drawable.rect_fff_r4)

        // 是否可上报
        if (!item.isAccessReported) {
            // Every dimmed property is set back to its normal value in the else branch, so a
            // recycled holder does not keep the previous item's state.
            background.alpha = 0.5f
            carName.alpha = 0.5f
            carModel.alpha = 0.5f
            noSelect.text = context.getString(R.string.Text_1114_L) + item.noReportedReson
            noSelect.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(context, 4f),
                DisplayViewUtils.getColorCompat(context, R.color.color_dcdfe3)
            );
            noSelect.visibility = View.VISIBLE
        } else {
            background.alpha = 1f
            carName.alpha = 1f
            carModel.alpha = 1f
            noSelect.visibility = View.GONE
            // Child-click binding happens only for reportable rows.
            addChildClickViewIds(R.id.step1_item_bg)
            bindViewClickListener(holder, 0);
        }
    }
}
