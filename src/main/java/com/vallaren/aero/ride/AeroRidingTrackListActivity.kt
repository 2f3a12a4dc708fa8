/*
 * Shows a paged list of ride tracks, split into day groups by header rows, with pull-to-refresh
 * and load-more. Each server page of 10 passes through requestTrackList into prepareTrackList,
 * which inserts a header row before each new day and stores the rows in mTrackBeanList, the list
 * the adapter shows. A track handed over in the "data" extra is shown at the top until the
 * server's first returned track has the same start and end times. Deleting opens a confirm dialog,
 * and RemoveTrackCallback then rebuilds the grouped list without the removed track.
 */
package com.vallaren.aero.ride

import com.vallaren.cloud.utils.JsonUtils2
import android.content.Intent
import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.adapter.AeroItemActionListener
import com.vallaren.aero.adapter.RidingTrackListAdapter
import com.vallaren.aero.bean.AeroRideBikeTrackFileJson
import com.vallaren.aero.bean.AeroRidingTrackListBean
import com.vallaren.aero.bean.AeroRidingTrackListBean.RideTrackItem
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarPoint
import com.vallaren.cloud.databinding.AeroRidingDataTrackListActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.SwipeMenuLayout
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.utils.TimeUtils
import app.toast2.ToastUtils
import log.Logger2
import kotlin.math.max

