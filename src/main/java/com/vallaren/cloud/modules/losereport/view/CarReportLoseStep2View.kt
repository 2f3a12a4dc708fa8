/*
 * Shows step two of the car loss report inside a scroll view: a date label that opens a picker for
 * the loss day, an embedded map whose camera centre becomes the reported location, and the chosen
 * car's batteries, of which at most two can be checked. Each camera move stores the coordinates
 * and schedules a delayed reverse-geocode, and the callback writes the address only if the
 * coordinates have not changed since the request. The host must call setup before using the map,
 * pass on pause, resume, saveState, handleLowMemory and destroy, and call setCheckedCar to load
 * batteries. fillRequestParams then copies the battery ids, coordinates and date into the request
 * map.
 */
package com.vallaren.cloud.modules.losereport.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.dialog.TimePickerDialog
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.map.LocationMapView
import com.vallaren.cloud.map.LocationMapViewPresenter
import com.vallaren.cloud.map.MapViewChecks
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.modules.losereport.ReportFormListener
import com.vallaren.cloud.modules.losereport.bean.LoseReportListBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.cloud.bean.GeoCodeInfo

import app.config.AppConfig

import app.map.listener.LocationActivateListener
import app.map.listener.LocationPermissionListener
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener as MapCameraChangeListener

import app.picker.callback.OnTimeSelectListener
import app.picker2.Builder

import app.toast2.ToastUtils

import geo.GeoCodeCallback

import log.Logger2

import java.util.Calendar
import java.util.Date

/**
 * 车辆报失填写信息，步骤2（选择时间位置 地图部分）
 */
