/*
 * Shows a paged list of a car's recorded ride tracks, identified by the "sn" serial, in one of two
 * modes: browsing, where tracks open into detail screens and can be deleted, or selection, where
 * chosen tracks are handed back to the caller or passed on to ride-note creation. Pull-to-refresh
 * and load-more both go through loadTrackList, and pageCursor tells them apart: "0" means a first
 * page, anything else a later one. Mode flags and the serial come in through restoreState and must
 * be set before initViews, which reads them to pick the title, button styling and adapter mode.
 * After the list loads, network callbacks for points, selection limit and car-tracking permission
 * adjust the header.
 */
package com.vallaren.cloud.modules.cycling

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import log.Logger2

import app.common.JsonUtils
import com.vallaren.cloud.utils.JsonUtils2
import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.CyclingCarTrackListActivityBinding
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnDialog2
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.adapter.CarTrackListAdapter
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean
import com.vallaren.cloud.modules.cycling.itemdecoration.CarTrackListItemDecoration
import com.vallaren.cloud.modules.rideblog.RideBlogRepository
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.view.refresh.SwipeRefreshLayout

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * 电单车轨迹
 */
class CarTrackListActivity : BaseActivityNew(),
    SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener,
    OnLoadMoreListener {

    private val logTag = "CarTrackListActivityTag"

    /**
     * 车辆是否至支持骑行记录功能
     */
    private var supportsTrackView: Boolean = false
    /**
     * True when the screen is picking tracks instead of browsing; restored from and saved under
     * the "selectedMode" key.
     */
    private var selectedMode = false
    /**
     * In selection mode, decides whether the picks go back through setResult or open ride-note
     * creation.
     */
    private var needResult = false
    /**
     * Running count of selected items, kept in step with the adapter's selection callbacks and
     * reset to 0 whenever a first page replaces the list.
     */
    private var selectedCount = 0
    /**
     * Inflated on first access, which is normally createContentView through getBinding.
     */
    private val viewBinding: CyclingCarTrackListActivityBinding by lazy {
        CyclingCarTrackListActivityBinding.inflate(layoutInflater)
    }
    private val detailRequestCode = 1001
    /**
     * Read once when the activity is built; the adapter and the item decoration keep this value
     * even if the theme changes later.
     */
    private val darkTheme = ThemeManager.getInstance().isDarkMode()
    private val adapter = CarTrackListAdapter(darkTheme)

    /**
     * Id of the last item loaded, sent as the cursor for the next page; "0" requests the first
     * page.
     */
    private var pageCursor = "0"
    private val pageSize = 10
    private var carSn: String = ""

    /**
     * Mirrors saveState, reading the same three keys; a missing serial becomes an empty string.
     */
    protected override fun restoreState(args: Bundle) {
        super.restoreState(args)
        selectedMode = args.getBoolean("selectedMode", false)
        needResult = args.getBoolean("needResult", false)
        carSn = args.getString("sn", "")
    }

    /**
     * The points or selection-limit request depends on supportsTrackView, which initViews sets;
     * before that it is still false, so neither request runs.
     */
    protected override fun refresh() {
        super.refresh()
        // setRefresh(true) loads the first page through the refresh listener (onSwipeRefresh)
        getBinding().freshLayout.setRefresh(true)
        if (AppConfig.isDomestic && supportsTrackView) {
            if (!selectedMode) {
                loadAwardScore()
            } else {
                loadTrackCountLimit()
            }
        }
    }

    /**
     * Every listener attached here is detached again in clearEventListener.
     */
    protected override fun setEventListener() {
        super.setEventListener()
        getBinding().freshLayout.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        getBinding().backIcon.setOnClickListener(this)
        getBinding().createCyclingLayout.setOnClickListener(this)
        adapter.setListener(itemListener)
    }

    private val itemListener = object : CarTrackListAdapter.TrackActionListener {
        override fun onTrackItemClick(trackDetailsBean: CarTrackDetailsBean) {
            ActivityNavigator.openHistoryTrackDefault(this@CarTrackListActivity, carSn, trackDetailsBean, detailRequestCode)
            StatisticReporter.instance.reportToTrackDetail()
        }

        // Selection changes are ignored outside selection mode; in selection mode the adapter gets
        // the new count first, then the header button is redrawn.
        override fun onTrackSelectedChange(selected: Boolean) {
            if (!selectedMode) {
                return
            }
            if (selected) {
                selectedCount++
            } else {
                selectedCount--
            }
            adapter.updateSelectedCount(selectedCount)
            updateSelectedCount()
        }

        override fun onDeleteClick(trackDetailsBean: CarTrackDetailsBean, position: Int) {
            deleteTrack(trackDetailsBean)
        }
    }

    protected override fun createContentView(): View? {
        applyStatusBarStyle()
        return getBinding().root
    }

    protected override fun saveState(outState: Bundle) {
        super.saveState(outState)
        with(outState) {
            putBoolean("selectedMode", selectedMode)
            putBoolean("needResult", needResult)
            putString("sn", carSn)
        }
    }

    /**
     * Setup order matters: selection mode and the car lookup are applied to the adapter before the
     * title and button layout are chosen, and checkCarStatus runs last because it may finish the
     * activity.
     */
    protected override fun initViews() {
        super.initViews()
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        val decoration = CarTrackListItemDecoration(this, darkTheme)
        decoration.setTracks(adapter.data)
        getBinding().recyclerView.addItemDecoration(decoration)
        getBinding().recyclerView.adapter = adapter
        getBinding().recyclerView.setHasFixedSize(true)
        adapter.setSelectedMode(selectedMode)
        // The same car lookup feeds the track support flag (the product types the ride note's car
        // list keeps), product info and the master flag; a missing car counts as neither.
        val car = CarManager.getInstance().getCarBySn(carSn)
        supportsTrackView = car != null && (CarType.isNative(car.productType) || CarType.isGovaFamily(car.productType) || CarType.isNctV1OrV3(car.productType))
        adapter.updateProductInfo(car)
        adapter.setMaster(car != null && car.isMaster)
        if (darkTheme) {
            getBinding().contentViewRoot.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
        } else {
            getBinding().contentViewRoot.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_light))
        }

        // Overseas builds and unsupported cars hide the create button and use equal 54dp title
        // margins, so the title stays centred with only the back icon beside it.
        if (AppConfig.isOverseas || !supportsTrackView) {
            DisplayViewUtils.setVisibilityIfChanged(getBinding().createCyclingLayout, View.GONE)
            val margin = DensityUtil.dp2px(applicationContext, 54f)
            (getBinding().titleTxtView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
            (getBinding().titleTxtView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
            getBinding().titleTxtView.text = getString(R.string.PN_17)
        } else {
            // Outside Chinese and Korean, longer labels need room, so both title margins become
            // 130dp and the create button is given the same width.
            if (!LanguageManager.isChineseOrKorean()) {
                val margin = DensityUtil.dp2px(applicationContext, 130f)
                (getBinding().titleTxtView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
                (getBinding().titleTxtView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
                getBinding().createCyclingLayout.layoutParams.width = margin
            }
            // In selection mode the right button becomes a 28dp-high pill whose label shows the
            // selection count.
            if (selectedMode) {
                getBinding().titleTxtView.text = getString(R.string.E_319_C_20)
                DisplayViewUtils.setVisibilityIfChanged(getBinding().rightSubTitleTv, View.GONE)
                getBinding().rightTitleTv.setBackgroundResource(R.drawable.rect_iblue_r2)
                getBinding().rightTitleTv.setTextSize(15f)
                getBinding().rightTitleTv.layoutParams.height = DensityUtil.dp2px(this, 28f)
                val horizontalPadding = DensityUtil.dp2px(this, 12f)
                getBinding().rightTitleTv.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                updateSelectedCount()
            } else {
                getBinding().titleTxtView.text = getString(R.string.PN_17)
                DisplayViewUtils.setVisibilityIfChanged(getBinding().createCyclingLayout, View.GONE)
            }
        }
        checkCarStatus()
    }

    protected override fun getStateViewRoot(): View? {
        return getBinding().freshLayout
    }


    /**
     * Only a successful return from the track detail screen in browse mode triggers a reload from
     * the first page; other results change nothing.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (detailRequestCode == requestCode && !selectedMode) {
            onSwipeRefresh()
        }
    }

    protected override fun clearEventListener() {
        super.clearEventListener()
        getBinding().freshLayout.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        getBinding().backIcon.setOnClickListener(null)
        getBinding().createCyclingLayout.setOnClickListener(null)
        adapter.setListener(null)
    }

    /**
     * Resetting the cursor makes loadTrackList treat this as a first page, so the data is replaced
     * instead of appended.
     */
    override fun onSwipeRefresh() {
        pageCursor = "0"
        loadTrackList()
    }

    override fun onLoadMore() {
        loadTrackList()
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, the click is dropped before any view is checked.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val viewId = v?.id
        if (viewId == R.id.backIcon) {
            finish()
        } else if (viewId == R.id.createCyclingLayout) {
            if (UserSessionStore.getInstance().isNotLoggedIn()) {
                LoginGuard.startLogin(this.applicationContext)
                return
            }
            // Selection mode rejects an empty list and a zero selection with separate toasts
            // before collecting the selected items.
            if (selectedMode) {
                if (adapter.data.isEmpty()) {
                    ToastUtils.show(R.string.E_384_L)
                    return
                }
                if (selectedCount == 0) {
                    ToastUtils.show(R.string.E_323_L)
                    return
                }
                val selectedList = adapter.data.filter { it.isSelected }
                // Tracks are ordered by start time, oldest first, before they are serialised to
                // JSON for the caller.
                val sortedList = selectedList.sortedWith(StartTimeComparator())
                if (needResult) {
                    val intent = Intent().apply {
                        putExtra("data", JsonUtils2.toJson(sortedList))
                        putExtra("sn", carSn)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ActivityNavigator.openRideBlogCreate(this, carSn, selectedList)
                    finish()
                }
            } else {
                // Browse mode needs at least one loaded track before opening the track record
                // screen.
                if (adapter.data.isEmpty()) {
                    ToastUtils.show(R.string.E_384_L)
                    return
                }
                ActivityNavigator.openHistoryTrackRecordDefault(this, carSn, true)
            }
        }
    }

    /**
     * Sends the track id, start time and track type as strings; on success only the local item is
     * removed, with no reload. Both callbacks do nothing once the activity is finishing.
     */
    private fun deleteTrack(track: CarTrackDetailsBean) {
        showLoadingDialog()
        CarManager.removeTrackList(
            carSn, track.trackId,
            track.startTime.toString(), track.trackType.toString(), object : RequestCallback<String>() {
                override fun onFailure(error: String, data: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(error)
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    adapter.remove(track)
                    ToastUtils.show(R.string.E_366_L)
                }
            }
        )
    }

    /**
     * Zero selected dims the button to 0.6 alpha with translucent text; for example, three picks
     * shows the BT_29 label followed by "(3)" at full opacity.
     */
    private fun updateSelectedCount() {
        if (selectedCount == 0) {
            getBinding().rightTitleTv.alpha = 0.6f
            getBinding().rightTitleTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha40))
        } else {
            getBinding().rightTitleTv.alpha = 1f
            getBinding().rightTitleTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
        getBinding().rightTitleTv.text = "${getString(R.string.BT_29)} (${selectedCount})"
    }

    /**
     * Orders tracks ascending by startTime using compareValues.
     */
    class StartTimeComparator : Comparator<CarTrackDetailsBean> {
        override fun compare(left: CarTrackDetailsBean, right: CarTrackDetailsBean): Int {
            return compareValues(left.startTime, right.startTime)
        }
    }

    /**
     * When offline, no request is sent and the network-error state is shown; otherwise one page of
     * pageSize items is requested from pageCursor.
     */
    private fun loadTrackList() {
        if (!JsonUtils.getInstance().isConnectedNow()) {
            showNetworkError()
            return
        }
        val callback = object : RequestCallback<CyclingCarTrackListBean>() {
            override fun onFailure(error: String, data: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.show(error)
                // A failed first page stops the pull spinner, while a failed later page marks
                // load-more as failed so the user can retry it.
                if (pageCursor == "0") {
                    getBinding().freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onResult(result: ResultSupport<CyclingCarTrackListBean>) {
                if (isFinishing) {
                    return
                }
                if (pageCursor == "0") {
                    getBinding().freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                val bean = result.data
                // A missing body turns off load-more and leaves the current list as it is.
                if (bean == null) {
                    adapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    val list = bean.getTrackList()
                    val totals = bean.getDayTrackMileages()
                    // Builds a date-to-mileage map from the daily totals, where a later entry for
                    // the same date overwrites an earlier one. For example, if day A totals 12.5,
                    // every track dated day A gets 12.5 as its day total, and a track whose date
                    // has no total gets 0.
                    val map = mutableMapOf<String, Float>()
                    totals?.forEach {
                        map[it.getDate()] = it.getMileage()
                    }
                    list?.forEach {
                        it.todayTotalDistance = map[it.date] ?: 0f
                    }
                    if (list != null) {
                        // A first page replaces the data, which also clears old selections, so the
                        // count is reset to 0 to match.
                        if (pageCursor == "0") {
                            if (selectedMode) {
                                selectedCount = 0
                                updateSelectedCount()
                            }
                            adapter.replaceData(list)
                        } else {
                            adapter.submitData(list)
                        }
                        // An empty page leaves the cursor where it was.
                        if (list.isNotEmpty()) {
                            pageCursor = list[list.size - 1].id
                        }
                        // A full page of 10 keeps load-more on; a short page, for example 7 items,
                        // means there are no more items and turns it off.
                        adapter.loadMoreModule.isEnableLoadMore = list.size >= pageSize
                    }
                }

                // The empty state is chosen from the adapter's total data rather than from this
                // page, so an empty later page keeps the existing list on screen.
                if (adapter.data.size == 0) {
                    showEmptyState()
                } else {
                    getBinding().recyclerView.visibility = View.VISIBLE
                    hideEmpty()
                }
            }
        }
        CarManager.getTrackListV2(carSn, pageCursor, pageSize, callback)
    }

    /**
     * Hides the list and shows the history icon with a title and message but no button; in dark
     * mode the message text is set to white.
     */
    private fun showEmptyState() {
        getBinding().recyclerView.visibility = View.GONE
        showEmptyState(
            R.mipmap.icon_car_drive_history,
            resources.getString(R.string.B92_Text_01_36),
            resources.getString(R.string.B92_Text_02_64),
            null
        )
        val tvEmptyMsg = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.getInstance().isDarkMode()) {
            tvEmptyMsg.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
    }

    /**
     * Also stops whichever loading indicator is active, since no request will follow to end it,
     * and shows the error view with a retry label.
     */
    private fun showNetworkError() {
        getBinding().recyclerView.visibility = View.GONE
        if (pageCursor == "0") {
            getBinding().freshLayout.finishRefresh()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        showEmptyState(
            R.mipmap.icon_network_error,
            getString(R.string.B80_Text_02),
            "",
            getString(R.string.BT_15)
        )
        val btnRetry = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateRetryBtn)
        val tvEmptyMsg = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.getInstance().isDarkMode()) {
            tvEmptyMsg.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
        btnRetry.setBackgroundResource(R.drawable.rect_fff_r36)
    }

    /**
     * Needs a signed-in user. The create button is shown whether the request succeeds or fails;
     * the "+points" subtitle appears only for a positive score, and a null score counts as 0.
     */
    private fun loadAwardScore() {
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return
        }
        RideBlogRepository.fetchProductPoints(object : com.vallaren.cloud.utils.http.RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                val score = result.data ?: 0
                if (score > 0) {
                    DisplayViewUtils.setVisibilityIfChanged(getBinding().createCyclingLayout, View.VISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(getBinding().rightSubTitleTv, View.VISIBLE)
                    getBinding().rightSubTitleTv.setText("+${score}")
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(getBinding().createCyclingLayout, View.VISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(getBinding().rightSubTitleTv, View.GONE)
                }
            }

            override fun onFailure(error: String, data: Int) {
                if (isFinishing) {
                    return
                }
                Logger2.warn(logTag, "getAwardScore fail $error")
                DisplayViewUtils.setVisibilityIfChanged(getBinding().createCyclingLayout, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(getBinding().rightSubTitleTv, View.GONE)
            }
        })
    }

    /**
     * Needs a signed-in user; a null limit falls back to 5, and a failed request only logs,
     * leaving the adapter's current maximum in place.
     */
    private fun loadTrackCountLimit() {
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return
        }

        RideBlogRepository.fetchLimitTrackCount(object : com.vallaren.cloud.utils.http.RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                val limit = result.data ?: 5
                adapter.setMaxSelectedCount(limit)
            }

            override fun onFailure(error: String, data: Int) {
                Logger2.warn(logTag, "getTrackCountLimit fail: $error")
            }
        })
    }

    /**
     * Runs a chain of early returns and, if every check passes, asks the car owner to turn on the
     * tracking feature. It only goes ahead in domestic builds, outside selection mode, and when
     * switch 2 is enabled for this serial.
     */
    private fun checkCarStatus() {
        if (AppConfig.isOverseas) {
            return
        }
        /**
         * 轨迹选择模式下不需要做操作
         */
        if (selectedMode) {
            return
        }
        if (!AppDataStore.isSwitch2Enabled(carSn)) {
            return
        }
        val car = CarManager.getInstance().getCarBySn(carSn)
        // A serial with no matching car is treated as invalid, so the screen shows a toast and
        // closes.
        if (car == null) {
            ToastUtils.show(R.string.N_247_L)
            finish()
            return
        }
        // Only native and Gova-family cars continue here, so NctV1OrV3 cars stop at this point
        // even though they support track view.
        if (!CarType.isNative(car.productType) && !CarType.isGovaFamily(car.productType)) {
            return
        }
        // If the cached car has no details, they are fetched from the server and the remaining
        // checks run on the result in checkBrushPastStatus.
        if (!car.hasDetails()) {
            Logger2.info(logTag, "this car($carSn) not has detail.")
            checkBrushPastStatus()
            return
        }
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return
        }
        val meetFeature = car.getMeetFeature() ?: return
        if (!meetFeature.isSupport) {
            return
        }
        // The dialog is shown only to the master user, and only when the feature is supported but
        // turned off.
        if (!meetFeature.isStatusOn() && car.isMaster) {
            showBrushPastDialog()
        }
    }

    /**
     * Repeats the feature and master checks on freshly fetched car details; switch 2 is checked
     * again after the fetch returns. A failed fetch is ignored.
     */
    private fun checkBrushPastStatus() {
        CarManager.getCarDetail(carSn, object : RequestCallback<CarManageBean>() {
            override fun onResult(result: ResultSupport<CarManageBean>) {
                if (isFinishing) {
                    return
                }
                val bean = result.data ?: return
                val meetFeature = bean.getMeetFeature() ?: return
                if (!meetFeature.isSupport || meetFeature.isStatusOn()) {
                    return
                }
                if (!AppDataStore.isSwitch2Enabled(carSn)) {
                    return
                }
                if (bean.isMaster) {
                    showBrushPastDialog()
                }
            }

            override fun onFailure(msg: String, errorCode: Int) {
            }
        })
    }

    /**
     * Turns on the tracking permission; on success it triggers a refresh so the list reloads and
     * records the opt-in event.
     */
    private fun enableCarTracking() {
        showLoadingDialog()
        CarManager.setMeetPermission(carSn, true, object : RequestCallback<String>() {
            override fun onFailure(error: String, data: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(error)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                getBinding().freshLayout.setRefresh(true)
                StatisticReporter.instance.reportCardAuthOpen()
            }
        })
    }

    /**
     * The primary button enables tracking, while the secondary button only records that the user
     * chose to decide later.
     */
    private fun showBrushPastDialog() {
        val dialog: VerticalTwoBtnDialog2 = CarTrackListBrushPastOpenDialog(this, carSn)
        dialog.setListener(object : SimpleCallback {
            override fun onPrimary() {
                enableCarTracking()
            }

            override fun onSecondary() {
                StatisticReporter.instance.reportAuthLater()
            }
        })
        dialog.show()
    }

    private fun getBinding(): CyclingCarTrackListActivityBinding {
        return viewBinding
    }

}