class AeroRidingTrackListActivity : AeroBaseActivity(), PullToRefreshLayout.OnRefreshListener,
    AeroItemActionListener<AeroRidingTrackListBean.RideTrackItem> {

    /**
     * Internal so RemoveTrackCallback can log under the same tag.
     */
    internal val tag = "AeroRidingTrackListActivityTag"
    /**
     * Set from isAeroCar(sn). It chooses which upload check runs and which track list AeroApi
     * fetches.
     */
    private var hasSwPermission = false
    /**
     * Local track from the "data" extra. It is prepended to page 1 until a response's first track
     * matches its start and end times, and is then cleared.
     */
    private var newTrackItem: RideTrackItem? = null
    /**
     * Next page to request, 1-based. onRefresh resets it to 1, and it only advances after a page
     * that returned tracks.
     */
    internal var pageIndex = 1
    val adapter = RidingTrackListAdapter()
    /**
     * Holds header rows (invalidate = true) mixed with real tracks, in display order. The adapter
     * is given this list, and RemoveTrackCallback reads and rebuilds it.
     */
    internal var mTrackBeanList = ArrayList<AeroRidingTrackListBean.RideTrackItem>()

    private var sn = ""

    private val viewBindingLazy by lazy {
        AeroRidingDataTrackListActivityBinding.inflate(layoutInflater)
    }

    /**
     * One dialog is created lazily and reused for every delete. Its click listener is replaced on
     * each use.
     */
    private val removeDialogLazy by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessage(this@AeroRidingTrackListActivity.resources.getString(R.string.BT_20) + "?")
        }
    }

    private fun getRemoveDialog(): TwoButtonMsgDialog {
        return removeDialogLazy
    }

    private fun getViewBinding(): AeroRidingDataTrackListActivityBinding {
        return viewBindingLazy
    }

    override fun getRootView(): View? {
        return getViewBinding().root
    }

    override fun getEmptyView(): View? {
        return getViewBinding().rootContentView
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_137_C_32)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Detach listeners so late refresh or item callbacks do not reach this activity.
        getViewBinding().pullToRefreshLayout.setOnRefreshListener(null)
        adapter.itemClickListener = null
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // The "sn" extra is used if present, otherwise the stored current sn.
        sn = intent.getStringExtra("sn")?:""
        Logger2.logDebug(tag, "--initViews--sn=$sn")
        if (sn.isEmpty()) {
            sn = CarShareStore.getInstance().sn
        }

        hasSwPermission = CarManager.getInstance().isAeroCar(sn)
        AeroSettingsCache.getCachedSettingsInfo(applicationContext, sn)?.let {
            adapter.setDefaultUnit(it.isDefaultMileageUnit)
        }
        getViewBinding().pullableListView.adapter = adapter
        val json = intent.getStringExtra("data")
        // Only a parsed AeroRideBikeTrackFileJson creates the local track. Any other result,
        // including a missing extra, skips this block.
        val trackData: Any? = JsonUtils2.parseJson(json)
        if (trackData is AeroRideBikeTrackFileJson) {
            val trackItem = RideTrackItem()
            trackItem.id = "newTrack"
            // start_time and stop_time are scaled by 1000 for the item's times. For example,
            // start_time 1000 gives startTime 1,000,000.
            trackItem.startTime = trackData.start_time * 1000L
            trackItem.endTime = trackData.stop_time * 1000L
            trackItem.distance = trackData.mileage * 1000
            trackItem.avespeed = trackData.v_ave
            // Uses the raw difference, clamped at 0 so a stop before the start gives no negative
            // duration. For example, start 1000 and stop 1600 give 600.
            trackItem.ridingtime = max(trackData.stop_time - trackData.start_time, 0L).toInt()
            trackItem.date = DateUtils.formatTime(trackItem.startTime, "yyyyMMdd")
            // Start and last points are set only when the track has points. The first and last
            // points are the same when there is only one.
            if (trackData.points != null && trackData.points.size > 0) {
                val firstP: CarPoint = CarPoint()
                firstP.lat = trackData.points[0].latitude
                firstP.lng = trackData.points[0].longitude
                trackItem.startPoint = firstP

                val lastP: CarPoint = CarPoint()
                lastP.lat = trackData.points[trackData.points.size - 1].latitude
                lastP.lng = trackData.points[trackData.points.size - 1].longitude
                trackItem.lastPoint = lastP
            }
            newTrackItem = trackItem
            val dataList: ArrayList<RideTrackItem> = ArrayList<RideTrackItem>()
            dataList.add(trackItem)
            // Shown at once as a fresh list, with its own day header, before any server page
            // arrives.
            prepareTrackList(dataList, true)
        }
        getViewBinding().pullableListView.setLoadmoreControl(true)
        getViewBinding().pullableListView.setRefreshControl(true)
        getViewBinding().pullToRefreshLayout.setLoadmoreControl(true)
        getViewBinding().pullToRefreshLayout.setRefreshControl(true)
    }

    override fun setEventListener() {
        super.setEventListener()
        getViewBinding().pullToRefreshLayout.setOnRefreshListener(this)
        adapter.itemClickListener = this
        try {
            if (hasSwPermission) {
                // Any exception from the upload check is recorded and does not stop the screen
                // from opening.
                RideTrackUtils.checkUploadBikeRideTrackFile(applicationContext)
            } else {
                RideTrackUtils.checkUploadSwRideTrackFile(applicationContext)
            }
        } catch (e: java.lang.Exception) {
            StatisticReporter.recordException2(e)
        }
    }

    private fun requestTrackList() {
        // A previous empty result hid the list, so it is made visible again before loading.
        if (getViewBinding().pullToRefreshLayout != null && getViewBinding().pullToRefreshLayout.visibility == View.GONE) {
            getViewBinding().pullToRefreshLayout.visibility = View.VISIBLE
            hideEmpty()
        }
        AeroApi.getTrackList(hasSwPermission, object : RequestCallback<AeroRidingTrackListBean>() {
            override fun onFailure(msg: String, status: Int) {
                // Drop results that arrive after the activity started finishing.
                if (isFinishing) return
                Logger2.logDebug(tag, "getSwRidingTrackList fail, msg=$msg")
                toLoadFinish(getViewBinding().pullToRefreshLayout)
                ToastUtils.show(msg)
                showEmpty()
            }

            override fun onResult(result: ResultSupport<AeroRidingTrackListBean>) {
                if (isFinishing) return
                toLoadFinish(getViewBinding().pullToRefreshLayout)
                dismissLoading()
                Logger2.logDebug(tag, "getSwRidingTrackList success, pageIndex=$pageIndex")
                val data = result.data
                // A null payload is treated as no tracks. The returned list is mutated here when
                // the local track is prepended.
                val tracks: MutableList<RideTrackItem> = data?.tracks ?: ArrayList()
                if (newTrackItem != null) {
                    // Only the first returned track is compared, on whichever page is loading. A
                    // match means the server now lists the local track, so it stops being
                    // injected.
                    if (tracks.size > 0 && newTrackItem!!.startTime == tracks[0].startTime && newTrackItem!!.endTime == tracks[0].endTime) {
                        newTrackItem = null
                        Logger2.logInfo(tag, "requestTrackList---返回列表有此数据")
                    } else if (pageIndex == 1) {
                        // Until the server lists it, the local track is put at the top of the
                        // first page result only.
                        tracks.add(0, newTrackItem!!)
                    }
                }
                // An empty later page keeps the current rows. An empty first page clears them.
                if (tracks.size == 0) {
                    if (pageIndex == 1) {
                        mTrackBeanList.clear()
                        adapter.setItems(mTrackBeanList)
                    }
                } else {
                    // Page 1 replaces the rows and later pages are appended, so pageIndex advances
                    // only when something was added.
                    prepareTrackList(tracks, pageIndex == 1)
                    pageIndex++
                }
                if (data != null) {
                    // Load-more is turned off once the adapter's validCount reaches the server's
                    // total count. Without a payload it stays on so the user can retry.
                    if (adapter.validCount >= data.count) {
                        getViewBinding().pullableListView.setLoadmoreControl(false)
                        getViewBinding().pullToRefreshLayout.setLoadmoreControl(false)
                    } else {
                        getViewBinding().pullableListView.setLoadmoreControl(true)
                        getViewBinding().pullToRefreshLayout.setLoadmoreControl(true)
                    }
                } else {
                    getViewBinding().pullableListView.setLoadmoreControl(true)
                    getViewBinding().pullToRefreshLayout.setLoadmoreControl(true)
                }
                // Called on every outcome so the list and empty state follow the adapter count.
                showEmpty()
            }
        }, pageIndex, 10)
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        pageIndex = 1
        requestTrackList()
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        requestTrackList()
    }

    /**
     * list: 待加入的轨迹数据
     * refresh: 为 true 时替换现有列表
     */
    internal fun prepareTrackList(
        list: List<AeroRidingTrackListBean.RideTrackItem>,
        refresh: Boolean
    ) {
        // Builds new rows here and appends them to mTrackBeanList only after the loop, so a
        // failure mid-way leaves the shown list unchanged.
        val preparedList = ArrayList<RideTrackItem>(mTrackBeanList.size + 10)

        //设置 日头部item
        var tempStartTime = -1L
        var dayStartTime: Long = 0
        var dayEndTime: Long = 0
        // When appending, grouping continues from the last shown row's day, so a page whose first
        // tracks fall on that day gets no duplicate header.
        if (!refresh && mTrackBeanList.size > 0) {
            val lastItem = mTrackBeanList[mTrackBeanList.size - 1]
            tempStartTime = lastItem.startTime
            dayStartTime = TimeUtils.getDayStart(tempStartTime)
            dayEndTime = TimeUtils.getDayEnd(tempStartTime)
        }
        var index = 0
        val size = list.size
        while (index < size) {
            val item = list[index]
            val startTime = item.startTime
            // -1 means no day is open yet, so a header row is added whose startTime is the day's
            // end and which is marked invalidate.
            if (tempStartTime == -1L) {
                tempStartTime = startTime
                dayStartTime = TimeUtils.getDayStart(startTime)
                dayEndTime = TimeUtils.getDayEnd(startTime)
                val head = RideTrackItem().apply {
                    this.startTime = dayEndTime
                    invalidate = true
                }
                preparedList.add(head)
            }
            // A track outside the open day closes it, and the index is stepped back so the same
            // track is handled again under a new header. For example, tracks on day A, day A, day
            // B give header A, track, track, header B, track.
            if (startTime < dayStartTime || startTime > dayEndTime) {
                tempStartTime = -1
                --index
            } else {
                preparedList.add(item)
            }
            ++index
        }
        if (refresh) {
            // The list is cleared only at this point, after the new rows are ready.
            mTrackBeanList.clear()
        }
        mTrackBeanList.addAll(preparedList)
        adapter.setItems(mTrackBeanList)
        preparedList.clear()
    }

    internal fun showEmpty() {
        // The count includes header rows, so any rows at all show the list.
        if (adapter.getCount() > 0) {
            hideEmpty()
            getViewBinding().pullToRefreshLayout.visibility = View.VISIBLE
        } else {
            // Shows the empty state and recolours its title white and its subtitle with
            // i_white_alpha60 when those views exist. The list is then hidden, and
            // requestTrackList shows it again before its next request.
            showEmptyState(R.mipmap.icon_car_drive_history, resources.getString(R.string.B92_Text_01_36), resources.getString(R.string.B92_Text_02_64), "")
            if (emptyTitleView != null) {
                emptyTitleView!!.setTextColor(
                    DisplayViewUtils.getColorCompat(
                        applicationContext,
                        R.color.white
                    )
                )
            }
            if (emptySubtitleView != null) {
                emptySubtitleView!!.setTextColor(
                    DisplayViewUtils.getColorCompat(
                        applicationContext,
                        com.vallaren.res.R.color.i_white_alpha60
                    )
                )
            }
            getViewBinding().pullToRefreshLayout.visibility = View.GONE
        }
    }

    override fun onItemContentLayoutClicked(position: Int, itemBean: AeroRidingTrackListBean.RideTrackItem) {
        val intent = Intent(applicationContext, AeroRidingTrackDetailsActivity::class.java)
        // The detail screen gets the tapped row as JSON under "data" together with the same sn.
        intent.putExtra("data", JsonUtils2.toJsonExtra("data", itemBean))
        intent.putExtra("sn", sn)
        startActivity(intent)
    }

    override fun onItemDelBtnClicked(position: Int, itemBean: AeroRidingTrackListBean.RideTrackItem) {
        getRemoveDialog().setButtonClickListener(object: TwoButtonDialog.ButtonClickListener{
            override fun onLeftBtnClick(leftBtn: View?) {
                // Runs on the left button, which confirms the delete. The right button takes no
                // action here.
                SwipeMenuLayout.closeOpenedMenu()
                showLoadingDialog()
                // position indexes mTrackBeanList, the same list the adapter was given, so header
                // rows count toward it.
                val trackId = mTrackBeanList[position].trackId
                // The endpoint is chosen by the stored isScooterType, not by hasSwPermission. The
                // callback removes trackId from the rows once the server confirms.
                AeroApi.removeTrack(CarShareStore.getInstance().isScooterType, trackId, RemoveTrackCallback(this@AeroRidingTrackListActivity, trackId))

            }

            override fun onRightBtnClick(rightBtn: View?) {

            }
        })
        getRemoveDialog().show()
    }

    override fun stopRefreshing() {
        super.stopRefreshing()
        // Starts the pull layout's auto refresh whenever the base class stops refreshing.
        getViewBinding().pullToRefreshLayout.autoRefresh()
    }
}
