/*
 * Binds a list of ride track items into two kinds of rows: date header rows for items flagged
 * invalidate, and ride rows that show time range, start and end address, distance, speed and
 * duration. setItems counts the ride items before handing the list to the base adapter. Addresses
 * are read from a local cache by coordinates; on a miss a reverse geocode is started, and its
 * callback caches the answer and writes it only if the row's tag still holds the same trackId. The
 * unit flag and the click listener are read while a row is bound, so changes show on rows bound
 * afterwards.
 */
package com.vallaren.aero.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.aero.bean.AeroRidingTrackListBean.RideTrackItem
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.view.SwipeMenuLayout
import com.vallaren.utils.StringUtils
import geo.GeoCodeCallback

class RidingTrackListAdapter : ListDataAdapter<RideTrackItem>() {

    /**
     * Number of items whose invalidate is false, reset on every setItems; for example [header,
     * ride, ride, header, ride] gives 3.
     */
    var validCount = 0
        private set
    /**
     * When false, distance and speed go through UnitUtils.roundValue and the unit symbols are
     * looked up with false.
     */
    var useDefaultUnit = true

    /**
     * While null, ride rows can still swipe but get no click handlers.
     */
    var itemClickListener: AeroItemActionListener<RideTrackItem>? = null

    /**
     * An empty list skips the loop and leaves validCount at 0; the count is finished before the
     * base adapter receives the list.
     */
    override fun setItems(list: MutableList<RideTrackItem>) {
        validCount = 0
        if (list.isNotEmpty()) {
            for (i in list.indices) {
                if (!list[i].invalidate) {
                    validCount++
                }
            }
        }
        super.setItems(list)
    }

    /**
     * Header items map to -1 and everything else to 1; a null item is treated as a ride row.
     */
    override fun getItemViewType(position: Int): Int {
        val item: RideTrackItem? = getItem(position)
        return if (item != null && item.invalidate) {
            -1
        } else {
            1
        }
    }

    /**
     * Header rows are disabled so the list does not treat them as selectable items; a null item
     * stays enabled.
     */
    override fun isEnabled(position: Int): Boolean {
        val item: RideTrackItem? = getItem(position)
        return item == null || !item.invalidate
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * A convertView is reused only when its tag is the holder class for this row's type; otherwise
     * a new layout is inflated and its holder stored in the tag.
     */
    override fun createView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        val item: RideTrackItem = getItem(position)
        val context = viewGroup.context
        val itemType = getItemViewType(position)
        if (itemType == -1) {
            var mTitleHolder: TitleHolder?
            if (convertView != null && convertView.tag is TitleHolder) {
                mTitleHolder = convertView.tag as TitleHolder
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.aero_riding_data_track_list_title_item, null)
                mTitleHolder = TitleHolder(convertView.findViewById(R.id.dayTimeTv))
                convertView.tag = mTitleHolder
            }
            // Header text is the yyyy-MM-dd date of the item's start time followed by its weekday
            // form.
            mTitleHolder.dayTimeView.text = DateUtils.formatDate(item.startTime, "yyyy-MM-dd")
                .toString() + " " + DateUtils.formatWithWeekDay(
                context,
                item.startTime,
                context.getString(R.string.week_name_2)
            )
        } else {
            val mDataHolder: DataHolder
            if (null != convertView && convertView.tag is DataHolder) {
                mDataHolder = convertView.tag as DataHolder
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.aero_riding_data_track_list_item, null)
                mDataHolder = DataHolder(convertView)
                convertView.tag = mDataHolder
            }

            // 骑行时间
            mDataHolder.ridingTimeTextView.text = DateUtils.formatTimeRange(item.startTime, item.endTime)

            // 起始位置
            mDataHolder.startAddressTextView.tag = item.trackId
            // The tag is set before any lookup so a late geocode callback can tell whether this
            // view now shows another track; points that are null or fail isInsideRegion get the
            // fixed fallback string with no lookup.
            if (item.startPoint != null && UnitUtils.isInsideRegion(item.startPoint.lat, item.startPoint.lng)) {
                // A cache hit sets the text at once; on a miss a freshly inflated row keeps the
                // placeholder from DataHolder's init until the callback arrives.
                val savedAddress = LocationCacheUtils.getCachedAddress(context, item.startPoint.lat, item.startPoint.lng)
                if (TextUtils.isEmpty(savedAddress)) {
                    // 进行反向解析
                    AddressSearchHelper.reverseGeocodeAt(
                        item.startPoint.lat,
                        item.startPoint.lng,
                        StartAddressCallback(context, item, mDataHolder)
                    )
                } else {
                    mDataHolder.startAddressTextView.text = savedAddress
                }
            } else {
                mDataHolder.startAddressTextView.setText(R.string.B33_Title_02_44)
            }

