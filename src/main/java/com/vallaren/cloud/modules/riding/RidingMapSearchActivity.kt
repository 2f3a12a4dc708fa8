/*
 * Implements a place-search screen for riding routes: typing in the search box runs a delayed tip
 * search, and otherwise the screen shows favourite locations, favourite shops and stored search
 * history. Each text change posts message 1 through the inherited handler after 300 ms;
 * handleMessage stores it in keyword, and doSearch queries AddressSearchHelper with the current
 * city and coordinates, dropping replies whose query no longer matches keyword. Picking a tip, a
 * history entry or a favourite opens RidingMapRouteActivity, and picked tips are written to
 * PoiSearchHistoryUtil. binding is assigned only in createContentView, so that must run before any
 * method that touches the views.
 */
package com.vallaren.cloud.modules.riding

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.bean.NiuPoi
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.RidingMapSearchActivityBinding
import com.vallaren.cloud.databinding.RidingMapSearchHistoryLayoutBinding
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.riding.adapter.RidingMapSearchHistoryAdapter
import com.vallaren.cloud.modules.riding.adapter.RidingMapSearchPoiAdapter
import com.vallaren.cloud.modules.riding.bean.RidingPoiSearchHistoryBean
import com.vallaren.cloud.modules.riding.bean.RidingRouterLocationBean
import com.vallaren.cloud.modules.riding.util.PoiSearchHistoryUtil
import com.vallaren.cloud.modules.riding.view.MapRouteDivider
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.recyclerview.DividerDecoration
import com.vallaren.utils.DensityUtil as DensityUtils

import com.vallaren.cloud.store.LoginManager
import app.event.extra.ExtraEvent
import log.Logger2
import ui.ShapeDrawableFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 地图搜索页面
 */
class RidingMapSearchActivity : BaseActivityNew() {

    /**
     * Assigned in createContentView; every view access below depends on it being set first.
     */
    private lateinit var binding: RidingMapSearchActivityBinding
    /**
     * Stays null until the history ViewStub is first inflated in showHistory, so
     * updateScrollButtons does nothing before then.
     */
    var historyBinding: RidingMapSearchHistoryLayoutBinding? = null

