/*
 * Shows one riding track's details. The JSON summary in the launching intent first fills a
 * placeholder bean. When the map becomes ready, the full record is fetched from the server and
 * refreshUI draws the stats, the per-segment rows, the start and end markers with their addresses,
 * the route and the charts. Units follow the device settings stored in the lateinit
 * aeroSettingsInfo, which adjustContentLayout assigns, so bindData and refreshUI depend on it
 * having run. Sharing asks the presenter for a map screenshot, draws it onto a capture of the
 * scroll view and saves the result on a worker thread; handler message 10 reports failure and 11
 * reports that the image is ready.
 */
package com.vallaren.aero.ride

import com.vallaren.cloud.utils.JsonUtils2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.bean.AeroRidingTrackDetailsBean
import com.vallaren.aero.bean.AeroRidingTrackListBean
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.bean.PositionBean
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.databinding.AeroRidingDataTrackDetailsActivityBinding
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.map.MapViewChecks
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.modules.cycling.map.CyclingMapManager
import com.vallaren.cloud.modules.cycling.map.CyclingMapPresenter
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import geo.GeoCodeCallback
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import listener.MapScreenShotListener
import app.toast2.ToastUtils
import font.FontUtils
import log.Logger2

/**
 * The presenter delivers map-ready, map-view and screenshot callbacks here through the three
 * interfaces, once onAttachView registers this activity as its listener.
 */
