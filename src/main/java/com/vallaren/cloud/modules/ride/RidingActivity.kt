/*
 * Drives the riding screen: a map from RideNaviMapManager sits under a scrollable dashboard, with
 * controls to start and stop a ride, switch cars, search places, plan a route and send navigation
 * steps to a car key over BLE. Map mode 0, 1 or 2, read from mMapManager, chooses the layout that
 * changeUiLayout shows and how most callbacks react. Delayed camera moves, ride start, 20 s status
 * polling and scroll resets all go through customizeHandler and the MSG_ constants, and
 * handleMessage dispatches them. Live ride data comes from the RidingDataHandler singleton, and
 * car status and favourites come back from CarMapPresenter. Setup runs in order: createContentView
 * picks the colour mode, initViews sizes views and attaches map listeners, and initValue applies
 * the mode and then posts car selection, scrolling and auto start at 200–500 ms.
 */
package com.vallaren.cloud.modules.ride

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import lordazo.DeviceKey
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.bean.WeatherBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.RidingActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.manager.WeatherApi
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.ride.bean.LocalRidePoint
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackBean
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo
import com.vallaren.cloud.modules.ride.util.LocalRideTrackUtil
import com.vallaren.cloud.modules.ride.util.RidingDataHandler
import com.vallaren.cloud.modules.ride.view.CarListPopup
import com.vallaren.cloud.modules.ride.view.NestedScrollViewCustom
import com.vallaren.cloud.modules.ride.view.SelectedLocationInfoLayout
import com.vallaren.cloud.modules.ride.view.SwitchColorModeView
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.ColorFilterUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.FlavorActionExecutorImpl
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.myswitch.SlideActiveButton
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import app.common.JsonUtils
import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager
import app.event.ActionMessage
import app.event.AvailabilityFlag
import app.event.extra.ExtraEvent
import font.FontUtils
import log.Logger2
import app.map.listener.LocationChangeListener
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener as MapCameraChangeListener
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import app.map.listener.MapTouchListener
import app.map.listener.NaviCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils
import ui.ShapeDrawableFactory
import java.text.MessageFormat
import java.util.Calendar

/**
 * Implements every callback interface itself, so each registration in initViews, setEventListener
 * and initValue passes this. Those registrations are undone in clearEventListener or onDestroy.
 */
