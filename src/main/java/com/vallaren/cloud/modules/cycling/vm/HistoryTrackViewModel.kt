/*
 * Drives the map screen for one historical ride track and reports results to the view through two
 * single-shot events: track details and UI state. initPresenter must run first, because it builds
 * the map presenter that every map call uses. setupTrack stores the car serial and light mode,
 * then setupMap stores the details and initializes the map view. When the map reports ready, the
 * cached details are emitted and a server reload replaces them; a failed reload emits
 * COMMON_FAILED. Lifecycle callbacks forward pause, resume and destroy to the presenter, and
 * playback, marker and camera calls go to the shared TrackPolylineMap.
 */
package com.vallaren.cloud.modules.cycling.vm

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import listener.MapScreenShotListener
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarPoint
import com.vallaren.cloud.bean.PositionBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.map.CyclingMapPresenter
import com.vallaren.cloud.modules.cycling.map.TrackPolylineMap
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class HistoryTrackViewModel(application: Application) : BaseViewModel(application),
    MapReadyListener, MapScreenShotListener, ShowMapContract.MapViewBase {

    /**
     * Assigned only in initPresenter, so any map or lifecycle call made before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTrackDetailsMapPresenter: CyclingMapPresenter

    /**
     * Created on first access and bound to this view model as listener; initPresenter hands the
     * same instance to the presenter, and the playback calls reuse it.
     */
    private val detailsMapManager = lazy {
        TrackPolylineMap().bindListener(this)
    }

    /**
     * Current track details; reloadTrackDetails reads trackId, date and trackType from here to
     * build its request.
     */
    private val trackDetails = ObservableField<CarTrackDetailsBean>()

    private val detailsEvent = SingleLiveEvent<CarTrackDetailsBean>()

    private val uiStateEvent = SingleLiveEvent<UiState>()

    /**
     * Set in setupTrack; reloadTrackDetails reads it, so a reload before setupTrack throws.
     */
    private lateinit var carSn: String

    private var light = true

    /**
     * When true, onMapReady schedules playback to stop shortly after the map is ready.
     */
    private var riding = false

    companion object {
        /**
         * Runs from a delayed main-thread post, so it checks isViewFinished and skips stopping
         * once the view is gone.
         */
        private fun stopIfNotFinished(model: HistoryTrackViewModel) {
            if (!model.isViewFinished) {
                model.stopPlayback()
            }
        }
    }

    private fun setupMap(
        carSn: String,
        carTrackDetail: CarTrackDetailsBean?,
        mapRootView: View,
        state: Bundle?
    ) {
        // Only domestic builds check the local car cache and apply car features; overseas builds
        // go straight to the map setup.
        if (AppConfig.isDomestic) {
            val snCar = CarManager.getInstance().getCarBySn(carSn)
            // If the car is not in the local cache, the view gets null details and the map view is
            // never initialized.
            if (snCar == null) {
                detailsEvent.value = null
                return
            }
            if (null == detailsEvent.value) {
                trackDetails.set(carTrackDetail)
            } else {
                detailsEvent.value = carTrackDetail
            }
            applyCarFeatures(carTrackDetail, snCar, carSn)
        }

        // Track items are replaced with a new empty list before storing; the reload in onMapReady
        // later replaces the whole bean with server data.
        carTrackDetail?.trackItems = ArrayList()
        trackDetails.set(carTrackDetail)
        // Runs after trackDetails is set, so onMapReady can emit and reload the stored details.
        mTrackDetailsMapPresenter.initMapView(mapRootView, state)
        mTrackDetailsMapPresenter.setLightMode(light)
    }

    private fun reloadTrackDetails(onlyRefreshBrushPast: Boolean) {
        // Does nothing until setupMap has stored details.
        val current = trackDetails.get() ?: return
        val requestCallback = object : RequestCallback<CarTrackDetailsBean>() {
            override fun onResult(result: ResultSupport<CarTrackDetailsBean>) {
                // Late responses after the view finished are dropped without touching either
                // event.
                if (isViewFinished) return
                val data = result.result
                // A response with no body is routed into onFailure with a string resource and
                // status -1, so it ends as COMMON_FAILED.
                if (data == null) {
                    onFailure(
                        AppManager.getApplication().getString(R.string.N_247_L),
                        -1
                    )
                } else {
                    // The fresh bean is given trackId and date from the current one before
                    // replacing it.
                    data.trackId = current.trackId
                    data.date = current.date
                    trackDetails.set(data)

                    detailsEvent.value = trackDetails.get()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isViewFinished) return
                uiStateEvent.value = UiState.COMMON_FAILED
            }
        }
        // Overseas builds call the plain detail endpoint; other builds also pass trackType as a
        // string category.
        if (AppConfig.isOverseas) {
            CarManager.getTrackDetail(current.trackId, current.date, carSn, requestCallback)
        } else {
            CarManager.getTrackDetailWithCategory(
                current.trackId,
                current.date,
                carSn,
                current.trackType.toString(),
                requestCallback
            )
        }
    }

    private fun applyCarFeatures(
        carTrackDetail: CarTrackDetailsBean?,
        snCar: CarManageBean,
        carSn: String
    ) {
        carTrackDetail?.isCarMaster = snCar.isMaster
        // When the cached car already has details, the location-share flag comes from its meet
        // feature and no request is made; otherwise the flag is filled in asynchronously by
        // CarFeatureCallback.
        if (snCar.hasDetails()) {
            snCar.getMeetFeature()?.let {
                carTrackDetail?.isOpenLocationShare = it.isStatusOn()
            }
            return
        }

        CarManager.getCarDetail(carSn, CarFeatureCallback(carTrackDetail))
    }

    /**
     * Nested rather than inner, so it holds only the bean, not the view model; failures leave the
     * flag unchanged.
     */
    private class CarFeatureCallback(
        private val carTrackDetail: CarTrackDetailsBean?
    ) : RequestCallback<CarManageBean>() {
        override fun onResult(result: ResultSupport<CarManageBean>) {
            result.result?.getMeetFeature()?.let {
                carTrackDetail?.isOpenLocationShare = it.isStatusOn()
            }
        }

        override fun onFailure(msg: String, status: Int) {
        }
    }

    /**
     * The start point goes to the presenter's current marker and the end point to its meet marker,
     * each with its own icon.
     */
    fun showStartEndMarkers(
        startPoint: PositionBean,
        endPoint: PositionBean
    ) {
        //开始点标记
        mTrackDetailsMapPresenter.setCurrentMarker(
            MarkersBean(
                startPoint.lat,
                startPoint.lng,
                R.mipmap.ic_track_start_point
            )
        )
        //结束点标记
        mTrackDetailsMapPresenter.setMeetMarker(
            MarkersBean(
                endPoint.lat,
                endPoint.lng,
                R.mipmap.ic_track_end_point
            )
        )
    }

    /**
     * Falls back in order: start point, then last point, then LocationStore. For example, a null
     * start leaves (0.0, 0.0); if that is outside the region, the last point is used, and if that
     * is null or also outside, LocationStore's [0] and [1].
     */
    fun resolveStartLocation(
        startPoint: CarPoint?,
        lastPoint: CarPoint?
    ): Pair<Double, Double> {
        var lat = 0.0
        var lng = 0.0
        startPoint?.let {
            lat = it.lat
            lng = it.lng
        }
        if (!UnitUtils.isInsideRegion(lat, lng)) {
            lastPoint?.let {
                lat = it.lat
                lng = it.lng
            }
            if (!UnitUtils.isInsideRegion(lat, lng)) {
                LocationStore.getInstance().getLatLng().apply {
                    lat = this[0]
                    lng = this[1]
                }
            }
        }
        return Pair(lat, lng)
    }

    /**
     * Must run before setupTrack and before any lifecycle callback that touches the presenter.
     */
    fun initPresenter() {
        detailsMapManager.value.setTrackListener(this)
        mTrackDetailsMapPresenter = CyclingMapPresenter(detailsMapManager.value)
    }

    /**
     * Shows loading, then asks the server to turn on meet permission for this car.
     */
    fun enableLocationShare(carSn: String) {
        uiStateEvent.value = UiState.SHOW_LOADING
        CarManager.setMeetPermission(carSn, true, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                // Success is emitted and the cached car's meet status is set even if the view has
                // finished; only the reload and statistics report are skipped.
                uiStateEvent.value = UiState.COMMON_SUCCESS
                // 更新本地缓存车辆的定位分享状态
                CarManager.getInstance().getCarBySn(carSn)?.let {
                    it.getMeetFeature()?.setStatus(true)
                }
                if (isViewFinished) {
                    return
                }
                reloadTrackDetails(true)
                StatisticReporter.reportAuthOpen()
            }

            override fun onFailure(msg: String, status: Int) {
                uiStateEvent.value = UiState.COMMON_FAILED
            }
        })
    }

    /**
     * 设置轨迹
     *
     * @param mapRootView   地图父控件
     * @param state         地图保存的状态
     * @param carTrackDetail  当前的轨迹详情。
     * @param carSn    当前车sn
     * @param isLight   地图是否使用浅色模式
     */
    fun setupTrack(
        mapRootView: View,
        state: Bundle?,
        carTrackDetail: CarTrackDetailsBean?,
        carSn: String,
        isLight: Boolean
    ) {
        this.carSn = carSn
        this.light = isLight
        // With no details, the view gets a null details event and no map is set up.
        carTrackDetail?.run {
            setupMap(carSn, this, mapRootView, state)
        } ?: run {
            detailsEvent.value = null
        }
    }

    fun saveMapState(outState: Bundle) {
        mTrackDetailsMapPresenter.onSaveInstanceState(outState)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mTrackDetailsMapPresenter.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mTrackDetailsMapPresenter.onResume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mTrackDetailsMapPresenter.onDestroy()
        // Detaches the track listener that initPresenter attached on the shared map manager.
        detailsMapManager.value.setTrackListener(null)
    }

    override fun onMapReady() {
        // Emits the cached details first, so the view can render before the server reload returns.
        detailsEvent.value = trackDetails.get()
        reloadTrackDetails(false)
        if (riding) {
            // Posts to the main looper with a 600 ms delay.
            Handler(Looper.getMainLooper()).postDelayed({
                stopIfNotFinished(this)
            }, 600)
        }
    }

    private fun getDetailsMapManager(): TrackPolylineMap {
        return detailsMapManager.value
    }

    fun stopPlayback() {
        getDetailsMapManager().stopPlay()
    }

    fun startTrackAnimation() {
        mTrackDetailsMapPresenter.destroyMap()
    }

    fun stopTrackAnimation() {
        mTrackDetailsMapPresenter.clearMarkers()
    }

    fun drawTrackPoints(
        positionBeanList: List<PositionBean>
    ) {
        mTrackDetailsMapPresenter.showPositions(positionBeanList)
    }

    fun drawBrushPast(
        meets: List<CarTrackBrushPastBean>
    ) {
        mTrackDetailsMapPresenter.showMeetMarkers(meets)
    }

    fun getUiStateEvent(): SingleLiveEvent<UiState> {
        return uiStateEvent
    }

    fun getDetailsEvent(): SingleLiveEvent<CarTrackDetailsBean> {
        return detailsEvent
    }

    fun setRiding(isRiding: Boolean) {
        this.riding = isRiding
    }

    fun resumeMapRide() {
        getDetailsMapManager().resumePlay()
    }

    fun moveCarMarker(lat: Double, lng: Double) {
        mTrackDetailsMapPresenter.moveCamera(lat, lng)
    }

    override fun onMapScreenShot(bitmap: Bitmap?) {
    }
}
