/*
 * Runs the live bike-ride screen: it prepares and starts the shared RideBikeDataHandler session,
 * shows each data point as a row of small numbers and a stack of curve charts, and splits or ends
 * the ride from two bottom buttons. A RideNaviMapFragment follows the rider's location, lets the
 * user pick a point and navigates to it, using map modes 0, 1 and 2, and every mode change is
 * followed by refreshUiOnMapmodeChanged to redraw the title bar. A NestedScrollView slides the
 * data card over the map, and its scroll position drives the sensor bar's alpha, the swap between
 * small and big data panels and the map's vertical offset. The activity's handler sequences the
 * delayed work: the ride start, the end-confirmation timeout and map recentering.
 * adjustContentLayout reads the settings and sizes every view, and initViewsAndData depends on
 * what it sets.
 */
package com.vallaren.aero.ride

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.widget.NestedScrollView
import ble2.BleConnectionManager
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.db.AeroBikeRideTrackPo
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideBikeDataHandler
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.AeroPoint
import com.vallaren.cloud.bean.WeatherBean
import com.vallaren.cloud.databinding.AeroRidingBikeActivityBinding
import com.vallaren.cloud.manager.WeatherApi
import com.vallaren.cloud.map.MapViewChecks
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShare
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.DeviceSettingsHelper
import com.vallaren.utils.MathUtil
import com.vallaren.utils.NetworkUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import font.FontUtils
import app.map.listener.LocationChangeListener
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener as MapCameraChangeListener
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import app.map.listener.MapTouchListener
import app.map.listener.NaviCallback
import log.Logger2
import navigation.map.RideNaviMapFragment
import sensor.SensorConnectCallback
import app.config.ThemeManager
import app.toast2.ToastUtils

/**
 * 单车骑行主页面
 * <p>
 * 功能：骑行数据实时展示，地图显示，分段骑行控制，骑行结束并保存轨迹。
 */
