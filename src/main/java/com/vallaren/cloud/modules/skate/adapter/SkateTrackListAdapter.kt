/*
 * Shows one row per trip record in a list that can load more rows, filling in the time range,
 * distance, riding time, average speed and battery. The unit system is read once when the adapter
 * is built, so both the rounding and the unit symbols stay fixed for the adapter's lifetime. The
 * dark colours are applied per row only when the adapter is created with isLight false.
 */
package com.vallaren.cloud.modules.skate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.StringUtils

class SkateTrackListAdapter(val isLight: Boolean) :
    BaseQuickAdapter<CarTrackDetailsBean, BaseViewHolder>(R.layout.skate_track_list_item), LoadMoreModule {

    /**
     * This is read only at construction, so a change to the mileage setting shows only in a new
     * adapter.
     */
    private val isImperial: Boolean = AppSettingsStore.isMileageUnitMiles()

    override fun convert(holder: BaseViewHolder, item: CarTrackDetailsBean) {
        // 行程起止时间
        holder.setText(R.id.startAndEndTimeTv, DateUtils.formatTimeRange(item.startTime, item.endTime))

        // 行程里程
        var distance = item.distance / 1000.0f
        // For example, a distance of 12345 becomes 12.345 here before any rounding or formatting.
        var avgSpeed = item.avespeed

        // Imperial rows pass both values through UnitUtils.roundValue, while metric rows keep the
        // raw quotient and speed.
        if (isImperial) {
            distance = UnitUtils.roundValue(distance)
            avgSpeed = UnitUtils.roundValue(avgSpeed)
        }

        // 行程里程
        holder.setText(
            R.id.milesTv,
            "${StringUtils.formatFloatTwoDecimals(distance)} ${UnitUtils.getUnitSymbol("mileage", !isImperial)}"
        )

        // 行程时间
        holder.setText(R.id.trackTimeTv, DateUtils.formatDuration(item.ridingtime))

        // 行程速度
        holder.setText(
            R.id.trackSpeedTv,
            "${StringUtils.formatFloatOneDecimal(avgSpeed)} ${UnitUtils.getUnitSymbol("speed", !isImperial)}"
        )

        // 行程电量
        if (item.batteryInvisible()) {
            // Views are recycled between rows, so the visibility is set in both branches to stop a
            // hidden state from leaking into the next item.
            holder.setVisible(R.id.trackBatteryTv, false)
        } else {
            holder.setVisible(R.id.trackBatteryTv, true)
            holder.setText(R.id.trackBatteryTv, "${item.battery}%")
        }

        applyDarkTheme(holder)
    }

    private fun applyDarkTheme(holder: BaseViewHolder) {
        // isLight never changes for an adapter, so every row gets the same treatment and nothing
        // needs resetting for light rows.
        if (isLight) return
        val context = holder.itemView.context
        holder.itemView.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.color_292929))
        holder.setTextColorRes(R.id.milesTv, R.color.i_white)
        holder.setBackgroundColor(R.id.lineView, DisplayViewUtils.getColorCompat(context, R.color.line_dark))
    }
}
