/*
 * Shows where a lost battery was last located, for the loss report whose id comes in the "id"
 * extra. initValue checks that id and builds the map presenter. Once the map is ready, onMapReady
 * either fetches the location at once or, when opened from "notification", first fetches the theft
 * report detail and may hand off to LoseBatteryDetailsActivity. showLocation fills the info views,
 * reverse geocodes the address, draws the marker and centres the camera. It also stores the bean
 * that the centring and route-planning clicks read. Lifecycle callbacks are forwarded to the
 * presenter.
 */
package com.vallaren.cloud.modules.losereport

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.databinding.LoseReportBatteryLocationActivityBinding
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.map.LocationMapView
import com.vallaren.cloud.map.MarkerLocationMapViewPresenter
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.modules.losereport.bean.LoseBatteryLocationBean
import com.vallaren.cloud.modules.losereport.bean.TheftReportDetailBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import geo.GeoCodeCallback
import log.Logger2 as log
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import app.config.ThemeManager
import app.toast2.ToastUtils

/**
 * 电池丢失定位页面
 */
class BatteryLocationActivity : BaseActivityNew(), View.OnClickListener, ShowMapContract.MapViewBase, MapReadyListener {
    private val logTag: String = "BatteryLoseLocationActivityTAG"

    /**
     * Lazy, so it is inflated on first access whichever of initValue or createContentView touches
     * it first; both must get the same instance.
     */
    private val binding: LoseReportBatteryLocationActivityBinding by lazy {
        LoseReportBatteryLocationActivityBinding.inflate(layoutInflater)
    }

    /**
     * Stays null when initValue finishes early on a missing id, so every ?. call in the lifecycle
     * overrides then does nothing.
     */
    private var mapHelper: MarkerLocationMapViewPresenter? = null
    /**
     * Kept beside the presenter so that finish can stop location updates on the view directly.
     */
    private var locationMapView: LocationMapView? = null
    /**
     * Null until a location response with data arrives; until then the battery-centring and route
     * clicks do nothing.
     */
    private var locationBean: LoseBatteryLocationBean? = null
    /**
     * Built on the first address tap and then reused, with only its destination updated on later
     * taps.
     */
    private var routeDialog: RoutePlanningDialog? = null

    /**
     * Assigned first thing in initValue; it becomes "" when the extra is absent.
     */
    private lateinit var loseReportId: String

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        loseReportId = intent.getStringExtra("id") ?: ""
        // Leaves before any map view exists, so no map-ready listener is registered and no request
        // is made for an empty id.
        if (TextUtils.isEmpty(loseReportId)) {
            finish()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }

        val mapView = LocationMapView()
        locationMapView = mapView
        mapView.setMapReadyListener(this)
        mapHelper = MarkerLocationMapViewPresenter(mapView)
        mapHelper?.setPersonMarkerIcon(R.mipmap.prior_site_user_location)
        mapHelper?.initMapView(binding.rootContentView, savedInstanceState)
        // Map styling follows the app theme as read once at start-up.
        mapHelper?.setLightMode(ThemeManager.getInstance().isLightMode())
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        setTitleBarVisible(false)

        // Extends the bar under the status bar, e.g. 44 px bar + 24 px status bar gives 68 px,
        // with 24 px top padding to keep the content below it.
        binding.titleBarLayout.layoutParams.height =
            binding.titleBarLayout.layoutParams.height + getStatusBarHeight()
        binding.titleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.positionAddressTv.text = getString(R.string.PN_146)