class RidingActivity :
    BaseActivityNew(),
    CarMapPresenter.MapView2,
    View.OnClickListener,
    NestedScrollViewCustom.OnScrollChangeListener,
    SlideActiveButton.SlideFinishListener,
    RidingDataHandler.RidingRealTimeDataListener,
    LocationChangeListener,
    MapReadyListener,
    MapCameraChangeListener,
    NaviCallback,
    MapTouchListener {
    private val mTag = "RidingActivityTag"
    /**
     * Inflated lazily the first time it is used, which is the createContentView return. Every
     * later access reuses that same binding.
     */
    private val viewBinding: RidingActivityBinding by lazy { RidingActivityBinding.inflate(layoutInflater) }
    /**
     * Created once, in the first startBleNaviMode call made while the key is connected. It is
     * removed from LordaZoManager in stopBleNavi and in onDestroy.
     */
    private var mBleCallback: ConnectStateCallback? = null
    /**
     * Built on the first title tap and kept for reuse. Its listener is set again before each show.
     */
    private var mCarSelectPopup: CarListPopup? = null

    /**
     * 查询附近服务网点任务，若两次查询的中心点距离不足2km，则不再进行查询
     */
    private var mQueryMapSiteTask: CarMapPresenter.QueryMapSiteTask? = null
    /**
     * Set only when a site query answers, so the 2 km check measures against the last answered
     * centre, not the last requested one. It is null until then, so the first qualifying camera
     * stop always queries.
     */
    private var mPoiSearchPosition: MapCameraPosition? = null

    /**
     * 地图是否加载完毕
     */
    private var mMapManagerReady = false
    /**
     * Recomputed by updateLayoutHeights whenever the battery row is shown or hidden.
     * MSG_SCROLL_TO_MAX scrolls the content to this value.
     */
    private var mMaxScrollY = 0 //顶部占位高度，也是内容的最大滚动距离
    private var mSelectedLocationLayout: SelectedLocationInfoLayout? = null

    /**
     * 目标点是否展示
     */
    private var mTargetPointImgViewVisible = false
    /**
     * True after a search result picked a concrete place. While it is true,
     * onMapCameraChangeFinish returns early and onMapCameraChange keeps the target point hidden.
     * The choose-from-map result clears it.
     */
    private var mLocationFromResult = false
    /**
     * Ride record for the selected car, or null when the handler holds none. Ride state 3 also
     * sets it to null. It supplies isRiding, colorMode and startBattery to the rest of the screen.
     */
    private var mTrackUtilReusable: LocalRideTrackPo? = null
    /**
     * Updated by updateBatteryView, and reset to 0 when no status has arrived yet.
     */
    private var mBatteryLevel = 0 //电量
    /**
     * Replaced in refresh() by the freshly fetched object that has the same sn, so code must not
     * cache the old reference.
     */
    private var mCarManageBean: CarManageBean? = null

    /**
     * 车辆状态，用于显示电量等。
     */
    private var mCarStatusDataBean: CarStatusDataBean? = null
    /**
     * Stay 0.0 until a valid socket location or status update arrives. MSG_MOVE_TO_CAR_LOCATION
     * moves the camera to these fields.
     */
    private var mCarLat = 0.0
    private var mCarLng = 0.0

    /**
     * 是否触碰过地图
     */
    private var mMapTouched = false
    /**
     * Last offset passed to scrollMapTo. updateMapScroll compares against it so it only calls the
     * map when the offset band changes.
     */
    private var mMapScrollY = 0
    /**
     * Phone position, updated by onLocationChanged and onMapReady. A value of 0.0 is treated as
     * unknown in onColorModeSwitched and in the early ride-start check.
     */
    private var mLatitude = 0.0
    /**
     * True only for a route started through startNaviWithBle. It gates sending steps to the key,
     * reconnecting in onStart and the reconnect logic in the BLE callback.
     */
    private var mNaviSmartKey = false
    /**
     * True means day-light mode, matching the isDayLightMode argument of changeCurrentMode.
     * Dialogs receive its negation as their dark flag.
     */
    private var mIsColorMode = false
    private var mLongitude = 0.0
    /**
     * Camera centre recorded at the end of each camera move outside mode 2. The auto-follow checks
     * measure the distance from this centre against getZoomLevelRadius.
     */
    private var mLastLatitudeOfCamera = 0.0
    private var mLastLongitudeOfCamera = 0.0
    /**
     * Set once a MOVE event is seen during a touch sequence. The first non-DOWN, non-MOVE event
     * clears it and schedules the camera return.
     */
    private var mMapDraged = false

    /**
     * 当前路段剩余距离
     */
    private var mCurStepRetainDistance = 0

    /**
     * 路线规划剩余距离
     */
    private var mNaviPathLength = 0

    /**
     * 路线规划剩余时间
     */
    private var mNaviPathTime = 0

    /**
     * 地图视角是否因选中地点而移动
     */
    private var mForbidCameraMoveListener = false
    /**
     * Inflated from switchColorModeStub on the first tap of the mode icon. It stays null until
     * then, and onBackPressed, dispatchTouchEvent and handleMessage all check for that.
     */
    private var mColorModeView: SwitchColorModeView? = null

    /**
     * 是否通过点击标记显示地点信息
     */
    private var mShowLocationInfoViewByClickMarker = false
    /**
     * Built with the application context. Its onDestroy is posted 300 ms after the activity's own
     * onDestroy.
     */
    private val mMapManager = RideNaviMapManager(ActivityStack.getAppContext())
    private val mCarMapPresenter = CarMapPresenter()

    /**
     * true:地图定位中心为车辆位置，false:地图定位中心为当前位置。
     */
    private var mCarLocationMode = true
    /**
     * Source list for the car popup. After each refresh() it ends with mEmptyCar, and it is empty
     * before the first refresh.
     */
    private val mCarList = ArrayList<CarManageBean>()
    /**
     * Filled in initValue with a placeholder sn, a name and product type "native". It is used when
     * the user is logged out or the requested sn is unknown.
     */
    private val mEmptyCar = CarManageBean()
    /**
     * Read only in initViews, so it also fixes the unit suffixes appended to the labels there.
     */
    private var mIsMetric = true
    /**
     * An 8 dp margin that dispatchTouchEvent subtracts from the side zones beside the dashboard
     * base before it blocks scrolling there.
     */
    private val CLICK_OFFSET = DensityUtil.dp2px(ActivityStack.getAppContext(), 8f)

    /**
     * 存储View在屏幕上的坐标
     */
    private val mViewLocation = IntArray(2)
    /**
     * Cleared on map DOWN or MOVE and set again by moveCameraTo. onLocationChanged only follows
     * the phone while this is true, so a manual pan stops auto-follow until the next programmatic
     * move.
     */
    private var mFollowAnim = true
    /**
     * A value of -1 means no route step has been received. changeUiLayout replays the cached step
     * only when it holds a real icon type.
     */
    private var mNaviIcon = -1
    private var mRoadName: String? = ""

    /**
     * 开始骑行
     */
    private val MSG_START_RIDING = 1

    /**
     * 移动到当前位置
     */
    private val MSG_MOVE_TO_CUR_LOCATION = 2

    /**
     * 定时查询车辆状态
     */
    private val MSG_QUERY_CAR_STATUS = 3

    /**
     * 滚动到最大值
     */
    private val MSG_SCROLL_TO_MAX = 4

    /**
     * 移动地图到车辆定位
     */
    private val MSG_MOVE_TO_CAR_LOCATION = 5

    /**
     * 移动到当前位置。
     *
     * @param nonAnim 是否无动画
     */
    private fun moveToCenterOfMap(nonAnim: Boolean = false) {
        Logger2.v(mTag, "moveCameraToCenter")
        // Both pending camera messages are dropped so that a queued car or phone move cannot pull
        // the camera away right after this one.
        customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
        customizeHandler.removeMessages(MSG_MOVE_TO_CAR_LOCATION)
        // In route mode the camera is steered through moveNaviMap instead of the plain camera
        // calls, and mFollowAnim is left unchanged.
        if (2 == mMapManager.getMapMode()) {
            //为路线规划模式
            mMapManager.moveNaviMap(mLatitude, mLongitude)
        } else {
            moveCameraTo(mLatitude, mLongitude, nonAnim)
        }
    }

    /**
     * 移动地图到指定位置。
     * @param lat 纬度
     * @param lng 经度
     * @param nonAnim 是否无动画
     */
    private fun moveCameraTo(lat: Double, lng: Double, nonAnim: Boolean = false) {
        Logger2.v(mTag, "moveCameraToTarget")
        // Only the pending phone-location move is cancelled here. A queued
        // MSG_MOVE_TO_CAR_LOCATION can still run afterwards.
        customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
        if (nonAnim) {
            mMapManager.moveCamera(lat, lng)
        } else {
            mMapManager.animateCameraTo(lat, lng)
        }
        mFollowAnim = true
    }

    /**
     * 车辆选择
     */
    private fun onCarSelected(carManageBean: CarManageBean?, byUser: Boolean = true) {
        // Polling for the previous car stops first. MSG_QUERY_CAR_STATUS is scheduled again from
        // onCarStatusDataCallback once this car's status answers.
        customizeHandler.removeMessages(MSG_QUERY_CAR_STATUS)
        mCarManageBean = carManageBean
        val sn: String = if (carManageBean == null) "" else carManageBean.sn
        Logger2.d(mTag, "onCarSelected, sn=$sn")
        // The singleton handler is re-initialised for the new sn, and its stored record for that
        // sn decides the button state. If that record is riding, the ride resumes through
        // startRiding.
        RidingDataHandler.getInstance().init(applicationContext, sn)
        mTrackUtilReusable = RidingDataHandler.getInstance().getLocalRideTrackPo(sn)
        if (mTrackUtilReusable != null) {
            onRidingStateChanged(mTrackUtilReusable!!.rideState)
            if (mTrackUtilReusable!!.isRiding()) {
                startRiding()
            }
        } else {
            onRidingStateChanged(0)
        }
        RidingDataHandler.getInstance()
            .updateMaxSpeed(carManageBean?.productType ?: "", carManageBean?.skuName ?: "")
        // The placeholder car never shows battery. Other cars show it when they are a smart car, a
        // BLE kick scooter or an e-bike.
        val supportBattery = if ("NNNNNNNNNNNNNNNN" != sn) {
            CarType.isSmartCar(mCarManageBean?.productType) || CarType.isBleKickScooterType(mCarManageBean?.productType) || CarType.isEBike(mCarManageBean?.productType)
        } else {
            false //空车不支持电量显示。
        }
        Logger2.d(mTag, "onCarSelected, supportBattery=$supportBattery")
        // With supportBattery true, this call passes null and false, so the battery row is shown
        // with "-" placeholders until the status request below answers.
        updateBatteryView(null, !supportBattery)
        if (supportBattery) {
            // The second argument is true for a user pick, or when no ride is running.
            mCarMapPresenter.requestCarStatusData(mCarManageBean?.sn ?: "", byUser || !RidingDataHandler.getInstance().isInRiding())
        }
        viewBinding.leftTitleTv.text = mCarManageBean?.deviceVisibleName
        // 更新智能服务信息，已经查询过则不再查询。
        if (AppConfig.isDomesticBuild && supportBattery) {
            // The smart-service status is fetched only once per car: cars whose deadline is
            // already filled in are skipped.
            if (carManageBean != null && CarType.isSmartCar(carManageBean.productType) && TextUtils.isEmpty(carManageBean.smartServiceDeadline)) {
                mCarMapPresenter.requestSmartServiceStatus(carManageBean.sn, carManageBean.productType)
            }
        }
        DisplayViewUtils.setVisibleOrGone(
            viewBinding.refreshCarLocationBtn,
            "NNNNNNNNNNNNNNNN" != sn && CarType.isSmartCar(carManageBean?.productType ?: ""),
        )
        // initValue passes byUser=false, so the saved socket location survives start-up and
        // setOwnerViewPort later runs from onMapReady.
        if (byUser) {  //重新选择车辆时，重新定位车辆
            LocationStore.getInstance().clearSocketLocation()
            setOwnerViewPort()
        }
    }

    /**
     * 位置服务未开启时，弹窗提示去开启
     */
    private fun showLocationPermissionDialog() {
        // Non-cancellable prompt. The right button opens the system location settings and the left
        // one only closes the dialog.
        val dialog = TwoButtonMsgDialog(this@RidingActivity)
        dialog.setOutsideCancelable(false)
        dialog.setDarkMode(!mIsColorMode)
        dialog.setTitle(R.string.A_194_C_20)
        dialog.setMessageRes(R.string.A_202_L)
        dialog.setLeftButtonText(R.string.BT_02)
        dialog.setRightButtonText(R.string.BT_01)
        dialog.setButtonClickListener(
            object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View) {}

                override fun onRightBtnClick(rightBtn: View) {
                    ActivityNavigator.openLocationSettings(this@RidingActivity)
                }
            },
        )
        dialog.show()
    }

    /**
     * The popup is hidden and its listener removed before anything else, so the new mode is
     * applied once per pick.
     */
    private fun onColorModeSwitched(colorModeView: SwitchColorModeView) {
        colorModeView.hide()
        colorModeView.setCheckedListener(null)
        // If no phone fix is known yet (0.0), the stored location is used, and checkLocationFlag
        // turns the chosen mode plus that position into the day or night flag.
        val lat = (if ((mLatitude == 0.0)) LocationStore.getInstance().lat else mLatitude)
        val lng = (if ((mLongitude == 0.0)) LocationStore.getInstance().lng else mLongitude)
        changeCurrentMode(UnitUtils.checkLocationFlag(colorModeView.colorMode, lat, lng))
        // changeCurrentMode may have posted MSG_SCROLL_TO_MAX through changeUiLayout. In route
        // mode that message is cancelled here so the current scroll position is kept.
        if (2 == mMapManager.getMapMode()) {
            customizeHandler.removeMessages(MSG_SCROLL_TO_MAX)
        }
        // Saving the mode in the ride record lets createContentView restore it next time: "1"
        // gives day mode, "2" night mode, anything else follows the theme.
        mTrackUtilReusable?.let {
            it.colorMode = colorModeView.colorMode
        }
    }

    /**
     * @param visibleTargetPointImgView 目标点是否显示
     */
    private fun setTargetPointVisible(visibleTargetPointImgView: Boolean = false) {
        // The flag is kept for changeUiLayout, which re-applies it in mode 1.
        mTargetPointImgViewVisible = visibleTargetPointImgView
        if (visibleTargetPointImgView) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, View.VISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, View.INVISIBLE)
        }
        // Already in mode 1, only the icon changes. From mode 0 or 2, a call with the default
        // false hides the icon, scrolls the content to the top, enters mode 1 and rebuilds the
        // layout.
        if (1 == mMapManager.getMapMode()) {
            return
        }
        viewBinding.contentScrollView.scrollTo(0, 0)
        mMapManager.setMapMode2(1)
        changeUiLayout()
    }

    private fun queryWeather() {
        var lat = mLatitude
        var lng = mLongitude
        // Falls back to the stored location when the phone fix is outside the region. If that is
        // outside as well, no request is sent.
        if (!UnitUtils.isInsideRegion(lat, lng)) {
            lat = LocationStore.getInstance().lat
            lng = LocationStore.getInstance().lng
            if (!UnitUtils.isInsideRegion(lat, lng)) {
                return
            }
        }
        WeatherApi.searchWeatherData(lat, lng, object : RequestCallback<WeatherBean>() {
            override fun onResult(result: ResultSupport<WeatherBean>) {
                Logger2.d(mTag, "queryWeather onSuccess")
                if (null != result.data) {
                    // The temperature goes to the store, which startRiding reads, and also
                    // straight to the ride handler for the current session.
                    val temp = StringUtils.parseFloat(result.data!!.liveTemperature)
                    AppSettingsStore.setTemperature(temp)
                    RidingDataHandler.getInstance().setTemperature(temp)
                }
                isFinishing
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.e(mTag, "queryWeather fail: $msg")
            }
        })
    }

    private fun stopBleNavi() {
        // The key is told to stop, and the listener removed, only while it is connected. The flag
        // is cleared in every case, so later step updates are not forwarded.
        if (mNaviSmartKey && LordaZoManager.getInstance().isConnected()) {
            LordaZoManager.getInstance().stopNavigation()
            LordaZoManager.getInstance().removeConnectListener(mBleCallback)
        }
        mNaviSmartKey = false
    }

    private fun startLocationSearch() {
        // Returns to mode 0 and re-centres on the phone before deciding whether to open the search
        // screen.
        mMapManager.setMapMode2(0)
        changeUiLayout()
        moveToCenterOfMap()
        // When the place card came from a marker tap, the flag is only cleared and the map stays
        // in mode 0. Otherwise the search screen opens.
        if (mShowLocationInfoViewByClickMarker) {
            mShowLocationInfoViewByClickMarker = false
        } else {
            var keyWord = intent.getStringExtra("QUERY_LOCATION_KEY_WORD")
            if (null == keyWord) {
                keyWord = ""
            }
            val intent = Intent(this@RidingActivity, RidingQueryLocationActivity::class.java)
            if (keyWord.isNotEmpty()) {
                intent.putExtra("QUERY_LOCATION_KEY_WORD", keyWord)
                var list = getIntent().getStringExtra("QUERY_LOCATION_CALLBACK_LIST")
                if (null == list) {
                    list = ""
                }
                intent.putExtra("QUERY_LOCATION_CALLBACK_LIST", list)
            }
            // Request code 10 is the one onActivityResult handles. The keyword and callback list
            // it saves back into getIntent() are re-sent here next time.
            startActivityForResult(intent, 10)
        }
    }

    /** The status bar's icons follow the header: light icons over the dark (night or navigation) one. */
    private fun updateRiderBg(dark: Boolean) {
        StatusBarUtils.setStatusBarLightMode(this, !dark)
    }

    /**
     * Order matters. The navi listener is detached before the route stops so no late step redraws
     * the title, and mNaviIcon is reset so changeUiLayout will not replay a stale step.
     */
    private fun stopNavi() {
        updateRiderBg(!mIsColorMode)
        viewBinding.backIcon.setImageResource(if (mIsColorMode) R.mipmap.icon_arrow_down_grey else R.mipmap.icon_arrow_down_white)
        mMapManager.setNaviListener(null)
        mMapManager.stopRideNavi()
        mNaviIcon = -1
        mMapManager.setMapMode2(0)
        mMapManager.clearRoute()
        // resend replaces any pending copy. The scroll back (300 ms) and the re-centre (200 ms)
        // run after the mode-0 layout below has been applied.
        customizeHandler.resendEmptyMessageDelayed(MSG_SCROLL_TO_MAX, 300L)
        customizeHandler.resendEmptyMessageDelayed(MSG_MOVE_TO_CUR_LOCATION, 200L)
        changeUiLayout()
        stopBleNavi()
    }

    private fun refreshDashboardColors() {
        // Nothing is recoloured while the battery row is not visible. changeCurrentMode calls this
        // after every mode switch.
        if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.VISIBLE) {
            return
        }
        val colorOnBg: Int
        val colorOffBg: Int
        if (mIsColorMode) {
            colorOnBg = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_292929)
            colorOffBg = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_878787)
            viewBinding.batteryValueTv.setTextColor(colorOnBg)
            viewBinding.estimatedMileageValueTv.setTextColor(colorOnBg)
            viewBinding.batteryLabelTv.setTextColor(colorOffBg)
            viewBinding.estimatedMileageLabelTv.setTextColor(colorOffBg)
        } else {
            colorOffBg = DisplayViewUtils.getColorCompat(applicationContext, R.color.i_white_alpha40)
            colorOnBg = Color.WHITE
            viewBinding.batteryValueTv.setTextColor(colorOnBg)
            viewBinding.estimatedMileageValueTv.setTextColor(colorOnBg)
            viewBinding.batteryLabelTv.setTextColor(colorOffBg)
            viewBinding.estimatedMileageLabelTv.setTextColor(colorOffBg)
        }
        viewBinding.batterySeekbarView.setColorMode(mIsColorMode)
    }

    /**
     * 更新电量信息
     * @param carStatusDataBean
     * @param hideBattery
     */
    private fun updateBatteryView(carStatusDataBean: CarStatusDataBean?, hideBattery: Boolean = false) {
        // The bean is stored even when null. handleMessage later reads it to record the battery
        // level at the start of a ride.
        mCarStatusDataBean = carStatusDataBean
        // Three outcomes: hidden when asked, placeholders when there is no data yet, and values or
        // hidden according to isBatteryShown. Layout heights are only recomputed when the
        // visibility actually changes.
        if (hideBattery) {
            if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.GONE) {
                viewBinding.batteryAndEstimatedMileageLayout.visibility = View.GONE
                updateLayoutHeights()
            }
        } else {
            if (null == carStatusDataBean) {
                if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.VISIBLE) {
                    viewBinding.batteryAndEstimatedMileageLayout.visibility = View.VISIBLE
                    updateLayoutHeights()
                }
                viewBinding.batteryValueTv.text = "-"
                viewBinding.estimatedMileageValueTv.text = "-"
                viewBinding.batterySeekbarView.setCurBattery(0)
                viewBinding.batterySeekbarView.setStartBattery(0)
                mBatteryLevel = 0
            } else if (isBatteryShown(carStatusDataBean)) {
                if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.VISIBLE) {
                    viewBinding.batteryAndEstimatedMileageLayout.visibility = View.VISIBLE
                    updateLayoutHeights()
                }
                // BLE kick scooters report their level in battery_level, and all other cars in
                // batteryLevel.
                val batteryRemaining = if (CarType.isBleKickScooterType(mCarManageBean?.productType)) {
                    carStatusDataBean.battery_level
                } else {
                    carStatusDataBean.batteryLevel
                }
                mBatteryLevel = batteryRemaining
                viewBinding.batteryValueTv.text = batteryRemaining.toString()
                // In imperial mode the mileage string is parsed, converted to miles and rounded to
                // a whole number before it is shown.
                if (mIsMetric) {
                    viewBinding.estimatedMileageValueTv.text = carStatusDataBean.estimatedMileage
                } else {
                    viewBinding.estimatedMileageValueTv.text =
                        Math.round(
                            MathUtil.kmToMile(
                                StringUtils.parseFloat(carStatusDataBean.estimatedMileage),
                            ),
                        ).toString()
                }
                mTrackUtilReusable?.let {
                    viewBinding.batterySeekbarView.setCurBattery(batteryRemaining)
                    if (it.isRiding()) {
                        // The start level is written while riding when none has been recorded yet,
                        // or when the current level is higher. For example, start 60 and now 65
                        // makes the start 65, so the bar never shows a negative drain.
                        if (it.hasStartBattery != 1 || it.startBattery < batteryRemaining) {
                            it.startBattery = batteryRemaining
                            it.hasStartBattery = 1
                            viewBinding.batterySeekbarView.setStartBattery(batteryRemaining)
                        }
                    }
                } ?: run {
                    // Without a ride record, start and current are the same value, so the bar
                    // shows no consumption.
                    viewBinding.batterySeekbarView.setStartAndCurBattery(batteryRemaining)
                }
            } else {
                if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.GONE) {
                    viewBinding.batteryAndEstimatedMileageLayout.visibility = View.GONE
                    updateLayoutHeights()
                }
            }
        }
    }

    /**
     * 改变UI布局
     */
    private fun changeUiLayout() {
        // Mode 2 builds the route header, mode 1 shows only the map with the target point, and any
        // other mode restores the dashboard and the car-name title.
        Logger2.i(mTag, "refreshUiOnMapModeChanged, mapMode = " + mMapManager.getMapMode())
        if (2 == mMapManager.getMapMode()) {
            //路线规划布局
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.switchColorModeImgView, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.contentScrollView, View.VISIBLE)
            mSelectedLocationLayout?.hide()
            mMapManager.clearTargetMarker()
            // maxWidth is written only when it differs, because setting it on a TextView asks for
            // a new layout pass.
            if (viewBinding.leftTitleTv.maxWidth != Int.MAX_VALUE) {
                viewBinding.leftTitleTv.maxWidth = Int.MAX_VALUE
            }
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.leftTitleTv, View.VISIBLE)
            viewBinding.leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            viewBinding.leftTitleTv.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.niu_colorPrimaryDark))
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.naviTitleIcon, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rightTitleIcon, View.VISIBLE)
            viewBinding.leftTitleTv.setTextColor(Color.WHITE)
            viewBinding.rightTitleIcon.setImageResource(R.mipmap.icon_close_white)
            viewBinding.ridingTitleBarLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.niu_colorPrimaryDark))
            //显示路线规划ui
            if (-1 != mNaviIcon) {
                // Replays the last cached step so the header is filled at once after a re-layout,
                // such as a colour-mode switch during a route.
                onNaviInfoUpdate(mNaviIcon, mCurStepRetainDistance, mNaviPathLength, mNaviPathTime, mRoadName)
            }
            customizeHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_MAX, 200)
        } else if (1 == mMapManager.getMapMode()) {
            customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.pathRetainDistanceTv, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.pathNaviInfoLayout, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.switchColorModeImgView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, if (mTargetPointImgViewVisible) View.VISIBLE else View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.contentScrollView, View.INVISIBLE)
            viewBinding.ridingTitleBarLayout.setBackgroundColor(Color.TRANSPARENT)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.leftTitleTv, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.naviTitleIcon, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rightTitleIcon, View.INVISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.pathRetainDistanceTv, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.pathNaviInfoLayout, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.switchColorModeImgView, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.contentScrollView, View.VISIBLE)
            mSelectedLocationLayout?.hide()
            mMapManager.clearTargetMarker()
            viewBinding.ridingTitleBarLayout.setBackgroundColor(Color.TRANSPARENT)
            val maxWidth = DensityUtil.dp2px(applicationContext, 188.5f)
            if (viewBinding.leftTitleTv.maxWidth != maxWidth) {
                viewBinding.leftTitleTv.maxWidth = maxWidth
            }
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.leftTitleTv, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rightTitleIcon, View.VISIBLE)
            if (mIsColorMode) {
                val tvColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_292929)
                viewBinding.rightTitleIcon.setImageResource(R.mipmap.riding_go_track_light)
                viewBinding.leftTitleTv.setTextColor(tvColor)
                // The tag records which arrow drawable is set, so it is replaced only when needed.
                // onNaviInfoUpdate resets the tag to "" so the arrow comes back when the route
                // ends.
                if ("triangle_down" != viewBinding.leftTitleTv.tag) {
                    viewBinding.leftTitleTv.tag = "triangle_down"
                    viewBinding.leftTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        DisplayViewUtils.getDrawableCompat(applicationContext, R.mipmap.triangle_down_black),
                        null,
                    )
                }
                viewBinding.leftTitleTv.setBackgroundResource(R.drawable.riding_car_name_bg_light)
            } else {
                viewBinding.rightTitleIcon.setImageResource(R.mipmap.riding_go_track_night)
                viewBinding.leftTitleTv.setTextColor(Color.WHITE)
                if ("triangle_down_white" != viewBinding.leftTitleTv.tag) {
                    viewBinding.leftTitleTv.tag = "triangle_down_white"
                    viewBinding.leftTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        DisplayViewUtils.getDrawableCompat(applicationContext, R.mipmap.triangle_down_white),
                        null,
                    )
                }
                viewBinding.leftTitleTv.setBackgroundResource(R.drawable.riding_car_name_bg_night)
            }
            // The route icon is only made visible here for domestic builds. initViews hides it for
            // overseas builds.
            if (AppConfig.isDomestic) {
                viewBinding.naviTitleIcon.setImageResource(if (mIsColorMode) R.mipmap.riding_go_navi_light else R.mipmap.riding_go_navi_night)
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.naviTitleIcon, View.VISIBLE)
            }
            viewBinding.leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            viewBinding.leftTitleTv.text = mCarManageBean?.deviceVisibleName ?: ""
        }
    }

    /**
     * The loading dialog is shown in both paths. The invalid path dismisses it after 500 ms, and
     * the valid path dismisses it in openTrackDetails.
     */
    private fun saveAndUploadTrackFile(isValidTrack: Boolean, localRideTrackPo: LocalRideTrackPo?) {
        Logger2.i(mTag, "saveAndUploadTrackFile")
        if (Logger2.isDebugEnabled()) {
            Logger2.d(mTag, "saveAndUploadTrackFile: " + JsonUtils2.toJson(localRideTrackPo))
        }
        showLoadingDialog("", false)
        // An invalid track file is deleted. Either way the screen resets to state 0 and no detail
        // page opens.
        if (!isValidTrack || localRideTrackPo == null) {
            Logger2.e(mTag, "---isCanStopRide---无效轨迹，直接丢弃")
            if (localRideTrackPo == null) {
                Logger2.e(mTag, "saveAndUploadTrackFile localRideTrackPo is null!!")
            } else {
                LocalRideTrackUtil.delLocalRideTrack(application, localRideTrackPo)
            }
            onRidingStateChanged(0)
            customizeHandler.postDelayed({ dismissLoading() }, 500L)
        } else {
            // The file write and upload run off the main thread, and only the detail screen launch
            // is posted back to the UI thread.
            ThreadUtils.execute {
                val time = System.currentTimeMillis()
                val localRideTrackBean = LocalRideTrackUtil.createLocalRideTrackBean(LocalRideTrackUtil.cacheAndUploadLocalRideTrackToFile(application, localRideTrackPo))
                // 保证加载框至少显示1秒
                val remaining = time + 1000 - System.currentTimeMillis()
                if (remaining > 0) {
                    SystemClock.sleep(remaining)
                }
                runOnUiThread {
                    openTrackDetails(localRideTrackBean)
                }
            }
        }
    }

    /**
     * The detail screen is started from the application context, which Android only allows with
     * FLAG_ACTIVITY_NEW_TASK. The bean travels as JSON under "data".
     */
    private fun openTrackDetails(localRideTrackBean: LocalRideTrackBean) {
        dismissLoading()
        val intent = Intent(applicationContext, LocalRidingTrackDetailsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("data", JsonUtils2.toJson(localRideTrackBean))
        applicationContext.startActivity(intent)
        //保存后，初始化下次状态
        onRidingStateChanged(0)
    }

    private fun searchPoiIfMoved(mapCameraPosition: MapCameraPosition) {
        // Example: if the last answered centre is 1.5 km away the query is skipped, and at 2.3 km
        // a new one is queued.
        if (null != mPoiSearchPosition) {
            //判断一下移动距离
            val distance = FlavorActionExecutorImpl.distanceBetween(
                mPoiSearchPosition!!.latitude,
                mPoiSearchPosition!!.longitude,
                mapCameraPosition.latitude,
                mapCameraPosition.longitude,
            ).toFloat()
            Logger2.d(mTag, "searchPOI, move distance = $distance")
            if (distance < 2000f) {
                //当前查询中心点在上次查询中心点2km内，则不重新查询。
                return
            }
        }
        Logger2.w(mTag, "to searchPOI")
        // The previous task is marked invalid and unposted, so during a burst of camera stops only
        // the last one, after 1.5 s of quiet, reaches the presenter.
        if (null != mQueryMapSiteTask) {
            mQueryMapSiteTask!!.invalidated = true
            customizeHandler.removeCallbacks(mQueryMapSiteTask!!)
        }
        mQueryMapSiteTask =
            CarMapPresenter.QueryMapSiteTask(
                mapCameraPosition,
                object : CarMapPresenter.MapSiteQueryListener {
                    override fun onMapSitesQueried(
                        mapCameraPosition: MapCameraPosition,
                        branchesListBeanList: List<BranchesListBean>?,
                    ) {
                        // A result that arrives after finish is dropped, and mPoiSearchPosition
                        // then keeps its old value.
                        if (isFinishing) {
                            return
                        }
                        mPoiSearchPosition = mapCameraPosition
                        //添加service marker
                        mMapManager.addBranchesToMap(branchesListBeanList)
                    }
                },
            )
        //延时查询，减少请求次数
        customizeHandler.postDelayed(mQueryMapSiteTask!!, 1500)
    }

    private fun changeCurrentMode(isDayLightMode: Boolean) {
        // A no-op when the mode is unchanged. That is why initValue flips mIsColorMode first, so
        // the first call always paints every view.
        if (this.mIsColorMode == isDayLightMode) {
            return
        }
        updateRiderBg(!isDayLightMode)
        mIsColorMode = isDayLightMode
        viewBinding.refreshCarLocationBtn.setColorFilter(ColorFilterUtils.create(if (isDayLightMode) null else Color.WHITE))
        if (isDayLightMode) {
            val tvColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_292929)
            viewBinding.rootLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.app_bg_light))
            viewBinding.backIcon.setImageResource(R.mipmap.icon_arrow_down_grey)
            viewBinding.moveToCurLocationImgView.setImageResource(R.mipmap.move_to_cur_location_light)
            viewBinding.switchColorModeImgView.setImageResource(R.mipmap.switch_color_mode_img_light)
            mSelectedLocationLayout?.setMoveToCurLocationImgViewRes(R.mipmap.move_to_cur_location_light)
            viewBinding.rideDataLayoutBgView.setBackgroundResource(R.drawable.riding_riding_data_layout_gradient_bg)
            val labelColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
            val valueColor = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_696969)

            //里程
            viewBinding.mileageValueTv.setTextColor(valueColor)
            viewBinding.mileageLabelTv.setTextColor(labelColor)

            //骑行时间
            viewBinding.ridingTimeValueTv.setTextColor(valueColor)
            viewBinding.ridingTimeLabelTv.setTextColor(labelColor)

            //平均速度
            viewBinding.aveSpeedValueTv.setTextColor(valueColor)
            viewBinding.aveSpeedLabelTv.setTextColor(labelColor)

            //海拔
            viewBinding.elevationValueTv.setTextColor(valueColor)
            viewBinding.slopeValueTv.setTextColor(valueColor)
            viewBinding.dipAngleValueTv.setTextColor(valueColor)
            viewBinding.elevationLabelTv.setTextColor(labelColor)
            viewBinding.slopeLabelTv.setTextColor(labelColor)
            viewBinding.dipAngleLabelTv.setTextColor(labelColor)

            //仪表盘数据
            viewBinding.dashboardSpeedValueTv.setTextColor(tvColor)
            viewBinding.dashboardSpeedLabelTv.setTextColor(tvColor)
            viewBinding.dashboardSpeedValueTv.setBackgroundResource(R.drawable.riding_speed_shape_radial_gradient_light)
        } else {
            viewBinding.rootLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.status_bar_dark))
            viewBinding.backIcon.setImageResource(R.mipmap.icon_arrow_down_white)
            viewBinding.moveToCurLocationImgView.setImageResource(R.mipmap.move_to_cur_location_night)
            viewBinding.switchColorModeImgView.setImageResource(R.mipmap.switch_color_mode_img_night)
            mSelectedLocationLayout?.setMoveToCurLocationImgViewRes(R.mipmap.move_to_cur_location_night)
            viewBinding.rideDataLayoutBgView.setBackgroundResource(R.drawable.riding_riding_data_layout_gradient_bg_night)
            val color = DisplayViewUtils.getColorCompat(applicationContext, R.color.color_95a4b3)

            //里程
            viewBinding.mileageValueTv.setTextColor(color)
            viewBinding.mileageLabelTv.setTextColor(color)

            //骑行时间
            viewBinding.ridingTimeValueTv.setTextColor(color)
            viewBinding.ridingTimeLabelTv.setTextColor(color)

            //平均速度
            viewBinding.aveSpeedValueTv.setTextColor(color)
            viewBinding.aveSpeedLabelTv.setTextColor(color)

            //海拔
            viewBinding.elevationValueTv.setTextColor(color)
            viewBinding.slopeValueTv.setTextColor(color)
            viewBinding.dipAngleValueTv.setTextColor(color)
            viewBinding.elevationLabelTv.setTextColor(color)
            viewBinding.slopeLabelTv.setTextColor(color)
            viewBinding.dipAngleLabelTv.setTextColor(color)

            //仪表盘数据
            viewBinding.dashboardSpeedValueTv.setTextColor(Color.WHITE)
            viewBinding.dashboardSpeedLabelTv.setTextColor(Color.WHITE)
            viewBinding.dashboardSpeedValueTv.setBackgroundResource(R.drawable.riding_speed_shape_radial_gradient)
        }
        // Before the map is ready only the flag changes. onMapReady then applies mIsColorMode to
        // the map.
        if (mMapManagerReady) {
            mMapManager.setLightMode(isDayLightMode)
        }
        changeUiLayout()
        viewBinding.ridingDashboardView.updateDayLightMode(isDayLightMode)
        viewBinding.ridingDashboardBgView.updateDayLightMode(isDayLightMode)
        refreshDashboardColors()
        // The ride state is re-applied because the button backgrounds depend on mIsColorMode. The
        // last handler location is also taken as the phone position.
        if (mTrackUtilReusable != null) {
            val locationData =
                RidingDataHandler.getInstance().getPreLocation()
            if (locationData != null) {
                mLatitude = locationData.latitude
                mLongitude = locationData.longitude
            }
            onRidingStateChanged(mTrackUtilReusable!!.rideState)
        } else {
            onRidingStateChanged(0)
        }
        // Only recoloured while the mask is still in the view tree.
        if (viewBinding.mapLayoutMaskView.parent != null) {
            viewBinding.mapLayoutMaskView.setBackgroundColor(if (!isDayLightMode) Color.parseColor("#FF373B49") else Color.WHITE)
        }
    }

    /**
     * 定位车辆并显示位置到地图
     */
    private fun setOwnerViewPort() {
        // The car position and marker are cleared first, so an invalid saved socket location
        // leaves no stale marker behind.
        mCarLng = 0.0
        mCarLat = mCarLng
        mMapManager.removeCarMarker()
        val lat = LocationStore.getInstance().socketLat
        val lng = LocationStore.getInstance().socketLng
        Logger2.d(mTag, "setOwnerViewPort car location: $lat  $lng")
        if (GeoUtil.isValidCoordinate(lat, lng)) {
            mCarLat = lat
            mCarLng = lng
            mMapManager.updateCarMarker(lat, lng)
            // The car is followed only when no ride runs. During a ride the code falls through to
            // the phone branch even with a valid car position.
            mCarLocationMode = !RidingDataHandler.getInstance().isInRiding()
            if (mCarLocationMode) {
                customizeHandler.removeMessages(MSG_MOVE_TO_CAR_LOCATION)
                customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
                // A Boolean true as msg.obj makes handleMessage move without animation, so the
                // first framing jumps straight there.
                val message = customizeHandler.obtainMessage(MSG_MOVE_TO_CAR_LOCATION, true)
                customizeHandler.sendMessage(message)
                return
            }
        }
        mCarLocationMode = false
        if (GeoUtil.isValidCoordinate(mLatitude, mLongitude)) {
            //移动到当前位置
            customizeHandler.removeMessages(MSG_MOVE_TO_CAR_LOCATION)
            customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
            val message = customizeHandler.obtainMessage(MSG_MOVE_TO_CUR_LOCATION, true)
            customizeHandler.sendMessage(message)
        }
    }

    /**
     * 更新不同状态高度
     */
    private fun updateLayoutHeights() {
        // Example with pixel sizes: button 60 high plus 10 and 10 margins gives 80. With a
        // realTime block of 120 and 15 dp = 45 px, mMaxScrollY is 155. A hidden battery row of 50
        // takes off a further 50 + 45, giving 60.
        val rideOperationBtnLayoutParams =
            viewBinding.rideOperationBtnLayout.layoutParams as ViewGroup.MarginLayoutParams
        val rideOperationBtnHeight =
            rideOperationBtnLayoutParams.height + rideOperationBtnLayoutParams.topMargin + rideOperationBtnLayoutParams.bottomMargin
        val realTimeDataLayoutHeight = if (viewBinding.batteryAndEstimatedMileageLayout.visibility == View.VISIBLE) {
            viewBinding.realTimeDataLayout.layoutParams.height + viewBinding.batteryAndEstimatedMileageLayout.layoutParams.height
        } else {
            viewBinding.realTimeDataLayout.layoutParams.height
        }
        val blockHeight = viewBinding.ridingDashboardLayout.layoutParams.height + rideOperationBtnHeight + realTimeDataLayoutHeight
        val rideDataLayoutParams = viewBinding.rideDataValueLayout.layoutParams as ViewGroup.MarginLayoutParams
        val contentHeight = blockHeight + rideDataLayoutParams.topMargin
        // The background view is sized to the content height minus its own top margin, so it ends
        // level with the content.
        viewBinding.rideDataLayoutBgView.layoutParams.height = contentHeight - (viewBinding.rideDataLayoutBgView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        mMaxScrollY = rideOperationBtnHeight + viewBinding.realTimeDataLayout.layoutParams.height - DensityUtil.dp2px(applicationContext, 15f)
        if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.VISIBLE) {
            mMaxScrollY -= viewBinding.batteryAndEstimatedMileageLayout.layoutParams.height + DensityUtil.dp2px(applicationContext, 15f)
        }
        // The top placeholder is exactly the scroll range, so scrolling to mMaxScrollY brings the
        // dashboard fully into view.
        viewBinding.topPlaceView.layoutParams.height = mMaxScrollY

        //主体高度
        val scrollViewLayoutParams = viewBinding.contentScrollView.layoutParams as ViewGroup.MarginLayoutParams
        scrollViewLayoutParams.height = contentHeight
    }

    /**
     * Wraps bare coordinates into a bean for the shared card. Callers pass 0 for the map centre
     * and 1 for a tapped POI.
     */
    private fun showPositionInfo(lat: Double, lng: Double, positionType: Int) {
        val location = FavoriteLocationBean()
        location.lat = lat
        location.lng = lng
        showFavoriteLocationInfo(location, positionType)
    }

    private fun showFavoriteLocationInfo(favoriteLocationBean: FavoriteLocationBean, positionType: Int) {
        // A ViewStub can be inflated only once, so the layout is kept and reused. It starts
        // INVISIBLE until show() runs.
        if (null == mSelectedLocationLayout) {
            val viewStub = viewBinding.choosedLocationInfoStub.inflate() as SelectedLocationInfoLayout
            mSelectedLocationLayout = viewStub
            mSelectedLocationLayout!!.visibility = View.INVISIBLE
            mSelectedLocationLayout!!.setSelectLocationLayoutClickListener(this)
        }
        mSelectedLocationLayout!!.show(mCarManageBean?.sn ?: "", mIsColorMode)
        mSelectedLocationLayout!!.showLocation(favoriteLocationBean, positionType)
    }

    private fun showServiceStoreInfo(serviceStoreBean: BranchesListBean) {
        // Same one-time stub inflation as showFavoriteLocationInfo, since either method may run
        // first.
        if (null == mSelectedLocationLayout) {
            val viewStub = viewBinding.choosedLocationInfoStub.inflate() as SelectedLocationInfoLayout
            mSelectedLocationLayout = viewStub
            mSelectedLocationLayout!!.visibility = View.INVISIBLE
            mSelectedLocationLayout!!.setSelectLocationLayoutClickListener(this)
        }
        mSelectedLocationLayout!!.show(mCarManageBean?.sn ?: "", mIsColorMode)
        mSelectedLocationLayout!!.setServiceStorePosition(serviceStoreBean)
    }

    private fun startBleNaviMode() {
        // Nothing happens while the key is disconnected. When it connects later,
        // onConnectStateChanged restarts navigation only if mNaviSmartKey is still set.
        if (LordaZoManager.getInstance().isConnected()) {
            LordaZoManager.getInstance().startNavigation()
            if (mBleCallback == null) {
                // 监听车钥匙连接状态，重连后继续发送导航信息
                mBleCallback =
                    object : ConnectStateCallback {
                        override fun onConnectStateChanged(
                            mac: String,
                            state: Short,
                            oldState: Short,
                            reason: Short,
                        ) {
                            if (isFinishing) {
                                return
                            }
                            Logger2.w(mTag, "startBleNaviMode, onConnectStateChanged " + state + "  " + oldState + "  " + reason)
                            if (mNaviSmartKey) {
                                // State 8 sends startNavigation again and reports a reconnect.
                                // State 6, with reason other than 1 and an old state flagged by
                                // isUnsupportedState, reports a drop and calls connect().
                                if (8 == state.toInt()) {
                                    LordaZoManager.getInstance().startNavigation()
                                    StatisticReporter.reportBleNaviReconnect(mCarManageBean?.sn ?: "")
                                } else if (6 == state.toInt() && 1 != reason.toInt() && BleConnectionManager.isUnsupportedState(oldState)) {
                                    //异常断开
                                    StatisticReporter.reportBleNaviDisconnect(mCarManageBean?.sn ?: "")
                                    //异常断开，重新注册，重连蓝牙
                                    LordaZoManager.getInstance().connect()
                                }
                            }
                        }

                        override fun onConnectErrorStateCallback(
                            mac: String,
                            errorState: Short,
                            exception: NiuBleException?,
                        ) {
                            Logger2.e(mTag, "startBleNaviMode, onConnectErrorStateCallback $errorState")
                        }
                    }
            }
            // The listener is added on every call while connected, and stopBleNavi and onDestroy
            // remove it.
            LordaZoManager.getInstance().addConnectListener(mBleCallback)
        }
    }

    private fun startNavi(endLat: Double, endLng: Double) {
        // Mode 2 is set first, so changeUiLayout and the navi callbacks take the route branch. The
        // route starts at the current phone fix.
        mMapManager.setMapMode2(2)
        mMapManager.setNaviStartPoint(mLatitude, mLongitude)
        mMapManager.setNaviEndPoint(endLat, endLng)
        mMapManager.setNaviListener(this)
        mMapManager.initNaviView(viewBinding.rideMapContainer)
        mNaviIcon = -1
        mMapManager.startRideRoute()
        // Navigation itself starts 100 ms after the route request.
        customizeHandler.postDelayed({
            mMapManager.startNavigation()
        }, 100L)
        changeUiLayout()
    }

    private fun startRiding() {
        Logger2.d(mTag, "---startRiding---")
        // The loading dialog stays until MSG_START_RIDING runs, at most 500 ms later or sooner
        // when onLocationChanged fires it early.
        showLoadingDialog("", false)
        //开始骑行
        customizeHandler.removeMessages(MSG_START_RIDING)
        customizeHandler.sendEmptyMessageDelayed(MSG_START_RIDING, 500)

        var temp = AppSettingsStore.getTemperature()
        // When the stored temperature equals 100f, the seasonal factor from UnitUtils is passed to
        // the handler instead.
        if (temp == 100f) {
            temp = UnitUtils.getSeasonalFactor()
        }
        RidingDataHandler.getInstance().setTemperature(temp)

        if (AppConfig.isDomestic && UserSessionStore.getInstance().isLoggedIn()) {
            trackUserGoRide()
        }
    }

    private fun isBatteryShown(carStatusDataBean: CarStatusDataBean? = null): Boolean {
        // With no status, or no car, it returns true, so updateBatteryView shows the row. BLE kick
        // scooters always show it. Lite cars, and domestic cars whose smart service time is below
        // 0, do not. Otherwise isBatteryConnect decides.
        if (null == carStatusDataBean) {
            return true
        }
        if (null == mCarManageBean) {
            return true
        }
        if (CarType.isBleKickScooterType(mCarManageBean!!.productType)) {
            return true
        }
        return if (mCarManageBean!!.isLite()) {
            false
        } else if (AppConfig.isDomesticBuild && mCarManageBean!!.smartServiceRemainingTime < 0) {
            false
        } else {
            carStatusDataBean.isBatteryConnect
        }
    }

    private fun exitRiding() {
        // Calls super.onBackPressed directly, so this class's mode checks and dialogs are skipped.
        exitIfFromWidget()
        super.onBackPressed()
    }

    /**
     * 设置车辆定位
     *
     * @param lat  车辆地理位置纬度
     * @param lng  车辆地理位置经度
     * @param refresh 是否是从服务器获取的新车辆定位，强制移动地图到车辆位置
     */
    private fun onCarLocationUpdated(
        lat: Double,
        lng: Double,
        refresh: Boolean,
    ) {
        // Invalid coordinates are ignored entirely, including the save to LocationStore.
        if (!GeoUtil.isValidCoordinate(lat, lng)) {
            return
        }
        if (refresh) {
            LocationStore.getInstance().saveSocketLocation(lat, lng)
        }
        // In route mode a fresh position is still saved above, but the marker and camera are not
        // touched.
        if (2 == mMapManager.getMapMode()) {
            //路线规划时，车辆位置变动不处理。
            return
        }
        var moved = false
        if (lat.compareTo(mCarLat) != 0 || lng.compareTo(mCarLng) != 0) {
            mCarLat = lat
            mCarLng = lng
            moved = true
        }
        mMapManager.updateCarMarker(lat, lng)
        // Pushed updates (refresh=false) only move the marker outside mode 0.
        if (!refresh && 0 != mMapManager.getMapMode()) {
            return
        }
        if (refresh) {
            //如果是强制定位，则切换定位模式
            mCarLocationMode = true
        }
        // Example: a pushed position 800 m from the last camera centre, with a 500 m zoom radius,
        // car-follow mode on and no ride, moves the camera. At 300 m only the marker moves. A
        // refresh always moves, without animation.
        if (refresh
            || (mCarLocationMode
                && moved
                && (!RidingDataHandler.getInstance().isInRiding())
                && (FlavorActionExecutorImpl.distanceBetween(mLastLatitudeOfCamera, mLastLongitudeOfCamera, lat, lng) > mMapManager.getZoomLevelRadius()))
        ) {
            moveCameraTo(lat, lng, refresh)
        }
        // During a ride, a manual refresh shows the car and returns to the phone after 10 s.
        if (refresh && RidingDataHandler.getInstance().isInRiding()) {
            customizeHandler.sendEmptyMessageDelayed(MSG_MOVE_TO_CUR_LOCATION, 10000L)
        }
    }

    /**
     * Linear scan returning the first car whose sn matches exactly, or null.
     */
    private fun findCarBySn(carManageBeanList: List<CarManageBean>, sn: String): CarManageBean? {
        for (car in carManageBeanList) {
            if (sn == car.sn) {
                return car
            }
        }
        return null
    }

    private fun trackUserGoRide() {
        val map = HashMap<String, String>()
        // Each location key is added only when its coordinates are valid. car_track is always sent
        // empty.
        if (GeoUtil.isValidCoordinate(mLatitude, mLongitude)) {
            map["phone_location"] = "$mLatitude,$mLongitude"
        }
        val locationStore = LocationStore.getInstance()
        if (GeoUtil.isValidCoordinate(locationStore.socketLat, locationStore.socketLng)) {
            map["car_location"] = "${locationStore.socketLat},${locationStore.socketLng}"
        }
        map["car_track"] = ""
        UserApi.reportUserAction("user_go_ride", map)
    }

    override fun clearEventListener() {
        // Mirrors setEventListener and the map listeners from initViews. The scroll listener and
        // the ride handler listeners are cleared in onDestroy instead.
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.backIcon.setOnClickListener(null)
        viewBinding.leftTitleTv.setOnClickListener(null)
        viewBinding.rightTitleIcon.setOnClickListener(null)
        viewBinding.naviTitleIcon.setOnClickListener(null)
        viewBinding.refreshCarLocationBtn.setOnClickListener(null)
        viewBinding.switchColorModeImgView.setOnClickListener(null)
        viewBinding.moveToCurLocationImgView.setOnClickListener(null)
        viewBinding.rideOperationBtnLayout.setOnClickListener(null)
        viewBinding.rideSlideStopBtn.setOnSlideFinishListener(null)
        mMapManager.setMapReadyListener(null)
        mMapManager.setTouchListener(null)
        mMapManager.setCameraChangeListener(null)
        mMapManager.addClickListener(null)
        mSelectedLocationLayout?.setSelectLocationLayoutClickListener(null)
    }

    /**
     * The presenter reads this to drop callbacks after finish starts.
     */
    override fun isViewFinished(): Boolean = isFinishing

    /**
     * 显示收藏地址标记
     *
     * @param favoriteLocationList
     */
    override fun onQueryFavoriteLocationCallback(favoriteLocationList: List<FavoriteLocationBean>) {
        // Answers the queryFavoriteLocations call made from onMapReady.
        mMapManager.addFavoriteLocations(favoriteLocationList)
    }

    /**
     * 当首页跟地图滚动变化时
     */
    override fun onScrollChange(v: NestedScrollViewCustom?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only scrollY matters. updateMapScroll turns it into a map offset band.
        updateMapScroll(scrollY)
    }

    /**
     * 页面跳转后返回数据
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only request code 10 with RESULT_OK is handled, and the other results change nothing.
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.d(mTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        //搜一搜返回结果
        if (10 == requestCode && resultCode == RESULT_OK) {
            data?.let {
                val from = it.getStringExtra("from")
                // Choose-from-map starts at the phone fix. After 300 ms it shows the target point
                // (mode 1), centres and opens a type-0 card.
                if ("CHOOSE_LOCATION_FROM_MAP" == from) {
                    mLocationFromResult = false
                    mForbidCameraMoveListener = false
                    val favoriteLocationBean = FavoriteLocationBean()
                    favoriteLocationBean.setLat(mLatitude)
                    favoriteLocationBean.setLng(mLongitude)
                    customizeHandler.postDelayed({
                        setTargetPointVisible(true)
                        moveToCenterOfMap()
                        showFavoriteLocationInfo(favoriteLocationBean, 0)
                    }, 300L)
                } else {
                    val serializableExtra = it.getSerializableExtra("extra_location")
                    // Any other reply must carry a FavoriteLocationBean, otherwise nothing happens
                    // and the keyword is not saved.
                    if (serializableExtra !is FavoriteLocationBean) {
                        return
                    }
                    // Both flags are set before the camera moves, so the camera callbacks neither
                    // hide the card nor re-query the centre.
                    mForbidCameraMoveListener = true
                    mLocationFromResult = true
                    val favoriteLocationBean: FavoriteLocationBean = serializableExtra
                    moveCameraTo(favoriteLocationBean.getLat(), favoriteLocationBean.getLng())
                    // The 300 ms delay lets the camera move settle. A place without id gets a
                    // clicked marker and a type-1 card, and a saved favourite gets a type-2 card
                    // plus an event-3 marker refresh.
                    customizeHandler.postDelayed({
                        if (TextUtils.isEmpty(favoriteLocationBean.id)) {
                            mMapManager.addClickedLatLng(favoriteLocationBean.getLat(), favoriteLocationBean.getLng(), favoriteLocationBean.getPoi_id())
                        }
                        setTargetPointVisible()
                        if (TextUtils.isEmpty(favoriteLocationBean.id)) {
                            showFavoriteLocationInfo(favoriteLocationBean, 1)
                        } else {
                            showFavoriteLocationInfo(favoriteLocationBean, 2)
                            onFavoriteLocationStateChangedEvent(ExtraEvent(3, favoriteLocationBean))
                        }
                    }, 300L)
                }
                // The keyword and callback list are saved into the activity intent so the next
                // startLocationSearch reopens the search with them.
                val keyWord = it.getStringExtra("QUERY_LOCATION_KEY_WORD")
                getIntent().putExtra("QUERY_LOCATION_KEY_WORD", keyWord ?: "")
                getIntent().putExtra("QUERY_LOCATION_CALLBACK_LIST", it.getStringExtra("QUERY_LOCATION_CALLBACK_LIST") ?: "")
            }
        }
    }

    override fun onArriveDestination() {
        Logger2.w(mTag, "onArriveDestination")
        // The arrival toast is shown before the route is cleared and the dashboard restored.
        ToastUtils.show(R.string.N_331_L)
        stopNavi()
    }

    /**
     * 返回
     */
    override fun onBackPressed() {
        // Checked in priority order: an open colour popup closes first, mode 1 goes back to the
        // search, mode 2 asks to end the route, and only mode 0 leaves.
        if (mColorModeView != null && mColorModeView!!.visibility == View.VISIBLE) {
            mColorModeView!!.hide()
            return
        }
        if (1 == mMapManager.getMapMode()) {
            startLocationSearch()
            return
        } else if (2 == mMapManager.getMapMode()) {
            // Confirming stops the route and the key navigation, then exits after 200 ms through
            // exitRiding.
            val dialog = TwoButtonMsgDialog(this@RidingActivity)
            dialog.setOutsideCancelable(false)
            dialog.setTitleVisibility(View.GONE)
            dialog.setDarkMode(!mIsColorMode)
            dialog.setMessageGravityCenter()
            dialog.setAutoDismiss(false)
            dialog.setMessage(resources.getString(R.string.Q_19_L))
            dialog.swapButtonTexts() // ending the navigation is the right button: its word too
            dialog.setButtonClickListener(
                object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View) { dialog.dismiss() }
                    override fun onRightBtnClick(rightBtn: View) {
                        dialog.dismiss()
                        mMapManager.setNaviListener(null)
                        mMapManager.stopRideNavi()
                        mMapManager.setMapMode2(0)
                        mMapManager.clearRoute()
                        stopBleNavi()
                        viewBinding.mapLayout.postDelayed({ exitRiding() }, 200)
                    }
                },
            )
            dialog.show()
            return
        }
        exitIfFromWidget()
        super.onBackPressed()
    }

    /**
     * 车钥匙操作事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLordaZoOperateEvent(event: DeviceKey) {
        // Only event type 1 starts key navigation, and only for a car that reports
        // isSupportBleNavi.
        Logger2.d(mTag, "onLordaZoOperateEvent")
        if (isFinishing) {
            return
        }
        if (event.type == 1) {
            if (mCarManageBean != null && mCarManageBean!!.isSupportBleNavi) {
                startNaviWithBle()
            }
        }
    }

    /**
     * 查询智能服务状态回调
     */
    override fun onCarSmartServiceStatusCallback(
        backSn: String,
        smartServiceStatusBean: SmartServiceStatusBean,
    ) {
        // The cached car in CarManager is filled in only when its deadline is still empty, so the
        // query in onCarSelected is not repeated.
        Logger2.d(mTag, "onCarSmartServiceStatusCallback, backSn=$backSn")
        if (!AppConfig.isDomesticBuild) {
            return
        }
        val car = CarManager.getInstance().getCarBySn(backSn)
        car?.let {
            if (TextUtils.isEmpty(it.smartServiceDeadline)) {
                it.setSmartServiceDeadlineAndReamingTime(
                    smartServiceStatusBean.deadline,
                    smartServiceStatusBean.remainingTime,
                )
            }
        }
        // A reply for a car that is no longer selected updates only the cache.
        if (backSn != mCarManageBean?.sn) {
            return
        }
        mCarManageBean?.let { car2 ->
            car2.setSmartServiceDeadlineAndReamingTime(
                smartServiceStatusBean.deadline,
                smartServiceStatusBean.remainingTime,
            )
            val remainingValueVisible = CarType.isBatteryCapable(car2.productType)
            Logger2.d(mTag, "onCarSelected, supportBattery=$remainingValueVisible")
            // Hides the battery row when the car cannot hold battery data or its service time is
            // below 0. This callback never shows the row again.
            if (!remainingValueVisible || car2.smartServiceRemainingTime < 0) {
                if (viewBinding.batteryAndEstimatedMileageLayout.visibility != View.GONE) {
                    viewBinding.batteryAndEstimatedMileageLayout.visibility = View.GONE
                    updateLayoutHeights()
                }
            }
        }
    }

    /**
     * 车辆状态回调
     */
    override fun onCarStatusDataCallback(
        backSn: String,
        carStatusDataBean: CarStatusDataBean?,
        includeLocation: Boolean,
    ) {
        // A null bean skips the UI but still reschedules polling. A finishing screen or a
        // different sn returns early, so polling for a stale car stops.
        Logger2.d(mTag, "onCarStatusDataCallback")
        if (null != carStatusDataBean) {
            if (isFinishing) {
                return
            }
            if (mCarManageBean == null || backSn != mCarManageBean!!.sn) {
                return
            }
            // Location-bearing replies stop the spinner on the refresh button and force the camera
            // to the car.
            if (includeLocation) {
                viewBinding.refreshCarLocationBtn.stopLoading()
                onCarLocationUpdated(carStatusDataBean.postion.lat, carStatusDataBean.postion.lng, true)
            }
            updateBatteryView(carStatusDataBean)
        }
        //每20s请求一次
        customizeHandler.sendEmptyMessageDelayed(MSG_QUERY_CAR_STATUS, 20000L)
    }

    /**
     * 点击回调
     */
    override fun onClick(v: View?) {
        // Null views and clicks filtered by isFastClick are ignored before the id dispatch.
        if (v == null || DisplayViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.backIcon -> {
                onBackPressed()
            }
            R.id.leftTitleTv -> {
                // Switching cars is allowed only in mode 0. During a ride the dialog's left button
                // ends the ride through onSlideFinished instead.
                if (mMapManager.getMapMode() == 0) {
                    val trackPo = mTrackUtilReusable
                    if (trackPo != null && trackPo.isRiding()) {
                        //骑行中切换车辆需先结束骑行
                        val dialog = TwoButtonMsgDialog(this@RidingActivity)
                        dialog.setOutsideCancelable(false)
                        dialog.setDarkMode(!mIsColorMode)
                        dialog.setMessageGravityCenter()
                        dialog.setAutoDismiss(false)
                        dialog.setTitle(R.string.N_311_C)
                        dialog.setMessageRes(R.string.N_312_L)
                        dialog.setLeftButtonText(R.string.N_284_C_10)
                        dialog.setRightButtonText(R.string.BT_02)
                        dialog.setButtonClickListener(
                            object : TwoButtonDialog.ButtonClickListener {
                                override fun onLeftBtnClick(leftBtn: View) {
                                    dialog.dismiss()
                                    onSlideFinished()
                                }

                                override fun onRightBtnClick(rightBtn: View) { dialog.dismiss() }
                            },
                        )
                        dialog.show()
                        return
                    }
                    if (null == mCarSelectPopup) {
                        mCarSelectPopup = CarListPopup()
                    }
                    val carSelectPopup = mCarSelectPopup!!
                    carSelectPopup.setListener(
                        object : CarListPopup.CarSelectListener {
                            override fun onCarSelected(
                                carManageBean: CarManageBean,
                                position: Int,
                            ) {
                                // Picking the already-selected car does nothing. Real cars also
                                // broadcast switchTargetDevice 200 ms later, and the placeholder
                                // car does not.
                                if (mCarManageBean != null) {
                                    if (mCarManageBean!!.sn == carManageBean.sn) {
                                        return
                                    }
                                }
                                this@RidingActivity.onCarSelected(carManageBean)
                                if ("NNNNNNNNNNNNNNNN" != carManageBean.sn) {
                                    customizeHandler.postDelayed({
                                        EventBus.getDefault().post(ActionMessage("switchTargetDevice", carManageBean.sn))
                                    }, 200L)
                                }
                            }

                            override fun onVisibilityChanged(isShowing: Boolean) {}
                        },
                    )
                    // Each tap toggles the popup.
                    if (carSelectPopup.isShowing()) {
                        carSelectPopup.dismiss()
                    } else {
                        carSelectPopup.show(viewBinding.leftTitleTv, mIsColorMode, (mCarManageBean?.sn) ?: "", mCarList)
                    }
                }
            }
            R.id.moveToCurLocationImgView, R.id.moveToCurLocationImgView2 -> {
                // The GPS prompt does not return, so the camera still moves to the last known fix.
                if (!PermissionUtils.isGpsEnabled(applicationContext)) {
                    showLocationPermissionDialog()
                }
                if (2 == mMapManager.getMapMode()) {
                    //路线规划模式下，点击是移动到当前地址
                    customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
                    mMapManager.moveNaviMap(mLatitude, mLongitude)
                    return
                }
                mCarLocationMode = false
                moveToCenterOfMap()
            }
            R.id.naviTitleIcon -> {
                // Any pending re-centre is cancelled even when the checks below return.
                customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
                if (AppConfig.isOverseas) {
                    return
                }
                if (mMapManager.getMapMode() != 0) {
                    return
                }
                if (!PermissionUtils.isGpsEnabled(applicationContext)) {
                    showLocationPermissionDialog()
                    return
                }
                mShowLocationInfoViewByClickMarker = false
                startActivityForResult(Intent(this@RidingActivity, RidingQueryLocationActivity::class.java), 10)
            }
            R.id.positionStartNaviBtn -> {
                //开始规划路线
                if (!JsonUtils.getInstance().isConnectedNow()) {
                    showNetWorkError() //无网提示
                    return
                }
                if (!PermissionUtils.isGpsEnabled(applicationContext)) {
                    showLocationPermissionDialog()
                    return
                }
                mSelectedLocationLayout?.let {
                    mNaviSmartKey = false
                    startNavi(it.lat, it.lng)
                }
            }
            R.id.positionStartNaviWithBleBtn -> {
                startNaviWithBle()
            }
            R.id.refreshCarLocationBtn -> {
                // The spinner stops in onCarStatusDataCallback when a reply carrying location
                // arrives.
                viewBinding.refreshCarLocationBtn.startLoading()
                mCarMapPresenter.requestCarStatusData(mCarManageBean!!.sn, true)
            }
            R.id.rideOperationBtnLayout -> {
                // Only reacts while the start button is shown and a car is selected. During a ride
                // onRidingStateChanged removes this listener.
                if (viewBinding.rideStartBtn.visibility == View.VISIBLE && null != mCarManageBean) {
                    if (!PermissionUtils.isGpsEnabled(applicationContext)) {
                        showLocationPermissionDialog()
                        return
                    }
                    startRiding()
                }
            }
            R.id.rightTitleIcon -> {
                customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
                // In mode 1 this goes back to the search, in mode 2 it asks to cancel the route,
                // and in mode 0 it opens login or the track list.
                if (mMapManager.getMapMode() == 1) {
                    startLocationSearch()
                } else if (mMapManager.getMapMode() == 2) {
                    //取消路线规划弹窗
                    val dialog = TwoButtonMsgDialog(this@RidingActivity)
                    dialog.setOutsideCancelable(false)
                    dialog.setTitleVisibility(View.GONE)
                    dialog.setDarkMode(!mIsColorMode)
                    dialog.setMessageGravityCenter()
                    dialog.setAutoDismiss(false)
                    dialog.setMessage(resources.getString(R.string.Q_13_L))
                    dialog.swapButtonTexts() // cancelling the route is the right button: its word too
                    dialog.setButtonClickListener(
                        object : TwoButtonDialog.ButtonClickListener {
                            override fun onLeftBtnClick(leftBtn: View) { dialog.dismiss() }
                            override fun onRightBtnClick(rightBtn: View) {
                                dialog.dismiss()
                                stopNavi()
                            }
                        },
                    )
                    dialog.show()
                } else if (UserSessionStore.getInstance().isNotLoggedIn()) {
                    //登录
                    LoginGuard.startLogin(this@RidingActivity)
                } else {
                    RideTrackListActivity.start(this)
                }
            }
            R.id.switchColorModeImgView -> {
                if (null == mColorModeView) {
                    mColorModeView = viewBinding.switchColorModeStub.inflate() as SwitchColorModeView
                    // On first inflation the popup starts from the ride record's colorMode, or "0"
                    // without a record.
                    mColorModeView!!.colorMode = if (mTrackUtilReusable != null) mTrackUtilReusable!!.colorMode else "0"
                    //已创建，未显示。
                    mColorModeView!!.visibility = View.GONE
                }
                if (mColorModeView != null) {
                    val colorModeView = mColorModeView!!
                    if (colorModeView.visibility == View.VISIBLE) {
                        return
                    }
                    val locationArr = intArrayOf(0, 0)
                    viewBinding.switchColorModeImgView.getLocationOnScreen(locationArr)
                    Logger2.v(mTag, "locationArr = " + locationArr[0] + "  " + locationArr[1] + "  contentScrollView.scrollY=" + viewBinding.contentScrollView.scrollY)
                    // Example: with mMaxScrollY 300 and scrollY 100, below 150, the popup is
                    // placed at the icon's bottom edge with true. Otherwise it is placed at its
                    // top with false.
                    if (viewBinding.contentScrollView.scrollY < mMaxScrollY / 2.0f) {
                        colorModeView.show(locationArr[1] + viewBinding.switchColorModeImgView.layoutParams.height, true)
                    } else {
                        colorModeView.show(locationArr[1], false)
                    }
                    colorModeView.setCheckedListener {
                        onColorModeSwitched(colorModeView)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        Logger2.w(mTag, "onDestroy")
        if (mSelectedLocationLayout != null) {
            // Tells the card the screen is going away before the handler queue is cleared.
            mSelectedLocationLayout!!.setIsFinishing(true)
        }
        customizeHandler.removeCallbacksAndMessages(null)
        viewBinding.contentScrollView.setOnScrollChangeListener(null as NestedScrollViewCustom.OnScrollChangeListener?)
        RidingDataHandler.getInstance().setRidingRealTimeDataListener(null)
        RidingDataHandler.getInstance().setLocationChangedListener(null)
        mBleCallback?.let { LordaZoManager.getInstance().removeConnectListener(it) }
        super.onDestroy()
        // The map is destroyed 300 ms after super.onDestroy, via the map layout's queue, since
        // customizeHandler was just emptied.
        viewBinding.mapLayout.postDelayed({ mMapManager.onDestroy() }, 300L)
        // The shared ride handler is destroyed unless a ride is still running, so an active ride
        // keeps recording after the screen closes.
        if (mTrackUtilReusable != null) {
            if (!mTrackUtilReusable!!.isRiding()) {
                //非骑行态，销毁时清空骑行轨迹采集器
                RidingDataHandler.getInstance().destroy()
            }
        } else {
            RidingDataHandler.getInstance().destroy()
        }
        mCarMapPresenter.detachView()
        mMapManager.addClickListener(null)
    }

    /**
     * 选中收藏地址
     * @param favoriteLocationBean 收藏地址
     * @param showLocationInfoViewByClickMarker 是否通过点击标记显示信息
     */
    override fun onFavoriteLocationMarkerSelected(favoriteLocationBean: FavoriteLocationBean, showLocationInfoViewByClickMarker: Boolean) {
        // The camera listener is suppressed only for marker taps. The marker-tap flag is recorded
        // only in mode 0, where startLocationSearch reads it.
        mForbidCameraMoveListener = showLocationInfoViewByClickMarker
        if (mMapManager.getMapMode() == 0) {
            mShowLocationInfoViewByClickMarker = showLocationInfoViewByClickMarker
        }
        moveCameraTo(favoriteLocationBean.getLat(), favoriteLocationBean.getLng())
        customizeHandler.postDelayed({
            setTargetPointVisible()
            showFavoriteLocationInfo(favoriteLocationBean, 2)
        }, 300L)
    }

    /**
     * 更新收藏地址数据(删除、添加)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteLocationStateChangedEvent(favoriteLocationChangedEvent: ExtraEvent) {
        // Event 1 adds a favourite, event 2 removes one by its String key, and event 3 refreshes
        // an existing favourite or service-site marker. Payloads of the wrong type are ignored.
        if (isFinishing) {
            return
        }
        Logger2.w(mTag, "onFavoriteLocationStateChangedEvent, eventType = " + favoriteLocationChangedEvent.eventType)
        when (favoriteLocationChangedEvent.eventType) {
            1 -> {
                if (favoriteLocationChangedEvent.extra is FavoriteLocationBean) mMapManager.addFavoriteLocation(favoriteLocationChangedEvent.extra, false)
            }
            2 -> {
                if (favoriteLocationChangedEvent.extra is String) mMapManager.removeFavoriteMarker(favoriteLocationChangedEvent.extra)
            }
            3 -> {
                if (favoriteLocationChangedEvent.extra is FavoriteLocationBean) {
                    val extra = favoriteLocationChangedEvent.extra as FavoriteLocationBean
                    if (extra.tag is BranchesListBean) {
                        //服务网点
                        mMapManager.refreshBranchMarker(extra.tag as BranchesListBean, true)
                    } else {
                        mMapManager.addFavoriteLocation(extra, true)
                    }
                }
            }
        }
    }

    override fun onLocationChanged(
        isFirst: Boolean,
        location: Location,
    ) {
        // If a ride start is pending, a previous fix is known and this fix has non-zero altitude,
        // the ride starts now instead of after the 500 ms delay. The check uses the coordinates
        // from before this update.
        if (customizeHandler.hasMessages(MSG_START_RIDING) && mLatitude != 0.0 && mLongitude != 0.0 && location.altitude != 0.0) {
            customizeHandler.removeMessages(MSG_START_RIDING)
            customizeHandler.sendEmptyMessage(MSG_START_RIDING)
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.v(mTag, "-----onLocationChanged----- mCarLocationMode= $mCarLocationMode")
        }
        mLatitude = location.latitude
        mLongitude = location.longitude
        // Follows the phone only when not in car-follow mode, not paused by a touch, not in mode
        // 1, and the fix is beyond the zoom radius from the last camera centre.
        if (!mCarLocationMode && mFollowAnim && 1 != mMapManager.getMapMode() &&
            FlavorActionExecutorImpl.distanceBetween(mLastLatitudeOfCamera, mLastLongitudeOfCamera, mLatitude, mLongitude) > mMapManager.getZoomLevelRadius()
        ) {
            if (0 == mMapManager.getMapMode()) {
                mMapManager.animateCameraTo(mLatitude, mLongitude)
            } else if (2 == mMapManager.getMapMode()) {
                mMapManager.moveNaviMap(mLatitude, mLongitude)
            }
        }
        // In route mode the navigation view draws its own position, so the phone marker is not
        // updated.
        if (mMapManagerReady && 2 != mMapManager.getMapMode()) {
            mMapManager.updatePhoneMarker(mLatitude, mLongitude)
        }
    }

    /**
     * 点击地图 poi点回调
     * @param lat 纬度
     * @param lng 经度
     */
    override fun onLocationMarkerSelected(lat: Double, lng: Double) {
        // Suppresses the next camera-finish handling, so the centre is not re-queried and the POI
        // card stays.
        mForbidCameraMoveListener = true
        moveCameraTo(lat, lng)
        showPositionInfo(lat, lng, 1)
    }

    override fun onMapCameraChange(mapCameraPosition: MapCameraPosition) {
        if (!mForbidCameraMoveListener) {
            if (1 == mMapManager.getMapMode()) {
                // In mode 1 a move hides the card and shows the target point, unless the move came
                // from a search result or a marker tap.
                mTargetPointImgViewVisible = !mLocationFromResult && !mShowLocationInfoViewByClickMarker
                if (mTargetPointImgViewVisible) {
                    DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, View.VISIBLE)
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(viewBinding.targetPointImgView, View.INVISIBLE)
                }
                mSelectedLocationLayout?.hide()
            }
        }
        // The bearing is always passed on, even when the rest of this callback is suppressed.
        mMapManager.setBearing(mapCameraPosition.bearing.toInt())
    }

    override fun onMapCameraChangeFinish(mapCameraPosition: MapCameraPosition) {
        if (Logger2.isDebugEnabled()) {
            Logger2.v(mTag, "--------------->onMapCameraChangeFinish, cameraMovedBySelectPoi=" + mForbidCameraMoveListener + " , mShowLocationInfoViewByClickMarker=" + mShowLocationInfoViewByClickMarker)
        }
        // The touch flag is read and cleared first, so it covers exactly one camera move.
        val hasTouchedMap = mMapTouched
        mMapTouched = false
        if (2 == mMapManager.getMapMode()) {
            return
        }
        mLastLatitudeOfCamera = mapCameraPosition.latitude
        mLastLongitudeOfCamera = mapCameraPosition.longitude
        mMapManager.setMapZoom(mapCameraPosition.zoom)
        // The suppress flag is one-shot: it skips this single camera stop, then normal handling
        // resumes.
        if (mForbidCameraMoveListener) {
            mForbidCameraMoveListener = false
            return
        }
        if (mShowLocationInfoViewByClickMarker) {
            return
        }
        if (mLocationFromResult) {
            return
        }
        // With the target point shown in mode 1, each stop opens a type-0 card for the new map
        // centre.
        if (1 == mMapManager.getMapMode() && viewBinding.targetPointImgView.visibility == View.VISIBLE) {
            mMapManager.resetTargetIcon()
            val lat = mapCameraPosition.latitude
            val lng = mapCameraPosition.longitude
            Logger2.w(mTag, "onMapCameraChangeFinish  $lat , $lng")
            showPositionInfo(lat, lng, 0)
        }
        // Service sites are only queried for logged-in users.
        if (UserSessionStore.getInstance().isLoggedIn()) {
            searchPoiIfMoved(mapCameraPosition)
        }

        //地图移动后，一段时间后，重新定位中点
        if (AppConfig.isOverseas && hasTouchedMap) {
            Logger2.i(mTag, "onMapCameraChangeFinish, mCarLocationMode=$mCarLocationMode")
            if (mCarLocationMode && !RidingDataHandler.getInstance().isInRiding()) {
                customizeHandler.sendEmptyMessageDelayed(MSG_MOVE_TO_CAR_LOCATION, 10000L)
            } else {
                customizeHandler.sendEmptyMessageDelayed(MSG_MOVE_TO_CUR_LOCATION, 10000L)
            }
        }
    }

    override fun onMapReady() {
        Logger2.w(mTag, "----onMapReady-----")
        if (isFinishing) {
            return
        }
        // Applies the colour mode that changeCurrentMode could not give the map before it was
        // ready.
        mMapManager.setLightMode(mIsColorMode)
        mMapManagerReady = true

        //地图加载完成后，计算一次滚动偏移
        if (viewBinding.contentScrollView.scrollY > 0) {
            updateMapScroll(viewBinding.contentScrollView.scrollY)
        }
        val locationData =
            RidingDataHandler.getInstance().getCurPoint()
        if (locationData != null) {
            val latitude = locationData.latitude
            val longitude = locationData.longitude
            if (GeoUtil.isValidCoordinate(latitude, longitude)) {
                mLatitude = latitude
                mLongitude = longitude
                mMapManager.updatePhoneMarker(latitude, longitude)
            }
        }
        // Framing is deferred to here because the map needs to be ready before the camera moves.
        setOwnerViewPort()
        mCarMapPresenter.queryFavoriteLocations()
    }

    override fun onMapTouchEvent(motionEvent: MotionEvent?) {
        if (motionEvent == null) {
            return
        }
        // In mode 1 the camera belongs to the user, so touches neither cancel nor schedule moves.
        if (1 == mMapManager.getMapMode()) {
            return
        }
        customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
        customizeHandler.removeMessages(MSG_MOVE_TO_CAR_LOCATION)
        if (!mMapDraged) {
            mMapDraged = (motionEvent.action == MotionEvent.ACTION_MOVE)
        }
        if ((MotionEvent.ACTION_DOWN == motionEvent.action) || (MotionEvent.ACTION_MOVE == motionEvent.action)) {
            mFollowAnim = false
        } else {
            // Example: a drag followed by UP schedules one return in 10 s. A plain tap (DOWN then
            // UP with no MOVE) schedules none.
            if (mMapDraged) {
                mMapDraged = false
                Logger2.v(mTag, "onMapTouchEvent, mCarLocationMode=$mCarLocationMode")
                if (mCarLocationMode && !RidingDataHandler.getInstance().isInRiding()) {
                    customizeHandler.sendEmptyMessageDelayed(MSG_MOVE_TO_CAR_LOCATION, 10000L)
                } else {
                    customizeHandler.sendEmptyMessageDelayed(MSG_MOVE_TO_CUR_LOCATION, 10000L)
                }
            }
        }
    }

    /**
     * The route is cleared without stopNavi's scroll and re-centre messages. Setting the marker
     * flag before startLocationSearch makes it only return to mode 0 rather than reopen the
     * search.
     */
    override fun onNaviCalculateRouteFailure(errorInfo: Int) {
        Logger2.e(mTag, "onNaviCalculateRouteFailure, errorInfo=$errorInfo")
        ToastUtils.show(R.string.Q_20_L)
        customizeHandler.removeMessages(MSG_SCROLL_TO_MAX)
        mMapManager.setNaviListener(null)
        mMapManager.stopRideNavi()
        mMapManager.clearRoute()
        stopBleNavi()
        customizeHandler.postDelayed({
            mShowLocationInfoViewByClickMarker = true
            startLocationSearch()
        }, 200L)
    }

    override fun onNaviInfoUpdate(
        iconType: Int,
        curStepRetainDistance: Int,
        pathRetainDistance: Int,
        pathRetainTime: Int,
        nextRoadName: String?,
    ) {
        // Steps arriving outside route mode are ignored and do not overwrite the cached values.
        if (2 != mMapManager.getMapMode()) {
            return
        }
        mNaviIcon = iconType
        mCurStepRetainDistance = curStepRetainDistance
        mNaviPathLength = pathRetainDistance
        mNaviPathTime = pathRetainTime
        mRoadName = nextRoadName
        if (Logger2.isDebugEnabled()) {
            Logger2.v(
                mTag,
                ("onNaviInfoUpdate curStepRetainDistance=" + curStepRetainDistance + " , pathRetainDistance=" + pathRetainDistance + ", pathRetainTime=" + pathRetainTime),
            )
        }
        val naviIconRes = mMapManager.getNaviIconRes(iconType)
        // An icon type the map cannot resolve (0) keeps the previous icon and leaves the title
        // arrow alone.
        if (0 != naviIconRes) {
            viewBinding.leftTitleTv.tag = ""
            viewBinding.leftTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            viewBinding.pathNaviInfoIcon.background = DisplayViewUtils.getDrawableCompat(applicationContext, naviIconRes)
        }
        viewBinding.leftTitleTv.text = ""
        viewBinding.pathNaviInfoLoad.text = mMapManager.getNaviTipText(applicationContext, iconType, curStepRetainDistance, nextRoadName)
        val dis: String
        if (mIsMetric) {
            // Metric: 850 m shows as 850 with the metre label, and 2350 m as 2.35 with one decimal
            // plus the kilometre label. Imperial: distances under 5280 ft stay in feet and longer
            // ones are divided by 5280.
            dis = if (curStepRetainDistance < 1000) {
                curStepRetainDistance.toString() + application.resources.getString(R.string.N_349_L)
            } else {
                StringUtils.formatFloatOneDecimal(curStepRetainDistance / 1000f) + application.resources.getString(R.string.Text_1502_C)
            }
        } else {
            val feet = MathUtil.mToFt(curStepRetainDistance.toFloat())
            dis = if (feet < 5280) {
                StringUtils.formatFloatOneDecimal(MathUtil.mToFt(curStepRetainDistance.toFloat())) + UnitUtils.getUnitSymbol("declineHeight", false)
            } else {
                StringUtils.formatFloatOneDecimal(feet / 5280f) + application.resources.getString(R.string.Text_1503_C)
            }
        }
        viewBinding.pathNaviInfoDistance.text = dis
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.pathRetainDistanceTv, View.VISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.pathNaviInfoLayout, View.VISIBLE)
        viewBinding.pathRetainDistanceTv.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.niu_colorPrimaryDark))
        val cal = Calendar.getInstance()
        // Example: at 20:10 with 900 s left the arrival is 20:25. Hours and minutes below 10 get a
        // leading zero.
        cal.timeInMillis = System.currentTimeMillis() + pathRetainTime * 1000
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        //预计到达时间，如 20:25
        val time = (if (hour < 10) "0$hour" else hour.toString()) + ":" + (if (minute < 10) "0$minute" else minute.toString())
        viewBinding.pathRetainDistanceTv.text = MessageFormat.format(
            resources.getString(R.string.Q_12_L),
            StringUtils.formatFloatTwoDecimals(if (mIsMetric) pathRetainDistance / 1000f else MathUtil.kmToMile(pathRetainDistance / 1000f)) + UnitUtils.getUnitSymbol("mileage", mIsMetric),
            time,
        )

        //发送导航信息到车钥匙
        if (mNaviSmartKey && LordaZoManager.getInstance().isConnected()) {
            val naviPathLength = mMapManager.getNaviTotalLength()
            if (Logger2.isDebugEnabled()) {
                Logger2.v(mTag, "onNaviInfoUpdate naviPathLength=$naviPathLength")
            }
            // Integer division truncates: 1234 becomes 123.
            val remainDistance = if (mCarManageBean != null && CarType.isEBike(mCarManageBean!!.productType)) {
                //动力球,剩余距离单位转为0.01km
                pathRetainDistance / 10
            } else {
                pathRetainDistance
            }
            // Uses the arrival hour and minute computed above, so the key shows the same arrival
            // time as the screen.
            LordaZoManager.getInstance().sendNavigationInfo(
                mMapManager.mapNaviIconType(iconType, curStepRetainDistance),
                curStepRetainDistance,
                nextRoadName ?: "",
                remainDistance,
                hour,
                minute,
                naviPathLength,
            )
        }
    }

    override fun onNaviStart() {
        Logger2.w(mTag, "onNaviStart")
        // Route mode always uses the dark header, so the status bar icons turn light.
        updateRiderBg(true)
        viewBinding.backIcon.setImageResource(R.mipmap.icon_arrow_down_white)
        customizeHandler.resendEmptyMessageDelayed(MSG_MOVE_TO_CUR_LOCATION, 200L)
        val sn = mCarManageBean?.sn ?: ""
        // The key listener is attached only after the route has actually started.
        if (mNaviSmartKey) {
            StatisticReporter.reportNaviMode(true, sn)
            startBleNaviMode()
        } else {
            StatisticReporter.reportNaviMode(false, sn)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        Logger2.d(mTag, "onNetworkConnectStateEvent, available = " + networkConnectStateEvent.available)
        if (isFinishing) {
            return
        }
        // The tag marks that the rounded background was already created, so it is built once.
        if (viewBinding.networkUnavailableTv.tag == null) {
            viewBinding.networkUnavailableTv.tag = 1
            viewBinding.networkUnavailableTv.background = ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(this, 6f), Color.parseColor("#cc252F39"))
        }
        if (networkConnectStateEvent.available) {
            viewBinding.networkUnavailableTv.clearAnimation()
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.networkUnavailableTv, View.GONE)
        } else {
            val lp = viewBinding.networkUnavailableTv.layoutParams as ViewGroup.MarginLayoutParams
            // The banner sits just below the route-step panel when that is shown, otherwise below
            // the title bar.
            if (viewBinding.pathNaviInfoLayout.visibility == View.VISIBLE) {
                lp.topMargin = (viewBinding.pathNaviInfoLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin + viewBinding.pathNaviInfoLayout.layoutParams.height
            } else {
                lp.topMargin = (viewBinding.ridingTitleBarLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin + viewBinding.ridingTitleBarLayout.layoutParams.height
            }
            viewBinding.networkUnavailableTv.layoutParams = lp
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.networkUnavailableTv, View.VISIBLE)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later getIntent() calls then see the new extras, but nothing is re-initialised here.
        setIntent(intent)
        Logger2.w(mTag, "onNewIntent")
    }

    /**
     * 只刷新实时数据（未在骑行时回调）
     *
     * @param ridePoint
     */
    override fun onOnlyRefreshRealTimeData(ridePoint: LocalRidePoint) {
        // Mileage, time and average speed stay at zero, and only elevation, slope, angle and speed
        // follow the point.
        viewBinding.mileageValueTv.text = "0"
        viewBinding.ridingTimeValueTv.text = "00:00:00" //骑行时间
        viewBinding.aveSpeedValueTv.text = "0"
        viewBinding.elevationValueTv.text = StringUtils.formatFloatOneDecimal(if (mIsMetric) ridePoint.elevation else MathUtil.mToFt(ridePoint.elevation))
        viewBinding.slopeValueTv.text = ridePoint.slope.toString()
        viewBinding.dipAngleValueTv.text = Math.abs(ridePoint.dipAngle).toString()
        // Truncates with toInt(), so 12.6 shows 12. onRidingRealTimeDataChanged rounds and would
        // show 13.
        viewBinding.ridingDashboardView.animateSpeed((if (mIsMetric) ridePoint.v else MathUtil.kmToMile(ridePoint.v)).toInt(), viewBinding.dashboardSpeedValueTv)
    }

    override fun onPause() {
        super.onPause()
        // The screen stays on only while this activity is resumed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mMapManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mMapManager.onResume()
    }

    override fun onRidingRealTimeDataChanged(ridePoint: LocalRidePoint, localRideTrack: LocalRideTrackPo) {
        // Points for a car other than the selected one are ignored.
        if (null != mCarManageBean && localRideTrack.sn == mCarManageBean!!.sn) {
            var distance: Float
            viewBinding.mileageValueTv.text = StringUtils.formatFloatOneDecimal(if (mIsMetric) ridePoint.mileage else MathUtil.kmToMile(ridePoint.mileage))
            viewBinding.ridingTimeValueTv.text = DateUtils.formatDuration(localRideTrack.duration) //骑行时间
            distance = localRideTrack.v_ave
            distance = if (!mIsMetric) MathUtil.kmToMile(distance) else distance
            viewBinding.aveSpeedValueTv.text = StringUtils.formatFloatOneDecimal(distance)
            viewBinding.elevationValueTv.text =
                StringUtils.formatFloatOneDecimal(
                    if (mIsMetric) ridePoint.elevation else MathUtil.mToFt(ridePoint.elevation),
                )
            viewBinding.slopeValueTv.text = ridePoint.slope.toString()
            viewBinding.dipAngleValueTv.text = Math.abs(ridePoint.dipAngle).toString()
            distance = ridePoint.v
            distance = if (!mIsMetric) MathUtil.kmToMile(distance) else distance
            viewBinding.ridingDashboardView.animateSpeed(Math.round(distance.toDouble()).toInt(), viewBinding.dashboardSpeedValueTv)
        }
    }

    /**
     * 骑行状态改变
     * @param state 状态
     */
    override fun onRidingStateChanged(state: Int) {
        Logger2.d(mTag, "----onRidingStateChanged----$state  isDayLightMode=$mIsColorMode")
        // The start button is enabled only when a car is selected, in every state.
        viewBinding.rideStartBtn.isEnabled = null != mCarManageBean
        if (state == 1 || state == 2) {
            customizeHandler.removeMessages(MSG_MOVE_TO_CAR_LOCATION)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rideStartBtn, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rideSlideStopBtn, View.VISIBLE)
            // The tap listener is removed so a tap cannot start a second ride. The start branch
            // below sets it again.
            viewBinding.rideOperationBtnLayout.setOnClickListener(null)
            if (mIsColorMode) {
                viewBinding.rideOperationBtnLayout.setBackgroundResource(R.drawable.riding_to_stop_riding_gradient_bg_light)
            } else {
                viewBinding.rideOperationBtnLayout.setBackgroundResource(R.drawable.riding_to_stop_riding_gradient_bg)
            }
            viewBinding.rideSlideStopBtn.setText(resources.getString(R.string.Q_3_C_24))
            // Re-centres on the phone 100 ms later, once the map is ready and a valid fix exists.
            if (mMapManagerReady && GeoUtil.isValidCoordinate(mLatitude, mLongitude)) {
                mMapManager.updatePhoneMarker(mLatitude, mLongitude)
                customizeHandler.resendEmptyMessageDelayed(MSG_MOVE_TO_CUR_LOCATION, 100L)
            }
        } else if (state == 3) {
            if (mIsColorMode) {
                viewBinding.rideOperationBtnLayout.setBackgroundResource(R.drawable.riding_to_stop_riding_gradient_bg_light)
            } else {
                viewBinding.rideOperationBtnLayout.setBackgroundResource(R.drawable.riding_to_stop_riding_gradient_bg)
            }
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rideStartBtn, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rideSlideStopBtn, View.VISIBLE)
            viewBinding.rideSlideStopBtn.setText(resources.getString(R.string.Q_14_C_24))
            // State 3 drops the record and moves the camera to the car, not the phone.
            mTrackUtilReusable = null
            if (mMapManagerReady) {
                //更新用户当前位置
                if (GeoUtil.isValidCoordinate(mLatitude, mLongitude)) {
                    mMapManager.updatePhoneMarker(mLatitude, mLongitude)
                }
                //移动到车辆定位地址
                if (GeoUtil.isValidCoordinate(mCarLat, mCarLng)) {
                    customizeHandler.resendEmptyMessageDelayed(MSG_MOVE_TO_CAR_LOCATION, 100L)
                }
            }
        } else {
            if (mIsColorMode) {
                viewBinding.rideOperationBtnLayout.setBackgroundResource(R.drawable.riding_to_start_riding_gradient_bg_light)
            } else {
                viewBinding.rideOperationBtnLayout.setBackgroundResource(R.drawable.riding_to_start_riding_gradient_bg)
            }
            viewBinding.rideOperationBtnLayout.setOnClickListener(this)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rideStartBtn, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.rideSlideStopBtn, View.GONE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's own state is saved with the activity's, so initMapView receives it in
        // savedInstanceState.
        mMapManager.onSaveInstanceState(outState)
    }

    override fun onServiceStoreMarkerSelected(serviceStoreBean: BranchesListBean) {
        Logger2.d(mTag, "--onServiceStoreMarkerSelected--" + serviceStoreBean.name)
        // Suppresses the next camera stop, and in mode 0 records the marker tap for
        // startLocationSearch.
        mForbidCameraMoveListener = true
        if (mMapManager.getMapMode() == 0) {
            mShowLocationInfoViewByClickMarker = true
        }
        moveCameraTo(serviceStoreBean.lat, serviceStoreBean.lng)
        customizeHandler.postDelayed({
            setTargetPointVisible()
            showServiceStoreInfo(serviceStoreBean)
        }, 300L)
    }

    override fun onSlideFinished() {
        Logger2.i(mTag, "onSlideFinished")
        val instance = RidingDataHandler.getInstance()
        // Kotlin evaluates arguments left to right, so validity is read before stop() ends the
        // ride and returns its record.
        saveAndUploadTrackFile(instance.isValidTrack(), instance.stop())
    }

    override fun onStart() {
        Logger2.w(mTag, "onStart")
        super.onStart()
        mMapManager.onStart()
        // Reconnects the key when returning to a screen whose route was started with key
        // navigation.
        if (mNaviSmartKey) {
            LordaZoManager.getInstance().connect()
        }
    }

    /**
     * 车辆状态和定位信息刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusUpdatedBean(statusUpdatedBean: StatusUpdatedBean) {
        Logger2.d(mTag, "onStatusUpdatedBean")
        // Pushed positions use refresh=false, so they move the marker and follow only under the
        // rules in onCarLocationUpdated.
        onCarLocationUpdated(statusUpdatedBean.positionLat, statusUpdatedBean.positionLng, false)
    }

    override fun onStop() {
        Logger2.w(mTag, "onStop")
        super.onStop()
        mMapManager.onStop()
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        // Resolves the sn the same way initValue does, so both see the same stored ride record.
        var sn = intent.getStringExtra("sn") ?: ""
        Logger2.d(mTag, "createContentView, intent.sn=$sn")
        if (sn.isEmpty()) {
            sn = CarShareStore.getInstance().getSn()
        }
        mTrackUtilReusable = RidingDataHandler.getInstance().getLocalRideTrackPo(sn)
        // "2" gives night, "1" gives day, and anything else (including no record) follows the app
        // theme.
        mIsColorMode = when (mTrackUtilReusable?.colorMode ?: "0") {
            "2" -> {
                false
            }

            "1" -> {
                true
            }

            else -> {
                ThemeManager.getInstance().isLightMode()
            }
        }
        return viewBinding.root
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mMapManagerReady = false
        // Without location permission everything after this is skipped: no map, no car selection
        // and no listeners from the ride handler.
        if (!PermissionUtils.hasAnyLocationPermission(applicationContext)) {
            Logger2.e(mTag, "no location permission!!!!")
            ToastUtils.show(R.string.B29_Text_02)
            return
        }
        mMapManager.setMapMode2(0)
        mEmptyCar.sn = "NNNNNNNNNNNNNNNN"
        mEmptyCar.name = resources.getString(R.string.N_292_L)
        mEmptyCar.productType = "native"
        customizeHandler.removeMessages(MSG_START_RIDING)
        RidingDataHandler.getInstance().setLocationChangedListener(this)
        RidingDataHandler.getInstance().setRidingRealTimeDataListener(this)
        // Listeners are attached before prepare, so callbacks raised during preparation reach this
        // screen.
        RidingDataHandler.getInstance().prepare(applicationContext)
        var sn = intent.getStringExtra("sn") ?: ""
        Logger2.d(mTag, "initValue, intent.sn=$sn")
        if (sn.isEmpty()) {
            sn = CarShareStore.getInstance().getSn()
        }
        // Logged-out users always get the placeholder car, whatever sn was passed.
        val targetCar: CarManageBean = if (UserSessionStore.getInstance().isNotLoggedIn()) {
            mEmptyCar
        } else {
            CarManager.getInstance().getCarBySn(sn) ?: mEmptyCar
        }
        viewBinding.ridingDashboardView.setDayLightMode(mIsColorMode)
        viewBinding.ridingDashboardBgView.setDayLightMode(mIsColorMode)
        // 先取反，保证颜色模式切换会执行
        val isDayLightMode = mIsColorMode
        mIsColorMode = !isDayLightMode
        changeCurrentMode(isDayLightMode)
        // The map starts here. onMapReady later applies the colour mode and frames the car.
        mMapManager.initMapView(viewBinding.mapLayout, savedInstanceState)
        // Runs in this order: car selection at 200 ms, scroll at 300 ms once heights are set, mask
        // hidden at 400 ms, auto start at 500 ms.
        customizeHandler.postDelayed({ onCarSelected(targetCar, false) }, 200L)
        customizeHandler.postDelayed({ viewBinding.contentScrollView.scrollTo(0, mMaxScrollY) }, 300L)
        customizeHandler.postDelayed({ DisplayViewUtils.setVisibilityIfChanged(viewBinding.mapLayoutMaskView, View.INVISIBLE) }, 400L)
        ThreadUtils.execute { checkUploadTracks() }
        customizeHandler.postDelayed({ autoStartIfRequested() }, 500L)
    }

    private fun exitIfFromWidget(): Boolean {
        val bundle = intent.extras
        // Reads the "formWidget" extra. Callers go on to super.onBackPressed whatever this
        // returns.
        val fromWidget: Boolean? = bundle?.getBoolean("formWidget")
        if (fromWidget == true) {
            Logger2.w(mTag, "formWidget=$fromWidget")
            try {
                val mHomeIntent = Intent(Intent.ACTION_MAIN)
                mHomeIntent.addCategory(Intent.CATEGORY_HOME)
                mHomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mHomeIntent)
                // Leaving experience mode also clears the stored car info.
                if (UserSessionStore.getInstance().isExperienceMode()) {
                    UserSessionStore.getInstance().setExperienceMode(false)
                    CarShareStore.getInstance().clearCarInfo()
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
            return true
        }
        return false
    }

    private fun startNaviWithBle() {
        // Requires a network, GPS and a connected key. E-bikes try to connect in place with a
        // toast, and other cars open the key connection screen.
        if (!JsonUtils.getInstance().isConnectedNow()) {
            showNetWorkError() //无网提示
            return
        }
        if (!PermissionUtils.isGpsEnabled(applicationContext)) {
            showLocationPermissionDialog()
            return
        }
        if (!LordaZoManager.getInstance().isConnected()) {
            if (CarType.isEBike(mCarManageBean?.productType)) {
                LordaZoManager.getInstance().connect()
                ToastUtils.show(R.string.Text_1266_C)
            } else {
                //跳转连接车钥匙页面
                ActivityNavigator.openCarLinkConnect(this, !mIsColorMode)
            }
            return
        }
        // A route starts only when a place card is open, taking its coordinates as the
        // destination.
        if (mSelectedLocationLayout != null) {
            mNaviSmartKey = true
            startNavi(mSelectedLocationLayout!!.lat, mSelectedLocationLayout!!.lng)
        }
    }

    /**
     * 更新地图偏移距离
     * @param scrollY
     */
    private fun updateMapScroll(scrollY: Int) {
        if (mMapManagerReady) {
            val maxScrollY = mMaxScrollY.toFloat()
            val scrolled = scrollY.toFloat()
            val oneThird = maxScrollY / 3
            // Example with mMaxScrollY 300: scrolls up to 100 give 0, up to 200 give 100, and
            // beyond give 225. The base offset is 10 dp, or 90 dp in route mode.
            val offset = if (scrolled <= oneThird) {
                0
            } else if (scrolled <= 2 * maxScrollY / 3) {
                oneThird.toInt()
            } else {
                (maxScrollY * 3 / 4).toInt()
            }
            val toScrollY = offset + (if (mMapManager.getMapMode() == 2) DensityUtil.dp2px(applicationContext, 90f) else DensityUtil.dp2px(applicationContext, 10f))
            // scrollMapTo is called only when the band changes, not on every scroll pixel.
            if (mMapScrollY != toScrollY) {
                Logger2.v(mTag, "onScrollChanged-- $scrollY  mMapScrollY=$mMapScrollY  toScrollY=$toScrollY")
                mMapScrollY = toScrollY
                viewBinding.rideMapContainer.scrollMapTo(toScrollY)
            }
        }
    }

    private fun checkUploadTracks() {
        try {
            // Runs on a background thread from initValue. Any exception is recorded rather than
            // thrown.
            LocalRideTrackUtil.checkUploadLocalRideTrackFile(applicationContext)
        } catch (e: Exception) {
            StatisticReporter.recordException2(e)
        }
    }

    private fun autoStartIfRequested() {
        if (isFinishing) {
            return
        }
        // 自动点击开始骑行。
        if (intent.getBooleanExtra("startDirectly", false) && !RidingDataHandler.getInstance().isInRiding()) {
            val fakeClick = View(applicationContext)
            fakeClick.id = R.id.rideOperationBtnLayout
            onClick(fakeClick)
        }
    }

    private fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        // Writes the shared mViewLocation buffer, which dispatchTouchEvent reads back after this
        // call. The bounds are inclusive on all sides.
        view.getLocationOnScreen(mViewLocation)
        val viewX = mViewLocation[0] //view的左上角x坐标
        val viewY = mViewLocation[1] //view的左上角y坐标
        val right = viewX + view.measuredWidth
        val bottom = viewY + view.measuredHeight
        return (y >= viewY) && (y <= bottom) && x >= viewX && x <= right
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        Logger2.w(mTag, "--------------->dispatchTouchEvent " + ev.action)
        // Any MOVE marks the map as touched until the next onMapCameraChangeFinish clears it.
        mMapTouched = mMapTouched || (ev.action == MotionEvent.ACTION_MOVE)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (mColorModeView != null) {
                if (mColorModeView!!.visibility == View.VISIBLE) {
                    // A press outside the open colour popup closes it and returns false, so that
                    // press is not dispatched further.
                    if (!isPointInView(mColorModeView, ev.rawX.toInt(), ev.rawY.toInt())) {
                        mColorModeView!!.hide()
                        return false
                    }
                }
            }
        }
        var hasTouchSliderButton = false //是否和滑动按钮或底盘接触。
        if (ev.action == MotionEvent.ACTION_UP) {
            // Lifting the finger always turns scrolling back on.
            viewBinding.contentScrollView.setScrollEnable(true)
        } else {
            // While the stop slider is shown and touched, the scroll view stops scrolling so the
            // slide is not taken as a scroll.
            if ((viewBinding.rideSlideStopBtn.visibility == View.VISIBLE) && isPointInView(viewBinding.rideSlideStopBtn, ev.rawX.toInt(), ev.rawY.toInt())) {
                hasTouchSliderButton = true
            } else {
                val locationX: Int
                val locationY: Int
                if (ev.pointerCount <= 1) {
                    locationX = ev.x.toInt()
                    locationY = ev.y.toInt()
                } else {
                    // With several fingers the second pointer (index 1) decides.
                    locationX = ev.getX(1).toInt() //第1个触点
                    locationY = ev.getY(1).toInt()
                }
                if (isPointInView(viewBinding.topPlaceView, locationX, locationY)) {
                    hasTouchSliderButton = true
                } else {
                    // mViewLocation still holds topPlaceView's corner from the isPointInView call
                    // above. The base band starts below that view and spans
                    // ridingDashboardBgView's height.
                    val baseTopY = mViewLocation[1] + viewBinding.topPlaceView.measuredHeight //底盘上界
                    val baseBottomY = baseTopY + viewBinding.ridingDashboardBgView.measuredHeight //底盘下界
                    val screenWidth = DensityUtil.getScreenWidth(applicationContext)

                    //首页底盘 在用户触点范围内
                    if ((baseTopY < locationY) && (locationY < baseBottomY)) {
                        //触点在底盘左右两侧
                        hasTouchSliderButton = ((baseTopY <= locationY) && (locationY <= baseBottomY) && (0 <= locationX) && (locationX <= (screenWidth - viewBinding.ridingDashboardBgView.width) / 2 - CLICK_OFFSET)
                            || ((baseTopY <= locationY) && (locationY <= baseBottomY) && ((screenWidth + viewBinding.ridingDashboardBgView.width) / 2 + CLICK_OFFSET <= locationX) && (locationX <= screenWidth)))
                        // If the touch is not beside the base, the top-left and top-right quarter
                        // corners of the base, in their upper third, also block scrolling.
                        if (!hasTouchSliderButton) {
                            var leftLeft = (screenWidth - viewBinding.ridingDashboardBgView.width) / 2
                            var leftRight = leftLeft + (viewBinding.ridingDashboardBgView.width / 4) //底盘左边1/4处的坐标
                            var leftBottom = baseTopY + (viewBinding.ridingDashboardBgView.height / 3)
                            hasTouchSliderButton = ((baseTopY <= locationY) && (locationY <= leftBottom) && (leftLeft <= locationX) && (locationX <= leftRight)) //左上角

                            //继续判断右上角是否进入触点
                            if (!hasTouchSliderButton) {
                                leftLeft = (screenWidth + viewBinding.ridingDashboardBgView.width) / 2
                                leftRight = leftLeft - (viewBinding.ridingDashboardBgView.width / 4)
                                leftBottom = baseTopY + (viewBinding.ridingDashboardBgView.height / 3)
                                hasTouchSliderButton = ((baseTopY <= locationY) && (locationY <= leftBottom) && (leftRight <= locationX) && (locationX <= leftLeft)) //右上角
                            }
                        }
                    }
                }
            }
            // Scrolling is disabled for the rest of the gesture when the touch hit any of these
            // zones.
            viewBinding.contentScrollView.setScrollEnable(!hasTouchSliderButton)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setEventListener() {
        // EventBus registration is paired with unregister in clearEventListener.
        super.setEventListener()
        EventBus.getDefault().register(this)
        viewBinding.backIcon.setOnClickListener(this)
        viewBinding.leftTitleTv.setOnClickListener(this)
        viewBinding.rightTitleIcon.setOnClickListener(this)
        viewBinding.naviTitleIcon.setOnClickListener(this)
        viewBinding.refreshCarLocationBtn.setOnClickListener(this)
        viewBinding.switchColorModeImgView.setOnClickListener(this)
        viewBinding.moveToCurLocationImgView.setOnClickListener(this)
        viewBinding.rideOperationBtnLayout.setOnClickListener(this)
        viewBinding.rideSlideStopBtn.setOnSlideFinishListener(this)
        viewBinding.contentScrollView.setOnScrollChangeListener(this)
    }

    override fun initViews() {
        super.initViews()
        val titleBarLayoutParams = viewBinding.ridingTitleBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // With a translucent status bar the title bar grows by the bar height and is padded down,
        // and the refresh button is pushed below it.
        if (isStatusTranslucent()) {
            titleBarLayoutParams.height += getStatusBarHeight()
            viewBinding.ridingTitleBarLayout.setPadding(viewBinding.ridingTitleBarLayout.paddingLeft, getStatusBarHeight(), viewBinding.ridingTitleBarLayout.paddingRight, 0)
            (viewBinding.refreshCarLocationBtn.layoutParams as ViewGroup.MarginLayoutParams).topMargin = titleBarLayoutParams.height
        }
        applyStatusBarStyle()
        mCarMapPresenter.attachView(this)
        mMapManager.addClickListener(this)
        mMapManager.setMapReadyListener(this)
        mMapManager.setTouchListener(this)
        mMapManager.setCameraChangeListener(this)
        if (AppConfig.isOverseas) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.naviTitleIcon, View.INVISIBLE)
        }
        (viewBinding.pathNaviInfoLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = titleBarLayoutParams.topMargin + titleBarLayoutParams.height
        // Heights are computed here with the battery row's layout visibility and recomputed when
        // updateBatteryView changes it.
        updateLayoutHeights()
        val typeface = FontUtils.getTypeface(applicationContext)
        viewBinding.dashboardSpeedValueTv.typeface = typeface
        if (typeface != null) {
            viewBinding.batteryValueTv.typeface = typeface
            viewBinding.estimatedMileageValueTv.typeface = typeface
        }
        val valueTypeface = FontUtils.getTypeface(applicationContext)
        if (valueTypeface != null) {
            viewBinding.mileageValueTv.typeface = valueTypeface
            viewBinding.ridingTimeValueTv.typeface = valueTypeface
            viewBinding.aveSpeedValueTv.typeface = valueTypeface
            viewBinding.elevationValueTv.typeface = valueTypeface
            viewBinding.slopeValueTv.typeface = valueTypeface
            viewBinding.dipAngleValueTv.typeface = valueTypeface
        }
        mIsMetric = AppSettingsStore.isMetric()
        // For some overseas languages, labels may wrap to 2 lines and the slider text gets a
        // smaller size.
        if (AppConfig.isOverseas) {
            // 部分语言文字较长，允许换行或缩小字号
            val language = LanguageManager.getSavedLanguageOrDefault()
            if (language.startsWith("fr") || language.startsWith("es")) {
                viewBinding.batteryLabelTv.setSingleLine(false)
                viewBinding.batteryLabelTv.maxLines = 2
            }
            if (language.startsWith("de") || language.startsWith("fr") || language.startsWith("it") || language.startsWith("sv")) {
                viewBinding.estimatedMileageLabelTv.setSingleLine(false)
                viewBinding.estimatedMileageLabelTv.maxLines = 2
            }
            if (language.startsWith("de") || language.startsWith("nl")) {
                viewBinding.aveSpeedLabelTv.setSingleLine(false)
                viewBinding.aveSpeedLabelTv.maxLines = 2
            }
            if (language.startsWith("de")) {
                viewBinding.rideSlideStopBtn.setTextSize(DensityUtil.dp2pxFloat(applicationContext, 12.5f))
            } else if (language.startsWith("nl")) {
                viewBinding.rideSlideStopBtn.setTextSize(DensityUtil.dp2pxFloat(applicationContext, 13.0f))
            } else if (language.startsWith("fr")) {
                viewBinding.rideSlideStopBtn.setTextSize(DensityUtil.dp2pxFloat(applicationContext, 10.5f))
            } else if (language.startsWith("es")) {
                viewBinding.rideSlideStopBtn.setTextSize(DensityUtil.dp2pxFloat(applicationContext, 11.0f))
            }
        }
        // Unit suffixes are appended to the layout text once, using mIsMetric as read just above.
        viewBinding.batteryLabelTv.text = "${viewBinding.batteryLabelTv.text}·%"
        viewBinding.estimatedMileageLabelTv.text = "${viewBinding.estimatedMileageLabelTv.text}·" + UnitUtils.getUnitSymbol("mileage", mIsMetric)
        viewBinding.mileageLabelTv.text = "${viewBinding.mileageLabelTv.text}·" + UnitUtils.getUnitSymbol("mileage", mIsMetric)
        viewBinding.aveSpeedLabelTv.text = "${viewBinding.aveSpeedLabelTv.text}·" + UnitUtils.getUnitSymbol("speed", mIsMetric)
        viewBinding.elevationLabelTv.text = "${viewBinding.elevationLabelTv.text}·" + UnitUtils.getUnitSymbol("altitude", mIsMetric)
        viewBinding.slopeLabelTv.text = "${viewBinding.slopeLabelTv.text}·%"
        viewBinding.dipAngleLabelTv.text = "${viewBinding.dipAngleLabelTv.text}·°"
        viewBinding.dashboardSpeedLabelTv.text = "${viewBinding.dashboardSpeedLabelTv.text}·" + UnitUtils.getUnitSymbol("speed", mIsMetric)
        viewBinding.rideSlideStopBtn.setFakeBoldText(true)
    }

    override fun finish() {
        Logger2.w(mTag, "finish")
        // The mask covers the map while the screen slides out.
        if (viewBinding.mapLayoutMaskView.parent != null) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.mapLayoutMaskView, View.VISIBLE)
        }
        super.finish()
        // The map is told after super.finish. onDestroy later posts the map's own teardown.
        mMapManager.onFinish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    override fun handleMessage(msg: Message) {
        if (MSG_START_RIDING == msg.what) {
            //开始骑行
            dismissLoading()
            val sn = mCarManageBean?.sn ?: ""
            Logger2.d(mTag, "handleMessage DO_START_RIDING, sn=$sn")
            // With no sn, no record is created and only the loading dialog is closed.
            if (sn.isNotEmpty()) {
                mTrackUtilReusable = RidingDataHandler.getInstance().start(sn)
                if (null != mColorModeView) {
                    mTrackUtilReusable!!.colorMode = mColorModeView!!.colorMode
                }
                var batteryLevel = 0
                // The start level comes from the last status, using the same field rule as
                // updateBatteryView, or 0 when none is shown.
                if ((null != mCarStatusDataBean) && isBatteryShown(mCarStatusDataBean)) {
                    batteryLevel =
                        if (CarType.isBleKickScooterType(mCarManageBean?.productType)) {
                            mCarStatusDataBean!!.battery_level
                        } else {
                            mCarStatusDataBean!!.batteryLevel
                        }
                }
                mTrackUtilReusable!!.startBattery = batteryLevel
                if (viewBinding.batteryAndEstimatedMileageLayout.visibility == View.VISIBLE) {
                    viewBinding.batterySeekbarView.setStartBattery(batteryLevel)
                }
            }
        } else if (MSG_MOVE_TO_CAR_LOCATION == msg.what) {
            Logger2.d(mTag, "handleMessage MOVE_TO_CAR_LOCATION " + msg.obj)
            mCarLocationMode = true
            //回到车辆定位
            customizeHandler.removeMessages(MSG_MOVE_TO_CUR_LOCATION)
            customizeHandler.removeMessages(MSG_MOVE_TO_CAR_LOCATION)
            val obj = msg.obj
            // msg.obj of Boolean true, as sent by setOwnerViewPort, means no animation. Empty
            // messages animate.
            moveCameraTo(mCarLat, mCarLng, obj is Boolean && obj)
        } else if (MSG_MOVE_TO_CUR_LOCATION == msg.what) {
            mCarLocationMode = false
            Logger2.d(mTag, "handleMessage MOVE_TO_CUR_LOCATION " + msg.obj)
            val obj = msg.obj
            moveToCenterOfMap(obj is Boolean && obj)
        } else if (MSG_QUERY_CAR_STATUS == msg.what) {
            customizeHandler.removeMessages(MSG_QUERY_CAR_STATUS)
            Logger2.d(mTag, "handleMessage QUERY_CAR_STATUS")
            if (mCarManageBean != null) {
                // Polling passes false, and the reply reschedules the next poll 20 s later.
                mCarMapPresenter.requestCarStatusData(mCarManageBean!!.sn, false)
            }
        } else if (MSG_SCROLL_TO_MAX == msg.what) {
            Logger2.d(mTag, "handleMessage SCROLL_TO_MAX")
            viewBinding.contentScrollView.scrollTo(0, mMaxScrollY)
        }
    }

    /**
     * 获取车辆列表。
     */
    override fun refresh() {
        // Rebuilds mCarList from the local car list, dropping cars of BIKE type, and always
        // appends mEmptyCar.
        if (isFinishing) {
            return
        }
        mCarList.clear()
        // 未登录只显示添加车辆。
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            mCarList.add(mEmptyCar)
            return
        }

        val carManageBeanList = CarManager.getInstance().getCarList()
            .filterTo(ArrayList()) { !CarType.BIKE.typeKey.equals(it.productType, ignoreCase = true) }
        mCarList.addAll(carManageBeanList)
        mCarList.add(mEmptyCar)
        // Experience mode stops after the local list: no network refresh, weather or GPS prompt.
        if (UserSessionStore.getInstance().isExperienceMode()) {
            carManageBeanList.clear()
            return
        }

        CarManager.requestCarList(false, object : RequestCallback<List<CarManageBean>>() {
            override fun onResult(result: ResultSupport<List<CarManageBean>>) {
                Logger2.e(mTag, "requestCarListNew onSuccess")
                if (isFinishing) {
                    return
                }
                if (null != result.data) {
                    val carListNew = result.data!!
                    // An empty or null reply keeps the local list. Otherwise only fetched cars
                    // that also exist locally are kept, with their smart-service fields copied
                    // over.
                    if (carListNew.size > 0) {
                        mCarList.clear()
                        for (item in carListNew) {
                            val localCar = findCarBySn(carManageBeanList, item.sn)
                            if (localCar != null) {
                                item.setSmartServiceDeadlineAndReamingTime(
                                    localCar.smartServiceDeadline,
                                    localCar.smartServiceRemainingTime,
                                )
                                mCarList.add(item)
                                if (item.sn == mCarManageBean?.sn) {
                                    // The selected car is swapped for the fetched object with the
                                    // same sn, so later reads see fresh data.
                                    mCarManageBean = item
                                }
                            }
                        }
                        mCarList.add(mEmptyCar)
                        // The title is renamed only in mode 0, where it shows the car name.
                        if (mMapManager.getMapMode() == 0) {
                            //修改车名称
                            viewBinding.leftTitleTv.text = mCarManageBean?.deviceVisibleName ?: ""
                        }
                    }
                }
                carManageBeanList.clear()
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.e(mTag, "requestCarListNew fail, msg=$msg")
            }
        })

        //获取天气
        queryWeather()
        if (!PermissionUtils.isGpsEnabled(applicationContext)) {
            showLocationPermissionDialog()
        }
    }

    companion object {
        /**
         * 跳转骑行页面
         */
        fun start(
            context: Activity,
            sn: String,
            startDirectly: Boolean = false,
        ) {
            // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
            // startDirectly is only added when true, and autoStartIfRequested reads it 500 ms
            // after initValue.
            val intent = Intent(context.applicationContext, RidingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("sn", sn)
            if (startDirectly) {
                intent.putExtra("startDirectly", true)
            }
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in_from_bottom, 0)
        }
    }
}
