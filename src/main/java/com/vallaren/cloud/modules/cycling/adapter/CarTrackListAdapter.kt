/*
 * Shows a paged list of ride records in CarTrackItemLayout rows, with a selection mode capped at
 * maxSelectedCount. Row taps are wired once per view holder. They either report an item click or
 * toggle that item's selection and report it through TrackActionListener. The adapter's own
 * selectedCount changes only through updateSelectedCount and replaceData. When that count crosses
 * the cap, a payload refresh updates the selection alpha of every non-riding row without a full
 * rebind. Flags such as selectedMode, isMaster and the product flags do not notify the list, so
 * they take effect on the next bind.
 */
package com.vallaren.cloud.modules.cycling.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.view.CarTrackItemLayout
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DateUtils
import app.toast2.ToastUtils
import log.Logger2

/**
 * Describe: 行车记录列表Adapter
 *
 */

class CarTrackListAdapter(private val isDark: Boolean) :
    BaseQuickAdapter<CarTrackDetailsBean, BaseViewHolder>(
        R.layout.cycling_car_track_item_view
    ), LoadMoreModule {
    private var selectedMode = false
    /**
     * The click handler reads this value to enforce the cap but never changes it. It changes only
     * through updateSelectedCount or replaceData.
     */
    private var selectedCount = 0
    private var isMaster = false

    private var isBatteryType = false;
    private var showBatteryWarning = false;

    private var listener: TrackActionListener? = null
    private val tag = CarTrackListAdapter::class.java.simpleName

    /**
     * Token sent by updateSelectedCount and matched in the payload convert, so that only the
     * selection alpha is redrawn.
     */
    private val selectionPayload = "updateSelectedState"


    /**
     * 最多可选中个数
     */
    private var maxSelectedCount = 5

    /**
     * The position is read at tap time, so a recycled holder acts on its current row. Taps are
     * ignored while checkNetworkState is true, or when the position is outside the data, such as
     * -1.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val itemLayout = viewHolder.itemView as CarTrackItemLayout
        itemLayout.getContentView().setOnClickListener {
            if (DisplayViewUtils.checkNetworkState()) {
                return@setOnClickListener
            }
            val index = viewHolder.getAdapterPosition()
            if (index in 0..<data.size) {
                val item = data[index]
                if (selectedMode) {
                    // The cap blocks only new selections. With a maximum of 5 and 5 already
                    // selected, tapping a selected row still deselects it.
                    if (selectedCount >= maxSelectedCount && !item.isSelected) {
                        ToastUtils.show(
                            String.format(
                                itemLayout.getContext().getString(R.string.Text_1209_L),
                                maxSelectedCount.toString()
                            )
                        )
                        return@setOnClickListener
                    }
                    // Riding records never toggle selection, and no listener call is made for
                    // them.
                    if (!item.isRiding()) {
                        item.isSelected = !item.isSelected
                        itemLayout.setSelectedIcon(item.isSelected)
                        listener?.onTrackSelectedChange(item.isSelected)
                    }

                } else {
                    listener?.onTrackItemClick(item)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CarTrackDetailsBean) {
        val itemLayout = holder.itemView as CarTrackItemLayout
        itemLayout.setModeFlags(isBatteryType, showBatteryWarning);
        // The tag is compared with isDark, so the theme is reapplied only when the row has no tag
        // or a different one.
        if (itemLayout.getTag() == null || itemLayout.getTag() != isDark) {
            itemLayout.setIsDark(isDark)
        }
        val index = holder.adapterPosition
        var nextItem: CarTrackDetailsBean? = null
        // The day header flag is true when the next row starts on the same day. The last row has
        // no next item, so it is always false.
        if (index < data.size - 1) {
            nextItem = data[index + 1]
        }
        val isShowDay = nextItem != null && DateUtils.isSameDay(
            item.startTime,
            nextItem.startTime
        )
        itemLayout.setSelectedMode(selectedMode)
        itemLayout.bind2(item, isShowDay, isMaster)
        // The callback passes the position captured at bind time, not the position at the moment
        // of the click.
        itemLayout.setDeleteClickListener(object : Action {
            override fun run() {
                if (listener != null) {
                    listener!!.onDeleteClick(item, index)
                }
            }
        })
        if (!item.isRiding()) {
            // Alpha gets true while under the cap. For example, 4 of 5 selected gives true and 5
            // of 5 gives false.
            itemLayout.updateSelectAlpha(selectedCount < maxSelectedCount)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CarTrackDetailsBean, payloads: List<Any>) {
        // Only the first payload is examined. Any non-empty payload list skips the full bind.
        if (payloads.size > 0) {
            val payload = payloads[0]
            if (payload == selectionPayload && !item.isRiding()) {
                val itemLayout = holder.itemView as CarTrackItemLayout
                itemLayout.updateSelectAlpha(selectedCount < maxSelectedCount)
            }
            return
        }
        super.convert(holder, item, payloads)
    }

    fun replaceData(data: List<CarTrackDetailsBean>) {
        // The count is reset only in selection mode, because the new list replaces the items that
        // were selected.
        if (selectedMode) {
            selectedCount = 0
        }
        setList(data)
    }

    fun updateProductInfo(carManageBean: CarManageBean?) {
        // A null bean gives an empty type, so isBatteryType is false.
        val productType = carManageBean?.getProductType() ?: ""
        this.isBatteryType =
            !TextUtils.isEmpty(productType) && CarType.isNctV1OrV3(productType);
        this.showBatteryWarning = false;
        if (CarType.isGovaFamily(productType) && carManageBean != null && !carManageBean.isSupportShowBattery()) {
            this.showBatteryWarning = true;
        }
    }

    /**
     * 更新选中的个数
     */
    fun updateSelectedCount(selectedCount: Int) {
        // Rows are refreshed only when the count crosses the cap. With a maximum of 5, going from
        // 4 to 5 or from 5 to 4 refreshes all rows, while 3 to 4 does not.
        if ((this.selectedCount < maxSelectedCount && selectedCount == maxSelectedCount) ||
            (this.selectedCount >= maxSelectedCount && selectedCount < maxSelectedCount)
        ) {
            Logger2.d(tag, selectionPayload)
            notifyItemRangeChanged(
                0,
                getDefItemCount(),
                selectionPayload
            )
        }
        this.selectedCount = selectedCount
    }

    fun submitData(data: List<CarTrackDetailsBean>) {
        // Appends the next page of records to the end of the current list.
        addData(data)
    }

    fun setMaster(isMaster: Boolean) {
        this.isMaster = isMaster
    }

    fun setMaxSelectedCount(maxSelectedCount: Int) {
        this.maxSelectedCount = maxSelectedCount
    }

    fun setSelectedMode(selectedMode: Boolean) {
        this.selectedMode = selectedMode
    }

    fun setListener(callback: TrackActionListener?) {
        this.listener = callback
    }

    private var filterText = "";


    /**
     * 行车记录操作监听
     */
    interface TrackActionListener {
        fun onDeleteClick(trackDetailsBean: CarTrackDetailsBean, position: Int)

        fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean)

        fun onTrackSelectedChange(selected: Boolean)
    }
}
