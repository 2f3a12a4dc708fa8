/*
 * Binds ride track entries into a load-more list. Each row is styled with the dark flag and marked
 * as a day boundary when the next entry starts on a different day. Delete and content clicks go to
 * the listener set through setListener. Rows whose view is not a CarTrackItemLayout are left
 * unbound.
 */
package com.vallaren.cloud.modules.ride.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.view.CarTrackItemLayout
import com.vallaren.cloud.utils.DateUtils
import log.Logger2 as Logger

class RideTrackListAdapter(val isDark: Boolean) : BaseQuickAdapter<CarTrackDetailsBean, BaseViewHolder>(R.layout.cycling_car_track_item_view), LoadMoreModule {

    private val tag = RideTrackListAdapter::class.java.simpleName

    interface OnTrackItemListener {

        fun onDeleteClick(trackDetailsBean: CarTrackDetailsBean, position: Int)

        fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean)
    }

    /**
     * While null, both clicks do nothing.
     */
    private var listener: OnTrackItemListener? = null

    override fun convert(holder: BaseViewHolder, detailsBean: CarTrackDetailsBean) {
        val itemView = holder.itemView
        if (itemView is CarTrackItemLayout){
            // Only re-apply the theme when the layout's tag doesn't already hold it
            val isDarkTag = itemView.tag as? Boolean
            if (isDarkTag == null || isDarkTag != isDark){
                itemView.setIsDark(isDark)
            }
            var nextBean:CarTrackDetailsBean? = null
            // The last row has no next entry, so it is never a day boundary; with three items,
            // position 2 skips the comparison.
            if (holder.adapterPosition < data.size - 1) {
                nextBean = data[holder.adapterPosition + 1]
            }
            val isBetweenDays = nextBean != null && DateUtils.isDifferentDay(detailsBean.startTime, nextBean.startTime)
            // Recycled rows are reset on every bind so no state carries over from an earlier item.
            itemView.setSelectedMode(false)
            itemView.setSupportDelete(false)
            itemView.setShowCarType(true)
            itemView.bind2(detailsBean, isBetweenDays, true)
            itemView.setDeleteClickListener {
                Logger.log(tag, "onDeleteClick: ")
                // The position is read when the click happens, not when the row is bound.
                listener?.onDeleteClick(detailsBean, holder.adapterPosition)
            }
            itemView.findViewById<View>(R.id.contentView).setOnClickListener {
                // The item is looked up again at click time rather than using the bound
                // detailsBean.
                listener?.onTrackItemClick(data[holder.adapterPosition])
            }
        }
    }

    fun setListener(listener: OnTrackItemListener?) {
        this.listener = listener
    }
}