    /**
     * Reads the system-wide configuration, not this activity's, and is computed once, so a theme
     * change while the screen is open is not picked up.
     */
    private val darkMode by lazy {
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Latest query taken from the delayed text message; doSearch compares replies against it, and
     * onRetry uses it to decide between searching again and reloading history.
     */
    private var keyword: String = ""
    /**
     * Starts from LocationStore's cached values and is overwritten by loadCurrentCity when a fresh
     * location arrives.
     */
    private var city: String = LocationStore.getInstance().locationCity
    private var lat: Double = LocationStore.getInstance().lat
    private var lng: Double = LocationStore.getInstance().lng
    /**
     * Window y of the floating title, measured once on first use in updateScrollButtons and cached
     * from then on.
     */
    private val titlePos by lazy {
        IntArray(2).apply {
            binding.ridingMapSearchSuspendTv.getLocationInWindow(this)
        }[1]
    }
    /**
     * Created on the first non-empty showHistory call and reused afterwards.
     */
    var historyAdapter: RidingMapSearchHistoryAdapter? = null
    /**
     * Created by the first non-empty tip result and reused for later searches.
     */
    private var poiAdapter: RidingMapSearchPoiAdapter? = null

    /**
     * Shows the given history list, or hides the history area when the list is empty.
     */
    private fun showHistory(historyPos: ArrayList<RidingPoiSearchHistoryBean>) {
        // If the stub is still uninflated, setting it GONE has no visible effect; if it is
        // inflated, the inflated layout is hidden.
        if (historyPos.isEmpty()) {
            binding.ridingMapSearchHistoryViewStub.visibility = View.GONE
            return
        }
        // 如果首次绑定则初始化View
        if (binding.ridingMapSearchHistoryViewStub.parent != null) {
            // inflate() removes the stub from the hierarchy, which is what makes the parent check
            // above false on later calls.
            historyBinding = RidingMapSearchHistoryLayoutBinding.bind(binding.ridingMapSearchHistoryViewStub.inflate())
            historyBinding?.let {

                it.ridingMapSearchHistoryRv.apply {
                    background = ShapeDrawableFactory.createCornerDrawable(
                        DensityUtils.dp2pxFloat(this@RidingMapSearchActivity, 10f),
                        DisplayViewUtils.getColorCompat(
                            this@RidingMapSearchActivity,
                            if (darkMode) R.color.color_303133
                            else R.color.i_white
                        )
                    )
                    layoutManager = LinearLayoutManager(this@RidingMapSearchActivity)
                    addItemDecoration(MapRouteDivider(this@RidingMapSearchActivity))
                }
                val newAdapter = RidingMapSearchHistoryAdapter()
                historyAdapter = newAdapter
                it.ridingMapSearchHistoryRv.adapter = newAdapter

                newAdapter.apply {
                    replaceData(historyPos)
                    // Only child-view clicks are handled here; when checkNetworkState returns true
                    // the click is ignored.
                    setOnItemChildClickListener { adapter, view, position ->
                        if (DisplayViewUtils.checkNetworkState()) {
                            return@setOnItemChildClickListener
                        }
                        (adapter.data[position] as RidingPoiSearchHistoryBean?)?.let { item ->
                            if (item.type == "1") {
                                showLoadingDialog()

                                binding.ridingMapSearchEditText.setText(
                                    item.keyWord
                                )
                            } else if (item.type == "2") {
                                // 跳转页面
                                routeToHistoryPoi(
                                    item
                                )
                            }
                        }
                    }
                }

                // Clears the list, hides the area and deletes every stored record, so the next
                // loadHistory finds nothing to show.
                it.ridingMapSearchClearBtn.setOnClickListener { view ->
                    historyAdapter?.clearData()
                    binding.ridingMapSearchHistoryViewStub.visibility = View.GONE
                    PoiSearchHistoryUtil.clearAllSearchRecords()
                }
            }
        } else {
            binding.ridingMapSearchHistoryViewStub.visibility = View.VISIBLE
            historyAdapter?.replaceData(historyPos)
        }
    }


    /**
     * An empty list returns early and leaves whatever list or history view is currently showing.
     */
    private fun showPoiResults(list: List<NiuPoi>, keyword: String) {
        if (list.isEmpty()) return
        setSearchListVisible(true)
        // 初始化地址结果
        if (poiAdapter == null) {
            poiAdapter = RidingMapSearchPoiAdapter()
            binding.ridingMapSearchInputRv.adapter = poiAdapter
        } else {
            binding.ridingMapSearchInputRv.scrollToPosition(0)
        }
        // The adapter's keyword is replaced on each call, and the click listener reads it at click
        // time, so it saves the query that produced the list being shown.
        poiAdapter?.apply {
            clearData()
            this.keyword = keyword
            addData(list)
            // The listener is set again on each call; only the latest one stays attached.
            setOnItemChildClickListener { adapter, view, position ->
                if (DisplayViewUtils.checkNetworkState()) {
                    return@setOnItemChildClickListener
                }
                val item = adapter.data[position] as NiuPoi
                RidingMapRouteActivity.launchRouteToPoi(this@RidingMapSearchActivity, item)
                // A picked tip records both the typed keyword and the place itself in history.
                PoiSearchHistoryUtil.saveSearchKeyword(this.keyword)
                PoiSearchHistoryUtil.saveSearchPoi(RidingPoiSearchHistoryBean().apply {
                    poiId = item.id
                    name = item.name
                    address = item.address
                    lat = item.lat
                    lng = item.lng
                })
            }
        }
    }

    /**
     * Handles the keyboard search key or Enter; it only saves the keyword, because the search
     * itself already runs from the TextWatcher.
     */
    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            // Returning true consumes the action when checkNetworkState returns true, so the
            // keyboard is left open.
            if (DisplayViewUtils.checkNetworkState()) return true
            DisplayViewUtils.hideSoftInputWithFlags(view, 0)
            val keyword = view.text.toString().trim()
            if (!TextUtils.isEmpty(keyword)) {
                PoiSearchHistoryUtil.saveSearchKeyword(keyword)
            }
        }
        // Returning false lets the editor's default handling continue after the keyword is saved.
        return false
    }

    /**
     * Turns the state view into a no-network style screen and hides both the search content and
     * the result list, so only the state view remains.
     */
    private fun showEmptyState() {

        val emptyTitle = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        val emptyDesc = stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyDesc)
        val retryBtn =
            stateViewHelper.getStateView().findViewById<TextView>(R.id.stateRetryBtn)

        // The restyle is applied only when the retry button's current text equals the BT_07
        // string; otherwise the state view keeps its existing look.
        if (retryBtn.text == getString(R.string.BT_07)) {
            val primaryColor = DisplayViewUtils.getColorCompat(this, R.color.l_gray2)
            emptyTitle.setTextColor(primaryColor)
            (emptyTitle.layoutParams as LinearLayout.LayoutParams).let {
                val margin = DensityUtils.dp2px(this, 20f)
                it.setMargins(margin, margin, margin, 0)
                emptyTitle.layoutParams = it
            }
            (retryBtn.layoutParams as LinearLayout.LayoutParams).let {
                // -1 is MATCH_PARENT, so the retry button spans the row minus its 52 dp side
                // margins.
                it.width = -1
                it.setMargins(DensityUtils.dp2px(this, 52f), DensityUtils.dp2px(this, 20f), DensityUtils.dp2px(this, 52f), 0)
                retryBtn.layoutParams = it
            }

            retryBtn.minHeight = DensityUtils.dp2px(this, 50f)
            retryBtn.setTextColor(primaryColor)
            retryBtn.background = ShapeDrawableFactory.createCornerDrawable(
                DensityUtils.dp2pxFloat(this, 16f),
                DisplayViewUtils.getColorCompat(
                    this,
                    if (darkMode) R.color.color_303133
                    else R.color.white
                )
            )
        }
        // Calls the inherited overload with icon, title, no description and retry label; the
        // description view found above is then hidden explicitly.
        showEmptyState(R.drawable.ic_no_network,
            getString(R.string.Text_1845_L),
            null,
            getString(R.string.Text_1473_L)
        )
        emptyDesc.visibility = View.GONE
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchContentLayout, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchInputRv, View.GONE)
        // Clears old tips so they cannot reappear when the list is shown again after a retry.
        poiAdapter?.clearData()
    }

    /**
     * Switches between the tip list and the scroll view of favourites and history; the two are
     * never both visible after this runs.
     */
    private fun setSearchListVisible(showSearchList: Boolean) {
        if (showSearchList) {
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchInputRv, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchScrollView, View.GONE)
            // Only VISIBLE is changed to GONE, and only GONE back to VISIBLE; an INVISIBLE state
            // set by updateScrollButtons is left as it is.
            if (binding.ridingMapSearchSuspendTv.visibility == View.VISIBLE) {
                binding.ridingMapSearchSuspendTv.visibility = View.GONE
            }
            if (binding.ridingMapSearchSuspendView.visibility == View.VISIBLE) {
                binding.ridingMapSearchSuspendView.visibility = View.GONE
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchInputRv, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchScrollView, View.VISIBLE)
            if (binding.ridingMapSearchSuspendTv.visibility == View.GONE) {
                binding.ridingMapSearchSuspendTv.visibility = View.VISIBLE
            }
            if (binding.ridingMapSearchSuspendView.visibility == View.GONE) {
                binding.ridingMapSearchSuspendView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empties and hides the favourite-location row.
     */
    private fun hideFavoriteLocations() {
        binding.ridingMapSearchCollectLayout.removeAllViews()
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchCollectLayout, View.GONE)
        //当shopCollect也为空的，collectGroup才设为隐藏
        if (binding.ridingMapSearchShopCollectLayout.childCount == 0) {
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapCollectGroup, View.GONE)
        }
    }

    /**
     * Mirror of hideFavoriteLocations: the group is hidden only when the location row is also
     * empty.
     */
    private fun hideFavoriteShops() {
        binding.ridingMapSearchShopCollectLayout.removeAllViews()
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchShopCollectLayout, View.GONE)
        if (binding.ridingMapSearchCollectLayout.childCount == 0) {
            DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapCollectGroup, View.GONE)
        }
    }

    /**
     * Applies light or dark colours to the status bar, background, search bar, icons and tip list,
     * based on the darkMode value.
     */
    private fun applyTheme() {
        StatusBarUtils.applyStatusBar(this, binding.statusBar, darkMode)
        val whiteColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
        val primaryColor = DisplayViewUtils.getColorCompat(this, R.color.l_gray2)
        val bgColor =
            DisplayViewUtils.getColorCompat(this, if (darkMode) R.color.app_bg_dark else R.color.app_bg_light)
        binding.root.setBackgroundColor(bgColor)

        binding.ridingMapSearchTopBg.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtils.dp2pxFloat(this, 25f),
            DisplayViewUtils.getColorCompat(
                this,
                if (darkMode) R.color.color_303133
                else R.color.i_white
            )
        )

        val backIcon = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_left)
        val voiceIcon = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_riding_voice)
        // The same drawables are tinted white in dark mode and l_gray2 in light mode before being
        // set as backgrounds.
        if (darkMode) {
            backIcon?.setTint(whiteColor)
            voiceIcon?.setTint(whiteColor)
        } else {
            backIcon?.setTint(primaryColor)
            voiceIcon?.setTint(primaryColor)
        }
        binding.ridingMarSearchBackIcon.background = backIcon
        binding.ridingMarSearchVoiceBtn.background = voiceIcon

        // The position button and its icon are restyled only in dark mode; in light mode they keep
        // the layout's styling.
        if (darkMode) {
            val posIcon = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_riding_map_pos)
            posIcon?.setTint(whiteColor)
            binding.ridingMapSearchPosTv.setCompoundDrawablesRelativeWithIntrinsicBounds(posIcon, null, null, null)
            binding.ridingMapSearchPosBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.ridingMapSearchPosTv.setTextColor(whiteColor)
            binding.ridingMapSearchEditText.setTextColor(whiteColor)
        } else {
            binding.ridingMapSearchEditText.setTextColor(primaryColor)
        }

        binding.ridingMapSearchInputRv.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtils.dp2pxFloat(this, 10f),
            DisplayViewUtils.getColorCompat(
                this,
                if (darkMode) R.color.color_303133
                else R.color.i_white
            )
        )
    }

    /**
     * Searches tips for query; showDialog is false for typed input and true when retrying.
     */
    private fun doSearch(query: String, showDialog: Boolean) {
        if (showDialog) {
            showLoadingDialog()
        }
        // A signed-out user gets the empty state instead of a request, and any loading dialog just
        // shown is dismissed.
        if (!LoginManager.getInstance().isLoggedIn()) {
            dismissLoading()
            showEmptyState()
            return
        }
        Logger2.info(
            TAG,
            "current city $city"
        )
        // Uses the city, lat and lng current at call time, so they reflect loadCurrentCity only
        // once that location reply has arrived.
        AddressSearchHelper.searchInputTips(
            this, query, city, lat, lng
        ) {
            // A reply that arrives after the screen starts finishing is ignored, so views are not
            // touched.
            if (this.isFinishing) return@searchInputTips
            dismissLoading()

            // Drops stale replies: if the user typed "ca" and then "cat", keyword is "cat" by the
            // time the "ca" reply arrives, so that reply is discarded and only the "cat" reply is
            // shown.
            if (this.keyword != query) {
                Logger2.warn(
                    TAG,
                    "doSearch: different key"
                )
                return@searchInputTips
            }

            // Null or empty tips leave the current list as it is.
            if (it.isNullOrEmpty()) {
                Logger2.warn(
                    TAG,
                    "doSearch: tips is null"
                )
                return@searchInputTips
            }

            showPoiResults(it, query)
        }
    }

    /**
     * 创建收藏入口视图
     */
    private fun createEntryView(positionIndex: Int): TextView {
        // Builds one single-line, centred, 12 sp entry whose width is a quarter of the screen
        // minus 47 dp.
        return TextView(this).apply {
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            compoundDrawablePadding = DensityUtils.dp2px(this@RidingMapSearchActivity, 4.7f)
            textSize = 12f
            gravity = Gravity.CENTER
            setTextColor(
                DisplayViewUtils.getColorCompat(
                    this@RidingMapSearchActivity, if (darkMode) R.color.dark_text_color else R.color.light_text_color
                )
            )
            // On a 1080 px screen at density 3, 47 dp is 141 px, so the width is (1080 - 141) / 4
            // = 234.75, truncated to 234 px.
            val w = ((DensityUtils.getDisplayWidth(this@RidingMapSearchActivity) -
                    DensityUtils.dp2pxFloat(this@RidingMapSearchActivity, 47f)) / 4).toInt()
            layoutParams = LinearLayout.LayoutParams(w, -2).apply {
                // The first entry (index 0) gets a 6 dp start margin and the fourth (index 3) a 6
                // dp end margin; inner edges get 1.5 dp.
                marginStart = DensityUtils.dp2px(this@RidingMapSearchActivity, if (positionIndex == 0) 6f else 1.5f)
                marginEnd = DensityUtils.dp2px(this@RidingMapSearchActivity, if (positionIndex == 3) 6f else 1.5f)
            }
        }
    }

    /**
     * 加载收藏地点以及搜索历史
     */
    private fun loadHistory() {
        // 加载收藏地点
        loadFavorites()
        // 加载搜索历史并按更新时间排序
        PoiSearchHistoryUtil.getSearchRecords()?.let {
            // UpdateTimeComparator decides the order; the sorted result is copied into a new
            // ArrayList for showHistory.
            val sortData = it.sortedWith(UpdateTimeComparator())
            showHistory(ArrayList<RidingPoiSearchHistoryBean>(sortData))
        }

    }

    /**
     * Sends two independent requests, favourite locations and favourite shops, after a single
     * loading dialog; each reply dismisses it, so the first reply to return closes it.
     */
    private fun loadFavorites() {
        showLoadingDialog()
        // A signed-out user gets the empty state, and neither request is sent.
        if (!LoginManager.getInstance().isLoggedIn()) {
            dismissLoading()
            showEmptyState()
            return
        }
        // 查询收藏列表
        ServiceApi.getFavoriteLocations(object : RequestCallback<List<FavoriteLocationBean>>() {
            // On failure, only the dialog is dismissed; the favourite row keeps whatever it showed
            // before.
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(
                    TAG,
                    "queryFavoriteLocation fail, msg = $msg"
                )
                if (this@RidingMapSearchActivity.isFinishing) {
                    return
                }
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<List<FavoriteLocationBean>>) {
                if (this@RidingMapSearchActivity.isFinishing) {
                    return
                }
                dismissLoading()
                val data = result.data
                // A null or empty list hides the row and may hide the whole group.
                if (data.isNullOrEmpty()) {
                    // 收藏列表为空，则隐藏
                    hideFavoriteLocations()
                    return
                }
                // 仅保留坐标在有效区域内的收藏点
                val inChinaData = ArrayList<FavoriteLocationBean>()
                // Entries whose coordinates fail UnitUtils.isInsideRegion are dropped; if none
                // remain, the row is hidden as if the list were empty.
                for (item in data) {
                    if (UnitUtils.isInsideRegion(item.lat, item.lng)) {
                        inChinaData.add(item)
                    }
                }
                if (inChinaData.isNotEmpty()) {
                    showFavoriteLocations(inChinaData)
                } else {
                    hideFavoriteLocations()
                }
            }
        })

        // 查询店铺收藏列表
        val query: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        // LocationStore must hold a coordinate pair here; element 0 is sent as lat and element 1
        // as lng, both as strings.
        val latLng = LocationStore.getInstance().latLng
        query["lat"] = "" + latLng!![0]
        query["lng"] = "" + latLng[1]
        // Asks for the first page of up to 50 shops, though showFavoriteShops displays at most
        // four.
        query["page"] = 1
        query["page_size"] = 50

        ServiceApi.fetchCollectedStations(query, object : RequestCallback<List<BranchesListBean>>() {
            override fun onFailure(msg: String, status: Int) {
                if (this@RidingMapSearchActivity.isFinishing) {
                    return
                }
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<List<BranchesListBean>>) {
                if (this@RidingMapSearchActivity.isFinishing) {
                    return
                }
                dismissLoading()
                val data = result.data
                // A null or empty shop list hides the shop row and, if the location row is also
                // empty, the group.
                if (data.isNullOrEmpty()) {
                    // 收藏列表为空，则隐藏
                    hideFavoriteShops()
                    return
                }

                showFavoriteShops(data)
            }
        })
    }

    /**
     * Copies a stored history entry into a NiuPoi so it can open the same route screen that a live
     * tip would.
     */
    private fun routeToHistoryPoi(item: RidingPoiSearchHistoryBean) {
        val bean = NiuPoi().apply {
            lng = item.lng
            lat = item.lat
            id = item.poiId
            name = item.name
            address = item.address
        }
        RidingMapRouteActivity.launchRouteToPoi(this, bean)
    }

    /**
     * Sets up the tip list and theme, then focuses the search box after 500 ms, giving the screen
     * time to lay out first.
     */
    override fun initViews() {
        initTitleBar()

        binding.ridingMapSearchInputRv.apply {
            layoutManager = LinearLayoutManager(this@RidingMapSearchActivity)
            // The divider colour is chosen once from darkMode.
            addItemDecoration(
                DividerDecoration(
                    this@RidingMapSearchActivity, 0, 1,
                    DisplayViewUtils.getColorCompat(
                        this@RidingMapSearchActivity,
                        if (darkMode) R.color.color_38383a
                        else R.color.color_363c3c4c
                    )
                )
            )
        }

        applyTheme()

        binding.ridingMapSearchEditText.postDelayed({
            focusSearchInput(this@RidingMapSearchActivity)
        }, 500)

    }

    /**
     * The location request is started before history loads, but it replies later; until it does,
     * searches use the cached city and coordinates.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        loadCurrentCity()

        loadHistory()

    }

    /**
     * EventBus registration here is paired with the unregister in clearEventListener.
     */
    override fun setEventListener() {
        EventBus.getDefault().register(this)
        binding.ridingMarSearchBackBtn.setOnClickListener { view ->
            finish()
        }

        binding.ridingMapSearchPosBtn.setOnClickListener { view ->
            RidingMapRouteActivity.launchRouteDefault(this)
        }

        binding.ridingMapSearchCollectBtn.setOnClickListener { view ->
            RidingFavoritesActivity.start(this)
        }

        // Each scroll re-checks whether the floating history title should show.
        binding.ridingMapSearchScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                updateScrollButtons()
            })
        binding.ridingMapSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Delays the search: any pending message 1 is removed and a new one is posted after
            // 300 ms, so typing "a", "ab", "abc" quickly sends only "abc".
            override fun afterTextChanged(s: Editable) {
                val s = s.toString()
                Logger2.info(
                    TAG,
                    "input key $s"
                )
                // If the inherited handler is null, no search is ever scheduled.
                handler?.let {
                    if (it.hasMessages(1)) {
                        it.removeMessages(1)
                    }
                }
                // Clearing the text hides the tip list and returns to the favourites and history
                // view.
                if (s.isNotEmpty()) {
                    handler?.sendMessageDelayed(Message().apply {
                        what = 1
                        obj = s
                    }, 300)
                } else {
                    poiAdapter?.clearData()
                    setSearchListVisible(false)
                    // keyword is reset only when checkedWithin(3000) is false; a kept keyword
                    // makes onRetry run that search again instead of reloading history.
                    if (!LoginManager.getInstance().checkedWithin(3000)) {
                        keyword = ""
                    }
                }
            }
        })

        // The search key is routed through onSearchAction, whose return value decides whether the
        // action is consumed.
        binding.ridingMapSearchEditText.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }

    }

    /**
     * Compares the history subtitle's window y with the cached title y; once the subtitle has
     * scrolled above the title, the floating title and its divider are shown, otherwise they
     * become INVISIBLE.
     */
    private fun updateScrollButtons() {
        historyBinding?.let {

            val subtitlePos =
                IntArray(2).apply { it.ridingMapSearchHistorySubtitle.getLocationInWindow(this) }[1]
            // 如果已经滑动到子标题位置，则显示顶部标题
            val isBottom = subtitlePos < titlePos
            binding.ridingMapSearchSuspendTv.visibility =
                if (isBottom) View.VISIBLE else View.INVISIBLE
            binding.ridingMapSearchSuspendView.visibility =
                if (isBottom) View.VISIBLE else View.INVISIBLE
            // In dark mode the backgrounds are set only when showing; hiding leaves them as they
            // are.
            if (darkMode){
                if (isBottom){
                    binding.ridingMapSearchSuspendTv.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.color_222222))
                    binding.ridingMapSearchSuspendView.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.color_38383a))
                }
            }
        }
    }

    /**
     * Focuses the edit text and passes it to setViewFlagsDefault.
     */
    private fun focusSearchInput(activity: RidingMapSearchActivity) {
        activity.binding.ridingMapSearchEditText.requestFocus()
        DisplayViewUtils.setViewFlagsDefault(activity.binding.ridingMapSearchEditText)
    }

    /**
     * Rebuilds the location row from scratch and shows at most four entries.
     */
    private fun showFavoriteLocations(collectionPos: ArrayList<FavoriteLocationBean>) {
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapCollectGroup, View.VISIBLE)

        binding.ridingMapSearchCollectLayout.removeAllViews()
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchCollectLayout, View.VISIBLE)
        binding.ridingMapSearchCollectLayout.background = DisplayViewUtils.getDrawableCompat(
            this,
            if (darkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10
        )
        for ((index, item) in collectionPos.withIndex()) {

            // Stops at index 4, so only the first four locations appear.
            if (index == 4) break

            createEntryView(index).apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, DisplayViewUtils.getDrawableCompat(
                        this@RidingMapSearchActivity,
                        PoiSearchHistoryUtil.getFavoriteIconRes(item.locationType)
                    ), null, null
                )
                // Each entry is added with a placeholder label; the click route uses the stored
                // favourite itself.
                binding.ridingMapSearchCollectLayout.addView(this)
                text = this@RidingMapSearchActivity.resources.getString(R.string.PN_146)
                setOnClickListener { view ->
                    RidingMapRouteActivity.launchRouteToFavorite(
                        this@RidingMapSearchActivity,
                        item
                    )
                }
                // Starts a reverse geocode for each entry and passes the item, the entry view and
                // this activity to AddressCallback.
                AddressSearchHelper.reverseGeocodeAt(
                    item.lat,
                    item.lng,
                    AddressCallback(item, this, this@RidingMapSearchActivity)
                )

            }

        }
    }

    /**
     * Rebuilds the shop row, showing at most four entries.
     */
    private fun showFavoriteShops(favoriteShops: List<BranchesListBean?>) {
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapCollectGroup, View.VISIBLE)

        binding.ridingMapSearchShopCollectLayout.removeAllViews()
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchShopCollectLayout, View.VISIBLE)
        binding.ridingMapSearchShopCollectLayout.background = DisplayViewUtils.getDrawableCompat(
            this,
            if (darkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10
        )
        for ((index, item) in favoriteShops.withIndex()) {

            // Null items are skipped but still use up an index, so [null, A, B, C, D] shows only
            // A, B and C, with A getting inner 1.5 dp margins instead of the 6 dp outer start
            // margin.
            if (index == 4) break

            if (item != null) {
                createEntryView(index).apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, DisplayViewUtils.getDrawableCompat(
                            this@RidingMapSearchActivity, R.mipmap.riding_marker_service_store
                        ), null, null
                    )
                    text = item.name
                    setOnClickListener { view ->
                        RidingMapRouteActivity.launchRouteToStore(
                            this@RidingMapSearchActivity,
                            item
                        )
                    }
                    binding.ridingMapSearchShopCollectLayout.addView(this)
                }
            }

        }
    }

    /**
     * Runs on the main thread. Event types 1, 4 and 5 always reload favourites, type 2 only when
     * its extra is a String, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteLocationStateChangedEvent(favoriteLocationChangedEvent: ExtraEvent) {
        // Events that arrive while the screen is finishing are ignored.
        if (this.isFinishing) {
            return
        }
        Logger2.info(
            TAG,
            "onFavoriteLocationStateChangedEvent, eventType = " + favoriteLocationChangedEvent.eventType
        )
        when (favoriteLocationChangedEvent.eventType) {
            1 -> {
                loadFavorites()
            }

            2 -> {
                if (favoriteLocationChangedEvent.extra is String) {
                    loadFavorites()
                }
            }

            4 -> {
                loadFavorites()
            }

            5 -> {
                loadFavorites()
            }

            else -> {}
        }
    }

    /**
     * The status bar style is applied before the layout is inflated, and binding is set here for
     * every later method.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = RidingMapSearchActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Undoes setEventListener: unregisters from EventBus and detaches click listeners.
     */
    override fun clearEventListener() {
        EventBus.getDefault().unregister(this)
        binding.ridingMapSearchTopBg.setOnClickListener(null)
        binding.ridingMarSearchBackBtn.setOnClickListener(null)
        binding.ridingMapSearchPosBtn.setOnClickListener(null)
        binding.ridingMapSearchCollectBtn.setOnClickListener(null)
        binding.ridingMapSearchScrollView.setOnClickListener(null)
        historyBinding?.ridingMapSearchClearBtn?.setOnEditorActionListener(null)
    }

    /**
     * The inherited state view (empty, retry) is placed in the scroll view, so it replaces the
     * favourites and history area.
     */
    override fun getStateViewRoot(): View = binding.ridingMapSearchScrollView

    /**
     * 更新当前城市
     */
    private fun loadCurrentCity() {
        // Uses the application context, and each reply overwrites city, lat and lng for later
        // searches.
        RidingLocationHelper().requestLocation(applicationContext,
            Consumer<RidingRouterLocationBean> { ridingRouterLocationBean ->
                city = ridingRouterLocationBean.city
                lat = ridingRouterLocationBean.lat
                lng = ridingRouterLocationBean.lng
            })
    }

    /**
     * Restores the search content, then either repeats the last query with a loading dialog or
     * reloads favourites and history when no keyword is held.
     */
    override fun onRetry() {
        super.onRetry()
        showSearchInput()

        if (keyword.isNotEmpty()) {
            doSearch(keyword, true)
        } else {
            loadHistory()
        }

    }

    /**
     * hideEmpty removes the state view and the search content becomes visible again.
     */
    private fun showSearchInput() {
        hideEmpty()
        DisplayViewUtils.setVisibilityIfChanged(binding.ridingMapSearchContentLayout, View.VISIBLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK from a screen launched from here is passed back to the caller, and this
        // screen closes.
        if (resultCode == RESULT_OK) {
            this.setResult(RESULT_OK)
            this.finish()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * Message 1 carries the text from afterTextChanged; storing it in keyword before searching
     * lets doSearch recognise stale replies.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                keyword = msg.obj.toString()
                doSearch(keyword, false)
            }
        }
    }

    companion object {
        /**
         * Opens the screen for a result with request code 10 and no transition animation, so the
         * caller learns about a RESULT_OK passed back by onActivityResult.
         */
        fun start(context: Activity) {
            val intent = Intent(context, RidingMapSearchActivity::class.java)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            @Suppress("DEPRECATION")
            context.startActivityForResult(intent, 10)

            @Suppress("DEPRECATION")
            (context.overridePendingTransition(0, 0))
        }

        /**
         * Log tag used by every Logger2 call in this class.
         */
        const val TAG = "RidingMapSearchActivityTag"
    }
}