            // 结束位置
            mDataHolder.endAddressTextView.tag = item.trackId
            // Same flow as the start address, using lastPoint, the end view and
            // EndAddressCallback.
            if (item.lastPoint != null && UnitUtils.isInsideRegion(item.lastPoint.lat, item.lastPoint.lng)) {
                val savedAddress = LocationCacheUtils.getCachedAddress(context, item.lastPoint.lat, item.lastPoint.lng)
                if (TextUtils.isEmpty(savedAddress)) {
                    // 进行反向解析
                    AddressSearchHelper.reverseGeocodeAt(
                        item.lastPoint.lat,
                        item.lastPoint.lng,
                        EndAddressCallback(context, item, mDataHolder)
                    )
                } else {
                    mDataHolder.endAddressTextView.text = savedAddress
                }
            } else {
                mDataHolder.endAddressTextView.setText(R.string.B33_Title_02_44)
            }

            // 骑行距离
            var distance: Float = item.distance / 1000F// 单位KM
            var rideSpeed: Float = item.avespeed.toFloat()
            if (!useDefaultUnit) {
                distance = UnitUtils.roundValue(distance)
                rideSpeed = UnitUtils.roundValue(rideSpeed)
            }

            // 里程
            mDataHolder.distanceTextView.text = StringUtils.formatFloatOneDecimal(distance) + " " + UnitUtils.getUnitSymbol("mileage", useDefaultUnit)
            // 速度
            mDataHolder.ridingSpeedTextView.text =
                StringUtils.formatFloatOneDecimal(rideSpeed) + " " + UnitUtils.getUnitSymbol("speed", useDefaultUnit)
            // 骑行时长 (需要进行格式化)
            mDataHolder.ridingDurationTextView.text = DateUtils.formatDuration(item.ridingtime)

