/*
 * Second form step for reporting a lost alarm device. It has a loss-time field with a date picker
 * and a map whose centre picks the loss location, shown as a reverse-geocoded address. Each camera
 * move stores the centre in latitude and longitude and restarts a one-second delayed lookup, and
 * AddressCallback shows a result only if those coordinates have not changed since the request. The
 * host must call initialize before the map is used, forward its pause, resume, save-state and
 * low-memory calls, and call release at the end, after which late lookups do nothing.
 * fillRequestParams copies the chosen place and time into the request map.
 */
package com.vallaren.cloud.modules.losereport.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfig
import app.map.listener.LocationActivateListener
import app.map.listener.LocationPermissionListener
import com.vallaren.cloud.map.MapViewChecks
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener as MapCameraChangeListener
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.dialog.TimePickerDialog
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.map.LocationMapView
import com.vallaren.cloud.map.LocationMapViewPresenter
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.modules.losereport.ReportFormListener
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.PermissionUtils
import geo.GeoCodeCallback
import log.Logger2
import app.picker.callback.OnTimeSelectListener
import app.picker2.Builder
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 报警设备（非车）上报车-第二步-地图页面
 */
class BatteryReportLoseStep2View : LinearLayout, View.OnClickListener, MapCameraChangeListener,
    ShowMapContract.MapViewBase {
    private val logTag = "BatteryReportLoseStep2View"
    private lateinit var loseTimeView: TextView
    private lateinit var mapLayout: View
    private lateinit var addressView: TextView
    private lateinit var locateButton: View
    /**
     * Both stay 0.0 until the first camera change, which hasLocation treats as no location yet.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var stepCallback: ReportFormListener? = null
    /**
     * Starts at construction time and changes only when the picker returns a date that formats to
     * a non-empty string.
     */
    private var loseTimeMillis = System.currentTimeMillis()
    /**
     * Set by release and cleared by initialize; pending address callbacks check it and drop their
     * result once the view is released.
     */
    private var destroyed: Boolean = false
    private lateinit var mapPresenter: LocationMapViewPresenter
    /**
     * Reused buffer for getLocationOnScreen, so touch checks do not allocate on every event.
     */
    private val locationOnScreen = IntArray(2)
    private var locationPermissionRequester: LocationPermissionListener? = null
    /**
     * A single Runnable instance, so that removeCallbacks in onMapCameraChange can cancel the
     * lookup that is still waiting to run.
     */
    private val fetchAddressTask = Runnable { fetchAddress(this) }

    constructor(context: Context) : super(context) {
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.initView()
    }

    private fun initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_battery_report_step2_view, this)
        loseTimeView = findViewById(R.id.loseTimeTv)
        mapLayout = findViewById(R.id.mapLayout)
        addressView = mapLayout.findViewById(R.id.locationAddressTv)
        locateButton = mapLayout.findViewById(R.id.doLocationImgView)
        // Placeholder address text, shown until the first lookup finishes.
        addressView.setText(getResources().getString(R.string.PN_146))

        // init maps
        val showMapView = LocationMapView()
        showMapView.setCameraChangeListener(this)
        // The presenter is built here, but the map itself is only set up later in initialize,
        // which needs the saved state.
        mapPresenter = LocationMapViewPresenter(showMapView)

        loseTimeView.setText(DateUtils.formatDate(loseTimeMillis, DateUtils.PATTERN3))
    }

    /**
     * Remembers the coordinates a lookup was made for, so a reply that arrives after the map has
     * moved on can be told apart from the current one.
     */
    private class AddressCallback(
        private val view: BatteryReportLoseStep2View,
        private val lat: Double,
        private val lng: Double
    ) : GeoCodeCallback {
        override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
            // Replies that arrive after release are dropped, so the released view is not updated.
            if (view.destroyed) {
                return
            }
            Logger2.debug(view.logTag, "SearchAddress.AddressCallBack " + view.latitude + "  , " + view.longitude)
            Logger2.warn(view.logTag, "SearchAddress.AddressCallBack " + lat + "  , " + lng)
            // 只显示最近一次请求位置的地址
            if (lat.compareTo(view.latitude) == 0 && lng.compareTo(view.longitude) == 0) {
                val strAddress = geoCodeInfo?.getAddress()
                // A null or empty address shows a fixed fallback string instead of leaving the
                // placeholder in place.
                if (TextUtils.isEmpty(strAddress)) {
                    view.addressView.setText(view.getResources().getString(R.string.B33_Title_02_44))
                } else {
                    view.addressView.setText(strAddress)
                }
            }
        }
    }

    /**
     * Compares raw screen coordinates against the view's on-screen box, with the edges counted as
     * inside. For a view at (100, 200) measuring 300 by 400, x from 100 to 400 and y from 200 to
     * 600 are inside. A null view is never hit.
     */
    private fun isTouchInside(view: View?, x: Int, y: Int): Boolean {
        if (view == null) return false
        view.getLocationOnScreen(locationOnScreen)
        val startX = locationOnScreen[0]
        val startY = locationOnScreen[1]
        val endX = startX + view.measuredWidth
        val endY = startY + view.measuredHeight
        return y >= startY && y <= endY && x >= startX && x <= endX
    }

    private fun fetchAddress(view: BatteryReportLoseStep2View) {
        // Reads the coordinates when the delayed task runs, not when it was posted, so the lookup
        // uses the centre after the camera settled.
        val lat = view.latitude
        val lng = view.longitude
        AddressSearchHelper.reverseGeocodeAt(lat, lng, AddressCallback(view, lat, lng))
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val minDate = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        maxDate.setTimeInMillis(loseTimeMillis)
        // minDate becomes 1 January 2014 at the current time of day, because setting DAY_OF_YEAR
        // to 1 after month 0 lands on the first day of that year. maxDate is the currently chosen
        // loss time.
        minDate.set(Calendar.YEAR, 2014)
        minDate.set(Calendar.MONTH, 0)
        minDate.set(Calendar.DAY_OF_YEAR, 1)
        val builder = Builder()
        builder.endDate = minDate
        builder.currentDate = calendar
        builder.startDate = maxDate
        // The chosen date goes to onTimePicked, which updates both the stored time and the label.
        builder.timeFormatter = OnTimeSelectListener { date, v -> onTimePicked(this, date, v) }
        val dialog = TimePickerDialog(getContext(), builder)
        dialog.setTitle(R.string.C8_3_Title_07_40)
        dialog.show()
    }

    private fun onTimePicked(view: BatteryReportLoseStep2View, date: Date, v: View?) {
        val timeStr = DateUtils.formatDate(date.getTime(), DateUtils.PATTERN3)
        // The time and the label change together only when formatting succeeds, so
        // fillRequestParams and the label always carry the same value.
        if (!TextUtils.isEmpty(timeStr)) {
            view.loseTimeMillis = date.getTime()
            view.loseTimeView.setText(timeStr)
        }
    }

    fun initialize(
        savedInstanceState: Bundle?,
        listener: LocationActivateListener,
        locationRequester: LocationPermissionListener?
    ) {
        locationPermissionRequester = locationRequester
        mapPresenter.setLocationActivateListener(listener)
        mapPresenter.initMapView(this, savedInstanceState)
        // Clearing the flag here lets a released view be set up again and receive address results.
        destroyed = false
    }

    fun release() {
        mapPresenter.onDestroy()
        // From now on, lookups that complete are ignored by AddressCallback, and the permission
        // requester is dropped.
        destroyed = true
        locationPermissionRequester = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.dispatchTouchEvent(ev)
        val action = ev.getAction()
        // While a pointer is down or moving over the map area, parents are asked not to intercept,
        // so drags pan the map instead of scrolling the page. Leaving the map area or lifting the
        // finger hands interception back to the parents.
        if (action == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false)
        } else {
            val touchInside = isTouchInside(mapLayout, ev.getRawX().toInt(), ev.getRawY().toInt())
            if (touchInside) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are set on attach and cleared on detach, so click handling follows the window
        // lifecycle.
        loseTimeView.setOnClickListener(this)
        locateButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, the click is ignored entirely.
        if (DisplayViewUtils.checkNetworkState()) return
        val id = v?.getId()
        if (id != null) {
            if (id == R.id.loseTimeTv) {
                showTimePicker()
            } else if (id == R.id.doLocationImgView) {
                // Without any location permission the request goes to the host's requester, and
                // nothing happens if none was given. With permission, the map recentres on the
                // user.
                val netWorkEnable = PermissionUtils.hasAnyLocationPermission(getContext())
                if (!netWorkEnable) {
                    locationPermissionRequester?.toRequestLocationPermission()
                    return
                }
                mapPresenter.moveToMyLocation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loseTimeView.setOnClickListener(null)
        locateButton.setOnClickListener(null)
    }

    override fun onMapCameraChange(position: MapCameraPosition) {
        latitude = position.latitude
        longitude = position.longitude
        // Debounces lookups: camera changes at 0, 400 and 900 ms cancel the earlier tasks and
        // leave one lookup at 1900 ms for the last centre, with the placeholder shown in the
        // meantime.
        removeCallbacks(fetchAddressTask)
        addressView.setText(getResources().getString(R.string.PN_146))
        postDelayed(fetchAddressTask, 1000)
        Logger2.info(logTag, "onMapCameraChange " + latitude + "  , " + longitude)
    }

    /**
     * On overseas builds this repeats the store-and-debounce step of onMapCameraChange with the
     * final position; elsewhere it only logs.
     */
    override fun onMapCameraChangeFinish(position: MapCameraPosition) {
        Logger2.info(logTag, "onMapCameraChangeFinish")
        if (AppConfig.isOverseas) {
            // 海外需要更新地址
            onMapCameraChange(position)
        }
    }

    fun fillRequestParams(params: HashMap<String, String>) {
        // Coordinates are written as plain Double strings, and both are "0.0" if the map never
        // reported a camera change, so callers can check hasLocation first. The date uses the same
        // pattern as the label.
        params.put("lat", latitude.toString() + "")
        params.put("lng", longitude.toString() + "")
        val timeStr = DateUtils.formatDate(loseTimeMillis, DateUtils.PATTERN3)
        params.put("date", timeStr)
    }

    /**
     * This method and the ones below forward the host's lifecycle calls to the presenter, so the
     * host must call them for the map to pause, resume and keep its state.
     */
    fun handleLowMemory() {
        mapPresenter.onLowMemory()
    }

    fun pauseMap() {
        mapPresenter.onPause()
    }

    fun resumeMap() {
        mapPresenter.onResume()
    }

    fun saveMapState(outState: Bundle?) {
        mapPresenter.onSaveInstanceState(outState)
    }

    fun reloadMap() {
        mapPresenter.startLocation()
    }

    fun setLoseReportStepCallback(callback: ReportFormListener?) {
        stepCallback = callback
    }

    fun hasLocation(): Boolean {
        // Zero is the unset default. Negative latitudes and longitudes are valid locations.
        return latitude != 0.0 && longitude != 0.0
    }

    override fun isViewFinished(): Boolean {
        return MapViewChecks.isFinished(this)
    }
}
