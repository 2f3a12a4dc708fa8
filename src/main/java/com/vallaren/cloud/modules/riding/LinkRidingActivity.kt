package com.vallaren.cloud.modules.riding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.alibaba.fastjson.JSON
import app.event.extra.ExtraEvent
import app.map.listener.NaviCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.TriConsumer
import com.vallaren.cloud.databinding.LinkRidingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.map.listener.OnMapReadyListener
import com.vallaren.cloud.modules.cycling.CyclingTrackManager
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.riding.bean.GoPoint
import com.vallaren.cloud.modules.riding.bean.GoTrackPo
import com.vallaren.cloud.modules.riding.dialog.RidingSettingsDialog
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.riding.util.RidingState
import com.vallaren.cloud.modules.riding.widget.NavigationInfosWidget
import com.vallaren.cloud.modules.riding.widget.RealTimesFullModeWidget
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import track.operation.TrackEvent
import java.util.Calendar

/**
 * The linked riding screen (domestic builds): the vehicle and the phone on the map with the
 * vehicle's last track, the ride being recorded with its live figures, start and stop of a
 * recorded ride, the destination search that plans a route, navigation along it, the favourite
 * places and the riding settings. The recording itself is LinkRidingDataHandler's; this screen
 * shows what it reports.
 */
class LinkRidingActivity : BaseActivityNew(), RidingControlPresenter.RidingView,
    LinkRidingDataHandler.RidingListener, OnMapReadyListener, NaviCallback, View.OnClickListener,
    NavigationInfosWidget.NaviActionListener {

    private val binding: LinkRidingActivityBinding by lazy { LinkRidingActivityBinding.inflate(layoutInflater) }
    private val presenter = RidingControlPresenter()
    private val dataHandler: LinkRidingDataHandler
        get() = LinkRidingDataHandler.instance

    lateinit var mapController: RidingMapController
        private set

    /** The vehicle ridden, with its features (meet, BLE, battery display). */
    var scooterFeatures: CarManageBean = CarManageBean()
        private set

    private var sn = ""
    private var mapReady = false
    private var lightMode = true
    private var fullModeWidget: RealTimesFullModeWidget? = null
    private var naviWidget: NavigationInfosWidget? = null
    private var destinationStore: BranchesListBean? = null

    override fun createContentView(): View? {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return binding.root
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        sn = intent.getStringExtra("sn") ?: ""
        if (sn.isEmpty()) {
            sn = CarShareStore.getInstance().sn ?: ""
        }
        scooterFeatures = CarManager.getInstance().getCarBySn(sn) ?: CarManageBean().also { it.sn = sn }
        lightMode = ThemeManager.getInstance().isLightMode()

        mapController = RidingMapController(applicationContext)
        mapController.setMapReadyListener(this)
        mapController.setMarkerListener(this)
        mapController.setNaviListener(this)
        mapController.initMapView(binding.rootLayout, savedInstanceState)

        presenter.attachView(this)
        dataHandler.init()
        dataHandler.setListener(this)
        dataHandler.freshCarStatus(scooterFeatures)
        // A ride asked for from outside (widget, home card) starts at once; otherwise it starts by
        // itself when the vehicle is switched on, as the auto-record setting allows.
        val startBy = if (intent.getBooleanExtra("startDirectly", false)) {
            LinkRidingDataHandler.START_BY_MANUAL
        } else {
            LinkRidingDataHandler.START_BY_LOCATION
        }
        dataHandler.startRidingIfPossible(applicationContext, startBy)

        destinationStore = intent.getStringExtra("serviceStoreInfo")?.let {
            JSON.parseObject(it, BranchesListBean::class.java)
        }
        applyColorMode(lightMode)
        refreshRidingButtons()
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        binding.ridingStartGoBtn.setOnClickListener(this)
        binding.ridingStopGoBtn.setOnClickListener(this)
        binding.ridingSearchBoxView.setOnClickListener(this)
        binding.locationIv.setOnClickListener(this)
        binding.refreshCarLocationBtn.setOnClickListener(this)
        binding.favoriteLocationIv1.setOnClickListener(this)
        binding.favoriteLocationIv2.setOnClickListener(this)
        binding.ridingCompassIv.setOnClickListener(this)
        binding.navigationShowModeIv.setOnClickListener(this)
        binding.trackDetailsWidget.setOnClickListener(this)
        binding.trackDetailsWidget.setMeetShowCallback(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                mapController.refreshTrackVisibility()
            }
        })
        binding.trackDetailsWidget.setOpenPassByCallback(object : TriConsumer<String, Int?, String> {
            override fun accept(t1: String, t2: Int?, t3: String) {
                presenter.checkCarAndQueryTrack(sn, t1, t2 ?: 1, t3)
            }
        })
    }

    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        binding.ridingStartGoBtn.setOnClickListener(null)
        binding.ridingStopGoBtn.setOnClickListener(null)
        binding.ridingSearchBoxView.setOnClickListener(null)
        binding.locationIv.setOnClickListener(null)
        binding.refreshCarLocationBtn.setOnClickListener(null)
        binding.favoriteLocationIv1.setOnClickListener(null)
        binding.favoriteLocationIv2.setOnClickListener(null)
        binding.ridingCompassIv.setOnClickListener(null)
        binding.navigationShowModeIv.setOnClickListener(null)
        binding.trackDetailsWidget.setOnClickListener(null)
        naviWidget?.setNaviActionListener(null)
    }

    override fun refresh() {
        super.refresh()
        presenter.queryCarStatus(sn, true)
        presenter.queryFavoriteLocations()
        refreshTrackDetails()
    }

    override fun onMapReady() {
        mapReady = true
        mapController.setLightMode(lightMode)
        val lat = LocationStore.getInstance().lat
        val lng = LocationStore.getInstance().lng
        if (UnitUtils.isInsideRegion(lat, lng)) {
            mapController.refreshPersonMarker(lat, lng, true)
            mapController.moveCamera(lat, lng)
        }
        destinationStore?.let { store ->
            binding.serviceStoreWidget.bindStore(lat, lng, store)
            binding.serviceStoreWidget.visibility = View.VISIBLE
            mapController.addServiceStores(listOf(store))
        }
        refreshTrackDetails()
    }

    /** Shows the vehicle's latest track (CyclingTrackManager) on the card and the map. */
    fun refreshTrackDetails() {
        val track = if (CyclingTrackManager.isAvailable()) CyclingTrackManager.getCurrentTrack() else null
        binding.trackDetailsWidget.setTrackDetails(track)
        binding.trackDetailsWidget.updateTrackBanner(sn)
        if (!mapReady) {
            return
        }
        val points = track?.trackItems
        if (points.isNullOrEmpty() || dataHandler.isInRiding()) {
            mapController.clearTrack()
        } else {
            mapController.drawTrack(points, false)
        }
        mapController.refreshTrackVisibility()
    }

    private fun refreshRidingButtons() {
        val riding = dataHandler.isInRiding()
        binding.ridingStartGoBtn.visibility = if (riding) View.GONE else View.VISIBLE
        binding.ridingStopGoBtn.visibility = if (riding) View.VISIBLE else View.GONE
        binding.realTimesWidget.setVisible(riding)
        binding.trackDetailsWidget.visibility = if (riding) View.GONE else View.VISIBLE
    }

    private fun applyColorMode(light: Boolean) {
        lightMode = light
        binding.realTimesWidget.setLightColor(light)
        binding.ridingSignalWidget.setLightColor(light)
        binding.trackDetailsWidget.setLightColor(light)
        binding.serviceStoreWidget.setLightColor(light)
        binding.ridingNonCardWidget.setLightColor(light)
        fullModeWidget?.setLightColor(light)
        binding.rootLayout.setBackgroundColor(if (light) Color.WHITE else Color.BLACK)
        if (mapReady) {
            mapController.setLightMode(light)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ridingStartGoBtn -> {
                if (!dataHandler.hasLocationPermission(applicationContext)) {
                    ToastUtils.show(R.string.B29_Text_02)
                    return
                }
                dataHandler.startRidingManually()
                refreshRidingButtons()
            }

            binding.ridingStopGoBtn -> {
                LinkRidingDataHandler.showConfirmStopDialog(this, LinkRidingDataHandler.STOP_BY_USER)
            }

            binding.ridingSearchBoxView -> RidingMapSearchActivity.start(this)

            binding.favoriteLocationIv1, binding.favoriteLocationIv2 -> RidingFavoritesActivity.start(this)

            binding.locationIv -> {
                val lat = LocationStore.getInstance().lat
                val lng = LocationStore.getInstance().lng
                if (UnitUtils.isInsideRegion(lat, lng)) {
                    mapController.animateCamera(lat, lng)
                }
            }

            binding.refreshCarLocationBtn -> {
                binding.refreshCarLocationBtn.startLoading()
                presenter.queryCarStatus(sn, true)
            }

            binding.ridingCompassIv -> showSettingsDialog()

            binding.navigationShowModeIv -> mapController.toggleNaviMode()
        }
        // The track card's buttons: the vehicle's location page shares its place; the card's track is shared.
        when (v?.id) {
            R.id.ridingSettingsBtn -> showSettingsDialog()
            R.id.ridingShareCarLocationBtn -> NavigationUtils.openCarLocation(this, sn)
            R.id.shareTrackBtn -> binding.trackDetailsWidget.getCarTrackDetailsBean()?.let {
                NavigationUtils.shareCyclingTrack(this, sn, it, true)
            }
            R.id.moreTrackListTv -> NavigationUtils.openHistoryTrackRecordDefault(this, sn, false)
        }
    }

    /**
     * The riding settings; what they change (keep screen on, the meet feature, the live track)
     * is applied when the dialog closes, by comparing with the state before it opened.
     */
    private fun showSettingsDialog() {
        val refresher = RidingStateRefresher(
            ShareSwitchStore.getInstance().isFlagBit8192Set,
            this,
            scooterFeatures.getMeetFeature()?.isStatusOn,
            ShareSwitchStore.getInstance().isFlagBit524288Set()
        )
        RidingSettingsDialog(this, lightMode, sn, refresher,
            object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    applyColorMode(t)
                }
            },
            object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    mapController.setLightMode(t)
                }
            }).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The destination search (and the route plan behind it) answers RESULT_OK once a route is
        // chosen: navigation starts along it.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startNavigation()
        }
    }

    private fun startNavigation() {
        mapController.setMapMode(RidingMapController.MAP_MODE_NAVI)
        mapController.showNaviView(binding.mapLayout)
        if (!mapController.startNavi()) {
            onNaviCalculateRouteFailure(-1)
            return
        }
        dataHandler.setNavigation(applicationContext, true)
        val widget = naviWidget ?: (binding.navigationInfoWidgetStub.inflate() as NavigationInfosWidget).also {
            naviWidget = it
        }
        widget.setNaviActionListener(this)
        widget.setVoiceEnabled(mapController.isUseInnerVoice())
        widget.visibility = View.VISIBLE
        binding.ridingSearchBoxView.visibility = View.GONE
    }

    private fun stopNavigation() {
        mapController.stopNaviSession()
        mapController.setMapMode(RidingMapController.MAP_MODE_NORMAL)
        dataHandler.setNavigation(applicationContext, false)
        naviWidget?.visibility = View.GONE
        binding.ridingSearchBoxView.visibility = View.VISIBLE
    }

    override fun onVoiceSwitch(enabled: Boolean) {
        mapController.setInnerVoiceEnabled(enabled)
    }

    override fun onQuitNavigation() {
        stopNavigation()
    }

    override fun onNaviStart() {
        Logger2.info(TAG, "onNaviStart")
    }

    override fun onNaviInfoUpdate(
        iconType: Int, curStepRetainDistance: Int, pathRetainDistance: Int, pathRetainTime: Int,
        nextRoadName: String?
    ) {
        val widget = naviWidget ?: return
        val isKm = AppSettingsStore.isMileageUnitKilometers()
        val arrive = Calendar.getInstance()
        arrive.timeInMillis = System.currentTimeMillis() + pathRetainTime * 1000L
        widget.updateNaviInfo(
            mapController.getNaviIconRes(iconType),
            mapController.getNaviIconText(applicationContext, iconType, curStepRetainDistance, nextRoadName ?: ""),
            "$curStepRetainDistance m",
            StringUtils.formatFloatOneDecimal(if (isKm) pathRetainDistance / 1000f else MathUtil.kmToMile(pathRetainDistance / 1000f)) + UnitUtils.getUnitSymbol("mileage", isKm),
            "${pathRetainTime / 60} min",
            String.format("%02d:%02d", arrive.get(Calendar.HOUR_OF_DAY), arrive.get(Calendar.MINUTE))
        )
    }

    override fun onArriveDestination() {
        stopNavigation()
    }

    override fun onNaviCalculateRouteFailure(errorInfo: Int) {
        Logger2.warn(TAG, "onNaviCalculateRouteFailure $errorInfo")
        ToastUtils.show(R.string.Q_20_L)
        stopNavigation()
    }

    // RidingControlPresenter.RidingView

    override fun isViewFinished(): Boolean = isFinishing

    override fun onMarkerClicked(lat: Double, lng: Double, car: Boolean) {
        if (mapReady) {
            mapController.animateCamera(lat, lng)
        }
    }

    override fun onServiceStoreMarkerSelected(serviceStoreBean: BranchesListBean) {
        destinationStore = serviceStoreBean
        binding.serviceStoreWidget.bindStore(
            LocationStore.getInstance().lat, LocationStore.getInstance().lng, serviceStoreBean
        )
        binding.serviceStoreWidget.visibility = View.VISIBLE
    }

    override fun onCarStatusDataCallback(backSn: String, carStatusDataBean: CarStatusDataBean?, onlyLocation: Boolean) {
        binding.refreshCarLocationBtn.stopLoading()
        if (backSn != sn || carStatusDataBean == null || !mapReady) {
            return
        }
        val position = carStatusDataBean.postion ?: return
        mapController.refreshCarMarker(position.lat, position.lng)
    }

    override fun onCarTrackDetailsCallback(carTrackDetailsBean: CarTrackDetailsBean?) {
        binding.trackDetailsWidget.setTrackDetails(carTrackDetailsBean)
        binding.trackDetailsWidget.updateTrackBanner(sn)
        val points = carTrackDetailsBean?.trackItems
        if (mapReady && !points.isNullOrEmpty()) {
            mapController.drawTrack(points, true)
        }
    }

    override fun onQueryFavoriteLocationCallback(favoriteLocationList: List<FavoriteLocationBean>) {
        // The two shortcut icons stand for the first two favourite places.
        binding.favoriteLocationIv1.visibility = if (favoriteLocationList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.favoriteLocationIv2.visibility = if (favoriteLocationList.size > 1) View.VISIBLE else View.GONE
    }

    // LinkRidingDataHandler.RidingListener

    override fun onBleConnectErrorStateCallback(errorState: Short, e: NiuBleException?) {
        binding.ridingSignalWidget.onBleConnectError(errorState, e)
    }

    override fun onBleConnectStateChanged(state: Short, reason: Short) {
        binding.ridingSignalWidget.onBleConnectStateChanged(state, reason)
    }

    override fun onCarLocationUpdate(lat: Double, lng: Double) {
        if (mapReady) {
            mapController.refreshCarMarker(lat, lng)
        }
    }

    override fun onCarStateChanged(carState: RidingState, accStateChanged: Boolean, complexAccOnChanged: Boolean) {
        binding.ridingSignalWidget.refreshCarState(carState)
        binding.realTimesWidget.updateCarState(carState)
        fullModeWidget?.onCarStateChanged(carState)
    }

    override fun onRidingRealTimeDataChanged(accelerX: Float, accelerY: Float) {
        binding.realTimesWidget.updateAccelerometer(accelerX, accelerY)
    }

    override fun onRidingRealTimeDataChanged(ridePoint: GoPoint, goTrack: GoTrackPo) {
        binding.realTimesWidget.updateRideData(ridePoint, goTrack)
        if (mapReady) {
            mapController.addTrackPoint(ridePoint.lat, ridePoint.lng)
            mapController.refreshPersonMarker(ridePoint.lat, ridePoint.lng, false)
        }
    }

    override fun onRidingStateChanged(state: Int, isValidTrack: Boolean) {
        Logger2.info(TAG, "onRidingStateChanged $state valid=$isValidTrack")
        refreshRidingButtons()
        if (mapReady) {
            mapController.refreshTrackVisibility()
        }
        if (!dataHandler.isInRiding()) {
            binding.realTimesWidget.clearFullModeData()
            // A finished ride becomes the vehicle's newest track once the server has it.
            CyclingTrackManager.tryQueryNewTrack(sn)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteLocationStateChangedEvent(event: ExtraEvent) {
        presenter.queryFavoriteLocations()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackHistoryEvent(event: TrackEvent) {
        refreshTrackDetails()
    }

    override fun handleMessage(msg: Message) {
    }

    override fun onResume() {
        super.onResume()
        mapController.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapController.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapController.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapController.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapController.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        dataHandler.setListener(null)
        dataHandler.onRidingPageExit(applicationContext)
        mapController.onDestroy()
    }

    /** Leaving while navigating asks first; leaving a ride keeps it recording. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val widget = naviWidget
        if (widget != null && widget.visibility == View.VISIBLE) {
            widget.showQuitConfirm(true)
            return
        }
        if (intent.getBooleanExtra("formWidget", false)) {
            finish()
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val TAG = "LinkRidingActivity"
        const val SEARCH_REQUEST_CODE = 10

        fun start(context: Activity, from: String, startDirectly: Boolean) {
            context.startActivity(createIntent(context, from, startDirectly))
        }

        /** Opens the screen with a service store as the destination (its JSON). */
        fun startWithDestination(
            context: Activity, from: String, startDirectly: Boolean,
            toLat: Double, toLng: Double, serviceStoreInfo: String
        ) {
            val intent = createIntent(context, from, startDirectly)
            intent.putExtra("toLat", toLat)
            intent.putExtra("toLng", toLng)
            if (!TextUtils.isEmpty(serviceStoreInfo)) {
                intent.putExtra("serviceStoreInfo", serviceStoreInfo)
            }
            context.startActivity(intent)
        }

        private fun createIntent(context: Context, from: String, startDirectly: Boolean): Intent {
            val intent = Intent(context, LinkRidingActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("sn", CarShareStore.getInstance().sn)
            if (startDirectly) {
                intent.putExtra("startDirectly", true)
            }
            return intent
        }
    }
}
