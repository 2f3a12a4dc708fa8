/*
 * Shows one recorded ride of a car on a map, with a track tab for the route and info panel, and a
 * domestic-only brush past tab listing meet records. The track details are restored from the saved
 * bundle, and the screen finishes without them. When the map reports ready, onMapReady binds the
 * car from CarManager's cache or fetches it. It then reloads the track detail to draw the route
 * and centres the camera. fetchingCarInfo and fetchingRecentMove mark the two requests in flight,
 * and the dialog is dismissed and the badge refreshed only by whichever successful callback
 * finishes last.
 */
package com.vallaren.cloud.modules.cycling

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.PositionBean
import com.vallaren.cloud.databinding.CyclingCarTrackDetailsActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.map.MapViewChecks
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.map.CyclingMapPresenter
import com.vallaren.cloud.modules.cycling.map.TrackPolylineMap
import com.vallaren.cloud.modules.cycling.view.CarTrackDetailBrushPastLayout
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import app.config.AppConfig
import app.config.ThemeManager
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import app.toast2.ToastUtils
import log.Logger2

class CarTrackDetailActivity : BaseActivityNew(), ShowMapContract.MapViewBase,
    MapReadyListener, View.OnClickListener {

    private val logTag = "CarTrackDetailActivityNew"

    /**
     * Serial number of the car. It keys the CarManager cache lookups and every request here, and
     * becomes an empty string when the bundle lacks it.
     */
    private var sn: String = ""
    private var carTrackDetails: CarTrackDetailsBean? = null
    /**
     * supportMeet decides whether the brush past button appears at all, and meetStatusOn decides
     * whether its list and count badge are filled. bindCarInfo sets both, and initViews forces
     * both false for overseas builds.
     */
    private var supportMeet: Boolean = false
    private var meetStatusOn: Boolean = false

    /**
     * Stays null until the brush past tab is first opened, then switchTab inflates it from a
     * ViewStub. Every use goes through a safe call.
     */
    private var brushPastLayout: CarTrackDetailBrushPastLayout? = null
    private var showBattery: Boolean = false

    /**
     * Copied from the cached car in onMapReady. setupBrushPastLayout uses it to pick state 0 for
     * the master and 1 otherwise when meet is off.
     */
    private var master: Boolean = false
    /**
     * Each flag is raised before its request starts and cleared in its callbacks. isRequestPending
     * reads both to block tab clicks and to decide which callback dismisses the loading dialog.
     */
    private var fetchingCarInfo = false
    private var fetchingRecentMove = false

    private var mapDelegate: CyclingMapPresenter? = null

    /**  当前显示的切页 0-轨迹 1-刷过  */
    private var currentTab:Int = 0

    /**
     * The first access inflates the layout, and every later viewBinding read reuses the same
     * instance.
     */
    private val viewBindingLazy = lazy {
        CyclingCarTrackDetailsActivityBinding.inflate(layoutInflater)
    }
    private val viewBinding get() = viewBindingLazy.value


    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun getTitleBarText(): String = getString(R.string.PN_17)

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", sn)
        // The track details go into the bundle as JSON so readBundleData can rebuild them; when
        // they are null, onInitViews shows a toast and finishes.
        outState.putString("data", JsonUtils.toJson(carTrackDetails))
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // A missing sn becomes an empty string. A missing or empty data string leaves
        // carTrackDetails null, which onInitView treats as an error.
        sn = savedInstanceState.getString("sn") ?: ""
        val json = savedInstanceState.getString("data") ?: ""
        if (!TextUtils.isEmpty(json)) {
            carTrackDetails = JsonUtils.fromJson(json, CarTrackDetailsBean::class.java)
        }
    }

    override fun finish() {
        // The presenter is released before finishing, on the early finish paths in onInitView and
        // onMapReady as well.
        mapDelegate?.release()
        super.finish()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // 初始化map
        mapDelegate?.initMapView(viewBinding.rootContentView, savedInstanceState)
        mapDelegate?.setLightMode(ThemeManager.getInstance().isLightMode())
        // The map is already initialised at this point. onMapReady checks carTrackDetails again
        // and finishes if it is still null.
        if (null == carTrackDetails) {
            ToastUtils.show(R.string.B44_Text_01)
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        // Both tab buttons and the count badge start hidden. onMapReady shows the track button for
        // domestic builds, and updateMeetBadge decides the brush past button and badge.
        viewBinding.trackIBtn.visibility = View.GONE
        viewBinding.passByIBtn.visibility = View.GONE
        viewBinding.brushPastCountTv.visibility = View.INVISIBLE
        // The presenter is created here, so the map calls in onInitViews depend on initViews
        // having run first.
        mapDelegate = CyclingMapPresenter(TrackPolylineMap().setMapReadyListener(this))

        viewBinding.trackInfoLayout.reset()

        // Overseas builds have a single view: the track info panel is shown at once and the bottom
        // container gets a fixed 150 dp height, converted to pixels.
        if (AppConfig.isOverseas) {
            // 海外版不需要支持batt meet
            supportMeet = false
            meetStatusOn = false

            viewBinding.bottomContainer.layoutParams.height = DensityUtils.dp2px(applicationContext, 150F)
            viewBinding.trackInfoLayout.visibility = View.VISIBLE
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.trackIBtn.setOnClickListener(this)
        viewBinding.passByIBtn.setOnClickListener(this)

    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.trackIBtn.setOnClickListener(null)
        viewBinding.passByIBtn.setOnClickListener(null)
        // The brush past layout is still null if its tab was never opened, so this safe call then
        // does nothing.
        brushPastLayout?.setClickListener(null)
    }

    /**
     * 设置刷过车辆的layout
     */
    private fun setupBrushPastLayout() {
        brushPastLayout?.setClickListener(brushPastListener)

        // With meet on, the layout gets the meet list stored in carTrackDetails. Otherwise the
        // count badge is hidden and the layout gets a state chosen by master.
        if (meetStatusOn) {
            val meetList = carTrackDetails?.meetList
            brushPastLayout?.setData(meetList)
        } else {
            viewBinding.brushPastCountTv.visibility = View.INVISIBLE
            if (master) {
                brushPastLayout?.setBrushPastState(0)
            } else {
                brushPastLayout?.setBrushPastState(1)
            }
        }
    }

    /**
     * Given to the brush past layout in setupBrushPastLayout. The not-open action requests meet
     * permission, and tapping a user calls openNiutronZoneMain with that user's uid.
     */
    private val brushPastListener: CarTrackDetailBrushPastLayout.ClickListener =
        object : CarTrackDetailBrushPastLayout.ClickListener {
            override fun onNotOpenClick() {
                // 授权--刷过的车
                enableBrushPast()
            }

            override fun onUserClick(carTrackBrushPastBean: CarTrackBrushPastBean) {
                // 点击刷过的用户
                NavigationUtils.openNiutronZoneMain(this@CarTrackDetailActivity, carTrackBrushPastBean.uid)
            }
        }

    /**
     * 授权--刷过的车
     */
    private fun enableBrushPast() {
        showLoadingDialog()
        // On success the flag is turned on locally and the track detail is reloaded with isMeet
        // true, so the brush past list is filled from the server.
        CarManager.setMeetPermission(sn, true, object : RequestCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                // Callbacks can arrive after the activity is finishing. Returning early keeps them
                // from touching the views or dialog of a closing screen.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String?>) {
                if (isFinishing) {
                    return
                }
                meetStatusOn = true
                // The dialog shown by enableBrushPast is not dismissed here. loadRecentMove shows
                // it again, and its own callbacks dismiss it.
                loadRecentMove(true)
                // Marks the activity result as RESULT_OK, so the calling screen can tell that meet
                // permission was turned on.
                setResult(RESULT_OK)

                StatisticReporter.reportAuthOpen()
            }
        })
    }

    /**
     * 加载最近的记录
     */
    private fun loadRecentMove(isMeet: Boolean) {
        Logger2.debug(logTag, "getRecentMove, trackId = " + carTrackDetails?.trackId)
        // The flag is raised before the request so that a car info callback finishing first leaves
        // the dialog up for this one.
        fetchingRecentMove = true
        showLoadingDialog()
        // The track id and date come from the current details, and both are passed as null when
        // those details are null.
        CarManager.getTrackDetail(
            carTrackDetails?.trackId,
            carTrackDetails?.date,
            sn,
            object : RequestCallback<CarTrackDetailsBean?>() {

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    fetchingRecentMove = false
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<CarTrackDetailsBean?>) {
                    if (isFinishing) {
                        return
                    }
                    fetchingRecentMove = false
                    val recentMoveInfo = result.data
                    if (recentMoveInfo != null) {
                        // 更新数据
                        carTrackDetails?.meetList = recentMoveInfo.meetList
                        // With isMeet true, the brush past list is refreshed. With false, the
                        // route is drawn, which needs at least two points: a single point draws
                        // nothing.
                        if (isMeet) {
                            // 刷过切页的数据
                            brushPastLayout?.setData(recentMoveInfo.meetList)
                        } else {
                            // 刷轨迹切页的数据
                            // 画点
                            val trackItems = recentMoveInfo.trackItems
                            if (trackItems != null && trackItems.size > 1) {
                                drawTrackLine(trackItems)
                            }
                        }
                    }
                    // Only the last of the two requests to finish dismisses the dialog and
                    // refreshes the badge. For example, if car info is still loading,
                    // fetchCarInfo's onResult does both later. The failure branch above dismisses
                    // the dialog without refreshing the badge.
                    if (!isRequestPending()) {
                        dismissLoading()
                        updateMeetBadge()
                    }
                }
            })
    }

    private fun updateMeetBadge() {
        // Without meet support the brush past button is removed. With it, the badge shows only
        // when meet is on and the list is non-empty: three records show "3", and an empty list
        // hides the badge.
        if (supportMeet) {
            // 刷过列表
            viewBinding.passByIBtn.visibility = View.VISIBLE
            val meetList = carTrackDetails?.meetList
            if (meetStatusOn && meetList != null && meetList.size > 0) {
                // 刷过支持状态开启
                viewBinding.brushPastCountTv.visibility = View.VISIBLE
                viewBinding.brushPastCountTv.text = meetList.size.toString()
            } else {
                viewBinding.brushPastCountTv.visibility = View.INVISIBLE
            }
        } else {
            viewBinding.passByIBtn.visibility = View.GONE
        }
    }

    @Synchronized
    private fun isRequestPending(): Boolean {
        // True while either the car info request or the recent move request is in flight; once
        // both have finished this is false, so callbacks may dismiss the loading dialog.
        return fetchingCarInfo || fetchingRecentMove
    }

    override fun isViewFinished(): Boolean {
        return MapViewChecks.isFinished(this)
    }

    private fun bindCarInfo(carBean: CarManageBean?) {
        // Missing car or meet feature data turns all three flags false. The info panel is then
        // given the current track details.
        supportMeet = carBean?.meetFeature?.isSupport ?: false
        meetStatusOn = carBean?.meetFeature?.isStatusOn ?: false
        showBattery = carBean?.isSupportShowBattery ?: false
        viewBinding.trackInfoLayout.setShowBattery(showBattery)
        viewBinding.trackInfoLayout.setTrackDetails(carTrackDetails)
    }

    override fun onMapReady() {
        // The map callback can arrive with no track details, and the screen then closes before any
        // request starts.
        if (carTrackDetails == null) {
            finish()
            return
        }

        if (isFinishing) {
            return
        }

        // Domestic builds show the track button and select tab 0, which matches currentTab's
        // initial value.
        if (AppConfig.isDomestic) {
            viewBinding.trackIBtn.visibility = View.VISIBLE
            switchTab(0)
        }


        // The car must already be in CarManager's cache. hasDetails decides whether the cached
        // entry is bound now or a car detail request is sent first.
        val carDetail: CarManageBean? = CarManager.getInstance().getCarBySn(sn)
        if (carDetail == null) {
            ToastUtils.show(R.string.B44_Text_01)
            finish()
            return
        }

        master = carDetail.isMaster
        if (carDetail.hasDetails()) {
            bindCarInfo(carDetail)
        } else {
            // Raised before the call so that isRequestPending sees it even if loadRecentMove's
            // callback returns first.
            fetchingCarInfo = true
            fetchCarInfo()
        }

        // Reloads the track detail with isMeet false, so its callback draws the route.
        loadRecentMove(false)

        // The camera target falls back in order: start point, then last point, then stored
        // location. Each is used only when the previous one fails UnitUtils.isInsideRegion. A null
        // start point leaves 0.0, 0.0 for the first check.
        var lat = 0.0
        var lng = 0.0

        carTrackDetails?.startPoint?.apply {
            lat = this.getLat()
            lng = this.getLng()
        }
        if (!UnitUtils.isInsideRegion(lat, lng)) {
            carTrackDetails?.lastPoint?.apply {
                lat = this.getLat()
                lng = this.getLng()
            }
            if (!UnitUtils.isInsideRegion(lat, lng)) {
                // The stored location is read as latitude at index 0 and longitude at index 1.
                val latLng = LocationStore.getInstance().getLatLng()
                lat = latLng[0]
                lng = latLng[1]
            }
        }

        mapDelegate?.moveCamera(lat, lng)


    }

    override fun onClick(v: View) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.trackIBtn -> {
                //切换到轨迹切页
                if (isRequestPending() || currentTab == 0) {
                    return
                }
                currentTab = 0
                switchTab(0)
            }
            R.id.passByIBtn -> {

                if (isRequestPending()) {
                    return
                }

                // Once requests are done, the click statistic is reported even when tab 1 is
                // already selected. Only the view switch is skipped.
                if (currentTab != 1) {
                    //避免重复刷新
                    currentTab = 1
                    switchTab(1)
                }


                StatisticReporter.reportHelmetClick()
            }
        }
    }

    /**
     *  切换刷过
     *  @param position 0-轨迹 1-刷过
     */
    private fun switchTab(position: Int) {
        if (AppConfig.isOverseas) { //海外版本不需要切换轨迹和刷过
            return
        }
        // Each branch swaps the selected and unselected backgrounds and icons between the two
        // buttons, then shows one panel and hides the other.
        if (position == 0) {
            viewBinding.trackIBtn.setBackgroundResource(R.drawable.rect_77a4fa_426bf2_r5)
            viewBinding.passByIBtn.setBackgroundResource(R.drawable.rect_fff_r5)

            viewBinding.trackIBtn.setImageResource(R.mipmap.icon_track_selected)
            viewBinding.passByIBtn.setImageResource(R.mipmap.icon_pass_by_un_selected)

            viewBinding.trackInfoLayout.setVisibility(View.VISIBLE)
            brushPastLayout?.setVisibility(View.GONE)
        } else {
            viewBinding.passByIBtn.setBackgroundResource(R.drawable.rect_77a4fa_426bf2_r5)
            viewBinding.trackIBtn.setBackgroundResource(R.drawable.rect_fff_r5)

            viewBinding.trackIBtn.setImageResource(R.mipmap.icon_track_un_selected)
            viewBinding.passByIBtn.setImageResource(R.mipmap.icon_pass_by_selected)

            viewBinding.trackInfoLayout.setVisibility(View.GONE)
            // A ViewStub can be inflated only once, so the brush past layout is created and wired
            // the first time tab 1 opens and reused after that.
            if (null == brushPastLayout) {
                val brushPastTabStub: ViewStub = viewBinding.trackBrushPastViewStub
                brushPastLayout = brushPastTabStub.inflate() as CarTrackDetailBrushPastLayout
                setupBrushPastLayout()
            }
            brushPastLayout?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 请求车辆详情
     */
    private fun fetchCarInfo() {
        CarManager.getCarDetail(sn, object : RequestCallback<CarManageBean?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                // On failure the cached car is bound instead. If that is null, every meet flag and
                // the battery flag become false.
                val carBySn: CarManageBean? = CarManager.getInstance().getCarBySn(sn)
                bindCarInfo(carBySn)

                fetchingCarInfo = false
                // This path dismisses the dialog even while the track request may still be
                // pending, and it does not refresh the badge.
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<CarManageBean?>) {
                if (isFinishing) {
                    return
                }
                fetchingCarInfo = false
                // Mirrors the check in loadRecentMove; bindCarInfo runs before updateMeetBadge
                // here, so the badge uses supportMeet and meetStatusOn from this result.
                bindCarInfo(result.data)
                if (!isRequestPending()) {
                    dismissLoading()
                    updateMeetBadge()
                }
            }
        })
    }

    private fun drawTrackLine(positionBeanList: List<PositionBean>?) {
        if (isFinishing) {
            return
        }
        // 点数不足两个时不画线
        if (null == positionBeanList || positionBeanList.size <= 1) {
            return
        }

        // The first point gets the start marker and the last point the end marker. The whole list
        // is then passed to the presenter to draw.
        val size = positionBeanList.size
        val startLat = positionBeanList[0].getLat()
        val startLng = positionBeanList[0].getLng()

        val endLat = positionBeanList[size - 1].getLat()
        val endLng = positionBeanList[size - 1].getLng()

        addStartMarker(startLat, startLng, R.mipmap.ic_line_start_blue_new)
        addEndMarker(endLat, endLng, R.mipmap.ic_line_stop_red_new)

        mapDelegate?.showPositions(positionBeanList)
    }

    /**
     * Each marker method also passes its coordinates to the track info panel, even when no
     * presenter exists.
     */
    private fun addStartMarker(lat: Double, lng: Double, icon: Int) {
        if (isFinishing) {
            return
        }
        if (mapDelegate != null) {
            Logger2.info("CarTrackDetailsActivity", "addStartMarkersToMap")
            // The start marker goes through setCurrentMarker, and the end marker through
            // setMeetMarker.
            mapDelegate?.setCurrentMarker(MarkersBean(0.5F, 1F, lat, lng, icon))
        }
        viewBinding.trackInfoLayout.setStartLocation(lat, lng)
    }

    private fun addEndMarker(lat: Double, lng: Double, icon: Int) {
        if (isFinishing) {
            return
        }
        if (mapDelegate != null) {
            Logger2.info("CarTrackDetailsActivity", "addEndMarkersToMap")
            mapDelegate?.setMeetMarker(MarkersBean(0.5F, 1F, lat, lng, icon))
        }
        viewBinding.trackInfoLayout.setEndLocation(lat, lng)
    }


    /**
     * These lifecycle overrides forward each event to the map presenter, each one after the
     * superclass call.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapDelegate?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapDelegate?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapDelegate?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapDelegate?.onSaveInstanceState(outState)
    }

}
