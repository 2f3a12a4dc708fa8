/*
 * Drives a list of ride-track rows, each a TrackRecordItemLayout, through BaseQuickAdapter with
 * load-more support. In normal mode, a row click is passed to the listener. In selection mode, a
 * click toggles the item's isSelected flag up to maxSelectedCount. The host owns the running
 * selected count and pushes it back through updateSelectedCount. When that count crosses the cap,
 * a payload-only refresh re-applies row alpha without a full rebind. With setHasHeader(true),
 * every adapter position is shifted by one before data is indexed, and the chainable setters
 * should be called before data is set so convert sees the final flags.
 */
package com.vallaren.cloud.modules.cycling.adapter

import android.text.TextUtils
import app.toast2.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.view.TrackRecordItemLayout
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DateUtils
import log.Logger2

/**
 *
 * @Description : 骑行记录适配器
 *
 */
class TrackRecordAdapter(private val isDark: Boolean) :
        BaseQuickAdapter<CarTrackDetailsBean, BaseViewHolder>(R.layout.cycling_car_track_item_view_v2, null), LoadMoreModule {

    private var selectedMode = false
    /**
     * Changed only by updateSelectedCount and setTrackData. The click handler reads it but leaves
     * the counting to the listener.
     */
    private var selectedCount = 0
    private var isMaster = false
    private var isCarTypeSupported = false
    private var isBatteryHidden = false
    private var hasHeader = false
    private var isKorEBike = false
    private var listener: TrackActionListener? = null
    private val logTag = TrackRecordAdapter::class.java.simpleName
    /**
     * Marks a partial rebind that only re-applies row alpha.
     */
    private val selectedStatePayload = "updateSelectedState"
    private var maxSelectedCount = 5
    private var placeholder = ""

    /**
     * The click listener is attached once per holder, so the position is resolved at click time
     * rather than captured, which keeps it correct after recycling.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val trackItemLayout = viewHolder.getView<TrackRecordItemLayout>(R.id.item_content)
        trackItemLayout.contentView.setOnClickListener {
            // The click is dropped whenever checkNetworkState returns true.
            if (DisplayViewUtils.checkNetworkState()) {
                return@setOnClickListener
            }
            val position = getDataPosition(viewHolder.adapterPosition)
            // This range check rejects NO_POSITION and the header row, both of which map to a
            // negative index.
            if (position in 0 until data.size) {
                val item = data[position]
                if (selectedMode) {
                    // At the cap, only unselected items are blocked; with max 5 and count 5,
                    // tapping a selected item still deselects it.
                    if (selectedCount >= maxSelectedCount && !item.isSelected) {
                        ToastUtils.show(
                            String.format(
                                trackItemLayout.context.getString(R.string.Text_1209_L),
                                maxSelectedCount.toString()
                            )
                        )
                        return@setOnClickListener
                    }
                    // Items for which isRiding() is true are never toggled, even in selection
                    // mode.
                    if (!item.isRiding()) {
                        item.isSelected = !item.isSelected
                        trackItemLayout.updateSelectIcon(item.isSelected)
                        listener?.onTrackSelectedChange(item.isSelected)
                    }
                } else {
                    listener?.onTrackItemClick(item)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CarTrackDetailsBean) {
        val contentLayout = holder.getView<TrackRecordItemLayout>(R.id.item_content)
        contentLayout.setDeviceFlags(isCarTypeSupported, isBatteryHidden)
        // setIsDark only runs when the tag does not already equal isDark.
        if (contentLayout.tag == null || contentLayout.tag != isDark) {
            contentLayout.setIsDark(isDark)
        }
        // The last item always gets false here; for example, with size 3, position 2 fails the
        // first check.
        val position = getDataPosition(holder.adapterPosition)
        // 是否是相同日期的数据（在下一条）
        val isNextInSameDate = position < data.size - 1 && DateUtils.isSameDay(
            item.startTime,
            data[position + 1].startTime
        )
        contentLayout.selectedMode = selectedMode
        contentLayout.bindTrack(item, isNextInSameDate, isMaster)
        // The delete callback captures the position from bind time, not click time.
        contentLayout.setDeleteClickListener(object : Action {
            override fun run() {
                listener?.onDeleteClick(item, position)
            }
        })
        // Non-riding rows get alpha based on whether more items can still be selected; riding rows
        // keep whatever bindTrack set.
        if (!item.isRiding()) {
            contentLayout.applyItemAlpha(selectedCount < maxSelectedCount)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CarTrackDetailsBean,
        payloads: List<Any>
    ) {
        // Empty payloads mean a full bind. Otherwise only the first payload is checked.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else if (payloads[0] == selectedStatePayload && !item.isRiding()) {
            holder.getView<TrackRecordItemLayout>(R.id.item_content)
                .applyItemAlpha(selectedCount < maxSelectedCount)
        }
    }

    fun setTrackData(data: List<CarTrackDetailsBean>, isKorEBike: Boolean = false) {
        this.isKorEBike = isKorEBike
        // The count is reset only in selection mode, because setList discards the old items.
        if (selectedMode) {
            selectedCount = 0
        }
        setList(data)
    }

    fun updateCarType(carManageBean: CarManageBean?) {
        val productType = carManageBean?.productType ?: ""
        isCarTypeSupported = !TextUtils.isEmpty(productType) && CarType.isNctV1OrV3(productType)
        isBatteryHidden = false
        // A null bean leaves the battery shown, since productType falls back to an empty string.
        if (CarType.isGovaFamily(productType) && carManageBean != null && !carManageBean.isSupportShowBattery) {
            isBatteryHidden = true
        }
    }

    fun updateSelectedCount(selectedCount: Int) {
        // A refresh happens only when the count reaches the cap exactly or drops below it from at
        // or above it; with max 5, going from 4 to 5 or from 5 to 4 refreshes, while going from 3
        // to 4 does not.
        if (this.selectedCount < maxSelectedCount && selectedCount == maxSelectedCount ||
            this.selectedCount >= maxSelectedCount && selectedCount < maxSelectedCount
        ) {
            Logger2.log(logTag, "updateSelectedState")
            // The range starts after the header and covers only data items.
            notifyItemRangeChanged(if (hasHeader) 1 else 0, getDefItemCount(), selectedStatePayload)
        }
        // The new count is stored after the comparison, because the check above needs the old
        // value.
        this.selectedCount = selectedCount
    }

    private fun getDataPosition(position: Int): Int {
        return if (hasHeader) position - 1 else position
    }

    interface TrackActionListener {
        fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean)
        fun onDeleteClick(trackDetailsBean: CarTrackDetailsBean, position: Int)
        fun onTrackSelectedChange(selected: Boolean)
    }

    /**
     * This appends to the current list, unlike setTrackData, which replaces it.
     */
    fun setData(data: List<CarTrackDetailsBean>) {
        addData(data)
    }

    fun setHasHeader(contain: Boolean) {
        this.hasHeader = contain
    }

    fun setMaster(master: Boolean): TrackRecordAdapter {
        isMaster = master
        return this
    }

    fun setMaxSelectedCount(max: Int): TrackRecordAdapter {
        this.maxSelectedCount = max
        return this
    }

    fun setSelectedMode(selectedMode: Boolean): TrackRecordAdapter {
        this.selectedMode = selectedMode
        return this
    }

    fun setListener(listener: TrackActionListener?) {
        this.listener = listener
    }
}