            // Each of the three branches sets swipe, the visibility of all three views and the
            // click handlers, so a recycled row carries nothing over from its last item. A
            // "newTrack" row cannot be clicked, swiped or deleted; INVISIBLE keeps the hidden
            // views' space in the layout.
            if ("newTrack" == item.id) {
                // 未处理数据，不能删除
                mDataHolder.contentLayout.setOnClickListener(null)
                mDataHolder.deleteTextView.setOnClickListener(null)
                mDataHolder.swipeMenuLayout.setSwipeEnable(false)

                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.ridingTimeTextView, View.INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.arrowIcon, View.INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.dataProcessingTextView, View.VISIBLE)

            } else if (null == itemClickListener) {
                mDataHolder.contentLayout.setOnClickListener(null)
                mDataHolder.deleteTextView.setOnClickListener(null)
                mDataHolder.swipeMenuLayout.setSwipeEnable(true)

                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.ridingTimeTextView, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.arrowIcon, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.dataProcessingTextView, View.GONE)

            } else {
                mDataHolder.swipeMenuLayout.setSwipeEnable(true)

                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.ridingTimeTextView, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.arrowIcon, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(mDataHolder.dataProcessingTextView, View.GONE)

                // The lambdas capture this bind's position and item, so a click reports the values
                // from the last time the row was bound.
                mDataHolder.contentLayout.setOnClickListener { v: View ->
                    onContentClicked(
                        this,
                        position,
                        item,
                        v
                    )
                }
                mDataHolder.deleteTextView.setOnClickListener { v: View ->
                    onDeleteClicked(
                        this,
                        position,
                        item,
                        v
                    )
                }
            }
        }
        // Non-null here because every branch either reused the view or inflated one.
        return convertView!!
    }

    /**
     * Fills the start address once a reverse geocode returns. A null or empty result falls back to
     * the fixed string and is not cached; a real address is cached at the start point's
     * coordinates so the next bind hits the cache.
     */
    private class StartAddressCallback(
        private val context: Context,
        private val item: RideTrackItem,
        private val holder: DataHolder
    ) :
        GeoCodeCallback {
        override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
            var geoCodeAddress = geoCodeInfo?.address
            if (TextUtils.isEmpty(geoCodeAddress)) {
                geoCodeAddress = context.resources.getString(R.string.B33_Title_02_44)
            } else {
                // 将定位信息保存到本地
                LocationCacheUtils.saveLocationWithoutName(
                    context,
                    item.startPoint.lat,
                    item.startPoint.lng,
                    geoCodeAddress!!
                )
            }
            // The holder may have been rebound to another track while the lookup ran; writing only
            // on a trackId match stops an old answer from landing on the wrong row.
            if (item.trackId == holder.startAddressTextView.tag) {
                holder.startAddressTextView.text = geoCodeAddress
            }
        }
    }

    /**
     * Mirror of StartAddressCallback for lastPoint and the end address view, with the same
     * fallback, caching and tag check.
     */
    private class EndAddressCallback(
        private val context: Context,
        private val item: RideTrackItem,
        private val holder: DataHolder
    ) : GeoCodeCallback {
        override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
            var geoCodeAddress = geoCodeInfo?.address
            if (TextUtils.isEmpty(geoCodeAddress)) {
                geoCodeAddress = context.resources.getString(R.string.B33_Title_02_44)
            } else {
                // 将定位信息保存到本地
                LocationCacheUtils.saveLocationWithoutName(
                    context,
                    item.lastPoint.lat,
                    item.lastPoint.lng,
                    geoCodeAddress!!
                )
            }
            if (item.trackId == holder.endAddressTextView.tag) {
                holder.endAddressTextView.text = geoCodeAddress
            }
        }
    }


    /**
     * Same as assigning useDefaultUnit; rows already on screen keep their text until they are
     * bound again.
     */
    fun setDefaultUnit(isDefault: Boolean) {
        this.useDefaultUnit = isDefault
    }

    /**
     * Passing nothing clears the listener, which puts later-bound ride rows into the no-click
     * branch.
     */
    fun updateItemClickListener(listener: AeroItemActionListener<RideTrackItem>? = null) {
        this.itemClickListener = listener
    }

    /**
     * The listener is checked again at click time, so clearing it after binding makes an old
     * handler do nothing.
     */
    private fun onContentClicked(
        adapter: RidingTrackListAdapter,
        position: Int,
        item: RideTrackItem,
        view: View
    ) {
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener!!.onItemContentLayoutClicked(position, item)
        }
    }

    /**
     * Any open swipe menu is closed before the delete is forwarded, even when no listener is set.
     */
    private fun onDeleteClicked(adapter: RidingTrackListAdapter, position: Int, item: RideTrackItem, view: View) {
        SwipeMenuLayout.closeOpenedMenu()
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener!!.onItemDelBtnClicked(position, item)
        }
    }


    /**
     * Views are looked up under swipeMenuLayout and contentLayout, except the delete button, which
     * is found from the row root.
     */
    class DataHolder(itemView: View) {
        val swipeMenuLayout: SwipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout)
        val contentLayout: View = swipeMenuLayout.findViewById(R.id.contentLayout)
        val ridingTimeTextView: TextView = contentLayout.findViewById(R.id.ridingTimeTv)
        val startAddressTextView: TextView = contentLayout.findViewById(R.id.startAddress)
        val endAddressTextView: TextView = contentLayout.findViewById(R.id.endAddress)
        val distanceTextView: TextView = contentLayout.findViewById(R.id.distanceTv)
        val ridingDurationTextView: TextView =
            contentLayout.findViewById(R.id.ridingDurationTv)
        val ridingSpeedTextView: TextView = contentLayout.findViewById(R.id.ridingSpeedTv)
        val arrowIcon: View =
            contentLayout.findViewById(R.id.rideTrackArrowIcon)
        val dataProcessingTextView: View =
            contentLayout.findViewById(R.id.rideTrackDataProcessingTv)
        val deleteTextView: TextView = itemView.findViewById(R.id.delTextView)

        /**
         * Runs once per inflation, so only new rows start with this placeholder; reused rows keep
         * their last address text.
         */
        init {
            startAddressTextView.setText(startAddressTextView.resources.getText(R.string.PN_146))
            endAddressTextView.setText(endAddressTextView.resources.getText(R.string.PN_146))
        }
    }

    /**
     * Holds the single date view of a header row.
     */
    class TitleHolder(val dayTimeView: TextView)
}
