/*
 * Shows riding routes on an AMap map view, from the location held in LocationStore to a chosen
 * point, and lets the user switch between the alternatives. createRoute asks the shared navigation
 * instance for several ride routes. The success callback saves the route ids, reads the navigation
 * paths and sends a summary of each path (time, length, summed traffic lights) to the registered
 * MapRouteCallback. drawRoute paints each path as two stacked polylines, drawing the selected path
 * last. Tapping a line redraws with that path selected and reports its index. initMapView must run
 * first, because it creates the map view and registers this object as the navigation listener,
 * which onDestroy removes.
 */
package com.vallaren.cloud.modules.riding

import android.os.Bundle
import android.view.View
import app.map.listener.MapRouteCallback
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.enums.TravelStrategy
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviPoi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BindHelper
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.ShowMapViewManager
import com.vallaren.cloud.map.bean.CircleBean
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.map.bean.NaviPathBean
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import mapstyle.MapStyleLoader
import log.Logger2

class LinkRidingRouteMapManager : ShowMapViewManager(), ShowMapContract.ShowMapView, AMapNaviListener {
    /**
     * Created from appContext on first use; the same instance calculates routes, selects route ids
     * and delivers the listener callbacks.
     */
    private val aMapNavi by lazy { AMapNavi.getInstance(appContext) }

    /**
     * Holds two entries per drawn path, outer then inner, in draw order, so a polyline's index
     * divided by 2 gives its path's position in draw order.
     */
    private val polyLines by lazy { ArrayList<Polyline>() }
    /**
     * Route ids from the last successful calculation, indexed by the position passed to
     * selectRouteId.
     */
    private var routeIds: IntArray? = null
    private var mapView: MapView? = null
    /**
     * Path map taken from the navigation instance after each successful calculation, keyed as it
     * delivers them, and cleared when a calculation fails.
     */
    private var naviPaths: HashMap<Int, AMapNaviPath>? = null
    private var routeChangerListener: MapRouteCallback? = null
    private var marker: Marker? = null


    /**
     * Makes the error callback fire only once per request; createRoute resets it.
     */
    private var routeCalcFailed = false
    /**
     * Picks the light or dark palette for route lines in drawRoute.
     */
    private var lightMode = true

    private var savedState: Bundle? = null

    companion object {
        private const val TAG9 = "RidingRouteMapManagerTag"
    }

    override fun initMapView(carMap: View?, savedInstanceState: Bundle?) {
        // Bundle(it) stores a copy, so later changes to the caller's bundle do not reach
        // savedState.
        savedInstanceState?.let { savedState = Bundle(it) }
        // carMap must give a MapView here, because the cast throws for null or any other type.
        mapView = findMapView(carMap, savedInstanceState) as MapView
        mapView?.run {
            // The MapView lifecycle starts here with the saved state, before any UI or events are
            // set up.
            onCreate(savedInstanceState)
        }
        setupMapUi()
        // This registers the navigation listener, so route callbacks only arrive after
        // initMapView.
        setupEvents()
    }