class AeroRidingBikeActivity : AeroBaseActivity(), View.OnClickListener, NestedScrollView.OnScrollChangeListener,
    MapReadyListener, MapCameraChangeListener, ShowMapContract.MapViewBase, SensorConnectCallback, LocationChangeListener,
    RideBikeDataHandler.RealTimeDataListener, NaviCallback, MapTouchListener {

    private val logTag = "AeroRidingBikeActivityTag"
    /**
     * Inflated on first access; createContentView returns its root, so every later use of binding
     * works on that same view tree.
     */
    private val binding by lazy { AeroRidingBikeActivityBinding.inflate(layoutInflater) }
    // 地图模式：0 普通，1 选点，2 导航
    private val mapController = RideNaviMapFragment()
    /**
     * Reused buffer for getLocationOnScreen in isPointInView, so touch dispatch does not allocate
     * a new array for every event.
     */
    private val locationOnScreen = IntArray(2)

    /**
     * Assigned in adjustContentLayout; initViewsAndData, onResume and the real-time data callback
     * read it and would throw if they ran before that assignment.
     */
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo
    private var isDefaultMileageUnit = true  // 公制
    /**
     * When true the screen uses white backgrounds with dark text (see initViewsAndData); its value
     * comes from cpm_settings_colormode in adjustContentLayout.
     */
    private var isDarkMode = false
    /**
     * False when cpm_settings_bike_mode is "2"; then the map is never initialised, every lifecycle
     * forward to mapController is skipped and the scroll view is disabled.
     */
    private var isRideMapEnabled = true  // 是否启用骑行地图
    /**
     * Set only in onMapReady; updateSensorLayout and the marker updates in onLocationChanged do
     * nothing until it is true.
     */
    private var isMapReady = false  // 地图是否就绪

    // 骑行数据
    private lateinit var rideTrackPo: AeroBikeRideTrackPo
    /**
     * Set by the first tap on the right button and cleared by the left button, by the confirming
     * second tap or by MSG_STOP_RIDE_TIMEOUT after 10 seconds; updateRideButtons draws the buttons
     * from it.
     */
    private var isRiding = false  // 是否处于结束骑行待确认状态

    // 地图中心经纬度
    private var cameraLatitude = 0.0
    /**
     * Updated on every camera move; a tap on setTargetLocationBtn starts navigation to this centre
     * point.
     */
    private var cameraLongitude = 0.0

    /**
     * Latest location, written only when the map is enabled; 0.0 means no location has arrived
     * yet, which onLocationChanged checks before starting the ride early.
     */
    private var currentLatitude = 0.0
    private var currentLongitude = 0.0
    /**
     * Anchor for smooth following: it moves only when the rider gets more than 40 away from it, so
     * small drifts do not pan the map.
     */
    private var lastLatitude = 0.0
    private var lastLongitude = 0.0
    /**
     * Bearing last applied to the marker; rotation is reapplied only when a new bearing differs by
     * more than 3 degrees or updateMarkerPosition returns true.
     */
    private var lastBearing = 0.0f
    /**
     * The first location jumps the camera instead of animating it.
     */
    private var isFirstLocation = true
    /**
     * Cleared while the user drags the map in mode 0 and set again by recenterMap, usually through
     * MSG_RECENTER_MAP five seconds after the finger lifts.
     */
    private var isMapFollowEnabled = true

    // 面板动画
    private var isTopPanelShown = false  // 顶部面板是否已显示
    /**
     * Together with isTopPanelShown, lets updatePanelsOnScroll start each swap animation once per
     * direction instead of on every scroll step.
     */
    private var isTopPanelHidden = false  // 顶部面板是否已隐藏
    /**
     * Last animations started on the small and big panels; both are cancelled before a new swap so
     * two translations never run on the same view.
     */
    private var panelAnimation: TranslateAnimation? = null
    private var contentAnimation: TranslateAnimation? = null

    // 滚动位置
    private var sensorLayoutAlphaY = 0
    /**
     * Resting scroll position, map height minus twice 110dp; the card is scrolled here 200 ms
     * after layout and updateSensorLayout uses it once the map is ready.
     */
    private var middleScrollY = 0  // 中间停靠位置
    /**
     * sensorLayoutAlphaY (map height minus 110dp) is where the sensor bar starts fading in and
     * this range (110dp minus the bar height) is the span of the fade; their sum equals map height
     * minus bar height, where updatePanelsOnScroll makes the bar opaque.
     */
    private var sensorAlphaRange = 0
    /**
     * Last value given to setOffsetY, so scroll events that stay in the same band skip the call.
     */
    private var lastSensorOffset = -1

    // Handler消息
    private val MSG_START_RIDE = 2
    /**
     * Handled in handleMessage: ride start (sent 2200 ms after init or earlier from
     * onLocationChanged), end-confirmation timeout (10 s) and map recenter (5 s after a touch, 200
     * ms after navigation stops).
     */
    private val MSG_STOP_RIDE_TIMEOUT = 3
    private val MSG_RECENTER_MAP = 5

    /**
     * Puts the window into immersive mode with the navigation bar hidden, then returns the binding
     * root as the content view.
     */
    override fun createContentView(): View {
        val attributes = window.attributes
        attributes.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window.attributes = attributes
        return binding.root
    }

    /**
     * Detaches every click, map, scroll, data-handler and Bluetooth listener set in
     * setEventListener, adjustContentLayout and handleMessage, so those shared objects stop
     * calling into this activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()

        binding.backIcon.setOnClickListener(null)
        binding.rightTitleIcon.setOnClickListener(null)
        binding.setTargetLocationBtn.setOnClickListener(null)
        binding.rideLeftOperationBtn.setOnClickListener(null)
        binding.rideRightOperationBtn.setOnClickListener(null)
        binding.moveToCurLocationImgView.setOnClickListener(null)

        mapController.setCameraChangeListener(null)
        mapController.setTouchListener(null)
        binding.contentScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        RideBikeDataHandler.getInstance().setRealTimeDataListener(null)
        RideBikeDataHandler.getInstance().setNavigationListener(null)
        BleConnectionManager.getInstance().removeListener(this)
    }

    /**
     * With the map on, saves its state, stops a running route and drops the navigation callback in
     * mode 2, then calls onNaviFinished for any mode. Removing all handler messages and callbacks
     * drops a pending ride start, end timeout, recenter or delayed post.
     */
    override fun finish() {
        if (isRideMapEnabled) {
            mapController.saveState()
            if (mapController.getMapMode() == 2) {
                mapController.stopNavigation()
                mapController.setNaviCallback(null)
            }
            mapController.onNaviFinished()
        }
        handler.removeCallbacksAndMessages(null)
        binding.contentScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        RideBikeDataHandler.getInstance().setRealTimeDataListener(null)
        RideBikeDataHandler.getInstance().setNavigationListener(null)
        // The mask is shown only while still attached, because adjustContentLayout may have
        // removed it from the map layout.
        if (isRideMapEnabled && binding.mapLayoutMaskView.parent != null) {
            DisplayViewUtils.setVisibilityIfChanged(binding.mapLayoutMaskView, View.VISIBLE)
        }
        super.finish()
        // Replaces the exit transition with a slide down to the bottom.
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Starts the session prepared in initViewsAndData for the current sn and then attaches
            // the real-time listener; the loading dialog shown at init is dismissed here.
            MSG_START_RIDE -> {
                dismissLoading()
                RideBikeDataHandler.getInstance().start(CarShare.getInstance().sn)
                RideBikeDataHandler.getInstance().setRealTimeDataListener(this)
            }
            MSG_STOP_RIDE_TIMEOUT -> {
                // Ten seconds without a confirming tap leaves the pending-end state and restores
                // the split and end buttons.
                isRiding = false
                updateRideButtons()
            }
            MSG_RECENTER_MAP -> recenterMap()
        }
    }

    /**
     * Uses aeroSettingsInfo, isDarkMode and isRideMapEnabled set in adjustContentLayout. Prepares
     * the ride record, schedules the start, themes the views and replays any cached points into
     * the charts before pushing the latest one.
     */
    override fun initViewsAndData(savedInstanceState: Bundle?) {
        isMapReady = false
        showLoadingDialog("", false)
        var temperature = AppSettingsStore.getTemperature()
        // A stored temperature of exactly 100f is replaced by UnitUtils.getSeasonalFactor() before
        // it is passed to prepare.
        if (temperature == 100f) {
            temperature = UnitUtils.getSeasonalFactor()
        }
        // The returned record is what the average-speed display reads and what
        // saveAndUploadTrackFile stores or deletes.
        rideTrackPo = RideBikeDataHandler.getInstance().prepare(
            applicationContext,
            CarShare.getInstance().sn, temperature, aeroSettingsInfo.cpm_settings_bike_mode
        )
        // The loading dialog stays up until MSG_START_RIDE is handled; onLocationChanged can bring
        // that message forward.
        handler.sendEmptyMessageDelayed(MSG_START_RIDE, 2200L)
        RideBikeDataHandler.getInstance().setNavigationListener(this)
        if (isRideMapEnabled) {
            mapController.initMapView(binding.mapLayout, savedInstanceState)
        }

        applyStatusBarStyle(isDarkMode)
        val colorWhite: Int = DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        val colorBlackBg: Int = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_212121)
        // isDarkMode true gives a white background with dark text; false gives a dark background
        // with white text and, when the map is on, the custom map style.
        if (isDarkMode) {
            binding.rootLayout.setBackgroundColor(colorWhite)
            binding.backIcon.setImageResource(R.mipmap.aero_ride_back)
            binding.leftTitleTv.setTextColor(colorBlackBg)
            binding.rightTitleTv.setTextColor(colorBlackBg)
            binding.bikeAndSensorLayout.setBackgroundColor(colorWhite)
            binding.bikeTypeTv.setTextColor(colorBlackBg)
            binding.rideModeTv.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_5C6670))
            binding.smallSpeedLabelTv.setTextColor(colorBlackBg)
            binding.smallRpmLabelTv.setTextColor(colorBlackBg)
            binding.smallMileageLabelTv.setTextColor(colorBlackBg)
            binding.smallSpeedValueTv.setTextColor(colorBlackBg)
            binding.smallRpmValueTv.setTextColor(colorBlackBg)
            binding.smallMileageValueTv.setTextColor(colorBlackBg)
            binding.rideDataLayout.setBackgroundResource(R.drawable.aero_ride_main_ride_data_card_bg)
        } else {
            if (isRideMapEnabled) {
                mapController.applyCustomStyle()
            }
            binding.rootLayout.setBackgroundColor(colorBlackBg)
            binding.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.leftTitleTv.setTextColor(colorWhite)
            binding.rightTitleTv.setTextColor(colorWhite)
            binding.bikeAndSensorLayout.setBackgroundColor(colorBlackBg)
            binding.bikeTypeTv.setTextColor(colorWhite)
            binding.rideModeTv.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_F5F5F5))
            binding.smallSpeedLabelTv.setTextColor(colorWhite)
            binding.smallRpmLabelTv.setTextColor(colorWhite)
            binding.smallMileageLabelTv.setTextColor(colorWhite)
            binding.smallSpeedValueTv.setTextColor(colorWhite)
            binding.smallRpmValueTv.setTextColor(colorWhite)
            binding.smallMileageValueTv.setTextColor(colorWhite)
            binding.rideDataLayout.setBackgroundResource(R.drawable.aero_ride_main_ride_data_card_bg_night)
        }
        // The mask may already have been removed from its parent in adjustContentLayout, so its
        // colour is set only while it is attached.
        if (binding.mapLayoutMaskView.parent != null) {
            binding.mapLayoutMaskView.setBackgroundColor(if (isDarkMode) Color.WHITE else Color.parseColor("#FF373B49"))
        }

        refreshUiOnMapmodeChanged()
        updateSensorIcons()
        updateRideButtonColors()
        updateRideButtons()
        val cachedPointPool = RideBikeDataHandler.getInstance().getCachedPointPool()
        var firstAeroPoint: AeroPoint
        // The cached pool holds the ride so far. Points from the first to the second-to-last go in
        // as chart history, and the last one is pushed through onRideBikeRealTimeDataChanged
        // below, so it is plotted once. With 3 cached points, two go to setCachedData and the
        // third becomes the live value; with 1 point the history lists are empty.
        if (cachedPointPool.size > 0) {
            firstAeroPoint = cachedPointPool.last

            // 填充图表数据
            val validPoints = ArrayList(cachedPointPool)
            val dataSize = validPoints.size - 1
            val speedList = ArrayList<Float>(dataSize)
            val rpmList = ArrayList<Float>(dataSize)
            val mileageList = ArrayList<Float>(dataSize)
            val elevationDataList = ArrayList<Float>(dataSize)
            for (i in 0 until dataSize) {
                speedList.add(validPoints[i]!!.v)
                rpmList.add(validPoints[i]!!.rpm.toFloat())
                mileageList.add(validPoints[i]!!.mileage)
                elevationDataList.add(validPoints[i]!!.elevation)
            }
            binding.speedDataCurveView.setCachedData(speedList)
            binding.rpmDataCurveView.setCachedData(rpmList)
            binding.mileageDataCurveView.setCachedData(mileageList)
            binding.altitudeDataCurveView.setCachedData(elevationDataList)
            // Clears only the local copy made by the ArrayList constructor; the handler's pool is
            // left as it was.
            validPoints.clear()
        } else {
            // With no cached points a blank point carrying the record's mileage and kcal is shown,
            // so the display starts from the stored totals.
            firstAeroPoint = AeroPoint()
            firstAeroPoint.mileage = rideTrackPo.mileage
            firstAeroPoint.kcal = rideTrackPo.kcal
        }
        onRideBikeRealTimeDataChanged(firstAeroPoint)
    }

    /**
     * Reads the per-sn settings, derives the theme and map flags, then sizes the title bar, map,
     * data card and the nine curve charts from the screen height. Worked example: screen 2400 px,
     * title bar 150 with a top margin of 80, small data row 200 and padding40 60 give mapStartY
     * 230, availableHeight 2170 and a map height of 2170 - 200 - 60 = 1910.
     */
    override fun adjustContentLayout() {
        super.adjustContentLayout()

        // 顶部标题栏布局参数
        val titleBarLp = binding.ridingTitleBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar below the status bar when shouldAdjustTopMargin allows it.
        if (shouldAdjustTopMargin()) {
            titleBarLp.topMargin = getStatusBarHeight()
        }
        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, CarShare.getInstance().sn)
        isDefaultMileageUnit = aeroSettingsInfo.isDefaultMileageUnit
        mapController.setMapReadyListener(this)
        initTitleBar()


        // "1" forces isDarkMode true and "2" forces it false; "0" and any other value follow
        // ThemeManager.isLightMode().
        isDarkMode = when (aeroSettingsInfo.cpm_settings_colormode) {
            "0" -> ThemeManager.getInstance().isLightMode()
            "1" -> true
            "2" -> false
            else -> ThemeManager.getInstance().isLightMode()
        }
        // Bike mode "2" turns the map off; onRideBikeRealTimeDataChanged uses the same test to
        // skip GPS speed and the motion charts.
        isRideMapEnabled = aeroSettingsInfo.cpm_settings_bike_mode != "2"
        if (isRideMapEnabled) {
            mapController.setCameraChangeListener(this)
            mapController.setTouchListener(this)
        }
        val aeroFontTypeface: Typeface = FontUtils.getTypeface(this)
        binding.leftTitleTv.setTypeface(aeroFontTypeface)
        binding.bikeTypeTv.setTypeface(aeroFontTypeface)

        // 计算布局高度
        val mapStartY = titleBarLp.height + titleBarLp.topMargin
        val bikeSensorLp = binding.bikeAndSensorLayout.layoutParams as ViewGroup.MarginLayoutParams
        bikeSensorLp.topMargin = mapStartY
        val scrollLp = binding.contentScrollView.layoutParams as ViewGroup.MarginLayoutParams
        scrollLp.topMargin = mapStartY
        val availableHeight: Int = DensityUtil.getScreenHeight(applicationContext) - scrollLp.topMargin
        val dataLayoutLp = binding.rideDataLayout.layoutParams as ViewGroup.MarginLayoutParams
        val padding40 =
            binding.rideDataLayout.paddingTop + binding.rideDataLayoutTtitleRectangle.layoutParams.height
        val mapLp = binding.mapLayout.layoutParams as ViewGroup.MarginLayoutParams
        mapLp.height =
            availableHeight - binding.smallSpeedRpmMileageLayout.layoutParams.height - padding40

        val rideDataHeight: Int
        val contentHeight: Int
        val buttonHeight: Int
        // With the map on, the card is sized against the sensor bar: with the numbers above and a
        // 160 px bar, rideDataHeight is 2170 - 160 + 60 = 2070 and contentHeight 2010. Without the
        // map the card starts 49dp down and the title rectangle is hidden.
        if (isRideMapEnabled) {
            rideDataHeight = availableHeight - bikeSensorLp.height + padding40
            contentHeight =
                rideDataHeight - padding40
            buttonHeight = binding.rideOperationBtnLayout.layoutParams.height
        } else {
            binding.rideDataLayoutTtitleRectangle.visibility = View.INVISIBLE
            dataLayoutLp.topMargin = DensityUtil.dp2px(applicationContext, 49f)
            rideDataHeight = availableHeight - dataLayoutLp.topMargin
            contentHeight =
                rideDataHeight - padding40
            buttonHeight = binding.rideOperationBtnLayout.layoutParams.height
        }
        // The charts get what the buttons leave: with a 300 px button row, 2010 - 300 = 1710.
        val curveAreaHeight = contentHeight - buttonHeight
        dataLayoutLp.height = rideDataHeight
        binding.rideDataCurveLayout.layoutParams.height = curveAreaHeight


        val dp110 = DensityUtil.dp2px(applicationContext, 110f)
        // With dp110 = 330 px and a 1910 px map: middleScrollY is 1250, sensorLayoutAlphaY 1580
        // and sensorAlphaRange 330 - 160 = 170.
        middleScrollY = mapLp.height - dp110 * 2
        val sensorOffset = bikeSensorLp.height
        sensorLayoutAlphaY = mapLp.height - dp110
        sensorAlphaRange = dp110 - sensorOffset

        Logger2.verbose(logTag, "initViews--bikeAndSensorLayout.height=" + binding.bikeAndSensorLayout.layoutParams.height)
        Logger2.verbose(logTag, "initViews--mapLayoutLp.height=" + mapLp.height)
        Logger2.verbose(logTag, "initViews--rideDataHeight=$rideDataHeight")
        Logger2.verbose(logTag, "initViews--rideDataCurveLayoutHeight=$curveAreaHeight")
        Logger2.verbose(logTag, "initViews--mMiddleScrollY=$middleScrollY")
        Logger2.verbose(logTag, "initViews--mTopScrollY=" + (mapLp.height - (bikeSensorLp.height - padding40)))
        Logger2.verbose(logTag, "initViews--mSensorLayoutAlphaY=$sensorLayoutAlphaY")

        binding.bikeTypeTv.setText(aeroSettingsInfo.cpm_settings_bike_skuName)
        binding.rideModeTv.setText(
            RideTrackUtils.getRideModeName(
                applicationContext,
                aeroSettingsInfo.cpm_settings_bike_mode
            )
        )
        binding.smallSpeedLabelTv.setText(
            "${RideTrackUtils.getDataTitle(applicationContext, "speed")} ${
                UnitUtils.getUnitSymbol(
                    "speed",
                    isDefaultMileageUnit
                )
            }"
        )
        binding.smallRpmLabelTv.setText("${RideTrackUtils.getDataTitle(applicationContext, "rpm")} ${UnitUtils.getMetricSymbol("rpm")}")
        binding.smallMileageLabelTv.setText(
            "${RideTrackUtils.getDataTitle(applicationContext, "mileage")} ${
                UnitUtils.getUnitSymbol(
                    "mileage",
                    isDefaultMileageUnit
                )
            }"
        )

        val space5dp = DensityUtil.dp2px(applicationContext, 5f)
        // The charts stack as the speed chart plus four rows, with four 5dp gaps between them. The
        // speed chart is 1.6111112 times a row height h, so 1.6111112h + 4h = surplus gives the
        // 5.611111 divisor: a surplus of 1010 px gives h = 180 and a 290 px speed chart, and 290 +
        // 4 x 180 = 1010.
        var surplusHeight = curveAreaHeight - space5dp * 4
        val curveViewHeight: Int = (surplusHeight / 5.611111f).toInt()
        // Each chart gets half of the display width inside the layout's padding, less 2.5dp, so
        // the two charts sharing each top margin fit in one row.
        val contentMarginLeft: Int =
            (DensityUtil.getDisplayWidth(applicationContext) - binding.rideDataCurveLayout.paddingLeft -
                    binding.rideDataCurveLayout.paddingRight) / 2 - DensityUtil.dp2px(
                applicationContext,
                2.5f
            )
        // Text scale relative to a 90dp chart: h = 180 px at a density of 2 gives 1.0.
        var scaleRate = curveViewHeight.toFloat() / DensityUtil.dp2px(applicationContext, 90f)
        Logger2.verbose(logTag, "initViews--scaleRate=$scaleRate")

        binding.speedDataCurveView.getLayoutParams().height = (curveViewHeight * 1.6111112f).toInt()
        // The GPS speed chart takes the speed chart's height and a zero top margin, so it occupies
        // the same spot.
        var curveViewLp: ViewGroup.LayoutParams = binding.gpsSpeedDataCurveView.getLayoutParams()
        setCurveLayoutParams(
            binding.speedDataCurveView.getLayoutParams().height,
            contentMarginLeft,
            0,
            curveViewLp
        )
        // Each following row starts one row height plus 5dp below the previous row; the first row
        // starts 5dp under the speed chart.
        val nextTopMargin = binding.speedDataCurveView.getLayoutParams().height + space5dp
        curveViewLp = binding.rpmDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, nextTopMargin, curveViewLp)
        curveViewLp = binding.mileageDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, nextTopMargin, curveViewLp)
        var marginTop = nextTopMargin + curveViewHeight + space5dp
        curveViewLp = binding.altitudeDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, marginTop, curveViewLp)
        curveViewLp = binding.aveSpeedDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, marginTop, curveViewLp)
        marginTop += curveViewHeight + space5dp
        curveViewLp = binding.accelerationDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, marginTop, curveViewLp)
        curveViewLp = binding.lateralAccelerationDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, marginTop, curveViewLp)
        marginTop += curveViewHeight + space5dp
        curveViewLp = binding.dipAngleDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, marginTop, curveViewLp)
        curveViewLp = binding.slopeDataCurveView.getLayoutParams()
        setCurveLayoutParams(curveViewHeight, contentMarginLeft, marginTop, curveViewLp)

        val isDarkMode = this.isDarkMode
        binding.speedDataCurveView.setValueTextSize(110 * scaleRate).setDrawLine(true).setDayLight(isDarkMode)
            .setDataType2("speed", isDefaultMileageUnit)
        // The speed chart above uses 110 x scaleRate; from here on every chart uses 72 x
        // scaleRate, so this multiply must stay after the speed call.
        scaleRate *= 72f
        binding.gpsSpeedDataCurveView.setValueTextSize(scaleRate).setDrawLine(false).setGrayStyle().setDataType("gpsSpeed")
        binding.rpmDataCurveView.setValueTextSize(scaleRate).setDrawLine(true).setDayLight(isDarkMode).setDataType("rpm")
        binding.mileageDataCurveView.setValueTextSize(scaleRate).setDrawLine(true).setDayLight(isDarkMode).setDataType2(
            "mileage",
            isDefaultMileageUnit
        )
        binding.altitudeDataCurveView.setValueTextSize(scaleRate).setDrawLine(true).setDayLight(isDarkMode)
            .setDataType2("altitude", isDefaultMileageUnit)
        binding.aveSpeedDataCurveView.setValueTextSize(scaleRate).setDrawLine(false).setDayLight(isDarkMode)
            .setDataType2("aveSpeed", isDefaultMileageUnit)
        binding.accelerationDataCurveView.setValueTextSize(scaleRate).setDrawLine(false).setDayLight(isDarkMode)
            .setDataType("acceleration")
        binding.lateralAccelerationDataCurveView.setValueTextSize(scaleRate).setDrawLine(false).setDayLight(isDarkMode)
            .setDataType("lateralAcceleration")
        binding.dipAngleDataCurveView.setValueTextSize(scaleRate).setDrawLine(false).setDayLight(isDarkMode)
            .setDataType("dipAngle")
        binding.slopeDataCurveView.setValueTextSize(scaleRate).setDrawLine(false).setDayLight(isDarkMode)
            .setDataType("slope")

        // When DeviceSettingsHelper's check returns false the mask view is detached from the map
        // layout; later code checks its parent before using it.
        if (!DeviceSettingsHelper.isXiaomi()) {
            binding.mapLayout.removeView(binding.mapLayoutMaskView)
        }
        if (isRideMapEnabled) {
            binding.rightTitleTv.setVisibility(View.VISIBLE)
            binding.rightTitleIcon.setVisibility(View.VISIBLE)
            binding.contentScrollView.setEnabled(true)
            binding.contentScrollView.setNestedScrollingEnabled(true)
            // After 200 ms the card is parked at middleScrollY and the panels and map offset are
            // synced by direct calls; the scroll listener is attached only after that programmatic
            // scroll. updateSensorLayout does nothing until the map is ready, and onMapReady
            // repeats it then.
            handler.postDelayed({
                binding.contentScrollView.scrollTo(0, middleScrollY)
                updatePanelsOnScroll(middleScrollY, 0)
                binding.contentScrollView.setOnScrollChangeListener(this)
                updateSensorLayout(middleScrollY)
            }, 200L)
        } else {
            binding.rightTitleTv.setVisibility(View.GONE)
            binding.rightTitleIcon.setVisibility(View.GONE)
            binding.contentScrollView.setEnabled(false)
            binding.contentScrollView.setNestedScrollingEnabled(false)
            binding.mapLayout.setVisibility(View.GONE)
            binding.bikeAndSensorLayout.alpha = 1.0f
            DisplayViewUtils.setVisibilityIfChanged(binding.smallSpeedRpmMileageLayout, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.bigSpeedRpmMileageLayout, View.VISIBLE)
        }
    }

    /**
     * Registers for Bluetooth sensor changes; clearEventListener removes the same listener.
     */
    override fun setEventListener() {
        super.setEventListener()

        binding.backIcon.setOnClickListener(this)
        binding.rightTitleIcon.setOnClickListener(this)
        binding.setTargetLocationBtn.setOnClickListener(this)
        binding.rideLeftOperationBtn.setOnClickListener(this)
        binding.rideRightOperationBtn.setOnClickListener(this)
        binding.moveToCurLocationImgView.setOnClickListener(this)

        BleConnectionManager.getInstance().addListener(this)
    }

    /**
     * With no network the dialog is shown, but the weather query still runs.
     */
    override fun requestPermissionsAndWeather() {
        super.requestPermissionsAndWeather()

        if (!NetworkUtils.isNetworkAvailable(
                applicationContext
            )
        ) {
            showUnbindConfirmDialog()
        }
        queryWeather()
    }

    /**
     * The data handler holds a reference to this activity between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()

        if (isRideMapEnabled) {
            mapController.onStart()
        }
        RideBikeDataHandler.getInstance().setActivity(this)
    }

    /**
     * Keeps the screen on only when cpm_settings_backlight is "4"; onPause clears the flag again.
     */
    override fun onResume() {
        super.onResume()

        if (isRideMapEnabled) {
            mapController.onResume()
        }
        if ("4" == aeroSettingsInfo.cpm_settings_backlight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (isRideMapEnabled) {
            mapController.onSaveInstanceState(outState)
        }
    }

    override fun onPause() {
        super.onPause()

        if (isRideMapEnabled) {
            mapController.onPause()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()

        if (isRideMapEnabled) {
            mapController.onStop()
        }
        RideBikeDataHandler.getInstance().setActivity(null)
    }

    /**
     * The map is destroyed 300 ms later through a post on its layout, not right away.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (isRideMapEnabled) {
            binding.mapLayout.postDelayed({
                mapController.onDestroy()
            }, 300L)
        }
        RideBikeDataHandler.getInstance().setActivity(null)
    }

    /**
     * In point-picking mode, back returns to mode 0 and recenters the map instead of leaving.
     */
    override fun onBackPressed() {
        if (mapController.getMapMode() == 1) {
            mapController.setMapMode(0)
            refreshUiOnMapmodeChanged()
            recenterMap()
            return
        }
        super.onBackPressed()
    }

    /**
     * Lets the map receive drags: for any event other than ACTION_UP whose raw point lies inside
     * mapLayout, the scroll view is told not to intercept; ACTION_UP and points outside restore
     * interception. The event is then dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }

        if (ev.action == MotionEvent.ACTION_UP) {
            // 手指抬起，恢复事件拦截权限
            binding.contentScrollView.requestDisallowInterceptTouchEvent(false)
        } else if (isPointInView(binding.mapLayout, ev.rawX.toInt(), ev.rawY.toInt())) {
            // 手指在地图控件上，分发事件给地图
            binding.contentScrollView.requestDisallowInterceptTouchEvent(true)
        } else {
            binding.contentScrollView.requestDisallowInterceptTouchEvent(false)
        }


        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        when (v.id) {
            R.id.backIcon -> {
                // When checkNetworkState returns true the click is ignored.
                if (DisplayViewUtils.checkNetworkState()) {
                    return
                }
                onBackPressed()
            }
            R.id.rightTitleIcon -> {
                if (DisplayViewUtils.checkNetworkState()) {
                    return
                }

                // The title icon acts by mode: mode 1 goes back to 0 and recenters, mode 2 stops
                // navigation, and mode 0 opens the destination search, whose result arrives in
                // onActivityResult with request code 10.
                handler.removeMessages(MSG_RECENTER_MAP)
                if (mapController.getMapMode() == 1) {
                    mapController.setMapMode(0)
                    recenterMap()
                } else if (mapController.getMapMode() == 2) {
                    stopRouteNavigation()
                } else {
                    if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                        showUnbindConfirmDialog()
                        return
                    }
                    startActivityForResult(
                        Intent(
                            this,
                            AeroRidingBikeQueryLocationActivity::class.java
                        ), 10
                    )
                    // Returns without refreshUiOnMapmodeChanged because the mode has not changed
                    // yet.
                    return
                }
                refreshUiOnMapmodeChanged()
            }
            R.id.rideLeftOperationBtn -> {
                // Clicks within 1000 ms of the previous one are dropped.
                if (DisplayViewUtils.isFastClick(1000)) return

                if (isRiding) {
                    // 取消结束，继续骑行
                    isRiding = false
                    handler.removeMessages(MSG_STOP_RIDE_TIMEOUT)
                    updateRideButtons()
                } else {
                    // 新建分段
                    if (!RideBikeDataHandler.getInstance().canCreateNewSubRide()) {
                        Logger2.warn(logTag, "---isCanCreateNewSubRide---不允许分段")
                        return
                    }

                    // Starts a new segment with "2" as given to addSubRide; the loading dialog is
                    // dismissed after a fixed 500 ms, not when the segment is ready.
                    showLoadingDialog("", false)
                    RideBikeDataHandler.getInstance().addSubRide(applicationContext, "2")

                    handler.postDelayed({
                        dismissLoading()
                    }, 500L)
                }
                refreshUiOnMapmodeChanged()
            }
            R.id.rideRightOperationBtn -> {
                if (DisplayViewUtils.checkNetworkState()) {
                    return
                }

                // Ending takes two taps: the first arms the pending-end state for 10 seconds, and
                // a second tap inside that window ends the ride.
                if (isRiding) {
                    // 确认结束骑行
                    binding.rightTitleIcon.isClickable = false
                    binding.rideLeftOperationBtn.isClickable = false
                    binding.rideRightOperationBtn.isClickable = false
                    handler.removeMessages(MSG_STOP_RIDE_TIMEOUT)
                    isRiding = false
                    // hasValidTrack is read before stop() and handed to saveAndUploadTrackFile,
                    // which decides between deleting and saving from it.
                    val isValidTrack = RideBikeDataHandler.getInstance().hasValidTrack()
                    RideBikeDataHandler.getInstance().stop()
                    updateRideButtons()
                    saveAndUploadTrackFile(isValidTrack)
                } else {
                    // 进入结束待确认状态，10秒后自动恢复
                    isRiding = true
                    updateRideButtons()
                    handler.sendEmptyMessageDelayed(MSG_STOP_RIDE_TIMEOUT, 10 * 1000L)
                }
            }
            R.id.setTargetLocationBtn -> {
                // Uses the camera centre recorded by onMapCameraChange.
                navigateToDestination(cameraLatitude, cameraLongitude)
            }
            R.id.moveToCurLocationImgView -> {
                // Without network the dialog is shown but recentering still goes ahead.
                if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                    showUnbindConfirmDialog()
                }
                // In navigation the navi view is recentered directly; in other modes recenterMap
                // also turns following back on.
                if (mapController.getMapMode() == 2) {
                    handler.removeMessages(MSG_RECENTER_MAP)
                    mapController.recenterNaviView(currentLatitude, currentLongitude)
                } else {
                    recenterMap()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger2.info(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // Result of the destination search: either the user chose to pick on the map, which
        // switches to mode 1 with the card scrolled to the top, or coordinates came back; a
        // latitude or longitude of exactly 0.0 is treated as missing and nothing happens.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK && data != null) {
                var isChooseFromMap = false
                if ("chooseLocationFromMap" == data.getStringExtra("from")) {
                    mapController.setMapMode(1)
                    binding.contentScrollView.scrollTo(0, 0)
                    isChooseFromMap = true
                }
                if (isChooseFromMap) {
                    // 用户在地图上选点，已经切换到选点模式，刷新 UI
                    refreshUiOnMapmodeChanged()
                } else {
                    // 用户通过搜索选择了目的地，获取经纬度
                    val lat = data.getDoubleExtra("extra_latitude", 0.0)
                    val lng = data.getDoubleExtra("extra_longitude", 0.0)
                    if (lat != 0.0 && lng != 0.0) {
                        navigateToDestination(lat, lng)
                    }
                }
            }
        }
    }

    override fun onSensorConnectStateChanged(mac: String?, connected: Boolean) {
        Logger2.notice(logTag, "onSensorConnectStateChanged, mac=$mac, connected=$connected")
        // A disconnect stops CSC listening; in both cases the icons are redrawn from the manager's
        // current state.
        if (!connected) {
            RideBikeDataHandler.getInstance().stopCscListening()
        }
        updateSensorIcons()
    }

    /**
     * Pushes one point to the charts and the small text row, converting km to miles and metres to
     * feet when the unit is not metric. Average speed comes from the track record, not the point.
     * The second setValue argument is true only while the small row is hidden.
     */
    override fun onRideBikeRealTimeDataChanged(aeroPoint: AeroPoint) {
        // 小数据面板是否可见
        val isPanelVisible = binding.smallSpeedRpmMileageLayout.visibility == View.VISIBLE

        val speed: Float
        val mileage: Float
        val elevation: Float
        val averageSpeed: Float
        if (isDefaultMileageUnit) {
            speed = aeroPoint.v
            mileage = aeroPoint.mileage
            elevation = aeroPoint.elevation
            averageSpeed = rideTrackPo.v_ave
        } else {
            speed = MathUtil.kmToMile(aeroPoint.v)
            mileage = MathUtil.kmToMile(aeroPoint.mileage)
            elevation = MathUtil.mToFt(aeroPoint.elevation)
            averageSpeed = MathUtil.kmToMile(rideTrackPo.v_ave)
        }
        val rpm = aeroPoint.rpm

        binding.speedDataCurveView.setValue(speed, !isPanelVisible)
        binding.smallSpeedValueTv.setText(StringUtils.formatFloatOneDecimal(speed))
        binding.mileageDataCurveView.setValue(mileage, !isPanelVisible)
        binding.smallMileageValueTv.setText(StringUtils.formatFloatOneDecimal(mileage))
        binding.rpmDataCurveView.setValue(rpm.toFloat(), !isPanelVisible)
        binding.smallRpmValueTv.setText(rpm.toString())
        binding.accelerationDataCurveView.setValue(aeroPoint.acceleration, !isPanelVisible)
        val gpsSpeed = aeroPoint.gpsSpeed
        binding.altitudeDataCurveView.setValue(elevation, !isPanelVisible)
        binding.aveSpeedDataCurveView.setValue(averageSpeed, !isPanelVisible)

        // Same test as isRideMapEnabled: bike mode "2" leaves GPS speed, lateral acceleration, dip
        // angle and slope unchanged. Dip angle is plotted as an absolute value, so -12 and 12 draw
        // the same.
        if (aeroSettingsInfo.cpm_settings_bike_mode != "2") {
            binding.gpsSpeedDataCurveView.setValue(gpsSpeed, !isPanelVisible)
            binding.smallGpsSpeedValueTv.setText(StringUtils.formatFloatOneDecimal(gpsSpeed))
            binding.lateralAccelerationDataCurveView.setValue(aeroPoint.lateralAcceleration, !isPanelVisible)
            binding.dipAngleDataCurveView.setValue(kotlin.math.abs(aeroPoint.dipAngle).toFloat(), !isPanelVisible)
            binding.slopeDataCurveView.setValue(aeroPoint.slope.toFloat(), !isPanelVisible)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Each scroll step first updates the map offset, then the sensor bar alpha and the panel
        // swap.
        updateSensorLayout(scrollY)
        updatePanelsOnScroll(scrollY, oldScrollY)
    }

    override fun isViewFinished(): Boolean {
        return MapViewChecks.isFinished(this)
    }

    /**
     * Records the centre on every move; in mode 1 the pin is expanded while the camera moves and
     * collapsed in onMapCameraChangeFinish.
     */
    override fun onMapCameraChange(mapCameraPosition: MapCameraPosition) {
        cameraLatitude = mapCameraPosition.latitude
        cameraLongitude = mapCameraPosition.longitude
        if (mapController.getMapMode() == 1) {
            binding.targetPointImgView.expand()
        }
    }

    override fun onMapCameraChangeFinish(mapCameraPosition: MapCameraPosition) {
        Logger2.info(logTag, "onMapCameraChangeFinish  $cameraLatitude , $cameraLongitude")
        if (mapController.getMapMode() == 1) {
            binding.targetPointImgView.collapse()
        }
    }

    override fun onLocationChanged(isFirst: Boolean, location: Location) {
        // Brings MSG_START_RIDE forward when it is still pending, the previous location gave a
        // non-zero position and this one has a non-zero altitude. currentLatitude is written only
        // below when the map is on, so with the map off the start never comes early and waits the
        // full 2200 ms.
        if (handler.hasMessages(MSG_START_RIDE) && currentLatitude != 0.0 && currentLongitude != 0.0 && location.altitude != 0.0) {
            handler.removeMessages(MSG_START_RIDE)
            handler.sendEmptyMessage(MSG_START_RIDE)
        }

        if (isRideMapEnabled) {
            currentLatitude = location.latitude
            currentLongitude = location.longitude

            // The first location jumps the camera; later ones follow only in mode 0 while
            // following is enabled.
            if (isFirstLocation) {
                isFirstLocation = false
                mapController.moveCamera(currentLatitude, currentLongitude)
            } else if (isMapFollowEnabled && mapController.getMapMode() == 0) {
                // 普通模式下，根据位移阈值平滑跟随
                if (lastLatitude != 0.0 && lastLongitude != 0.0) {
                    val distance = FlavorActionExecutorImpl.distanceBetween(
                        lastLatitude,
                        lastLongitude,
                        currentLatitude,
                        currentLongitude
                    )
                    if (distance > 40.0f) {
                        lastLatitude = currentLatitude
                        val lastLat = lastLatitude
                        lastLongitude = currentLongitude
                        val lastLng = lastLongitude
                        mapController.animateCameraTo(lastLat, lastLng)
                    }
                } else {
                    lastLatitude = currentLatitude
                    lastLongitude = currentLongitude
                }
            }

            // Marker updates skip mode 2. Rotation is reapplied when updateMarkerPosition returns
            // true or the bearing moved more than 3 degrees; 360 - bearing turns a bearing of 90
            // into 270.
            if (isMapReady && mapController.getMapMode() != 2) {
                val curBearing = mapController.updateMarkerPosition(currentLatitude, currentLongitude)
                val gpsBearing = location.bearing
                if (curBearing || kotlin.math.abs(lastBearing - gpsBearing) > 3.0f) {
                    lastBearing = gpsBearing
                    mapController.setMarkerRotation(360 - gpsBearing)
                }
            }
        }
    }

    /**
     * Ignored while finishing or with the map off; otherwise it unlocks updateSensorLayout and
     * applies the offset for the middle scroll position.
     */
    override fun onMapReady() {
        if (isFinishing || !isRideMapEnabled) {
            return
        }
        isMapReady = true
        updateSensorLayout(middleScrollY)
    }

    /**
     * Only touches in mode 0 count. Down and move pause following; any other action, including up
     * and cancel, schedules MSG_RECENTER_MAP five seconds later, and each new touch removes the
     * pending one.
     */
    override fun onMapTouchEvent(motionEvent: MotionEvent?) {
        if (motionEvent == null || mapController.getMapMode() != 0) {
            return
        }
        handler.removeMessages(MSG_RECENTER_MAP)
        if (motionEvent.action == MotionEvent.ACTION_DOWN
            || motionEvent.action == MotionEvent.ACTION_MOVE
        ) {
            // 手指按下或滑动时暂停跟随
            isMapFollowEnabled = false
        } else {
            handler.removeMessages(MSG_RECENTER_MAP)
            // 松手后，5秒无操作则恢复跟随
            handler.sendEmptyMessageDelayed(MSG_RECENTER_MAP, 5000L)
        }
    }

    override fun onNaviStart() {
        Logger2.notice(logTag, "onNaviStart")
    }

    /**
     * Route planning failed: navigation is torn down and, after 100 ms, the screen returns to
     * point-picking mode with the card at the top so another point can be chosen.
     */
    override fun onNaviCalculateRouteFailure(errorInfo: Int) {
        Logger2.warn(logTag, "onNaviCalculateRouteFailure, errorInfo=$errorInfo")
        ToastUtils.show(R.string.Q_20_L)
        mapController.setNaviCallback(null)
        mapController.stopNavigation()
        mapController.showMapViews()
        handler.postDelayed({
            mapController.setMapMode(1)
            refreshUiOnMapmodeChanged()
            binding.contentScrollView.scrollTo(0, 0)
        }, 100)
    }

    /**
     * stopRouteNavigation does not redraw the title bar, so the refresh after it is needed.
     */
    override fun onArriveDestination() {
        Logger2.notice(logTag, "onArriveDestination")
        ToastUtils.show(R.string.N_331_L)
        stopRouteNavigation()
        refreshUiOnMapmodeChanged()
    }

    override fun onNaviInfoUpdate(
        iconType: Int,
        curStepRetainDistance: Int,
        pathRetainDistance: Int,
        pathRetainTime: Int,
        nextRoadName: String?
    ) {
        // Ignored outside mode 2, where the left title shows weather. An icon resource of 0 keeps
        // the current drawable; the text is replaced on every update.
        if (mapController.getMapMode() != 2) {
            return
        }
        Logger2.debug(logTag, "onNaviInfoUpdate")
        // 更新转向图标
        val iconRes = mapController.getNaviIconRes(iconType, isDarkMode)
        if (iconRes != 0) {
            binding.leftTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                DisplayViewUtils.getDrawableCompat(applicationContext, iconRes),
                null,
                null,
                null
            )
        }
        // 构建并显示转向文本
        val turnText = mapController.buildTurnText(
            applicationContext,
            iconType,
            curStepRetainDistance,
            isDarkMode
        )
        binding.leftTitleTv.text = turnText
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Stores the new intent so getIntent returns it; nothing else is re-read here.
        setIntent(intent)
        Logger2.notice(logTag, "onNewIntent")
    }

    /**
     * 查询当前位置天气
     */
    private fun queryWeather() {
        // Uses the current position when UnitUtils.isInsideRegion accepts it, otherwise the stored
        // location; if neither passes, no request is made.
        var lat = currentLatitude
        var lng = currentLongitude
        if (!UnitUtils.isInsideRegion(lat, lng)) {
            lat = LocationStore.getInstance().lat
            lng = LocationStore.getInstance().lng
            if (!UnitUtils.isInsideRegion(lat, lng)) {
                return
            }
        }

        WeatherApi.searchWeatherData(lat, lng, object : RequestCallback<WeatherBean>() {
            override fun onResult(result: ResultSupport<WeatherBean>) {
                Logger2.info(logTag, "queryWeather onSuccess")
                if (result.data != null) {
                    val weatherBean = result.data
                    if (weatherBean != null) {
                        // The live temperature string is parsed with StringUtils.parseFloat and
                        // passed to the data handler, whether or not the activity is finishing.
                        RideBikeDataHandler.getInstance().setTemperature(
                            StringUtils.parseFloat(
                                weatherBean.liveTemperature
                            )
                        )
                    }
                }
                if (isFinishing) {
                    return
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(logTag, "queryWeather fail: $msg")
            }
        })
    }

    /**
     * 切换到导航模式并开始路线规划
     *
     * @param endLat 目的地纬度
     * @param endLng 目的地经度
     */
    private fun navigateToDestination(endLat: Double, endLng: Double) {
        // 目的地选择完成，切换到导航模式
        mapController.setMapMode(2)
        // Mode 2 is set first so the refresh below draws the navigation title bar. The route
        // starts at the current position, which stays 0.0 until a location has arrived with the
        // map on.
        mapController.setStartPoint(currentLatitude, currentLongitude)
        mapController.setEndPoint(endLat, endLng)
        mapController.setNaviCallback(this)
        mapController.showNaviView(binding.rideBikeMapContainer)
        mapController.calculateRoute()
        mapController.hideMapViews()
        binding.contentScrollView.scrollTo(0, 0)
        refreshUiOnMapmodeChanged()
    }

    /**
     * 根据地图模式刷新 UI 元素
     */
    private fun refreshUiOnMapmodeChanged() {
        // Mode 2 returns early, leaving the left title empty at 22sp for the turn icon and text
        // from onNaviInfoUpdate. Modes 0 and 1 fall through to show the weather icon with "-" at
        // 15sp. The title icon shows the close image in modes 1 and 2 and the go-navigate image in
        // mode 0, in the variant chosen by isDarkMode.
        Logger2.debug(logTag, "refreshUiOnMapmodeChanged, mapMode = ${mapController.getMapMode()}")
        if (mapController.getMapMode() == 2) {
            DisplayViewUtils.setVisibilityIfChanged(binding.moveToCurLocationImgView, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.targetPointImgView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.setTargetLocationBtn, View.GONE)

            // 导航模式
            binding.leftTitleTv.setText("")
            binding.leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.rightTitleTv.setText("")
            if (isDarkMode) {
                binding.rightTitleIcon.setImageResource(R.mipmap.icon_ride_close_navi)
            } else {
                binding.rightTitleIcon.setImageResource(R.mipmap.icon_ride_close_navi_white)
            }
            return
        }
        if (mapController.getMapMode() == 1) {
            // Entering pick mode cancels any pending recenter so the camera stays where the user
            // is choosing.
            handler.removeMessages(MSG_RECENTER_MAP)
            DisplayViewUtils.setVisibilityIfChanged(binding.moveToCurLocationImgView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.targetPointImgView, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.setTargetLocationBtn, View.VISIBLE)

            // 选点模式
            binding.rightTitleTv.setText("")
            if (isDarkMode) {
                binding.rightTitleIcon.setImageResource(R.mipmap.icon_ride_close_navi)
            } else {
                binding.rightTitleIcon.setImageResource(R.mipmap.icon_ride_close_navi_white)
            }
        } else {
            // 普通模式
            DisplayViewUtils.setVisibilityIfChanged(binding.targetPointImgView, View.INVISIBLE)
            // The locate button is offered only when the map is on.
            if (isRideMapEnabled) {
                DisplayViewUtils.setVisibilityIfChanged(binding.moveToCurLocationImgView, View.VISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(binding.moveToCurLocationImgView, View.INVISIBLE)
            }
            DisplayViewUtils.setVisibilityIfChanged(binding.setTargetLocationBtn, View.GONE)
            binding.rightTitleTv.setText(R.string.N_287_C_10)
            if (isDarkMode) {
                binding.rightTitleIcon.setImageResource(R.mipmap.aero_ride_go_navi)
            } else {
                binding.rightTitleIcon.setImageResource(R.mipmap.aero_ride_go_navi_white)
            }
        }
        // 选点和普通模式下，左侧标题显示天气
        binding.leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        val weatherIcon: Int = if (isDarkMode) {
            R.mipmap.weather_qing_small_black
        } else {
            R.mipmap.weather_qing_small
        }
        binding.leftTitleTv.text = "-"
        binding.leftTitleTv.setCompoundDrawablesWithIntrinsicBounds(
            DisplayViewUtils.getDrawableCompat(applicationContext, weatherIcon),
            null,
            null,
            null
        )
    }

    /**
     * 停止路线规划并恢复普通模式
     */
    private fun stopRouteNavigation() {
        // Callers redraw the title bar afterwards; the recenter runs through MSG_RECENTER_MAP
        // after 200 ms.
        mapController.setNaviCallback(null)
        mapController.stopNavigation()
        mapController.setMapMode(0)
        mapController.showMapViews()
        handler.sendEmptyMessageDelayed(MSG_RECENTER_MAP, 200L)
    }

    /**
     * 根据结束确认状态刷新底部操作按钮的样式和文字
     */
    private fun updateRideButtons() {
        // Draws the bottom buttons from isRiding: continue and end with the pause mask over the
        // charts while an end is pending, split and end otherwise. Only the backgrounds and the
        // split icon differ between the two palettes.
        if (isRiding) {
            // 待确认结束：显示继续/结束按钮，并显示暂停遮罩
            if (isDarkMode) {
                binding.rideLeftOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_cycling_continue_icon
                    ), null, null, null
                )
                binding.rideLeftOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_continue_bg)
                binding.rideRightOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_stop_cycling
                    ), null, null, null
                )
                binding.rideRightOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_start_bg)
            } else {
                binding.rideLeftOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_cycling_continue_icon
                    ), null, null, null
                )
                binding.rideLeftOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_continue_bg)
                binding.rideRightOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_stop_cycling
                    ), null, null, null
                )
                binding.rideRightOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_start_bg_night)
            }
            binding.rideLeftOperationBtn.setText(R.string.N_285_C_10)
            binding.rideRightOperationBtn.setText(R.string.N_286_C_10)
            DisplayViewUtils.setVisibilityIfChanged(binding.rideDataCurvePauseMaskView, View.VISIBLE)
        } else {
            // 正常骑行：显示分段/结束按钮，隐藏暂停遮罩
            if (isDarkMode) {
                binding.rideLeftOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_cycling_subsection_icon
                    ), null, null, null
                )
                binding.rideLeftOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_subsection_bg)
                binding.rideRightOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_stop_cycling
                    ), null, null, null
                )
                binding.rideRightOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_start_bg)
            } else {
                binding.rideLeftOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_cycling_subsection_icon_night
                    ), null, null, null
                )
                binding.rideLeftOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_subsection_bg_night)
                binding.rideRightOperationBtn.setCompoundDrawablesWithIntrinsicBounds(
                    DisplayViewUtils.getDrawableCompat(
                        applicationContext,
                        R.mipmap.aero_bike_stop_cycling
                    ), null, null, null
                )
                binding.rideRightOperationBtn
                    .setBackgroundResource(R.mipmap.aero_bike_cycling_start_bg_night)
            }
            binding.rideLeftOperationBtn.setText(R.string.N_157_C_32)
            binding.rideRightOperationBtn.setText(R.string.N_284_C_10)
            DisplayViewUtils.setVisibilityIfChanged(binding.rideDataCurvePauseMaskView, View.GONE)
        }
    }

    /**
     * 根据深/浅色模式刷新骑行按钮的背景和文字颜色
     */
    private fun updateRideButtonColors() {
        // Only the left button's text colour and the pause mask colour depend on the palette.
        val colorWhite: Int = DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        val colorDark: Int = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_212121)
        if (isDarkMode) {
            binding.rideLeftOperationBtn.setTextColor(colorDark)
            binding.rideDataCurvePauseMaskView.setBackgroundColor(colorWhite)
        } else {
            binding.rideLeftOperationBtn.setTextColor(colorWhite)
            binding.rideDataCurvePauseMaskView.setBackgroundColor(
                DisplayViewUtils.getColorCompat(applicationContext, R.color.color_141d26)
            )
        }
    }

    /**
     * 根据已连接的传感器（速度传感器/踏频传感器）更新顶部标题区图标位置和可见性
     */
    private fun updateSensorIcons() {
        // Places the sensor icons from the right, each visible one 40dp further in;
        // isType4Connected() true shows both. With both shown, the speed icon has no shift, the
        // rpm icon gets a 40dp right margin and rideModeTv 80dp.
        val spacing = DensityUtil.dp2px(applicationContext, 40f)
        val isSensorConnected = BleConnectionManager.getInstance().isType4Connected()
        var visibleCount = 0

        // whether speed sensor is connected
        if (isSensorConnected || BleConnectionManager.getInstance()
                .isSpeedConnected()
        ) {
            DisplayViewUtils.setVisibilityIfChanged(binding.aeroSpeedSensorImg, View.VISIBLE)
            binding.aeroSpeedSensorImg.setImageResource(R.mipmap.aero_speed_sensor_black)
            if (isDarkMode) {
                binding.aeroSpeedSensorImg.clearColorFilter()
            } else {
                binding.aeroSpeedSensorImg.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            visibleCount += 1
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.aeroSpeedSensorImg, View.INVISIBLE)
        }
        // check if rpm sensor connected
        if (isSensorConnected || BleConnectionManager.getInstance().isCadenceConnected()
        ) {
            val layoutParams = binding.aeroRpmSensorImg.layoutParams as ViewGroup.MarginLayoutParams
            // A changed margin is applied either by making the icon visible or, when it already
            // is, by reassigning its layoutParams.
            if (layoutParams.rightMargin != spacing * visibleCount) {
                layoutParams.rightMargin = spacing * visibleCount
                if (binding.aeroRpmSensorImg.visibility != View.VISIBLE) {
                    binding.aeroRpmSensorImg.visibility = View.VISIBLE
                } else {
                    binding.aeroRpmSensorImg.layoutParams = layoutParams
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(binding.aeroRpmSensorImg, View.VISIBLE)
            }
            binding.aeroRpmSensorImg.setImageResource(R.mipmap.aero_rpm_sensor_black)
            if (isDarkMode) {
                binding.aeroSpeedSensorImg.clearColorFilter()
            } else {
                binding.aeroRpmSensorImg.setColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC_IN
                )
            }
            visibleCount += 1
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.aeroRpmSensorImg, View.INVISIBLE)
        }
        val layoutParams = binding.rideModeTv.layoutParams as ViewGroup.MarginLayoutParams
        if (layoutParams.rightMargin != spacing * visibleCount) {
            layoutParams.rightMargin = spacing * visibleCount
        }
    }

    /**
     * 重新定位地图到当前位置
     */
    private fun recenterMap() {
        // Cancels any pending recenter first. Outside mode 2 it also turns following back on,
        // ending a pause started in onMapTouchEvent.
        handler.removeMessages(MSG_RECENTER_MAP)
        if (mapController.getMapMode() == 2) {
            mapController.recenterNaviView(currentLatitude, currentLongitude)
        } else {
            mapController.moveCamera(currentLatitude, currentLongitude)
            isMapFollowEnabled = true
        }
    }

    /**
     * 保存骑行轨迹文件，无效轨迹直接丢弃
     *
     * @param isValidTrack true 表示轨迹有效（调用 stop 前收集的业务结果）
     */
    private fun saveAndUploadTrackFile(isValidTrack: Boolean) {
        // Invalid tracks are deleted from the database and the screen closes; valid ones are
        // processed on a background thread behind a loading dialog.
        Logger2.debug(logTag, "saveAndUploadTrackFile")
        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "saveAndUploadTrackFile: ${JsonUtils2.toJson(rideTrackPo)}")
        }
        if (!isValidTrack) {
            // 非法轨迹，直接丢弃
            Logger2.warn(logTag, "---isCanStopRide---无效轨迹，直接丢弃")
            AeroDbDao.deleteBikeRideTrack(application, rideTrackPo)
            finish()
            return
        }

        showLoadingDialog("", false)
        ThreadUtils.execute { uploadTrackFile(this@AeroRidingBikeActivity) }
    }

    /**
     * 在后台生成轨迹文件数据，完成后跳转到骑行轨迹列表
     */
    private fun uploadTrackFile(activity: AeroRidingBikeActivity) {
        // Runs on the ThreadUtils worker: builds the track JSON, then posts back through the
        // activity's handler after 100 ms to open the track list with the sn and data and close
        // this screen. A finish() before that post runs removes it through
        // removeCallbacksAndMessages.
        val json = RideTrackUtils.cacheAndUploadBikeRideTrack(activity.application, activity.rideTrackPo)
        activity.handler.postDelayed(
            {
                activity.dismissLoading()
                val intent = Intent(activity.getApplicationContext(), AeroRidingTrackListActivity::class.java)
                // 传递车辆sn和轨迹数据
                intent.putExtra("sn", CarShare.getInstance().sn)
                intent.putExtra(
                    "data",
                    JsonUtils2.toJsonExtra("data", json)
                )
                activity.startActivity(intent)
                activity.finish()
            }, 100L
        )
    }

    /**
     * 底部曲线图的高度、宽度
     */
    private fun setCurveLayoutParams(
        curveItemHeight: Int,
        curveItemWidth: Int,
        topMargin: Int,
        curveViewLp: ViewGroup.LayoutParams
    ) {
        // The params must be MarginLayoutParams, or the cast below throws; the width argument is
        // used as the chart width.
        curveViewLp.height = curveItemHeight
        curveViewLp.width = curveItemWidth
        (curveViewLp as ViewGroup.MarginLayoutParams).topMargin = topMargin
    }

    /**
     * 触摸坐标是否落在目标视图的显示范围内
     */
    private fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        // Compares raw screen coordinates with the view's on-screen box built from its measured
        // size, edges included; a null view is never hit.
        if (view == null) return false
        view.getLocationOnScreen(locationOnScreen)
        val viewLeft = locationOnScreen[0]
        val viewTop = locationOnScreen[1]
        val viewRight = viewLeft + view.measuredWidth
        val viewBottom = viewTop + view.measuredHeight
        return y >= viewTop && y <= viewBottom && x >= viewLeft && x <= viewRight
    }

    /**
     * 根据滚动位置调整传感器栏透明度，并切换大小两个数据面板的显示
     */
    private fun updatePanelsOnScroll(scrollY: Int, oldScrollY: Int) {
        // 传感器面板 alpha 渐变计算
        if (scrollY >= binding.mapLayout.layoutParams.height - binding.bikeAndSensorLayout.layoutParams.height) {
            // At or past map height minus sensor bar height the bar is opaque. That threshold
            // equals sensorLayoutAlphaY + sensorAlphaRange, so the fade runs between the two: with
            // 1580 and 170, scrollY 1665 gives 85 x 1.2 / 170 = 0.6.
            binding.bikeAndSensorLayout.alpha = 1.0f
        } else if (scrollY > sensorLayoutAlphaY) {
            binding.bikeAndSensorLayout.alpha =
                (scrollY - sensorLayoutAlphaY) * 1.2f / sensorAlphaRange
        } else {
            binding.bikeAndSensorLayout.alpha = 0.0f
        }

        // Scrolling up to 30 px or more swaps the small row out and the big panel in; scrolling
        // down to 30 or less swaps back. Visibility is set right after startAnimation, so each 150
        // ms slide plays while the final state is already in place.
        if (scrollY > oldScrollY) {
            if (scrollY >= 30 && binding.smallSpeedRpmMileageLayout.visibility != View.INVISIBLE) {
                if (!isTopPanelHidden) {
                    isTopPanelHidden = true
                    isTopPanelShown = false
                    // 上滑：隐藏小数据面板，显示大数据面板
                    panelAnimation?.cancel()
                    contentAnimation?.cancel()
                    // The hide animation moves the small row up by one parent height, and the show
                    // animation brings the big panel in from one parent height below.
                    val animHide = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f
                    )
                    val animShow = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
                    )
                    animHide.duration = 150L
                    animShow.duration = 150L
                    panelAnimation = animHide
                    contentAnimation = animShow
                    binding.smallSpeedRpmMileageLayout.startAnimation(animHide)
                    binding.bigSpeedRpmMileageLayout.startAnimation(animShow)
                    DisplayViewUtils.setVisibilityIfChanged(binding.smallSpeedRpmMileageLayout, View.INVISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(binding.bigSpeedRpmMileageLayout, View.VISIBLE)
                }
            }
        } else {
            if (scrollY <= 30 && binding.smallSpeedRpmMileageLayout.visibility != View.VISIBLE) {
                if (!isTopPanelShown) {
                    isTopPanelShown = true
                    isTopPanelHidden = false
                    // 下滑：显示小数据面板，隐藏大数据面板
                    panelAnimation?.cancel()
                    contentAnimation?.cancel()
                    // Reverse of the upward swap: the small row drops in from one parent height
                    // above and the big panel slides one parent height down.
                    val animShow = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f
                    )
                    val animHide = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f
                    )
                    animShow.duration = 150L
                    animHide.duration = 150L
                    panelAnimation = animShow
                    contentAnimation = animHide
                    binding.smallSpeedRpmMileageLayout.startAnimation(animShow)
                    binding.bigSpeedRpmMileageLayout.startAnimation(animHide)
                    DisplayViewUtils.setVisibilityIfChanged(binding.smallSpeedRpmMileageLayout, View.VISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(binding.bigSpeedRpmMileageLayout, View.INVISIBLE)
                }
            }
        }
    }

    /**
     * 根据滚动位置调整地图容器的垂直偏移
     */
    private fun updateSensorLayout(scrollY: Int) {
        // 仅在地图准备完成后才同步调整地图位置
        if (!isMapReady) return

        // Steps the map container in quarter bands of the map height. With a 1920 map and a 160
        // title bar: scrollY up to 480 gives 0, up to 960 gives -240, up to 1440 gives -560 and
        // beyond that -800.
        val offset = if (scrollY <= binding.mapLayout.layoutParams.height / 4) {
            0
        } else if (scrollY <= binding.mapLayout.layoutParams.height / 2) {
            -binding.mapLayout.layoutParams.height / 8
        } else if (scrollY <= binding.mapLayout.layoutParams.height * 3 / 4) {
            -binding.mapLayout.layoutParams.height * 2 / 8 -
                    binding.ridingTitleBarLayout.layoutParams.height / 2
        } else {
            -binding.mapLayout.layoutParams.height * 3 / 8 -
                    binding.ridingTitleBarLayout.layoutParams.height / 2
        }

        // setOffsetY is called only when the band changes.
        if (lastSensorOffset != offset) {
            lastSensorOffset = offset
            binding.rideBikeMapContainer.setOffsetY(offset)
        }
    }
}