class CarReportLoseStep2View : ScrollView, View.OnClickListener, MapCameraChangeListener, ShowMapContract.MapViewBase,
    AdapterView.OnItemClickListener {
    /**
     * Created in initView with this view as camera listener, then driven by setup and the
     * lifecycle methods below.
     */
    private lateinit var mapPresenter: LocationMapViewPresenter
    /**
     * Set by destroy and cleared by setup; GeoAddressCallback reads it to drop results that arrive
     * after destroy.
     */
    private var destroyed = false
    /**
     * One shared instance, so removeCallbacks in onMapCameraChange can cancel the pending lookup
     * before a new one is posted.
     */
    private val requestAddressRunnable = Runnable { requestAddress() }

    private lateinit var loseTimeText: TextView
    private lateinit var locateImgView: View
    private lateinit var locationAddressText: TextView
    private lateinit var batteryListView: ListView
    private lateinit var batteryAdapter: BatteryAdapter
    private lateinit var mapLayout: View
    /**
     * Stays 0.0 until the first camera change; hasValidLocation treats zero as unset.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var permissionRequester: LocationPermissionListener? = null
    private var loseReportStepCallback: ReportFormListener? = null

    /**
     * Compared with != in setCheckedCar, so the battery list reloads only when a different car
     * bean arrives.
     */
    private var checkedCar: LoseReportListBean? = null
    // 选择电池数量
    private var checkedCount = 0

    // 可以缓存一些 view
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val logTag = "CarReportLoseStep2View"
    /**
     * Defaults to the moment the view was built and is always shown and sent as yyyy-MM-dd.
     */
    private var loseTime = System.currentTimeMillis()

    // 用来判断当前转住是否在地图区域内
    private val screenLocation = IntArray(2)

    /**
     * Tests screen coordinates against the view's on-screen position and measured size, with both
     * edges inclusive; a view at (0, 300) measuring 1080x600 contains y = 900 but not y = 901.
     */
    private fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null)
            return false
        view.getLocationOnScreen(screenLocation)
        val x1: Int = screenLocation[0]
        val y1 = screenLocation[1]
        val x2 = x1 + view.measuredWidth
        val y2 = y1 + view.measuredHeight
        return y in y1..y2 && x in x1..x2
    }

    /**
     * While a pointer is over the map on any action other than UP, interception is blocked for
     * this scroll view and its ancestors, so drags pan the map instead of scrolling the form. The
     * flag is set before super runs, because the check for interception happens inside super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?:return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                // Lifting the finger removes the block, so the next gesture can scroll again.
                requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                // Raw coordinates are used because isPointInView compares against the on-screen
                // location, not local offsets.
                if (isPointInView(mapLayout, ev.rawX.toInt(), ev.rawY.toInt())) {
                    requestDisallowInterceptTouchEvent(true)
                } else {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // initView 加载子布局

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Every constructor runs this, so all lateinit views and the presenter exist before setup or
     * any callback. The address text starts with the same placeholder that onMapCameraChange shows
     * while a lookup is pending.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.lose_report_car_report_step2_view, this)
        loseTimeText = findViewById(R.id.loseTimeTv)
        mapLayout = findViewById(R.id.mapLayout)
        locationAddressText = mapLayout.findViewById(R.id.locationAddressTv)
        locateImgView = mapLayout.findViewById(R.id.doLocationImgView);
        batteryListView = findViewById(R.id.myBatteryListView)
        batteryAdapter = BatteryAdapter(context)
        // 地图界面 MVP 绑定关系
        mapPresenter = LocationMapViewPresenter(LocationMapView().also { it.setCameraChangeListener(this) })
        loseTimeText.text = DateUtils.formatDate(loseTime, "yyyy-MM-dd")
        locationAddressText.text = resources.getString(R.string.PN_146)
    }


    /**
     * The picker gets the saved loss time, today, and 1 January 2014. A selection updates loseTime
     * and the label only when the formatted string is non-empty.
     */
    private fun showTimePicker() {
        val builder = Builder()
        val now = Calendar.getInstance()
        val minimal = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        selectedDate.timeInMillis = loseTime
        minimal[Calendar.YEAR] = 2014
        minimal[Calendar.MONTH] = Calendar.JANUARY
        minimal[Calendar.DAY_OF_YEAR] = 1
        builder.endDate = minimal
        builder.currentDate = now
        builder.startDate = selectedDate
        builder.timeFormatter = OnTimeSelectListener { date: Date, view: View? ->
            val dateStr = DateUtils.formatDate(date.time, "yyyy-MM-dd")
            if (!TextUtils.isEmpty(dateStr)) {
                loseTime = date.time
                loseTimeText.text = dateStr
            }
        }
        val pickerDialog = TimePickerDialog(context, builder)
        pickerDialog.setTitle(R.string.C8_3_Title_07_40)
        pickerDialog.show()
    }

    /**
     * Joins the bmsId of each checked battery with commas. If "A1" and "B2" are checked, the
     * result is "A1,B2". An empty list, or one with nothing checked, gives "".
     */
    private fun getCheckedBmsIds() : String {
        val list = batteryAdapter.items
        if (list.isNullOrEmpty()) {
            return  ""
        }
        val sb = StringBuilder(list.size * 20)
        val iter = list.iterator()
        while (iter.hasNext()) {
            val battery = iter.next()
            if (battery.isChecked) {
                sb.append(battery.bmsId)
                sb.append(",")
            }
        }
        // Each append adds a trailing comma, so the last one is removed; the emptiness check
        // covers the case where nothing was checked.
        if (sb.isNotEmpty() && sb[sb.length - 1] == ',') {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Must run before the map is shown. It also resets destroyed, so a view that was set up again
     * after destroy accepts geocode results once more.
     */
    public fun setup(savedInstanceState: Bundle?, listener: LocationActivateListener, locationPermissionRequester: LocationPermissionListener?) {
        this.permissionRequester = locationPermissionRequester
        mapPresenter.setLocationActivateListener(listener)
        mapPresenter.initMapView(this, savedInstanceState)
        batteryListView.adapter = batteryAdapter
        destroyed = false
    }

    /**
     * Marks the view as destroyed so late geocode callbacks are ignored, and drops the permission
     * requester.
     */
    fun destroy() {
        mapPresenter.onDestroy()
        destroyed = true
        permissionRequester = null
    }

    /**
     * Batteries reload only when the view is visible and the car differs; a null battery list
     * becomes an empty list. checkedCount is always recounted from the item flags, so the
     * two-battery limit stays correct when the existing list is kept.
     */
    fun setCheckedCar(visible: Boolean, checkedCarBean: LoseReportListBean) {
        if (visible && this.checkedCar != checkedCarBean) {
            this.checkedCar = checkedCarBean
            batteryAdapter.setItems(checkedCarBean.batteriesList ?: ArrayList(1))
        }
        val list = batteryAdapter.items
        checkedCount = 0
        for (i in list.indices) {
            if (list[i].isChecked) {
                checkedCount++
            }
        }
    }

    /**
     * Listeners are attached here and removed in onDetachedFromWindow, so a detached view holds no
     * click listeners.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loseTimeText.setOnClickListener(this)
        locateImgView.setOnClickListener(this)
        batteryListView.onItemClickListener = this
    }

    /**
     * Clicks that DisplayViewUtils counts as too fast are ignored. The locate button asks for
     * permission through permissionRequester when no location permission is granted, and does
     * nothing if no requester is set. Otherwise it moves the map to the user's position.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.isFastClick())
            return
        when (v?.id) {
            R.id.loseTimeTv -> {
                showTimePicker()
                return
            }
            R.id.doLocationImgView -> {
                if (!PermissionUtils.hasAnyLocationPermission(context)) {
                    if (permissionRequester != null) {
                        permissionRequester?.toRequestLocationPermission()
                    }
                    return
                }
                mapPresenter.moveToMyLocation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loseTimeText.setOnClickListener(null)
        locateImgView.setOnClickListener(null)
        batteryListView.onItemClickListener = null
    }

    /**
     * Toggles a battery and keeps at most two checked. With two already checked, tapping a third
     * shows a toast and changes nothing, while unchecking lowers the count. Positions with no item
     * are ignored. notifyDataSetChanged redraws the selection backgrounds.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val battery = batteryAdapter.getItem(position) ?: return
        if (battery.isChecked) {
            checkedCount--
        } else {
            if (checkedCount < 2) {
                checkedCount++
            } else {
                ToastUtils.show(R.string.Text_1361_L)
                return
            }
        }
        battery.isChecked = !battery.isChecked
        batteryAdapter.notifyDataSetChanged()
    }

    /**
     * Debounces lookups. Each move cancels the pending request, shows the placeholder and posts a
     * new request 1000 ms later, so a continuous drag ends in one lookup about one second after
     * the last move.
     */
    override fun onMapCameraChange(mapCameraPosition: MapCameraPosition) {
        latitude = mapCameraPosition.latitude
        longitude = mapCameraPosition.longitude
        removeCallbacks(requestAddressRunnable)
        locationAddressText.text = resources.getString(R.string.PN_146)
        postDelayed(requestAddressRunnable, 1000)
        Logger2.info(logTag, "onMapCameraChange $latitude  , $longitude")
    }

    /**
     * The finish event repeats the change handling only when AppConfig.isOverseas is true.
     */
    override fun onMapCameraChangeFinish(mapCameraPosition: MapCameraPosition) {
        Logger2.info(logTag, "onMapCameraChangeFinish")
        if (AppConfig.isOverseas) {
            onMapCameraChange(mapCameraPosition)
        }
    }

    /**
     * Carries the coordinates captured when the request was made, so the result can be checked
     * against the view's current position.
     */
    private class GeoAddressCallback(private val view: CarReportLoseStep2View, private val capturedLatitude: Double, private val capturedLongitude: Double): GeoCodeCallback {
        override fun onGeoCodeResult(result: GeoCodeInfo?) {
            if (view.destroyed) {
                return
            }
            Logger2.debug(view.logTag, "SearchAddress.AddressCallBack ${view.latitude}  , ${view.longitude}")
            Logger2.warn(view.logTag, "SearchAddress.AddressCallBack $capturedLatitude  , $capturedLongitude")
            // Double.compare tests exact equality, so a result for a position the camera has
            // already left is discarded.
            if (java.lang.Double.compare(capturedLatitude, view.latitude) == 0 && java.lang.Double.compare(
                    capturedLongitude,
                    view.longitude
                ) == 0
            ) {
                val address = result?.address
                // A null result or an empty address shows the fallback string instead of a blank
                // label.
                if (TextUtils.isEmpty(address)) {
                    view.locationAddressText.text = view.resources.getString(R.string.B33_Title_02_44)
                } else {
                    view.locationAddressText.text = address
                }
            }
        }
    }

    /**
     * Reuses convertView when it is given. A checked battery gets the stroked background and an
     * unchecked one gets the plain background.
     */
    private class BatteryAdapter(private val context: Context): ListDataAdapter<LoseReportListBean.Batteries>() {
        override fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var resView = convertView
            if (resView == null) {
                resView = LayoutInflater.from(context).inflate(R.layout.battery_lose_item_view, null)
            }
            val data = getItem(position)
            if (data != null) {
                data.let {
                    val batteryItemBg = resView!!.findViewById<View>(R.id.battery_item_bg)
                    val batteryItemName = resView.findViewById<TextView>(R.id.battery_item_name)
                    val batteryItemID = resView.findViewById<TextView>(R.id.battery_item_id)
                    val batteryLinkCarTips = resView.findViewById<TextView>(R.id.battery_item_car_tips)
                    val batteryUseFirst = resView.findViewById<TextView>(R.id.battery_item_first)
                    val batteryUseLast = resView.findViewById<TextView>(R.id.battery_item_last)
                    // 去掉车辆关联信息
                    batteryLinkCarTips.visibility = View.GONE

                    batteryItemName.text = it.sku
                    batteryItemID.text = it.bmsId
                    // Dates of zero or less count as missing and are shown as "-".
                    batteryUseFirst.text = if (it.firstUseDate > 0)
                        DateUtils.formatDate(it.firstUseDate, "yyyy-MM-dd")
                    else
                        "-"
                    batteryUseLast.text = if (it.lastUseDate > 0)
                        DateUtils.formatDate(it.lastUseDate, "yyyy-MM-dd")
                    else
                        "-"
                    batteryItemBg.setBackgroundResource(if (it.isChecked) {
                        R.drawable.rect_iblue_stroke_0000_solid_r4
                    } else {
                        R.drawable.rect_fff_r4
                    })
                }
            }
            return resView

        }
    }

    /**
     * Snapshots the coordinates so the callback compares against the position that was actually
     * looked up.
     */
    private fun requestAddress() {
        val capturedLatitude = latitude
        val capturedLongitude = longitude
        AddressSearchHelper.searchAddress(capturedLatitude, capturedLongitude, GeoAddressCallback(this, capturedLatitude, capturedLongitude))
    }

    /**
     * Coordinates are written with Double.toString, for example "31.2304". If no camera change has
     * happened yet, both are "0.0", which hasValidLocation can detect first.
     */
    public fun fillRequestParams(map: HashMap<String, String>) {
        // config.bmsIds bmsId 列表，多个用户英文','隔开
        map["bmsIds"] = getCheckedBmsIds()
        map["lat"] = latitude.toString()
        map["lng"] = longitude.toString()
        // config.date 报失时间 格式 yyyy-MM-dd
        var dateString: String = DateUtils.formatDate(loseTime, "yyyy-MM-dd")
        map["date"] = dateString
    }

    fun handleLowMemory() {
        mapPresenter.onLowMemory()
    }

    fun pause() {
        mapPresenter.onPause()
    }

    fun resume() {
        mapPresenter.onResume()
    }

    fun saveState(outState: Bundle?) {
        mapPresenter.onSaveInstanceState(outState)
    }


    fun release() {
        mapPresenter.startLocation()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if there is one, otherwise finds it and caches only a non-null
     * result. An entry stays until clearViewCache runs.
     */
    fun getViewCached(id: Int): View? {
        return viewCache[id]?:findViewById<View>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
    }

    override fun isViewFinished(): Boolean {
        return MapViewChecks.isFinished(this)
    }

    public fun setLoseReportStepCallback(callback: ReportFormListener?) {
        loseReportStepCallback = callback
    }

    /**
     * Zero is the unset default. Negative latitudes and longitudes are valid locations.
     */
    fun hasValidLocation(): Boolean {
        // Both coordinates must be non-zero, so latitude 0.0 with longitude 30.5 returns false.
        return latitude != 0.0 && longitude != 0.0
    }

}