        // Splits the width left after 45 dp of margins into two columns, minus 5 dp each; e.g.
        // 1080 px wide at 3x density: (1080 − 135) / 2 − 15 = 457 px.
        val maxWidth =
            (DensityUtil.getDisplayWidth(
                applicationContext
            ) - DensityUtil.dp2px(applicationContext, 45f)) / 2 -
                    DensityUtil.dp2px(applicationContext, 5f)
        binding.batteryUsingCarLabel.maxWidth = maxWidth
        binding.batteryUsingPersonLabel.maxWidth = maxWidth
        binding.phoneNumLabel.maxWidth = maxWidth
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.goBack.setOnClickListener(this)
        binding.movePersonToCenterImgView.setOnClickListener(this)
        binding.moveBatteryToCenterImgView.setOnClickListener(this)
        binding.positionAddressTv.setOnClickListener(this)
    }

    /**
     * Removes exactly the four listeners that setEventListener registers.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.goBack.setOnClickListener(null)
        binding.movePersonToCenterImgView.setOnClickListener(null)
        binding.moveBatteryToCenterImgView.setOnClickListener(null)
        binding.positionAddressTv.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // Every click is dropped when checkNetworkState returns true, including the performClick
        // issued by showLocation.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.goBack -> finish()

            R.id.movePersonToCenterImgView -> mapHelper?.moveToMyLocation()

            R.id.moveBatteryToCenterImgView -> {
                locationBean?.let {
                    mapHelper?.moveCameraTo(it.lat, it.lng)
                }
            }

            R.id.positionAddressTv -> {
                locationBean?.let {
                    // Builds the dialog with the battery coordinates the first time; later taps
                    // only retarget it before showing it again.
                    if (routeDialog == null) {
                        //显示路线规划对话框
                        routeDialog = RoutePlanningDialog(
                            this@BatteryLocationActivity,
                            it.lat,
                            it.lng
                        )
                    } else {
                        routeDialog?.setDestination(it.lat, it.lng)
                    }
                    routeDialog?.show()
                }
            }
        }
    }

    override fun onMapReady() {
        log.info(logTag, "onMapReady")
        // The map can become ready after finish has been called, so no request starts then.
        if (isFinishing) return
        showLoadingDialog()

        // Any "from" value other than "notification", including none, goes straight to the
        // location request.
        if ("notification" != intent.getStringExtra("from")) {
            requestLocationBean()
            return
        }

        log.warn(logTag, "form notification")
        ServiceApiManager.getTheftReportDetail(
            loseReportId,
            object : RequestCallback<TheftReportDetailBean>() {
                override fun onFailure(msg: String, status: Int) {
                    log.warn(logTag, "getTheftReportDetail, onError: $msg")
                    if (this@BatteryLocationActivity.isFinishing) return

                    // A failed detail request falls back to showing the location instead of
                    // reporting an error.
                    requestLocationBean()
                }

                override fun onResult(result: ResultSupport<TheftReportDetailBean>) {
                    log.debug(logTag, "getTheftReportDetail, onSuccess")
                    if (this@BatteryLocationActivity.isFinishing) return

                    val detailBean = result.data
                    // Only non-null data with process 0 redirects; null data or any other process
                    // value loads the location here.
                    if (detailBean != null && detailBean.process == 0) {
                        log.warn(logTag, "getTheftReportDetail, process = 0, go details page!!!")
                        dismissLoading()

                        val intent = Intent(
                            this@BatteryLocationActivity.applicationContext,
                            LoseBatteryDetailsActivity::class.java
                        )
                        // Passes the same report id on, and the following finish removes this page
                        // so back does not return to it.
                        intent.putExtra("id", loseReportId)
                        startActivity(intent)

                        finish()
                    } else {
                        requestLocationBean()
                    }
                }

            })

    }

    private fun requestLocationBean() {
        log.debug(logTag, "getLoseBatteryLocationBean")
        // Shown again because this is also reached from the detail callbacks; both outcomes below
        // dismiss it unless the page is finishing.
        showLoadingDialog()
        ServiceApiManager.getTheftLocation(
            loseReportId,
            object : RequestCallback<LoseBatteryLocationBean>() {

                override fun onResult(result: ResultSupport<LoseBatteryLocationBean>) {
                    log.debug(logTag, "getLoseBatteryLocationBean, onSuccess")
                    if (isFinishing) return
                    dismissLoading()
                    // With null data the dialog is dismissed but nothing is drawn and locationBean
                    // stays null.
                    result.getData()?.let {
                        showLocation(it)
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    log.warn(logTag, "getLoseBatteryLocationBean, onError: $msg")
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }

            })
    }

    private fun showLocation(bean: LoseBatteryLocationBean) {
        // Stored first so that the performClick at the end can centre on it and later clicks can
        // use it.
        locationBean = bean
        //刷新GPS，GSM信号图标
        val gpsSignal = DisplayViewUtils.getSignalIconForGps(bean.gpsSignal)
        // A lookup result of 0 leaves the current image untouched.
        if (gpsSignal != 0) {
            binding.gpsSignalImg.setImageResource(gpsSignal)
        }
        val gsmSignal = DisplayViewUtils.getSignalIconForGsm(bean.gsmSignal)
        if (gsmSignal != 0) {
            binding.gsmSignalImg.setImageResource(gsmSignal)
        }

        binding.gsmTime.text = DateUtils.formatDate(bean.time, "MM-dd, HH:mm:ss")
        binding.gpsTime.text = DateUtils.formatDate(bean.locationTime, "MM-dd, HH:mm:ss")
        binding.batteryUsingCarTv.text = DisplayViewUtils.getOrDash(bean.sku)
        binding.batteryUsingPersonTv.text = DisplayViewUtils.getOrDash(bean.name)
        binding.phoneNumTv.text = DisplayViewUtils.getOrDash(PhoneUtils.formatPhone(bean.countryCode, bean.phone))

        // The absolute value is used; a zero time shows the PN_29 string, and any other value is
        // shown relative to the current clock.
        binding.positionTimeTv.text = Math.abs(bean.locationTime).run {
            if (this > 0)
                DateUtils.formatRelativeTime(
                    this@run,
                    System.currentTimeMillis(),
                    applicationContext
                )
            else getString(R.string.PN_29)
        }

        //地址解析
        binding.positionAddressTv.text = getString(R.string.PN_146)
        // Asynchronous; the callback replaces the placeholder text, and a null result sets the
        // text to null.
        AddressSearchHelper.reverseGeocodeAt(bean.lat, bean.lng, object : GeoCodeCallback {

            override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                if (isFinishing) return
                log.debug(logTag, "SearchAddress.AddressCallBack " + geoCodeInfo?.address)

                binding.positionAddressTv.text = geoCodeInfo?.address
            }
        })

        // Marker and range circle are drawn at the same battery coordinates.
        mapHelper?.let {
            it.showCarMarker(bean.lat, bean.lng)
            it.showCarRange(bean.lat, bean.lng)
        }
        // Goes through onClick, so the camera is centred only when the network check lets the
        // click through.
        binding.moveBatteryToCenterImgView.performClick()

    }

    /**
     * Reports finished as soon as finish() has been called, not only after destruction.
     */
    override fun isViewFinished(): Boolean = isFinishing

    override fun onLowMemory() {
        super.onLowMemory()
        mapHelper?.onLowMemory()
    }

    /**
     * The map view needs these lifecycle events forwarded in step with the activity.
     */
    override fun onResume() {
        super.onResume()
        mapHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapHelper?.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        mapHelper?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapHelper?.onSaveInstanceState(outState)
    }

    /**
     * Runs after super.finish(); on the early exit from initValue the view is still null, so no
     * stop call is made.
     */
    override fun finish() {
        super.finish()
        locationMapView?.stopLocation(false)
    }
}
