/*
 * Shows the user's local ride tracks with pull-to-refresh and paging. Pages come from
 * CarManager.getLocalTrackList, keyed by lastTrackId: "0" asks for the first page, and any other
 * value is the id of the last track already loaded. Each reply puts per-day mileage onto its
 * tracks, then replaces or appends the adapter data, moves the cursor forward and turns load-more
 * on only when a full page came back. refreshGeneration lets a pull-to-refresh discard replies to
 * requests that were sent before it.
 */
package com.vallaren.cloud.modules.ride

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.config.ThemeManager
import app.toast2.ToastUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.RideTrackListActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean
import com.vallaren.cloud.modules.cycling.itemdecoration.CarTrackListItemDecoration
import com.vallaren.cloud.modules.ride.adapter.RideTrackListAdapter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout

/**
 * 骑行轨迹-列表
 */
class RideTrackListActivity : BaseActivityNew(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        /**
         * Launch to ride history activity
         *
         * @param ctx Context of caller
         */
        fun start(ctx: Context) = ctx.startActivity(
            ActivityNavigator.createIntentForClass(
                ctx,
                RideTrackListActivity::class.java
            )
        )
    }

    /**
     * Read once when the activity is constructed and used for the adapter, the item decoration and
     * the background; showEmptyState reads the theme again.
     */
    private val isDarkMode = ThemeManager.getInstance().isDarkMode()

    private lateinit var binding: RideTrackListActivityBinding

    private val adapter = RideTrackListAdapter(isDarkMode)

    /**
     * Paging cursor, reset to "0" by every swipe refresh and advanced only by a successful reply
     * that contains at least one track.
     */
    private var lastTrackId = "0"
    /**
     * A reply with fewer tracks than this is treated as the last page.
     */
    private val pageSize = 10

    /**
     * Raised on every pull-to-refresh, so a reply to a request sent before it can be recognised
     * and ignored.
     */
    private var refreshGeneration = 0

    override fun getTitleBarText() = getString(R.string.Text_1338_C)

    override fun createContentView(): View? {
        applyStatusBarStyle()
        binding = RideTrackListActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.applyStatusBarStyle()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val spacingItemDecoration = CarTrackListItemDecoration(this, isDarkMode)
        spacingItemDecoration.setTracks(adapter.data)
        binding.recyclerView.addItemDecoration(spacingItemDecoration)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        if (isDarkMode) {
            binding.contentViewRoot.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
        } else {
            binding.contentViewRoot.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.app_bg_light
                )
            )
        }
    }

    override fun getStateViewRoot() = binding.freshLayout

    /**
     * The generation is raised before the cursor is reset, so any reply still in flight sees a
     * mismatch and is ignored; the new request loads the first page because the cursor is "0"
     * again.
     */
    override fun onSwipeRefresh() {
        refreshGeneration++
        lastTrackId = "0"
        requestTrackList()
    }

    override fun refresh() {
        super.refresh()
        binding.freshLayout.setRefresh(true);
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.freshLayout.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setListener(itemClickListener)
    }

    /**
     * Unregisters the same three listeners that setEventListener registers.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.freshLayout.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.setListener(null)
    }

    override fun onLoadMore() {
        requestTrackList()
    }

    /**
     * generation and isLoadMore are captured when the request is sent; isLoadMore tells a stale
     * reply whether it owns a load-more indicator that must still be stopped.
     */
    private fun requestTrackList() {
        val generation = refreshGeneration
        val isLoadMore = "0" != lastTrackId
        CarManager.getLocalTrackList(
            lastTrackId, pageSize,
            object : RequestCallback<CyclingCarTrackListBean>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing()) {
                        return
                    }
                    // A stale failure shows no toast and leaves the current refresh alone.
                    if (generation != refreshGeneration) {
                        if (isLoadMore) {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        return
                    }
                    ToastUtils.show(msg)
                    // With the generation unchanged, a cursor of "0" means this was a first-page
                    // load, so the pull indicator is stopped; otherwise the load-more indicator is
                    // stopped.
                    if ("0".equals(lastTrackId)) {
                        binding.freshLayout.finishRefresh()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }

                override fun onResult(result: ResultSupport<CyclingCarTrackListBean>) {
                    if (isFinishing()) {
                        return
                    }
                    // A reply to a request sent before the latest refresh is dropped; only its
                    // load-more indicator is stopped.
                    if (generation != refreshGeneration) {
                        if (isLoadMore) {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        return
                    }
                    if ("0".equals(lastTrackId)) {
                        binding.freshLayout.finishRefresh()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    val data = result.getData()
                    if (data == null) {
                        // Null data ends paging but keeps the items already shown.
                        adapter.loadMoreModule.isEnableLoadMore = false
                    } else {
                        val trackList: MutableList<CarTrackDetailsBean>? = data.trackList
                        val totalMileages = data.dayTrackMileages
                        // Maps each date to its mileage, and a repeated date keeps its last entry.
                        // For example, with dayTrackMileages [(d1, 12.5)] and tracks dated d1 and
                        // d2, the tracks get 12.5 and 0f.
                        val trackMileagesMap: MutableMap<String, Float?> = LinkedHashMap()

                        if (totalMileages != null) {
                            for (mileagesBean in totalMileages) {
                                trackMileagesMap[mileagesBean.date] = mileagesBean.mileage
                            }
                        }
                        if (trackList != null) {
                            for (track in trackList) {
                                val mileage = trackMileagesMap[track.date]
                                track.todayTotalDistance = mileage ?: 0f
                            }
                        }
                        if (trackList != null) {
                            // This first-page check has to run before the cursor is advanced
                            // below; otherwise the first page would be appended to old data
                            // instead of replacing it.
                            if ("0" == lastTrackId) {
                                adapter.setList(trackList)
                            } else {
                                adapter.addData(trackList)
                            }
                        }
                        if (!trackList.isNullOrEmpty()) {
                            // The cursor takes the last track's id field, while item clicks pass
                            // trackId instead.
                            lastTrackId = trackList[trackList.size - 1].id
                        }
                        // For example, 10 tracks with a page size of 10 keep load-more on, while 7
                        // tracks or a null list turn it off.
                        adapter.loadMoreModule.isEnableLoadMore = (trackList?.size ?: 0) >= pageSize
                    }
                    // The empty check uses all the adapter data, so a later page that comes back
                    // empty does not hide the items already loaded.
                    if (adapter.data.isEmpty()) {
                        showEmptyState()
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        hideEmpty()
                    }
                }
            })
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        // Shows the shared empty state with the ride-history icon and two texts; in dark mode the
        // message text is then recolored white.
        showEmptyState(R.mipmap.icon_car_drive_history, resources.getString(R.string.B92_Text_01_36), resources.getString(R.string.B92_Text_02_64), "")
        val emptyMsgView = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.getInstance().isDarkMode()) {
            emptyMsgView.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
        }
    }

    /**
     * Opens LocalRidingTrackDetailsActivity with the track's trackId under "id" and its sn.
     * NEW_TASK is needed because the activity is started from the application context rather than
     * from this activity.
     */
    private val itemClickListener = object : RideTrackListAdapter.OnTrackItemListener {
        override fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean) {
            val intent = Intent(
                applicationContext,
                LocalRidingTrackDetailsActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("id", trackDetailsBean.trackId)
                putExtra("sn", trackDetailsBean.sn)
            }
            applicationContext.startActivity(intent)
        }

        override fun onDeleteClick(
            trackDetailsBean: CarTrackDetailsBean,
            position: Int
        ) {

        }
    }
}
