/*
 * Shows a paged list of one vehicle's tracks, with a "last updated" time and a Bluetooth hint
 * banner. A swipe refresh resets the lastTrackId cursor to "0" and asks the view model for the
 * first page. A load-more asks for the page after the last track shown. The observer in loadTracks
 * copies each day's mileage onto that day's tracks, then replaces or appends the list and moves
 * the cursor. It allows further loading only after a full page, and shows the empty state when the
 * adapter holds nothing. For e-bike product types the screen also listens to LordaZoManager
 * connection changes, and refreshBleTips shows or hides the banner on each change.
 */
package com.vallaren.cloud.modules.skate

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.SkateTrackListActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.cycling.itemdecoration.CarTrackListItemDecoration
import com.vallaren.cloud.modules.skate.adapter.SkateTrackListAdapter
import com.vallaren.cloud.modules.skate.model.SkateTrackListModel
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.view.refresh.SwipeRefreshLayout
import app.config.ThemeManager
import log.Logger2

/**
 * 滑板轨迹列表
 */
class SkateTrackListActivity : BaseMVVMActivity<SkateTrackListActivityBinding, SkateTrackListModel>(),
    OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ConnectStateCallback {

    /**
     * Tag used for the Logger2 calls in this class.
     */
    companion object {
        private const val TAG = "SkateTrackListActivity"

        /**
         * 启动滑板轨迹列表页
         *
         * @param context 上下文
         * @param sn 滑板sn序列
         */
        fun launch(context: Context, sn: String) {
            // The serial number goes under the key "sn", the same key that saveState writes and
            // restoreState reads.
            val bundle = Bundle()
            bundle.putString("sn", sn)
            context.startActivity(ActivityNavigator.createIntentWithBundle(context, SkateTrackListActivity::class.java, bundle))
        }
    }

    /**
     * Filled in restoreState, and compared with LordaZoManager's carSn to decide whether the live
     * connection belongs to this vehicle.
     */
    private var carSn: String = ""
    private var productType = ""
    /**
     * Paging cursor: "0" means the first page, and the observer uses it to choose between
     * finishing a refresh with setList and finishing a load-more with addData.
     */
    private var lastTrackId: String = "0"
    /**
     * Read once when the activity is built and passed to the adapter and item decoration, while
     * showEmptyState reads the theme again.
     */
    private val darkMode = ThemeManager.getInstance().isDarkMode()
    private val adapter: SkateTrackListAdapter = SkateTrackListAdapter(darkMode)
    /**
     * A reply with at least this many tracks turns load-more on; for example, 10 tracks keep it on
     * and 7 turn it off.
     */
    private val pageSize: Int = 10

    override fun onResume() {
        super.onResume()
        // Puts the list in refreshing state on every resume; the realtime status read below runs
        // only when the connected device has this same sn.
        binding.refresh.setRefresh(true)
        if (carSn == LordaZoManager.getInstance().carSn && LordaZoManager.getInstance().isConnected) {
            SkateHelper.readRealtimeStatus(carSn, productType)
        }
    }

    override fun createViewBinding(): SkateTrackListActivityBinding = SkateTrackListActivityBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<SkateTrackListModel> = SkateTrackListModel::class.java

    override fun initViews() {
        super.initViews()
        initBackground()
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not trigger while the first page is too short to fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        val carTrackListItemDecoration = CarTrackListItemDecoration(this, !darkMode, true)
        // The decoration is given the adapter's data list as it exists at setup.
        carTrackListItemDecoration.setTracks(adapter.data)
        binding.recyclerView.addItemDecoration(carTrackListItemDecoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        val car = CarManager.getInstance().getCarBySn(carSn)
        // Takes the product type from the known car, or from the shared store when the sn is
        // unknown; refreshBleTips and the isEBike checks in the listener methods depend on it.
        productType = car?.productType ?: CarShareStore.getInstance().productType
        refreshBleTips()
        // 显示"最后更新" 时间
        val time = String.format(
            getString(R.string.Text_1310_L),
            DateUtils.formatTime(car?.trackLastUpdate ?: 0L, "yyyy-MM-dd HH:mm")
        )
        // First shows a value from the cached car, formatting 0 when no car is found;
        // loadCarInfo's observer overwrites it once car info arrives.
        binding.updateTimeTv.text = time
        loadCarInfo(carSn)
    }

    override fun setEventListener() {
        super.setEventListener()
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.refresh.setOnRefreshListener(this)
        binding.connectedBleCloseIv.setOnClickListener {
            // Hides the banner only until refreshBleTips runs again, for example on the next
            // connect or disconnect.
            binding.connectedBleTipsLayout.visibility = View.GONE
        }

        binding.backIv.setOnClickListener {
            finish()
        }
        // The connection listener is added only for e-bike types; clearEventListener removes it
        // under the same check, so productType must not change in between.
        if (CarType.isEBike(productType)) {
            LordaZoManager.getInstance().addConnectListener(this)
        }
    }

    override fun onLoadMore() {
        Logger2.log(TAG, "onLoadMore: ")
        loadTracks()
    }

    override fun onSwipeRefresh() {
        // Resetting the cursor makes the observer treat the reply as a first page: it stops the
        // refresh spinner and replaces the whole list.
        lastTrackId = "0"
        loadTracks()
    }

    private fun loadTracks() {
        // The observer reads lastTrackId when data is delivered, not when the request is made.
        viewModel.loadTrackList(carSn, lastTrackId, pageSize)
        viewModel.trackListLiveData.observe(this) { skateHomeTrackListBean ->
            if ("0" == lastTrackId) {
                // A first-page reply ends the refresh; any other reply ends the load-more.
                binding.refresh.finishRefresh()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
            if (skateHomeTrackListBean != null) {
                // Load-more is turned off first and turned back on at the end only for a non-null,
                // full page, so a null track list leaves it off.
                adapter.loadMoreModule.isEnableLoadMore = false
                val trackList = skateHomeTrackListBean.trackList
                val dayTrackMileages = skateHomeTrackListBean.dayTrackMileages
                // 转换结构
                val dayTrackMileageMap = LinkedHashMap<String, Float?>()
                // Builds a date-to-mileage lookup; if a date appears twice, the later entry wins.
                if (dayTrackMileages != null) {
                    for (dayTrackMileage in dayTrackMileages) {
                        dayTrackMileageMap[dayTrackMileage.date] = dayTrackMileage.mileage
                    }
                }
                if (trackList != null) {
                    for (carTrackDetailsBean in trackList) {
                        // A track whose date has no entry, or whose entry has a null mileage, gets
                        // 0f.
                        carTrackDetailsBean.todayTotalDistance = dayTrackMileageMap[carTrackDetailsBean.date] ?: 0f
                    }
                }
                if (trackList != null) {
                    if ("0" == lastTrackId) {
                        adapter.setList(trackList)
                    } else {
                        adapter.addData(trackList)
                    }
                    val empty = trackList.isEmpty()
                    if (!empty) {
                        // The cursor moves to the id of the last track received; an empty page
                        // leaves it unchanged.
                        lastTrackId = trackList[trackList.size - 1].id
                    }
                    adapter.loadMoreModule.isEnableLoadMore = trackList.size >= pageSize
                }
            }
            // Checks the whole adapter rather than the latest page, so an empty later page keeps
            // earlier tracks visible; this check also runs when the reply is null.
            if (adapter.data.size == 0) {
                showEmptyState()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                hideEmpty()
            }
        }
    }

    /**
     * 拉车辆详情
     */
    private fun loadCarInfo(sn: String) {
        // Requests car details, then observes them to replace the "last updated" text with the
        // fresher trackLastUpdate.
        viewModel.loadCarManageInfo(sn)
        viewModel.carManageLiveData.observe(this) { carModel ->
            if (carModel != null) {
                // 显示"最后更新" 时间
                val time = String.format(
                    getString(R.string.Text_1310_L),
                    DateUtils.formatTime(carModel.trackLastUpdate, "yyyy-MM-dd HH:mm")
                )
                binding.updateTimeTv.text = (time)
            }
        }
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // Stores the current sn under the same key restoreState reads.
        outState.putString("sn", carSn)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Keeps the current carSn when the key is missing; an empty result falls back to the
        // shared store's sn.
        carSn = savedInstanceState.getString("sn", carSn)
        if (TextUtils.isEmpty(carSn)) {
            carSn = CarShareStore.getInstance().sn
        }
    }

    override fun getStateViewRoot(): View {
        // The empty and other state views are attached to the refresh layout.
        return binding.refresh
    }

    private fun initBackground() {
        // Dark mode keeps the layout's own background; otherwise the root is painted with
        // app_bg_dark.
        if (darkMode) {
            return
        }
        binding.rootContentView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark))
    }

    /**
     * 滑板未通过蓝牙连接时显示提示
     */
    private fun refreshBleTips() {
        // The banner shows for e-bike types when nothing is connected, or when the connected
        // device's carSn is a different vehicle.
        if (CarType.isEBike(productType) && (!LordaZoManager.getInstance().isConnected
                    || carSn != LordaZoManager.getInstance().carSn)
        ) {
            binding.connectedBleTipsLayout.visibility = View.VISIBLE
            // A marquee scrolls only while the text is single-line and selected, which is why
            // selection and focus are set together.
            binding.connectedBleTipsTv.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.connectedBleTipsTv.isSingleLine = true
            binding.connectedBleTipsTv.isSelected = true
            binding.connectedBleTipsTv.isFocusable = true
            binding.connectedBleTipsTv.isFocusableInTouchMode = true
        } else {
            binding.connectedBleTipsLayout.visibility = View.GONE
        }
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        // 8: 已连接, 6: 已断开
        if (state.toInt() == 8) {
            refreshBleTips()
        } else if (state.toInt() == 6) {
            refreshBleTips()
        }
    }

    /**
     * Connection errors do not change this screen.
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
    }

    override fun clearEventListener() {
        super.clearEventListener()
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        binding.refresh.setOnRefreshListener(null)
        binding.connectedBleCloseIv.setOnClickListener(null)
        binding.backIv.setOnClickListener(null)
        if (CarType.isEBike(productType)) {
            // Mirrors the registration in setEventListener, under the same e-bike check.
            LordaZoManager.getInstance().removeConnectListener(this)
        }
    }

    /**
     * 对滑板无轨迹显示空页面
     */
    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        // Shows the grey empty icon and the two message strings with no button text, after hiding
        // the list.
        showEmptyState(R.mipmap.icon_empty_grey, resources.getString(R.string.Text_1357_L), resources.getString(R.string.B92_Text_02_64), "")
        val stateEmptyView = stateViewHelper.stateView.findViewById<TextView>(R.id.stateEmptyMsg)
        // The state view is made non-clickable, so tapping the empty page does nothing.
        stateViewHelper.stateView.setClickable(false)
        if (ThemeManager.getInstance().isDarkMode()) {
            stateEmptyView.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
        }
    }

}