    override fun setupMapUi() {
        super.setupMapUi()
        initLocationStyle()
    }
    private fun initLocationStyle() {
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.riding_marker_phone_location_riding))
        myLocationStyle.myLocationType(5)
        // A transparent fill and a zero stroke width leave only the icon visible, with no accuracy
        // circle drawn around it.
        myLocationStyle.radiusFillColor(DisplayViewUtils.getColorCompat(appContext, R.color.transparent))
        myLocationStyle.strokeWidth(0f)
        aMap?.myLocationStyle = myLocationStyle//设置定位蓝点的Style
        aMap?.isMyLocationEnabled = true // 启动显示定位蓝点
    }

    override fun onPause() {
        mapView?.onPause()
    }

    override fun onResume() {
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The listener is removed before the map is destroyed, so late route callbacks do not
        // reach a destroyed view.
        aMapNavi.removeAMapNaviListener(this)
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
    }

    /**
     * Only logs; the map style is actually applied in setLightMode.
     */
    override fun setMapStyle(lightMode: Boolean, styleKey: String?) {
        Logger2.info(TAG9, "customMapStyle")
    }

    override fun addMarker2(markersBean: MarkersBean?) {
        Logger2.info(TAG9, "addMarkersToMap")
        markersBean?.apply {
            // The previous marker is removed first, so at most one marker from this method stays
            // on the map.
            removeMarker()
            marker = addMarker(this)
            moveCamera(lat, lng)
        }
    }

    override fun addCircle2(circleBean: CircleBean?) {
        Logger2.info(TAG9, "addCircleToMap")
    }

    override fun showMapViews() {
        Logger2.info(TAG9, "showMapView")
    }

    override fun hideMapViews() {
        Logger2.info(TAG9, "hideMapView")
    }

    override fun animateCamera(lat: Double, lng: Double) {
        Logger2.info(TAG9, "animateMoveCamera")
    }

    override fun onStart() {

    }

    override fun start() {
        BindHelper.prepare(this)
    }

    override fun onStop() {

    }

    /**
     * Starts at the lat/lng in LocationStore, not at a fresh fix; the results arrive later through
     * onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    fun createRoute(lat: Double, lng: Double) {
        Logger2.info(TAG9, "createRoute: start ${LocationStore.getInstance().lat} ${LocationStore.getInstance().lng}, end $lat $lng")
        val startPos = NaviPoi(
            null,
            LatLng(LocationStore.getInstance().lat, LocationStore.getInstance().lng),
            null
        )//起点
        val endPos = NaviPoi(null, LatLng(lat, lng), null)//终点
        // MULTIPLE asks for alternative routes, and each one becomes a separate entry in
        // naviPaths.
        aMapNavi.calculateRideRoute(startPos, endPos, TravelStrategy.MULTIPLE)
        routeCalcFailed = false
    }

    /**
     * A null checkedPathId selects the first path in naviPaths order. With keys 12, 13, 14 and key
     * 13 selected, the draw order becomes 12, 14, 13, so the selected route sits above the others.
     */
    fun drawRoute(checkedPathId: Long? = null) {
        if (naviPaths.isNullOrEmpty()) {
            Logger2.error(TAG9, "drawRoute: mNaviPaths is null or empty")
            return
        }
        naviPaths?.apply {
            if (isEmpty()) {
                Logger2.warn(TAG9, "drawRoute: naviPath is empty")
            }
            clearPolylines()
            // The copy keeps naviPaths' iteration order, and the selected entries are then moved
            // to its end.
            val drawMap = LinkedHashMap(this)
            // values.first() is safe here because the early return above rules out an empty map.
            val checkPathId: Long = checkedPathId ?: values.first().pathid
            val selectMap = LinkedHashMap<Int, AMapNaviPath>()
            // 将id选中的路线放置到最后，最后绘制则维持最上层
            entries.forEach {
                if (it.value.pathid == checkPathId) {
                    selectMap[it.key] = it.value
                }
            }
            selectMap.entries.forEach {
                // Putting an existing key back into a LinkedHashMap keeps its old place, so it is
                // removed first to move it to the end.
                drawMap.remove(it.key)
                drawMap[it.key] = it.value
            }
            var startPoint: LatLng? = null
            var endPoint: LatLng? = null
            var checkedPath: AMapNaviPath? = null
            drawMap.entries.forEach {
                val value = it.value
                val point = value.coordList.map { p ->
                    LatLng(p.latitude, p.longitude)
                }
                val stroke = DensityUtils.dp2pxFloat(appContext, 6F)
                val width = DensityUtils.dp2pxFloat(appContext, 10F)
                var color = if (value.pathid == checkPathId ) {
                    DisplayViewUtils.getColorCompat(appContext, if (lightMode) R.color.color_004999 else R.color.color_6590ff)
                } else {
                    DisplayViewUtils.getColorCompat(appContext, if (lightMode) R.color.color_93a7cd else R.color.color_46609f)
                }
                val outPolyline = aMap.addPolyline(
                    PolylineOptions().addAll(point).width(width)
                        .color(color)
                        .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                )
                color = if (value.pathid == checkPathId ) {
                    DisplayViewUtils.getColorCompat(appContext, R.color.color_426bf2)
                } else {
                    if (lightMode) {
                        DisplayViewUtils.getColorCompat(appContext, R.color.color_a6b6e9)
                    } else {
                        DisplayViewUtils.getColorCompat(appContext, R.color.color_344d99)
                    }
                }
                val inPolyline = aMap.addPolyline(
                    PolylineOptions().addAll(point).width(stroke)
                        .color(color)
                        .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                )
                // Each pass replaces the single map-wide click listener, but every pass captures
                // the same drawMap, so the last one set behaves like the others.
                aMap.setOnPolylineClickListener { polyline ->
                    val routeIndex = polyLines.indexOf(polyline) / 2
                    if (naviPaths != null && routeIndex < naviPaths!!.size) {
                        drawMap.values.forEachIndexed { i, aMapNaviPath ->
                            if (i == routeIndex) {
                                drawRoute(aMapNaviPath.pathid)
                                // The reported index is the path's position in naviPaths order,
                                // which matches the order of the list sent by notifyRouteChanged,
                                // not the draw order.
                                val selectId = naviPaths!!.values.indexOf(aMapNaviPath)
                                routeChangerListener?.onMapRouterSelect(selectId)
                            }
                        }
                    }
                }
                // Both lines share one zIndex, so stacking follows insertion: inner above outer,
                // and the selected path above the rest.
                outPolyline.zIndex = 2f
                inPolyline.zIndex = 2f
                polyLines.add(outPolyline)
                polyLines.add(inPolyline)
                if (value.pathid == checkPathId ) {
                    startPoint = LatLng(value.startPoint.latitude, value.startPoint.longitude)
                    endPoint = LatLng(value.endPoint.latitude, value.endPoint.longitude)
                    checkedPath = value
                }
            }
            if (startPoint != null && endPoint != null) {
                // The camera frames the selected path's bounds with 200px padding on three sides
                // and 1000px on the last (bottom) side, keeping the route in the upper part of the
                // map.
                val update = CameraUpdateFactory.newLatLngBoundsRect(checkedPath?.boundsForPath, 200, 200, 200, 1000)
                aMap.moveCamera(update)
            }
        }
    }

    /**
     * Maps a list position to a route id and selects it. With routeIds [12, 13, 14], position 1
     * selects and returns 13. A missing, empty or too-short array returns null, but a negative
     * position throws.
     */
    fun selectRouteId(checkedPathId: Int): Int? {
        if (routeIds == null || routeIds?.isEmpty() == true) {
            return null
        }
        if (checkedPathId >= routeIds!!.size) {
            return null
        }
        aMapNavi.selectRouteId(routeIds!![checkedPathId])
        return routeIds!![checkedPathId]
    }

    fun clearPolylines() {
        // Removes each line from the map as well as from the list, so a redraw leaves no stale
        // lines behind.
        if (polyLines.isNotEmpty()) {
            polyLines.forEach { it.remove() }
            polyLines.clear()
        }
    }

    fun removeMarker() {
        marker?.remove()
    }

    // -------------高德导航监听 start----------------------
    override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
        Logger2.info(TAG9, "onCalculateRouteSuccess")
        // The ids are stored before notifying, so a listener that calls selectRouteId right away
        // finds them.
        result?.let {
            routeIds = result.routeid
            notifyRouteChanged()
        }
    }

    override fun onCalculateRouteSuccess(ints: IntArray?) {
        // Only logs; route handling is done in the AMapCalcRouteResult overload.
        Logger2.info(TAG9, "onCalculateRouteSuccess ${ints?.size}")
    }

    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {

    }

    override fun onCalculateRouteFailure(error: Int) {
        Logger2.error(TAG9, "onCalculateRouteFailure")
        // Only the first failure after createRoute reaches the callback. Clearing the paths makes
        // a later drawRoute return early instead of drawing old routes.
        if (!routeCalcFailed) {
            routeChangerListener?.onMapRouterCalcError()
            routeCalcFailed = true
            naviPaths?.clear()
        }
    }

    override fun onNaviInfoUpdate(p0: NaviInfo?) {

    }

    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {

    }



    override fun showCross(p0: AMapNaviCross?) {

    }

    override fun hideCross() {

    }

    override fun showModeCross(p0: AMapModelCross?) {

    }

    override fun hideModeCross() {

    }

    override fun showLaneInfo(p0: AMapLaneInfo?) {

    }

    override fun showLaneInfo(p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?) {

    }

    override fun hideLaneInfo() {

    }

    override fun notifyParallelRoad(p0: Int) {

    }

    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {

    }

    override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {

    }



    override fun onInitNaviFailure() {
    }

    override fun onInitNaviSuccess() {
        Logger2.info(TAG9, "onInitNaviSuccess")
    }

    override fun onStartNavi(p0: Int) {

    }

    override fun onGetNavigationText(p0: Int, p1: String?) {

    }

    override fun onGetNavigationText(p0: String?) {

    }

    override fun onEndEmulatorNavi() {
    }

    override fun onArriveDestination() {

    }

    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {

    }

    override fun updateIntervalCameraInfo(p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, p2: Int) {

    }

    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {

    }

    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {

    }

    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {

    }

    override fun onLocationChange(p0: AMapNaviLocation?) {

    }

    override fun onReCalculateRouteForYaw() {

    }

    override fun onReCalculateRouteForTrafficJam() {

    }

    override fun onTrafficStatusUpdate() {

    }

    override fun onArrivedWayPoint(p0: Int) {

    }

    override fun onGpsOpenStatus(p0: Boolean) {

    }

    override fun onGpsSignalWeak(p0: Boolean) {

    }

    override fun onPlayRing(p0: Int) {
    }

    override fun setLightMode(lightMode: Boolean) {
        // The new mode changes route colours only at the next drawRoute; lines already drawn keep
        // their colours.
        this.lightMode = lightMode
        val customMapStyleOptions = CustomMapStyleOptions()
        val mapStyle = MapStyleLoader.loadStyle(lightMode, "amap_style_normal")
        // The custom style is applied only when the loader finds style data or extra data;
        // otherwise the current map style stays as it is.
        if (mapStyle.hasStyleData || mapStyle.hasStyleExtra) {
            customMapStyleOptions.isEnable = true
            if (mapStyle.hasStyleData) {
                customMapStyleOptions.styleDataPath = mapStyle.styleDataPath
            }
            if (mapStyle.hasStyleExtra) {
                customMapStyleOptions.styleExtraPath = mapStyle.styleExtraPath
            }
            aMap.setCustomMapStyle(customMapStyleOptions)
        }
    }

    /**
     * Changes only the route palette and leaves the map style untouched.
     */
    fun setLightMode2(lightMode: Boolean) {
        this.lightMode = lightMode
    }

    fun getLightMode() = lightMode

    override fun setupEvents() {
        super.setupEvents()
        // Must stay paired with the removal in onDestroy.
        aMapNavi.addAMapNaviListener(this)
    }


    //-------------高德导航监听 end----------------------

    private fun notifyRouteChanged() {
        // Replaced with the navigation instance's current map on every successful calculation.
        naviPaths = aMapNavi.naviPaths
        if (naviPaths.isNullOrEmpty()) {
            Logger2.warn(TAG9, "drawRoute: naviPath is empty")
            return
        }
        naviPaths?.apply {
            // One bean per path in naviPaths iteration order; this order gives the indices later
            // sent to onMapRouterSelect.
            val paths = ArrayList<NaviPathBean>(size)
            entries.forEach {
                val value = it.value
                val bean = NaviPathBean()
                bean.id = value.pathid
                bean.time = value.allTime
                bean.distance = value.allLength
                var trafficLightCount = 0
                // The count is summed over all steps; steps with 2, 0 and 3 lights give 5.
                value.steps.forEach { step ->
                    trafficLightCount += step.trafficLightNumber
                }
                bean.trafficLightCount = trafficLightCount
                paths.add(bean)
            }
            routeChangerListener?.onMapRouterChanger(paths)
        }
    }

    fun setRouteChangerListener(onMapRouterChangerListener: MapRouteCallback) {
        // Only one callback is kept; a later call replaces the earlier one.
        routeChangerListener = onMapRouterChangerListener
    }
}
