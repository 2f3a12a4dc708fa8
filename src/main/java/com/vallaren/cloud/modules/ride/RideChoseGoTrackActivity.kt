/*
 * Lets the user pick ride tracks of the current vehicle from a paged, pull-to-refresh list, then
 * either returns them to the caller or opens the blog-creation screen with them. Pull-to-refresh
 * and load-more both go through loadTracks, which pages by the id of the last loaded track. A
 * lastTrackId of "0" means the first page. refreshGeneration lets replies overtaken by a newer
 * refresh be dropped. The adapter's selection listener keeps selectedCount in step, and
 * updateSelectionUi mirrors it onto the confirm button.
 */
package com.vallaren.cloud.modules.ride

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.config.ThemeManager
import app.common.JsonUtils
import com.vallaren.cloud.utils.JsonUtils2
import app.toast2.ToastUtils

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.RideChoseGoTrackActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.adapter.CarTrackListAdapter
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean
import com.vallaren.cloud.modules.cycling.itemdecoration.CarTrackListItemDecoration
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout

import com.chad.library.adapter.base.listener.OnLoadMoreListener

class RideChoseGoTrackActivity : BaseActivityNew(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnLoadMoreListener {
    companion object {
        /**
         * Puts the flag in a nested Bundle under the extra "bundle" and starts this screen for a
         * result with the given request code.
         */
        fun start(activity: Activity, needResult: Boolean, requestCode: Int) {
            val intent = Intent(activity, RideChoseGoTrackActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("needResult", needResult)
            intent.putExtra("bundle", bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * When true, confirming returns the selected tracks through setResult. When false, confirming
     * opens blog creation. saveState and restoreState keep it under "needResult".
     */
    private var needResult = false
    /**
     * Goes up or down by one for each selection-change event from the adapter. It is reset to 0
     * only when a first-page reply replaces the list.
     */
    private var selectedCount = 0

    private val binding by lazy { RideChoseGoTrackActivityBinding.inflate(layoutInflater) }

    // 是否为深色调
    private val darkMode = ThemeManager.Companion.getInstance().isDarkMode()

    // 列表适配器
    private val adapter: CarTrackListAdapter = CarTrackListAdapter(darkMode)

    // 最后一条骑行记录的id
    private var lastTrackId = "0"

    // 一页展示的条数
    private val pageSize = 10

    // Raised on every pull-to-refresh, so a reply to a request sent before it is ignored
    private var refreshGeneration = 0

    /**
     * Re-read from CarShareStore before every request, so the confirm step sends the sn used by
     * the most recent request.
     */
    private var vehicleSn: String = ""

    private var trackSelectionListener = TrackSelectionListener()


    override fun clearEventListener() {
        super.clearEventListener()
        binding.freshLayout.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        binding.backIcon.setOnClickListener(null)
        binding.rightTitleTv.setOnClickListener(null)
        adapter.setListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun saveState(savedInstanceState: Bundle) {
        super.saveState(savedInstanceState)
        savedInstanceState.putBoolean("needResult", needResult)
    }


    /**
     * 初始化
     */
    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val itemDecoration = CarTrackListItemDecoration(this, darkMode)
        // The decoration is handed the adapter's data list before any track has been loaded.
        itemDecoration.setTracks(adapter.data)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter

        adapter.setSelectedMode(true)

        if (darkMode) {
            binding.contentViewRoot.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_222222))
        } else {
            binding.contentViewRoot.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_light))
        }

        binding.titleTxtView.text = getString(R.string.E_319_C_20)

        // Shows the dimmed "(0)" state on the confirm button before the first load.
        updateSelectionUi()
    }


    override fun onClick(v: View?) {
        // Rapid repeated clicks are ignored for both buttons.
        if (DisplayViewUtils.isFastClick()) return

        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }
            R.id.rightTitleTv -> {
                // The empty-list check runs before the no-selection check, so an empty list always
                // shows the first toast.
                if (adapter.data.size == 0) {
                    ToastUtils.show(R.string.E_384_L)
                    return
                }

                if (selectedCount == 0) {
                    ToastUtils.show(R.string.E_323_L)
                    return
                }

                val selectedItems: MutableList<CarTrackDetailsBean> = mutableListOf()
                for (item in adapter.data) {
                    if (item.isSelected) {
                        selectedItems.add(item)
                    }
                }
                // Sorted by startTime ascending; compareValues puts a null startTime before any
                // non-null one. Only the returned-result branch uses this sorted copy; the
                // navigation branch passes selectedItems in list order.
                val sortedItems = selectedItems.sortedWith(TrackStartTimeComparator())

                if (needResult) {
                    val intent = Intent()
                    // The selected tracks travel as a JSON string under "data", with the vehicle
                    // sn under "sn".
                    intent.putExtra("data", JsonUtils2.toJson(sortedItems))
                    intent.putExtra("sn", vehicleSn)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ActivityNavigator.openRideBlogCreate(this, vehicleSn, selectedItems)
                    finish()
                }
            }
        }
    }

    override fun onSwipeRefresh() {
        // The generation is bumped before the cursor is reset, so any reply still in flight
        // becomes stale. For example, a load-more sent at generation 2 returns after a refresh has
        // raised it to 3. Because 2 ≠ 3, that reply only stops the load-more spinner.
        refreshGeneration++
        lastTrackId = "0"
        loadTracks()
    }


    override fun onLoadMore() {
        // Once the first page has been loaded, lastTrackId is no longer "0", so this fetches the
        // page after the last shown track.
        loadTracks()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        this.needResult = savedInstanceState.getBoolean("needResult", false)
    }

    /**
     * 刷新中显示加载框; setRefresh(true) loads the first page through the refresh listener (onSwipeRefresh)
     */
    override fun refresh() {
        super.refresh()
        binding.freshLayout.setRefresh(true)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.freshLayout.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.rightTitleTv.setOnClickListener(this)
        adapter.setListener(trackSelectionListener)
    }

    override fun getStateViewRoot(): View? {
        return binding.freshLayout
    }

    inner class TrackSelectionListener : CarTrackListAdapter.TrackActionListener {
        override fun onDeleteClick(trackDetailsBean: CarTrackDetailsBean, position: Int) {
        }

        override fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean) {
        }

        override fun onTrackSelectedChange(isSelect: Boolean) {
            // There is no lower bound here, so the count stays correct only if the adapter reports
            // each deselect after a matching select.
            if (isSelect) selectedCount++ else selectedCount--
            adapter.updateSelectedCount(selectedCount)
            updateSelectionUi()
        }
    }

    /**
     * startTime must be Comparable for compareValues. Two null items compare equal.
     */
    class TrackStartTimeComparator : Comparator<CarTrackDetailsBean?> {
        override fun compare(o1: CarTrackDetailsBean?, o2: CarTrackDetailsBean?): Int {
            return compareValues(o1?.startTime, o2?.startTime)
        }
    }

    private fun loadTracks() {
        // When offline, no request is sent. The pending spinner is stopped and the network-error
        // state is shown.
        if (!JsonUtils.getInstance().isConnectedNow()) {
            showNetworkError()
            return
        }

        // Both values are captured when the request is sent. The branches below that run at reply
        // time instead read lastTrackId as it stands then.
        val generation = refreshGeneration
        val isLoadMore = lastTrackId != "0"
        val callback = object : RequestCallback<CyclingCarTrackListBean>() {
            override fun onFailure(errorMsg: String, code: Int) {
                if (isFinishing) return
                // A stale failure shows no toast. It only ends its load-more spinner.
                if (generation != refreshGeneration) {
                    if (isLoadMore) adapter.loadMoreModule.loadMoreComplete()
                    return
                }
                ToastUtils.show(errorMsg)
                if (lastTrackId == "0") {
                    binding.freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onResult(result: ResultSupport<CyclingCarTrackListBean>) {
                if (isFinishing) return
                // A reply sent before the latest refresh is dropped; only its load-more is stopped.
                if (generation != refreshGeneration) {
                    if (isLoadMore) adapter.loadMoreModule.loadMoreComplete()
                    return
                }
                // A current-generation reply stops whichever indicator matches the page it was
                // sent for.
                if (lastTrackId == "0") {
                    binding.freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                val trackData = result.getData()
                if (trackData == null) {
                    // A null payload stops further paging but leaves the tracks already shown.
                    adapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    val tracks = trackData.trackList
                    val dayTrackMileages = trackData.getDayTrackMileages()
                    // Maps each date to its mileage. If a date repeats, the later entry wins.
                    val mileageMap: MutableMap<String, Float> = mutableMapOf()
                    for (bean in dayTrackMileages) {
                        val date = bean.getDate()
                        val mileage = bean.getMileage()
                        mileageMap[date] = mileage
                    }
                    for (track in tracks) {
                        val dis = mileageMap[track.date]
                        // A track whose date has no mileage entry gets 0.
                        track.todayTotalDistance = dis ?: 0f
                    }
                    // A first page replaces the whole list. The count is reset because the earlier
                    // selections are no longer shown.
                    if (lastTrackId == "0") {
                        selectedCount = 0
                        updateSelectionUi()
                        adapter.replaceData(tracks)
                    } else {
                        adapter.submitData(tracks)
                    }
                    if (tracks.isNotEmpty()) {
                        // The last track's id becomes the cursor for the next load-more. An empty
                        // page leaves the cursor unchanged.
                        lastTrackId = tracks[tracks.size - 1].id
                    }
                    // A full page keeps load-more on and a short page ends it. With pageSize 10,
                    // 10 tracks enable it, while 7 tracks disable it.
                    adapter.loadMoreModule.isEnableLoadMore = tracks.size >= pageSize
                }

                // Runs after both the null and non-null branches, so the empty state always
                // follows what the adapter now holds.
                if (adapter.data.size == 0) {
                    showEmptyState()
                } else {
                    hideEmpty()
                }
            }
        }

        // The sn is read just before sending the request, so the request uses the vehicle
        // currently stored.
        vehicleSn = CarShareStore.getInstance().getSn()
        CarManager.getTrackListV2(vehicleSn, lastTrackId, pageSize, callback)
    }

    private fun showEmptyState() {
        showEmptyState(R.mipmap.icon_car_drive_history, resources.getString(R.string.B92_Text_01_36), resources.getString(R.string.B92_Text_02_64), "")
        // Recolours the empty-state message for dark mode after the base helper has built the
        // view.
        val msg = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            msg.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
        }
    }

    /**
     * Sets reduced alpha and a muted colour while nothing is selected, and full white once at
     * least one track is chosen.
     */
    private fun updateSelectionUi() {
        if (selectedCount == 0) {
            binding.rightTitleTv.alpha = 0.6f
            binding.rightTitleTv.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white_alpha40))
        } else {
            binding.rightTitleTv.alpha = 1f
            binding.rightTitleTv.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
        }
        // The label always shows the current count in parentheses, even when the count is 0.
        binding.rightTitleTv.text = getString(R.string.BT_29) + " ($selectedCount)"
    }

    private fun showNetworkError() {
        // Stops the refresh or load-more indicator, depending on whether the blocked request was
        // for the first page.
        if (lastTrackId == "0") {
            binding.freshLayout.finishRefresh()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Shows the error state with a retry button. In dark mode the message is recoloured, and
        // the button's background is always replaced.
        showEmptyState(R.mipmap.icon_network_error, getString(R.string.B80_Text_02), "", getString(R.string.BT_15))
        val btn = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateRetryBtn)
        val msg = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            msg.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
        }
        btn.setBackgroundResource(R.drawable.rect_fff_r36)
    }
}
