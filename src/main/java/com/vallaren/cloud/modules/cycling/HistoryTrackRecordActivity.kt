/*
 * Shows one car's ride track history as a paged, pull-to-refresh list, with an optional statistics
 * header on top. It also offers a select mode, where picked tracks are either returned to the
 * caller or passed on to create a ride blog. The car serial, the mode flags and the caller page
 * come from the state bundle in restoreState, and initViews reads them to look up the car and
 * build the adapter. The view model's LiveData events then drive each list change: replacing or
 * appending pages, removing deleted rows, loading statistics and showing the authorization dialog.
 * Selection counts flow back from the adapter through TrackActionListener callbacks.
 */
package com.vallaren.cloud.modules.cycling

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.CyclingCarTrackListActivity2Binding
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnDialog2
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.adapter.TrackRecordAdapter
import com.vallaren.cloud.modules.cycling.bean.CarRideStatistics
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.itemdecoration.TrackRecordItemDecoration
import com.vallaren.cloud.modules.cycling.vm.HistoryTrackRecordViewModel
import com.vallaren.cloud.modules.cycling.vm.UiState
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import com.view.refresh.SwipeRefreshLayout
import app.config.AppConfig
import app.config.ThemeManager
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import app.toast2.ToastUtils
import track.operation.TrackEvent
import log.Logger2
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class HistoryTrackRecordActivity :
    BaseMVVMActivity<CyclingCarTrackListActivity2Binding, HistoryTrackRecordViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnLoadMoreListener,
    TrackRecordAdapter.TrackActionListener {

    /**
     * Request code for the track detail screen; onActivityResult matches it to decide whether to
     * reload the list.
     */
    private val trackRequestCode = 1001

    /**
     * Created in initViews, so setEventListener and clearEventListener both depend on initViews
     * having run first.
     */
    private lateinit var recordAdapter: TrackRecordAdapter

    //是否选择模式
    private var selectMode: Boolean = false
    /**
     * When true, confirming a selection returns it through setResult; when false, it opens ride
     * blog creation instead.
     */
    private var needResult = false
    /**
     * Raised and lowered by onTrackSelectedChange, and reset to 0 whenever a refresh replaces the
     * list.
     */
    private var selectedCount: Int = 0
    /**
     * Starts from the global theme; restoreState overrides it when the caller page is "Riding".
     */
    private var darkMode = ThemeManager.getInstance().isDarkMode()
    /**
     * Caller page from the "from" key, forwarded unchanged to the track detail screen.
     */
    private var fromPage: String? = null
    private var carSn: String = ""
    /**
     * Stays null until the statistics event arrives; refreshHeadView builds no header while it is
     * null.
     */
    private var rideStatistics: CarRideStatistics? = null
    private var carManageBean: CarManageBean? = null


    override fun getViewModelClass() = HistoryTrackRecordViewModel::class.java

    /**
     * Hides the base title bar before inflating, since the layout supplies its own title row.
     */
    override fun createViewBinding(): CyclingCarTrackListActivity2Binding {
        setTitleBarVisible(false)
        return CyclingCarTrackListActivity2Binding.inflate(layoutInflater)
    }

    override fun initValue(savedInstanceState: Bundle?) {

    }

    /**
     * Writes the keys that restoreState reads back, so select mode, result mode and car serial
     * persist across recreation.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.apply {
            putBoolean("selectedMode", selectMode)
            putBoolean("needResult", needResult)
            putString("sn", carSn)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        resetBottomBar()
        // Depends on carSn already being set by restoreState; with an unknown serial this is null
        // and the car-specific features below stay off.
        carManageBean = CarManager.getInstance().getCarBySn(carSn)
        //ble 增加同步时间显示
        if (carManageBean != null && CarType.isBleOrEBikeV2(carManageBean!!.productType)) {
            binding.tvBleSynTime.visibility = View.VISIBLE
            // A last update of 0 means the tracks were never synced, so a fixed message replaces
            // the timestamp; any other value is formatted as "yyyy-MM-dd HH:mm".
            if (carManageBean?.trackLastUpdate == 0L) {
                binding.tvBleSynTime.text = getString(R.string.Text_2086_L)
            } else {
                binding.tvBleSynTime.text = "${getString(R.string.Text_1827_L)} ${
                    DateUtils.formatTime(
                        carManageBean?.trackLastUpdate ?: 0L,
                        "yyyy-MM-dd HH:mm"
                    )
                }"
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        recordAdapter = TrackRecordAdapter(darkMode)
        val itemDecoration = TrackRecordItemDecoration(this, darkMode)
        // The decoration is given the adapter's data list so it can draw against the same tracks
        // the adapter shows.
        itemDecoration.setTracks(recordAdapter.data)
        binding.recyclerView.addItemDecoration(itemDecoration)

        // Uses the same master-or-daily-stats rule as refreshHeadView, so the decoration and
        // adapter reserve a header slot only when one can be built.
        if (carManageBean?.isMaster == true || carManageBean?.permission?.isDailyStats == true) {
            itemDecoration.setHasHeader(true)
            recordAdapter.setHasHeader(true)
        }
        binding.recyclerView.adapter = recordAdapter
        binding.recyclerView.setHasFixedSize(true)
        recordAdapter.setSelectedMode(selectMode)
        recordAdapter.updateCarType(carManageBean)
        recordAdapter.setMaster(carManageBean?.isMaster == true)

        applyTheme()
    }

    override fun getStateViewRoot(): View? {
        return binding.emptyRoot
    }

    /**
     * Only the domestic configuration does anything here. The normal list checks car features and
     * loads the track count, while select mode loads the selection limit instead.
     */
    override fun refresh() {
        binding.freshLayout.setRefresh(true)
        if (AppConfig.isDomestic) {
            if (!selectMode) {
                viewModel.checkCarFeature(carSn)
                viewModel.loadTrackCount()
            } else {
                viewModel.loadTrackCountLimit()
            }
        }
    }

    /**
     * Retry from the network error view reloads the first page and the statistics directly.
     */
    override fun onRetry() {
        onSwipeRefresh()
    }

    @SuppressLint("SetTextI18n")
    override fun setEventListener() {
        binding.freshLayout.setOnRefreshListener(this)
        recordAdapter.loadMoreModule.setOnLoadMoreListener(this)
        recordAdapter.setListener(this)

        binding.backIcon.setOnClickListener(this)
        binding.createCyclingLayout.setOnClickListener(this)

        viewModel.getTrackListEvent().observe(this) {
            when (it.uiState) {
                UiState.SHOW_NO_NETWORK -> {
                    binding.freshLayout.finishRefresh()
                    showNetworkErrorView()
                }
                // Empty error text is skipped here, but LOAD_FAILED below shows its text without
                // that check.
                UiState.REFRESH_FAILED -> {
                    if (!TextUtils.isEmpty(it.err)) {
                        ToastUtils.show(it.err)
                    }
                    binding.freshLayout.finishRefresh()
                }
                UiState.LOAD_FAILED -> {
                    ToastUtils.show(it.err)
                    recordAdapter.loadMoreModule.loadMoreFail()
                }
                UiState.REFRESH_SUCCESS -> {
                    // A refresh replaces the whole list, so earlier selections are gone and the
                    // counter goes back to 0.
                    val tracks = it.data.orEmpty()
                    binding.freshLayout.finishRefresh()
                    if (selectMode) {
                        selectedCount = 0
                        updateSelectedCount()
                    }
                    recordAdapter.setTrackData(tracks, CarType.isBleOrEBikeV2(carManageBean?.productType))
                    updateEmptyState(tracks.size)
                    refreshHeadView()
                    // Only for the car held in CarShareStore: if the first returned track differs
                    // from CyclingTrackManager's current track id, the latest track is fetched
                    // again.
                    if (tracks.isNotEmpty() && carSn == CarShareStore.getInstance().getSn()) {
                        if (!TextUtils.equals(CyclingTrackManager.getCurrentTrackId(), tracks[0].trackId)) {
                            CyclingTrackManager.queryLatestTrack(carSn)
                        }
                    }
                }
                UiState.LOAD_SUCCESS -> {
                    recordAdapter.loadMoreModule.loadMoreComplete()
                    recordAdapter.addData(it.data.orEmpty())
                    // Receives the size of this page only, which decides whether paging continues.
                    updateEmptyState(it.data.orEmpty().size)
                }
                UiState.LOAD_COMPLETED -> {
                    recordAdapter.loadMoreModule.isEnableLoadMore = false
                }
                else -> {
                }
            }
        }

        // Notice code 0 asks the user to open the feature through a dialog; any other code shows a
        // toast and closes the screen.
        viewModel.getNoticeEvent().observe(this) {
            if (it == 0) {
                showBrushPastOpenDialog()
            } else {
                ToastUtils.show(R.string.N_247_L)
                finish()
            }
        }
        viewModel.getTrackCountLimitEvent().observe(this) {
            recordAdapter.setMaxSelectedCount(it)
        }
        viewModel.getTrackCountResultEvent().observe(this) {
            // Both branches show the create button; only a positive award shows the "+score"
            // subtitle.
            if (it.first) {
                DisplayViewUtils.setVisibilityIfChanged(binding.createCyclingLayout, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.rightSubTitleTv, View.VISIBLE)
                binding.rightSubTitleTv.text = "+${it.second}"
            } else {
                Logger2.error("HistoryTrackRecordActivity", "getAwardScore fail $it")
                DisplayViewUtils.setVisibilityIfChanged(binding.createCyclingLayout, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.rightSubTitleTv, View.GONE)
            }
        }
        viewModel.getTrackLoadingEvent().observe(this) {
            when (it.uiState) {
                UiState.SHOW_LOADING -> {
                    showLoadingDialog()
                }
                UiState.COMMON_SUCCESS -> {
                    dismissLoading()
                    ToastUtils.show(R.string.E_366_L)
                    // The event carries the list position passed to submitTrack; null becomes -1.
                    // The bounds check skips the removal if the list changed size in the meantime.
                    val position = it.data ?: -1
                    if (position >= 0 && position < recordAdapter.data.size) {
                        val delBean = recordAdapter.data[position]
                        recordAdapter.removeAt(position)
                        recordAdapter.notifyDataSetChanged()
                        // Tells other screens and CyclingTrackManager about the removed track id
                        // so their copies drop it too.
                        EventBus.getDefault().post(TrackEvent(delBean.trackId, 1))
                        CyclingTrackManager.removeTrack(carSn, delBean.trackId)
                    }
                    // After the last row is deleted, the header is removed and the empty view
                    // shown, but only when a header existed.
                    if (recordAdapter.data.isEmpty()) {
                        val headerView = recordAdapter.headerLayout
                        //列表为空时移除header并显示空视图
                        if (headerView != null) {
                            recordAdapter.removeAllHeaderView()
                            showEmptyView()
                        }
                    }
                }
                UiState.COMMON_FAILED -> {
                    dismissLoading()
                    ToastUtils.show(it.err)
                }
                else -> {
                }
            }
        }
        viewModel.getActionEvent().observe(this) {
            when (it.uiState) {
                UiState.SHOW_LOADING -> {
                    showLoadingDialog()
                }
                // On success, the list refresh spinner starts again and the opening is reported to
                // statistics.
                UiState.COMMON_SUCCESS -> {
                    dismissLoading()
                    binding.freshLayout.setRefresh(true)
                    StatisticReporter.instance.reportCardAuthOpen()
                }
                UiState.COMMON_FAILED -> {
                    dismissLoading()
                    ToastUtils.show(it.err)
                }
                else -> {
                }
            }
        }
        // Stores the statistics first, because refreshHeadView returns early while rideStatistics
        // is null. It then rebuilds the header and redraws the rows.
        viewModel.getStatisticsEvent().observe(this) {
            rideStatistics = it
            refreshHeadView()
            recordAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        // Any click, the back icon included, is ignored when DisplayViewUtils.checkNetworkState()
        // returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v.id) {
            R.id.backIcon -> finish()
            R.id.createCyclingLayout -> {
                if (selectMode) {
                    // An empty list and an empty selection each get their own toast before
                    // anything is returned.
                    if (recordAdapter.data.size == 0) {
                        ToastUtils.show(R.string.E_384_L)
                        return
                    } else if (selectedCount == 0) {
                        ToastUtils.show(R.string.E_323_L)
                        return
                    }
                    // Collects the selected rows in adapter order. Only the returned result is
                    // sorted by start time; blog creation receives them in adapter order.
                    val selectRecordList = ArrayList<CarTrackDetailsBean>()
                    recordAdapter.data.forEach { rec ->
                        if (rec.isSelected) {
                            selectRecordList.add(rec)
                        }
                    }
                    val newList = selectRecordList.sortedBy { it.startTime }
                    if (needResult) {
                        val data = Intent()
                        //选中的轨迹数据
                        data.putExtra("data", JsonUtils.toJson(newList))
                        //车辆SN
                        data.putExtra("sn", carSn)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    } else {
                        ActivityNavigator.openRideBlogCreate(this, carSn, selectRecordList)
                        finish()
                    }
                } else {
                    // Outside select mode the button opens the track list again for this car with
                    // the flag set to true, provided there is at least one track.
                    if (recordAdapter.data.size == 0) {
                        ToastUtils.show(R.string.E_384_L)
                        return
                    }
                    ActivityNavigator.openHistoryTrackRecordDefault(this, carSn, true)
                }

            }
        }
    }

    /**
     * Passing true reloads from the first page; the statistics are reloaded as well so the header
     * matches the list.
     */
    override fun onSwipeRefresh() {
        viewModel.loadTrackList(carSn, true)
        viewModel.loadRideStatistics(carSn)
    }

    /**
     * Passing false requests the next page, which arrives as LOAD_SUCCESS or LOAD_COMPLETED.
     */
    override fun onLoadMore() {
        viewModel.loadTrackList(carSn, false)
    }

    override fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean) {
        // Under the overseas configuration, tracks of BLE or EBikeV2 cars do not open a detail
        // screen.
        if (AppConfig.isOverseas && CarType.isBleOrEBikeV2(carManageBean?.productType)) {
            return
        }
        ActivityNavigator.openHistoryTrack(this, carSn, trackDetailsBean, trackRequestCode, fromPage)
        StatisticReporter.instance.reportToTrackDetail()
    }

    override fun onTrackSelectedChange(selected: Boolean) {
        if (!selectMode) return
        // The adapter receives the new count, so it can compare it with the limit set through
        // setMaxSelectedCount.
        if (selected) selectedCount++ else selectedCount--
        recordAdapter.updateSelectedCount(selectedCount)
        updateSelectedCount()
    }

    override fun onDeleteClick(trackDetailsBean: CarTrackDetailsBean, position: Int) {
        // Domestic builds send the track's own type. Overseas builds send "3" for BLE or EBikeV2
        // cars and "1" for others. The position is passed on so the success event can remove the
        // right row.
        var trackType: String = trackDetailsBean.trackType.toString()
        if (AppConfig.isOverseas) {
            trackType = if (CarType.isBleOrEBikeV2(carManageBean?.productType)) {
                "3"
            } else {
                "1"
            }
        }
        viewModel.submitTrack(
            carSn,
            trackDetailsBean.trackId,
            trackDetailsBean.startTime.toString(),
            trackType,
            position
        )
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        fromPage = bundle.getString("from")
        // Coming from "Riding", dark mode follows !isLightMode() rather than isDarkMode(), which
        // can differ when neither theme is set.
        if (TextUtils.equals(fromPage, "Riding")) {
            darkMode = !ThemeManager.getInstance().isLightMode()
        }
        selectMode = bundle.getBoolean("selectedMode", false)
        needResult = bundle.getBoolean("needResult", false)
        // A missing serial becomes an empty string, which leaves carManageBean null in initViews.
        carSn = bundle.getString("sn", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the track detail screen reloads the list, and only outside
        // select mode, so picks already made are kept.
        if (resultCode != Activity.RESULT_OK) return
        if (trackRequestCode == requestCode) {
            if (!selectMode) {
                onSwipeRefresh()
            }
        }
    }

    /**
     * Detaches every listener that setEventListener attached.
     */
    override fun clearEventListener() {
        binding.freshLayout.setOnRefreshListener(null)
        recordAdapter.loadMoreModule.setOnLoadMoreListener(null)
        recordAdapter.setListener(null)
        binding.backIcon.setOnClickListener(null)
        binding.createCyclingLayout.setOnClickListener(null)
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectedCount() {
        // With nothing selected, the confirm title is dimmed to 0.6 alpha and a 40% white color.
        binding.rightTitleTv.alpha = if (selectedCount == 0) 0.6F else 1F
        binding.rightTitleTv.setTextColor(
            DisplayViewUtils.getColorCompat(
                this,
                if (selectedCount == 0) R.color.i_white_alpha40 else R.color.i_white
            )
        )
        // Appends the count to the label, for example "(3)" when three tracks are picked.
        binding.rightTitleTv.text = getString(R.string.BT_29) + " ($selectedCount)"
    }

    private fun updateEmptyState(newSize: Int) {
        // Paging continues only after a full page; with pageSize2 at 20, a page of 20 enables load
        // more and a page of 7 disables it.
        recordAdapter.loadMoreModule.isEnableLoadMore = newSize >= viewModel.pageSize2
        // The empty state depends on the adapter's total rows, not on the last page, so an empty
        // later page still keeps the list visible.
        if (recordAdapter.data.size == 0) {
            showEmptyView()
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            hideEmpty()
        }
    }

    /**
     * Null or non-positive values return "0". Otherwise the value is divided by 1000 and converted
     * with UnitUtils.roundValue for non-metric units. With floor, 12345 becomes 12.345 and then
     * "12"; without floor, 12.345 goes to MathUtil.roundFloat with 2 places.
     */
    private fun formatMileage(mileage: Long?, metricUnit: Boolean, floor: Boolean): String {
        return if (mileage != null && mileage > 0) {
            var value = mileage / 1000F
            if (!metricUnit) {
                value = UnitUtils.roundValue(value)
            }
            if (floor) {
                value.toInt().toString()
            } else {
                MathUtil.roundFloat(value, 2).toString()
            }
        } else {
            "0"
        }
    }

    /**
     * Any value other than "up" or "down", null included, uses the neutral ranking icon.
     */
    private fun rankingIconRes(change: String?): Int {
        return when (change) {
            "up" -> R.mipmap.cycling_icon_ranking_up
            "down" -> R.mipmap.cycling_icon_ranking_down
            else -> R.mipmap.cycling_icon_ranking_normal
        }
    }

    private fun refreshHeadView() {
        // Header shows only for masters or users with daily-stats permission, and only once
        // statistics have loaded.
        if (!(carManageBean?.isMaster == true || carManageBean?.permission?.isDailyStats == true) || rideStatistics == null) {
            return
        }
        // Inflates a new header on every call; the old one is swapped out at the end, so repeated
        // calls never stack headers.
        val headerView = LayoutInflater.from(this).inflate(R.layout.cycling_car_track_list_head, null)
        val tvExpireHint = headerView.findViewById<TextView>(R.id.tvExpireHint)
        val clStatistics = headerView.findViewById<ConstraintLayout>(R.id.clStatistics)
        val groupStatistics = headerView.findViewById<Group>(R.id.groupStatistics)
        val tvMillageCWUnit = headerView.findViewById<TextView>(R.id.tvMillageCWUnit)
        val tvMillageCWValue = headerView.findViewById<TextView>(R.id.tvMillageCWValue)
        val tvMillageTotalUnit = headerView.findViewById<TextView>(R.id.tvMillageTotalUnit)
        val tvMillageTotalValue = headerView.findViewById<TextView>(R.id.tvMillageTotalValue)
        val clRanking = headerView.findViewById<ConstraintLayout>(R.id.clRanking)
        val groupRanking = headerView.findViewById<Group>(R.id.groupRanking)
        val groupRanking2 = headerView.findViewById<Group>(R.id.groupRanking2)
        val tvMillageLWUnit = headerView.findViewById<TextView>(R.id.tvMillageLWUnit)
        val tvMillageLWValue = headerView.findViewById<TextView>(R.id.tvMillageLWValue)
        val tvRankingLabel = headerView.findViewById<TextView>(R.id.tvRankingLabel)
        val tvRankingValue = headerView.findViewById<TextView>(R.id.tvRankingValue)
        val ivRankingState = headerView.findViewById<ImageView>(R.id.ivRankingState)

        // The layout's default colors suit light mode, so dark mode sets white text and dark card
        // backgrounds in code.
        if (darkMode) {
            val whiteColor = DisplayViewUtils.getColorCompat(this, R.color.white)
            val bgDrawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            clStatistics.background = bgDrawable
            tvMillageCWValue.setTextColor(whiteColor)
            tvMillageCWUnit.setTextColor(whiteColor)
            tvMillageTotalUnit.setTextColor(whiteColor)
            tvMillageTotalValue.setTextColor(whiteColor)
            clRanking.background = bgDrawable
            tvMillageLWUnit.setTextColor(whiteColor)
            tvMillageLWValue.setTextColor(whiteColor)
            tvRankingValue.setTextColor(whiteColor)
        }

        // When the cache reports expiry, the statistics and ranking cards get no click listeners
        // and are only shown dimmed.
        val expired = LocalCacheAdapter.isExpiredEffective()
        if (!expired) {
            clStatistics.setOnClickListener {
                ActivityNavigator.openCyclingStatistics(this, carSn)
            }

            clRanking.setOnClickListener {
                ActivityNavigator.openCyclingRanking(this, carSn)
            }
        }
        if (expired) {
            tvExpireHint.visibility = View.VISIBLE
            var tip = getResources().getString(R.string.Text_2309_L)
            // Inserts the PN_202 string into the Text_2309_L format using English locale rules.
            tip = String.format(Locale.ENGLISH, tip, getResources().getString(R.string.PN_202))
            tvExpireHint.text = tip
            if (darkMode) {
                tvExpireHint.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_2c2d2e_r10)
            }
            clStatistics.alpha = 0.5F
            groupStatistics.visibility = View.GONE
            clRanking.alpha = 0.5F
            groupRanking.visibility = View.GONE
            groupRanking2.visibility = View.GONE
        } else {
            // Total mileage is floored to a whole number, while weekly mileage keeps two decimals.
            rideStatistics?.let {
                tvExpireHint.visibility = View.GONE

                val isKm = AppSettingsStore.isMileageUnitKilometers()
                tvMillageCWValue.text = formatMileage(it.mileageThisWeek, isKm, false)
                tvMillageTotalValue.text = formatMileage(it.mileageTotal, isKm, true)
                tvMillageLWValue.text = formatMileage(it.mileageLastWeek, isKm, false)
                val unit = UnitUtils.getUnitSymbol("mileage", isKm)
                tvMillageCWUnit.text = unit
                tvMillageTotalUnit.text = unit
                tvMillageLWUnit.text = unit
                //排名的变化，
                //如果rankChangeNumLastWeek是非空并且是-1，不显示任何信息
                //如果rankChangeNumLastWeek是空或者不为-1。显示内容和更新箭头状态
                if (it.rankChangeNumLastWeek == -1) {
                    groupRanking2.visibility = View.GONE
                } else {
                    // A null change number makes the text null, and the arrow then depends on
                    // rankChangeLastWeek.
                    tvRankingValue.text = it.rankChangeNumLastWeek?.toString()
                    ivRankingState.setImageResource(rankingIconRes(it.rankChangeLastWeek))
                }
            }
        }
        //海外国家隐藏恒星排行榜
        if (AppConfig.isOverseas) {
            clRanking.visibility = View.GONE
        }
        //移除旧的header后重新设置
        recordAdapter.removeAllHeaderView()
        recordAdapter.setHeaderView(headerView)
    }

    /**
     * Only dark mode changes colors here; light mode keeps the layout's own colors apart from the
     * status bar.
     */
    private fun applyTheme() {
        StatusBarUtils.applyStatusBar(this, binding.statusBar, darkMode)
        if (darkMode) {
            val contentBg = DisplayViewUtils.getColorCompat(this, R.color.color_222222)
            binding.apply {
                contentViewRoot.setBackgroundColor(contentBg)
                baseTitleBarLayout.setBackgroundColor(contentBg)
                titleTxtView.setTextColor(DisplayViewUtils.getColorCompat(this@HistoryTrackRecordActivity, R.color.i_white))
                tvBleSynTime.setBackgroundResource(R.drawable.rect_8d99ad_r10)
            }
        }

    }

    private fun resetBottomBar() {
        binding.titleTxtView.text = getString(R.string.N_17_C_20)
        // In select mode the button confirms the picks, so it stays shown.
        if (!selectMode) DisplayViewUtils.setVisibilityIfChanged(binding.createCyclingLayout, View.GONE)
    }

    /**
     * Text color follows the global ThemeManager dark setting, not the darkMode field, so it can
     * differ after a "Riding" launch.
     */
    private fun showEmptyView() {
        showEmptyState(R.drawable.ic_no_data, resources.getString(R.string.Text_1844_L))
        val emptyTextView = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.getInstance().isDarkMode()) {
            emptyTextView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
    }

    /**
     * Hides the list and shows the no-network state with a retry button, which leads to onRetry.
     */
    private fun showNetworkErrorView() {
        binding.recyclerView.visibility = View.GONE
        showEmptyState(
            R.drawable.ic_no_network, getString(R.string.Text_1845_L),
            null, getString(R.string.Text_1473_L)
        )
        val retryTextView = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateRetryBtn)
        val emptyTextView = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.getInstance().isDarkMode()) {
            emptyTextView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
        retryTextView.setBackgroundResource(R.drawable.rect_fff_r36)
    }

    /**
     * Confirming loads the track status, whose success refreshes the list through the action
     * event. Declining only reports the choice to statistics.
     */
    private fun showBrushPastOpenDialog() {
        val dialog: VerticalTwoBtnDialog2 = CarTrackListBrushPastOpenDialog(this, carSn)
        dialog.setListener(object : SimpleCallback {
            override fun onPrimary() {
                viewModel.loadTrackStatus(carSn)
            }

            override fun onSecondary() {
                StatisticReporter.instance.reportAuthLater()
            }
        })
        dialog.show()
    }
}