class AeroRidingTrackDetailsActivity : AeroBaseActivity(), MapReadyListener, ShowMapContract.MapViewBase,
    MapScreenShotListener {

    private val tag = "AeroRidingTrackDetailsActivityTag"
    /**
     * Inflated on first access, which happens when the base class asks getRootView for the content
     * view.
     */
    private val _viewBinding by lazy { AeroRidingDataTrackDetailsActivityBinding.inflate(layoutInflater) }
    /**
     * Set from CarManager.isAeroCar for the resolved sn. It selects the detail request variant,
     * and it hides the heart-rate and power rows when true.
     */
    private var isBound = false
    /**
     * Assigned in adjustContentLayout and read by bindData and refreshUI to choose between default
     * and alternate units for mileage, speed, altitude and temperature.
     */
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo
    /**
     * Starts empty and is filled from the intent summary. loadTrackDetails later replaces it with
     * the server result, so fields the summary lacks keep their defaults until then.
     */
    private var trackBean: AeroRidingTrackDetailsBean = AeroRidingTrackDetailsBean()

    /**
     * Builds the map view, takes the listener and style, and performs screenshot requests.
     * ridingMap wraps the view this presenter creates.
     */
    private val presenter = CyclingMapManager()
    /**
     * A reusable buffer for getLocationOnScreen, so isPointInView does not allocate on every touch
     * event.
     */
    private val screenLocation = IntArray(2)
    private var ridingMap: CyclingMapPresenter? = null
    /**
     * Stays empty until saveShareImage stores the saved file path. From then on, shares reuse that
     * image instead of capturing the screen again.
     */
    private var screenshotPath = ""
    override fun getRootView(): View? =
        _viewBinding.root

    override fun initData(view: View?) {
        super.initData(view)
        // Without storage permission, the share dialog waits for the request flow;
        // onPermissionGranted shows it once the user grants it.
        if (PermissionUtils.hasStoragePermissions(applicationContext)) {
            showShareDialog()
        }else{
            beforeRequestPermissions()
            requestPermissionList(getRequiredPermissions())
        }

        StatisticReporter.reportAeroTrackShare(trackBean.id)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()

        _viewBinding.startAddress.text = getString(R.string.PN_146)
        _viewBinding.endAddress.text = getString(R.string.PN_146)

        getTitleBarView()?.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_141d26))
        if (shouldAdjustTopMargin()) {
            val lp = _viewBinding.contentScrollView.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = getActivtyTiTleMarginTop()
        }
        setActionBarRightImg(R.mipmap.icon_share_white)
        // When the sn extra is missing or empty, the sn from CarShareStore is used instead.
        val sn = intent.getStringExtra("sn") ?: ""
        Logger2.info(tag, "--initViews--sn=$sn")
        val outSn = if (sn.isEmpty()) CarShareStore.getInstance().sn else sn
        isBound = CarManager.getInstance().isAeroCar(outSn)
        // The map view must exist before attachView registers the listener and before bindData
        // initializes it in mapLayout.
        ridingMap = CyclingMapPresenter(presenter.createMapView(this))
        attachView()

        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, outSn)

        // Only a RideTrackItem fills trackBean. For any other parse result, trackId stays empty
        // and onMapReady never loads details.
        val o = JsonUtils2.parseJson(intent.getStringExtra("data"))
        if (o is AeroRidingTrackListBean.RideTrackItem) {
            trackBean.trackId = o.trackId
            trackBean.start_time = o.startTime
            trackBean.stop_time = o.endTime
            trackBean.mileage = o.distance
            // The timestamps are in milliseconds, so a start of 1_000_000 and an end of 1_600_000
            // give 600 seconds; integer division drops any fraction.
            trackBean.duration = ((o.endTime - o.startTime) / 1000).toInt()
            trackBean.v_ave = o.avespeed
            trackBean.date = o.date
            trackBean.startPoint = o.startPoint
            trackBean.lastPoint = o.lastPoint
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        // Passing savedInstanceState lets the map restore its state; onSaveInstanceState forwards
        // the state that is saved.
        if (ridingMap != null) {
            ridingMap!!.initMapView(_viewBinding.mapLayout, savedInstanceState)
        }
        presenter.setMapStyle(false, "amap_style_normal")


        val typeFace = FontUtils.getTypeface(this)
        _viewBinding.ridingDistanceTv.typeface = typeFace
        _viewBinding.ridingDurationTv.typeface = typeFace
        _viewBinding.consumptionOfHeatTv.typeface = typeFace
        _viewBinding.temperatureTv.typeface = typeFace

        // Each chart gets its own type code here; refreshUI later feeds speed, frequency and
        // altitude values and shared curve data to these three views.
        _viewBinding.speedDataChartView.setChartType(1, true, true)
        _viewBinding.frequencyDataChartView.setChartType(2, true, true)
        _viewBinding.altitudeDataChartView.setChartType(3, true, true)


        _viewBinding.traceDateTv.text = DateUtils.formatTime(trackBean.start_time, "yyyy-MM-dd") + " " + DateUtils.getWeekDay(
            applicationContext, trackBean.start_time, applicationContext.getString(R.string.week_name_2)
        )
        _viewBinding.ridingTimeTv.text = DateUtils.formatTimeRange(trackBean.start_time, trackBean.stop_time)

        // Mileage is divided by 1000, so 12345 becomes 12.345, which is shown to two decimals.
        // With a non-default unit the value first goes through UnitUtils.roundValue.
        val mileageSource = trackBean.mileage / 1000.0f
        val mileage = if (aeroSettingsInfo.isDefaultMileageUnit) mileageSource else UnitUtils.roundValue(mileageSource)
        _viewBinding.ridingDistanceTv.text =
            "${StringUtils.formatFloatTwoDecimals(mileage)}" + UnitUtils.getUnitSymbol("mileage", aeroSettingsInfo.isDefaultMileageUnit)
        _viewBinding.ridingDurationTv.text = RideTrackUtils.formatDuration(trackBean.duration)

        var startPoint = trackBean.startPoint
        // If the point is inside the region, the address keeps the text set in adjustContentLayout
        // until addStartMarker or addEndMarker resolves it after loading.
        if (startPoint == null || !UnitUtils.isInsideRegion(startPoint.lat, startPoint.lng)) {// 不在服务区的时候给个默认文案
            _viewBinding.startAddress.setText(R.string.B33_Title_02_44)
        }
        var lastPoint = trackBean.lastPoint
        if (lastPoint == null || !UnitUtils.isInsideRegion(lastPoint.lat, lastPoint.lng)) {// 不在服务区的时候给个默认文案
            _viewBinding.endAddress.setText(R.string.B33_Title_02_44)
        }

        // refreshUI writes the heart-rate and power values only when isBound is false, which
        // matches these visibility choices.
        if (isBound) {
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.hrmAveLayout, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.hrmMaxLayout, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.bpwrAveLayout, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.bpwrMaxLayout, View.GONE)
        } else {
            _viewBinding.hrmAveValueTv.typeface = typeFace
            _viewBinding.hrmMaxValueTv.typeface = typeFace
            _viewBinding.bpwrAveValueTv.typeface = typeFace
            _viewBinding.bpwrMaxValueTv.typeface = typeFace
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.hrmAveLayout, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.hrmMaxLayout, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.bpwrAveLayout, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(_viewBinding.bpwrMaxLayout, View.VISIBLE)
        }
    }

    override fun onMapReady() {
        // An empty trackId means the intent held no usable item. If the activity is finishing, the
        // request is skipped.
        if (isFinishing || TextUtils.isEmpty(trackBean.trackId)) {
            return
        }
        loadTrackDetails(trackBean.trackId, trackBean.date)
    }


    public override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }
        // ACTION_UP always hands interception back to the scroll view, so a gesture that began on
        // the map cannot leave the scroll view locked.
        if (event.action == MotionEvent.ACTION_UP) {
            _viewBinding.contentScrollView.requestDisallowInterceptTouchEvent(false)
        } else {
            // Raw screen coordinates are used because isPointInView compares against
            // getLocationOnScreen.
            if (isPointInView(_viewBinding.mapLayout, event.rawX.toInt(), event.rawY.toInt())) {
                //内嵌地图与外围ScrollView滑动冲突
                _viewBinding.contentScrollView.requestDisallowInterceptTouchEvent(true)
            } else {
                _viewBinding.contentScrollView.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The event is always dispatched normally; only the scroll view's interception flag
        // changes.
        return super.dispatchTouchEvent(event)
    }


    override fun onAttachView() {
        super.onAttachView()
        // This registration routes onMapReady and onMapScreenShot here. onDetachView clears it, so
        // the presenter stops calling back into this activity.
        presenter.setMapListener(this)
    }

    override fun onDetachView() {
        super.onDetachView()
        presenter.setMapListener(null)
    }


    private fun loadTrackDetails(trackId: String, date: String) {
        Logger2.debug(tag, "getRecentMove, trackId = $trackId")
        showLoadingDialog()
        // isBound is passed through so the request can choose between the two detail variants.
        AeroApi.getTrackDetail(isBound, trackId, date, object : RequestCallback<AeroRidingTrackDetailsBean>() {
            override fun onResult(result: ResultSupport<AeroRidingTrackDetailsBean>) {
                // The callback can arrive after the activity has started finishing, so views and
                // dialogs are left untouched in that case.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // With a null payload, the loading dialog closes and the values taken from the
                // intent stay on screen.
                if (result.data == null) {
                    return
                }
                // The whole bean is replaced, so startPoint, lastPoint and the other fields now
                // come only from the server response.
                trackBean = result.data!!
                refreshUI()
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    internal fun refreshUI() {
        val defaultMileageUnit = aeroSettingsInfo.isDefaultMileageUnit
        val speedUnit = UnitUtils.getUnitSymbol("speed", defaultMileageUnit)
        val frequencyUnit = UnitUtils.getMetricSymbol("rpm")
        val altitudeUnit = UnitUtils.getUnitSymbol("altitude", defaultMileageUnit)

        //速度
        val v_ave = trackBean.v_ave
        // Speeds are used as stored with the default unit; otherwise they go through roundValue.
        // Both are shown to one decimal with the speed symbol.
        val v_ave_ft = if (defaultMileageUnit) v_ave else UnitUtils.roundValue(v_ave)
        val v_max = trackBean.v_max
        val v_max_ft = if (defaultMileageUnit) v_max else UnitUtils.roundValue(v_max)
        _viewBinding.speedDataChartView.setValues(
            StringUtils.formatFloatOneDecimal(v_ave_ft) + speedUnit, StringUtils.formatFloatOneDecimal(v_max_ft) + speedUnit
        )
        //频率
        _viewBinding.frequencyDataChartView.setValues(
            StringUtils.formatFloatOneDecimal(trackBean.rpm_ave) + frequencyUnit, trackBean.rpm_max.toString() + frequencyUnit
        )
        //海拔
        val rising_distance = trackBean.rising_distance
        // Altitude change is converted with MathUtil.mToFt when the default unit is off; descent
        // goes through the same conversion below.
        val rising_distance_ft = if (defaultMileageUnit) rising_distance else MathUtil.mToFt(rising_distance)

        val decline_distance = trackBean.decline_distance
        val decline_distance_ft = if (defaultMileageUnit) decline_distance else MathUtil.mToFt(decline_distance)
        _viewBinding.altitudeDataChartView.setValues(
            StringUtils.formatFloatOneDecimal(rising_distance_ft) + altitudeUnit,
                StringUtils.formatFloatOneDecimal(decline_distance_ft) + altitudeUnit)
        _viewBinding.inclinationAngleChartView.setAngles(trackBean.left_angle_max, trackBean.right_angle_max)

        _viewBinding.ridingDurationTv.text = RideTrackUtils.formatDuration(trackBean.duration)

        _viewBinding.consumptionOfHeatTv.text =
            StringUtils.formatThousandsOneDecimal(trackBean.kcal) + UnitUtils.getMetricSymbol("kcal")

        // When the default unit is off, celsiusToFahrenheit is applied, so 20 becomes 68 before
        // one-decimal formatting.
        val temperature =
            if (aeroSettingsInfo.isDefaultTemperatureUnit) trackBean.temperature else MathUtil.celsiusToFahrenheit(trackBean.temperature)
        _viewBinding.temperatureTv.text = StringUtils.formatFloatOneDecimal(temperature) + UnitUtils.getUnitSymbol(
            "temperature", aeroSettingsInfo.isDefaultTemperatureUnit
        )

        if (!isBound) {
            _viewBinding.hrmAveValueTv.text = StringUtils.formatThousandsOneDecimal(trackBean.hrm_ave) + UnitUtils.getMetricSymbol("bpm")
            _viewBinding.hrmMaxValueTv.text = StringUtils.formatThousandsOneDecimal(trackBean.hrm_max) + UnitUtils.getMetricSymbol("bpm")
            _viewBinding.bpwrAveValueTv.text = StringUtils.formatThousandsOneDecimal(trackBean.bpwr_ave) + UnitUtils.getMetricSymbol("bpwr")
            _viewBinding.bpwrMaxValueTv.text = StringUtils.formatThousandsOneDecimal(trackBean.bpwr_max) + UnitUtils.getMetricSymbol("bpwr")
        }

        val subData = trackBean.sub
        if (subData != null && !subData.isEmpty()) {
            val inflate = LayoutInflater.from(this)
            // Every segment row gets a fixed height of 26dp, converted to pixels once before the
            // loop.
            val height = DensityUtil.dp2px(applicationContext, 26f)
            for ((index, subBean) in subData.withIndex()) {
                // Segment numbers start at 1 for display, so the first element shows as 1.
                val position = index + 1

                // The layout is inflated without a parent, which is why explicit LayoutParams are
                // attached below.
                val subRidingLayout = inflate.inflate(R.layout.aero_riding_data_track_details_sub_layout, null)
                val trackDetailsSubIndexTv = subRidingLayout.findViewById<TextView>(R.id.trackDetailsSubIndex)
                val trackDetailsSubDurationTv = subRidingLayout.findViewById<TextView>(R.id.trackDetailsSubDuration)
                val trackDetailsSubDistanceTv = subRidingLayout.findViewById<TextView>(R.id.trackDetailsSubDistance)
                val trackDetailsSubAveVTv = subRidingLayout.findViewById<TextView>(R.id.trackDetailsSubAveV)
                trackDetailsSubIndexTv.text = position.toString()
                // A segment running from 0 to 90_500 ms shows 90 seconds; the remaining
                // milliseconds are dropped.
                val sub_duration = ((subBean.sub_end_time - subBean.sub_start_time) / 1000).toInt()
                trackDetailsSubDurationTv.text = DateUtils.formatSeconds(sub_duration)

                val subBeanDistance = subBean.sub_mileage / 1000.0f
                val subDistance = if (defaultMileageUnit) subBeanDistance else UnitUtils.roundValue(subBeanDistance)
                trackDetailsSubDistanceTv.text =
                    StringUtils.formatFloatTwoDecimals(subDistance) + UnitUtils.getUnitSymbol("mileage", defaultMileageUnit)

                val ave_v = subBean.sub_ave_v.toFloat()
                val currentAveV = if (defaultMileageUnit) ave_v else UnitUtils.roundValue(ave_v)
                trackDetailsSubAveVTv.text = StringUtils.formatFloatOneDecimal(currentAveV) + speedUnit

                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                subRidingLayout.layoutParams = layoutParams
                // Rows are appended to whatever the container already holds; nothing here removes
                // earlier rows.
                _viewBinding.segmentRidingDataContainer.addView(subRidingLayout, layoutParams)
            }
        }

        val points = trackBean.points
        if (points != null && !points.isEmpty()) {
            // This early return also skips the chart curve data set at the end of the method.
            if (ridingMap == null) {
                return
            }
            var startLat: Double
            var startLng: Double
            // The bean's own start point wins; the first track point is used only when it is null.
            // The end point follows the same rule with the last track point.
            val startPoint = trackBean.startPoint
            if (startPoint != null) {
                startLat = startPoint.lat
                startLng = startPoint.lng
            } else {
                startLat = points[0].lat
                startLng = points[0].lng
            }
            var endLat: Double
            var endLng: Double
            val lastPoint = trackBean.lastPoint
            if (lastPoint != null) {
                endLat = lastPoint.lat
                endLng = lastPoint.lng
            } else {
                endLat = points[points.size - 1].lat
                endLng = points[points.size - 1].lng
            }
            addStartMarker(startLat, startLng, R.mipmap.ic_line_start_blue_new)
            addEndMarker(endLat, endLng, R.mipmap.ic_line_stop_red_new)


            // Only points inside the region reach the map. The list is sized for all points, so an
            // all-outside track draws an empty route.
            val regionPositions: MutableList<PositionBean> = ArrayList(points.size)
            var position: PositionBean
            for (point in points) {
                if (UnitUtils.isInsideRegion(point.lat, point.lng)) {
                    position = PositionBean()
                    position.lat = point.lat
                    position.lng = point.lng
                    regionPositions.add(position)
                }
            }
            ridingMap!!.showPositions(regionPositions)
        }

        val curve = trackBean.curve
        // The same curve list feeds all three charts, and each chart picks its own series
        // according to its type.
        if (curve != null && !curve.isEmpty()) {
            _viewBinding.speedDataChartView.setCurveData(curve)
            _viewBinding.frequencyDataChartView.setCurveData(curve)
            _viewBinding.altitudeDataChartView.setCurveData(curve)
        }
    }


    /* * 判断点是否在控件内*/
    private fun isPointInView(view: View?, rawX: Int, rawY: Int): Boolean {
        // A null view counts as not hit, so the scroll view keeps intercepting.
        if (view == null) {
            return false
        }
        var result = false
        view.getLocationOnScreen(screenLocation)
        val viewX = screenLocation[0]
        val viewY = screenLocation[1]
        val rightX = viewX + view.measuredWidth
        val bottomY = viewY + view.measuredHeight
        // The bounds include their edges and use the measured size, so a touch exactly on the
        // right or bottom edge counts as inside.
        if (rawY >= viewY && rawY <= bottomY && rawX >= viewX && rawX <= rightX) {
            result = true
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ridingMap != null) {
            // The map is told to destroy with the activity, after finish has already called
            // destroyMap.
            ridingMap!!.onDestroy()
        }
    }

    override fun finish() {
        if (ridingMap != null) {
            // destroyMap runs before super.finish, so the map is torn down even while onDestroy is
            // still pending.
            ridingMap!!.destroyMap()
        }
        super.finish()
    }

    /**
     * 添加轨迹线结束点
     */
    private fun addEndMarker(endLat: Double, endLng: Double, resId: Int) {
        if (ridingMap != null) {
            Logger2.info(tag, "addEndMarkersToMap")
            // The end point goes through setMeetMarker, while addStartMarker uses setCurrentMarker
            // with the same anchor values.
            ridingMap?.setMeetMarker(
                MarkersBean(
                    0.5f, 1.0f, endLat, endLng, resId
                )
            )
        }

        //显示终点地址
        if (!UnitUtils.isInsideRegion(endLat, endLng)) {// 不在服务区的时候给个默认文案
            _viewBinding.endAddress.setText(R.string.B33_Title_02_44)
            return
        }
        // A cached address is used first. Only a cache miss triggers reverse geocoding, and a
        // successful lookup is written back for later views.
        val address = LocationCacheUtils.getCachedAddress(applicationContext, endLat, endLng)
        if (!TextUtils.isEmpty(address)) {
            _viewBinding.endAddress.text = address
            return
        }

        AddressSearchHelper.reverseGeocodeAt(endLat, endLng, object : GeoCodeCallback {
            override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                // The geocode reply is asynchronous, so nothing is written once the activity is
                // finishing.
                if (isFinishing) {
                    return
                }
                val address = geoCodeInfo?.address
                // A null or empty geocode result falls back to the same placeholder used for
                // points outside the region.
                if (TextUtils.isEmpty(address)) {
                    _viewBinding.endAddress.setText(R.string.B33_Title_02_44)
                } else {
                    _viewBinding.endAddress.text = address
                    LocationCacheUtils.saveLocationWithoutName(applicationContext, endLat, endLng, address)
                }
            }
        })
    }

    /**
     * 添加轨迹线开始点
     */
    private fun addStartMarker(startLat: Double, startLng: Double, resId: Int) {
        if (ridingMap != null) {
            //添加开始Marker
            Logger2.info(tag, "addStartMarkersToMap")
            ridingMap?.setCurrentMarker(
                MarkersBean(
                    0.5f, 1.0f, startLat, startLng, resId
                )
            )
        }

        //显示起始地址
        if (!UnitUtils.isInsideRegion(startLat, startLng)) {// 不在服务区的时候给个默认文案
            _viewBinding.startAddress.setText(R.string.B33_Title_02_44)
            return
        }
        // The same order applies here as for the end point: region check, then cache, then reverse
        // geocode with write-back.
        val address = LocationCacheUtils.getCachedAddress(applicationContext, startLat, startLng)
        if (!TextUtils.isEmpty(address)) {
            _viewBinding.startAddress.text = address
            return
        }

        AddressSearchHelper.reverseGeocodeAt(startLat, startLng, object : GeoCodeCallback {
            override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                if (isFinishing) {
                    return
                }
                val address = geoCodeInfo?.address
                if (TextUtils.isEmpty(address)) {
                    _viewBinding.startAddress.setText(R.string.B33_Title_02_44)
                } else {
                    _viewBinding.startAddress.text = address
                    LocationCacheUtils.saveLocationWithoutName(applicationContext, startLat, startLng, address)
                }
            }
        })
    }


    override fun getShareItems(): List<ShareItem> {
        return ShareItem.FACTORY.createShareItems(this)
    }

    override fun handleShareItem(shareMedia: SharePlatform, params: Any?) {
        Logger2.debug(tag, "handleShareItem, screenshotPath = $screenshotPath")

        // The first share triggers a fresh capture. Later shares go straight to message 11 with
        // the saved path.
        if (TextUtils.isEmpty(screenshotPath)) {
            showLoadingDialog(getString(R.string.C4_8_Text_01), false)
            presenter.requestMapScreenshot()//地图截屏，截图期间显示不可取消的加载框
        } else {
            handler.sendEmptyMessage(11)
        }
    }

    override fun onMapScreenShot(bitmap: Bitmap?) {
        Logger2.debug(tag, "onMapScreenShot")

        // A null map bitmap ends the flow as failure, through message 10.
        if (bitmap == null) {
            handler.sendEmptyMessage(10)
        } else {
            composeShareImage(bitmap)
        }
    }

    override fun isViewFinished(): Boolean {
        return MapViewChecks.isFinished(this)
    }

    override fun handleMessage(msg: Message) {
        // Both outcomes dismiss the loading dialog shown in handleShareItem.
        dismissLoading()
        when (msg.what) {
            10 -> {
                // Saving to the album and sharing to a platform show different failure messages.
                if (sharePlatform == SharePlatform.SAVE_ALBUM) {
                    ToastUtils.show(R.string.E2_1_Text_03)
                } else {
                    ToastUtils.show(R.string.B2_8_Text_02)
                }
            }

            11 -> {
                if (sharePlatform == SharePlatform.SAVE_ALBUM) {
                    ToastUtils.show(R.string.E2_1_Text_02)
                } else {
                    // sharePlatform is expected to have been set by the share flow before message
                    // 11 arrives; the saved path becomes the shared image.
                    val extra = ShareActionExtra(sharePlatform!!)
                    extra.imagePath = screenshotPath
                    doShare(extra, handler)
                }
            }
        }
    }


    private fun composeShareImage(bmp: Bitmap) {
        Logger2.debug(tag, "screenShootLayoutBmp")
        // Captures the whole scroll content, not just the visible part, as the base image.
        val screenShootBmp = ScreenShotUtils.captureScrollView(_viewBinding.contentScrollView)
        Logger2.debug(tag, "screenShootLayoutBmp end")
        if (screenShootBmp == null) {
            handler.sendEmptyMessage(10)
        } else {
            val canvas = Canvas(screenShootBmp)
            // The map screenshot is drawn at mapLayout's left and top inside its parent, covering
            // the map area in the captured content.
            canvas.drawBitmap(bmp, _viewBinding.mapLayout.left.toFloat(), _viewBinding.mapLayout.top.toFloat(), null)
            Logger2.debug(tag, "merge resultBmp end")
            // Writing the file runs off the UI thread, and saveShareImage reports back through the
            // handler.
            ThreadUtils.execute {
                saveShareImage(
                    screenShootBmp, this
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (ridingMap != null) {
            // The map's lifecycle is forwarded so it resumes and pauses with the activity.
            ridingMap!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (ridingMap != null) {
            ridingMap!!.onPause()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (ridingMap != null) {
            ridingMap!!.onSaveInstanceState(outState)
        }
    }


    override fun onPermissionGranted(reqCode: Int) {
        // Reached after a permission request succeeds, and completes the deferred share dialog
        // from initData.
        showShareDialog()
    }


    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.warn(tag, "---onRequestPermissionCancel----$reqCode")
    }

    companion object {


        //保存分享图片
        private fun saveShareImage(shareImage: Bitmap?, activity: AeroRidingTrackDetailsActivity) {
            // The current time string is appended to the file name so that different saves are
            // kept apart.
            val imageName = "aero_riding_share_img_" + ImageUtils.getCurrentTimeString()
            val picPath = ImageUtils.getPicturePath(imageName)
            // The bitmap is written both to picPath and through ImageUtils.saveImage; only picPath
            // is kept for sharing.
            BitmapUtils.saveToFile(shareImage, picPath)
            ImageUtils.saveImage(activity.applicationContext, shareImage, imageName)
            // This is set on the worker thread before message 11 is posted, so handleMessage reads
            // the new path.
            activity.screenshotPath = picPath
            Logger2.debug(activity.tag, "---save success")
            // Message 11 is posted once both save calls return, and it goes either to the album
            // toast or to doShare.
            activity.handler.sendEmptyMessage(11)
        }
    }
}
