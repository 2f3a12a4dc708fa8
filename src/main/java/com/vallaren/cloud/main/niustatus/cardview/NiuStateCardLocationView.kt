/*
 * Shows the selected vehicle's last known location as a text label, with a relative-time line
 * beneath it, inside a vertical LinearLayout. While the view is attached, EventBus events (device
 * key operations, device property updates, local ride changes and status updates) lead into
 * updateStatus. updateStatus picks a label state from the product type, the LordaZoManager
 * connection and the pending status bean. It then either sets a fixed status text through setLabel
 * or resolves coordinates to an address through searchLocationAddress. setLabel records the chosen
 * status in the label's tag, and an asynchronous geocode result is dropped if that tag became 1, 2
 * or 3 or the coordinates changed meanwhile. After most updates, notifyInfoVisible checks whether
 * the label shows text and, when that changes, posts this view as a Runnable so the registered
 * Action runs 20 ms later.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.main.card.StateCardHelper
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.ResourceColorUtils
import com.vallaren.utils.spanny.ClickableColorSpan
import app.config.AppConfig
import app.config.ThemeManager
import app.event.ActionMessage
import app.event.DeviceUpdateEvent
import app.event.LocalRideStateChangedEvent
import lordazo.DeviceKey
import log.Logger2 as LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NiuStateCardLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, Runnable {
    /**
     * Id-to-view lookup, filled lazily by findCachedView and emptied by clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val TAG = "NiuStateCardLocationView"

    /**
     * Address or status label. Its tag holds the last status passed to setLabel, or null once a
     * coordinate lookup starts, and the geocode callback reads it.
     */
    private val LocationTv: TextView
    private val locationTimeTv: TextView
    /**
     * Key of the last coordinates, in the form "lat|lng". An empty string means none yet, which
     * updateStatus uses to decide on status 1 when coordinates are invalid.
     */
    private var mlastLatLng: String
    private var mlastAddress: String
    /**
     * Last GPS timestamp rendered, in ms. An unforced refreshLocationTime call with the same value
     * skips re-rendering.
     */
    private var mLastLocationTimestamp: Long = 0
    /**
     * Last visibility result from notifyInfoVisible, returned by isInfoVisible.
     */
    private var mHasInfoVisible: Boolean = false
    /**
     * Invoked through run() after a posted delay whenever mHasInfoVisible flips.
     */
    private var mOnInfoVisibleListener: Action? = null


    init {
        orientation = LinearLayout.VERTICAL
        // A left padding of 70dp and a right padding of 16dp frame the inflated text views.
        val leftMargin = DensityUtil.dp2px(context, 70f)
        val rightMargin = DensityUtil.dp2px(context, 16f)
        setPadding(leftMargin, 0, rightMargin, 0)
        gravity = Gravity.CENTER_VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.niu_state_card_location_view, this)
        LocationTv = view.findViewById(R.id.niuStateCardCarLocationTv)
        locationTimeTv = view.findViewById(R.id.niuStateCardCarLocationTimeTv)
        // Without this, the ClickableColorSpan set by refreshLocationTime would not receive taps.
        locationTimeTv.movementMethod = LinkMovementMethod.getInstance()
        mlastLatLng = ""
        mlastAddress = ""
        // Starting at true means the first notifyInfoVisible call fires the callback only if the
        // label is then empty or hidden.
        mHasInfoVisible = true//求值出来之前,默认占位
    }

    /**
     * True only when the app is not domestic, the session is not in experience mode and the car
     * found by the shared serial number has isGpsOff set. A missing car yields false.
     */
    private fun isGpsOffState(): Boolean {
        var result = false
        if (!AppConfig.isDomestic && !UserSessionStore.getInstance()
                .isExperienceMode() && CarManager.getInstance()
                .getCarBySn(CarShareStore.getInstance().sn)
                ?.isGpsOff == true
        ) {
            result = true
        }
        return result
    }

    private fun notifyInfoVisible() {
        // Counts as visible only when the label is VISIBLE and holds at least one character.
        val isVisible = LocationTv.visibility == View.VISIBLE && LocationTv.length() > 0
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "notifyInfoVisible mHasInfoVisible=$mHasInfoVisible show=$isVisible")
        }
        if (mHasInfoVisible != isVisible) {
            mHasInfoVisible = isVisible
            // Removing any pending post first collapses quick successive flips into a single
            // callback, which runs 20 ms after the last change.
            removeCallbacks(this)
            postDelayed(this, 20)
        }
    }

    /**
     * Resolves coordinates to a label in three tiers: the remembered address when the key matches
     * mlastLatLng, then the local cache (name preferred over address), then an asynchronous
     * reverse geocode. For example, a second call with the key 31.2|121.4 reuses mlastAddress
     * without any lookup.
     */
    private fun searchLocationAddress(latitude: Double, longitude: Double) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "searchLocationAddress. onAddress, $latitude $longitude")
        }
        val latLngKey = "$latitude|$longitude"
        // A new key is stored at once, even before an address is found, so a later geocode reply
        // for older coordinates fails the key check in the callback.
        var address = if (latLngKey == mlastLatLng) mlastAddress else {
            mlastLatLng = latLngKey
            ""
        }
        if (address.isEmpty()) {
            val vo = LocationCacheUtils.getCachedLocation(context, latitude, longitude)
            vo?.apply {
                address = if (name.isNullOrEmpty()) { vo.address } else  vo.name
            }
        }
        if (!TextUtils.isEmpty(address)) {
            mlastLatLng = latLngKey
            mlastAddress = address
            setLabel(address)
        } else {
            // Reached only when neither memory nor cache gave an address. The label keeps its
            // previous text until the reply arrives.
            AddressSearchHelper.reverseGeocodeAt(latitude, longitude, object : AddressSearchHelper.ReverseGeocodeCallback {
                override fun onAddress(result: GeoCodeInfo?) {
                    if (LogUtil.isDebug()) {
                        LogUtil.d(TAG, "searchLocationAddress. onAddress, info=$result")
                        LogUtil.d(TAG, "searchLocationAddress. onAddress, LocationTv.tag=${LocationTv.tag}")
                    }
                    // 结果回来时再次检查当前状态
                    if (LocationTv.tag != 1 && LocationTv.tag != 2 && LocationTv.tag != 3 && latLngKey == mlastLatLng) {
                        // An empty label leaves the view and both caches unchanged.
                        val label = result?.visibleLabel ?: ""
                        if (!TextUtils.isEmpty(label)) {
                            mlastLatLng = latLngKey
                            mlastAddress = label
                            setLabel(label)
                            notifyInfoVisible()
                            // Saving the result lets the cache tier answer these coordinates next
                            // time without a geocode.
                            LocationCacheUtils.saveLocation(context, latitude, longitude, result?.aoiOrPoiName, result?.address)
                        }
                    }
                }
            })
        }
    }

    /**
     * Renders the time line under the label. When force is false and the timestamp equals
     * mLastLocationTimestamp, it skips the work, except that an unchanged zero still clears the
     * text.
     */
    private fun refreshLocationTime(gpsTimestamp: Long, force: Boolean) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "refreshLocationTime gpsTimestamp=$gpsTimestamp")
        }
        if (force || mLastLocationTimestamp != gpsTimestamp) {
            mLastLocationTimestamp = gpsTimestamp

            DisplayViewUtils.setVisibilityIfChanged(locationTimeTv, View.VISIBLE)
            // In the GPS-off state the whole line becomes a red link to the car management screen
            // instead of a time.
            if (isGpsOffState()) {
                val locationClick = ClickableColorSpan(
                    { view -> openCarLocation(view) },
                    ResourceColorUtils.getColor(R.color.niu_red)
                )
                val message = context.getString(R.string.B_84_L_12)
                val span = SpannableString(message)
                span.setSpan(locationClick, 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                locationTimeTv.text = span
            } else {
                // A zero or negative timestamp means there is no fix time, so the line is emptied.
                if (gpsTimestamp <= 0) {
                    locationTimeTv.setText("")
                } else {
                    val now = System.currentTimeMillis()
                    val message = DateUtils.formatRelativeTime(gpsTimestamp, now, context)
                    // A fix older than one hour (3,600,000 ms), outside experience mode, gets a
                    // red clickable hint appended. For example, a fix two hours old renders the
                    // formatted time, two spaces, the tips text and a question mark.
                    if (now - gpsTimestamp > 60 * 60 * 1000 && !UserSessionStore.getInstance()
                                .isExperienceMode()) {
                        val locationClick = ClickableColorSpan(
                            { view -> openPositioningTips(view) },
                            ResourceColorUtils.getColor(R.color.niu_red)
                        )
                        val span = SpannableString(
                            message + "  " + context.getString(
                                R.string.Text_2315_L
                            ) + "?"
                        )
                        // The span starts at message.length, so only the two spaces, the tips text
                        // and the question mark are clickable, not the time itself.
                        span.setSpan(locationClick, message.length, span.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        locationTimeTv.text = span
                    } else {
                        locationTimeTv.text = message
                    }
                }
            }
        } else {
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "refreshLocationTime 没变")
            }
            if (gpsTimestamp == 0L) {
                locationTimeTv.text = ""
            }
        }
    }

    /**
     * Applies a status to the label and stores it in the tag. -1 sets the text only; 0 sets the
     * text and shows the time line; 1 and 2 show fixed strings and hide the time line; 3 shows a
     * fixed string and keeps the time line visible. For 1, 2 and 3, a call whose status already
     * matches the tag returns before touching the views or the tag.
     */
    private fun setLabel(label: String, status: Int = 0) {
        if (LogUtil.isDebug()) {
            LogUtil.i(TAG, "setLabel status=$status label=$label")
        }
        when (status) {
            -1 -> {
                LocationTv.text = label
            }
            0 -> {
                LocationTv.text = label
                locationTimeTv.visibility = View.VISIBLE
            }
            1 -> {
                if (LocationTv.tag == status) return
                LocationTv.text = resources.getString(R.string.Text_2301_L)
                locationTimeTv.visibility = View.GONE
            }
            2 -> {
                if (LocationTv.tag == status) return
                LocationTv.text = resources.getString(R.string.Text_2548_L)
                locationTimeTv.visibility = View.GONE
            }
            3 -> {
                if (LocationTv.tag == status) return
                LocationTv.text = resources.getString(R.string.W_2_L)
                locationTimeTv.visibility = View.VISIBLE
            }
            else -> LocationTv.text = label
        }
        // The early returns above and the geocode callback both compare against this stored tag.
        LocationTv.tag = status
    }

    /**
     * Chooses the label state in order of priority: upgrading first, then Bluetooth-style product
     * types, then Gova and native lite types, then the pending status bean.
     */
    private fun updateStatus() {
        if (AppRouter.getInstance().isUpgrading()) {
            setLabel("", 2)
            return
        }
        val statusBean = LocalCacheAdapter.getPendingStatus()
        val productType = CarShareStore.getInstance().getProductType()
        // These types show no time. The label gets status 1 when LordaZoManager is disconnected,
        // otherwise -1 with empty text.
        if (CarType.isBleOrEBikeV2(productType) || CarType.isSmartWatchOrBikeEnabled(productType)) {
            locationTimeTv.setText("")
            if (!LordaZoManager.getInstance().isConnected()) {
                setLabel("", 1)
            } else {
                setLabel("", -1)
            }
        } else if (CarType.isGova(productType) || CarType.isNativeLite(productType)) {
            locationTimeTv.setText("")
            // Only a master account looks up the car. For other accounts carBean is null and the
            // label falls to -1.
            val carBean = if (CarShareStore.getInstance().isMaster()) {
                CarManager.getInstance()
                    .getCarBySn(CarShareStore.getInstance().getSn())
            } else {
                null
            }
            if (carBean?.isSupportBle() == true && !LordaZoManager.getInstance().isConnected()) {
                setLabel("", 1)
            } else {
                setLabel("", -1)
            }
        } else {
            if (statusBean != null) {
                if (isGpsOffState()) {
                    setLabel("", 3)
                    refreshLocationTime(statusBean.getGpsTimestamp(), false)
                } else {
                    val lat = statusBean.positionLat
                    val lng = statusBean.positionLng
                    if (!GeoUtil.isValidCoordinate(lat, lng)) {
                        // Invalid coordinates give status 1 only when no coordinates were ever
                        // seen, the bean reports offline and LordaZoManager is disconnected.
                        // Otherwise the label is emptied with -1.
                        if (mlastLatLng.isEmpty() && !statusBean.isOnline && !LordaZoManager.getInstance().isConnected()) {
                            setLabel("", 1)
                        } else {
                            setLabel("", -1)
                        }
                    } else {
                        refreshLocationTime(statusBean.getGpsTimestamp(), false)
                        // Clearing the tag lets the geocode callback accept its reply; the
                        // callback rejects replies while the tag is 1, 2 or 3.
                        LocationTv.tag = null
                        searchLocationAddress(lat, lng)
                    }
                }
            } else {
                // Without a status bean the label is left as it was.
                LogUtil.w(TAG, "update statusBean is null")
            }
        }
    }

    /**
     * Forcing a time refresh with the stored timestamp re-renders the relative time against the
     * current clock. Unlike the event handlers, this method does not call notifyInfoVisible.
     */
    public fun refresh() {
        updateStatus()
        refreshLocationTime(mLastLocationTimestamp, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(this)
        // Pairs with the unregister call in onDetachedFromWindow, so the @Subscribe handlers run
        // only while the view is attached.
        EventBus.getDefault().register(this)
        applyLightMode(ThemeManager.getInstance().isLightMode())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLordaZoOperateEvent(deviceKey: DeviceKey) {
        LogUtil.d(TAG, "onLordaZoOperateEvent  event.type=" + deviceKey.type)
        // Only device key types 1 and 2 for the currently shared serial number trigger an update.
        if (deviceKey.type == 1 || deviceKey.type == 2) {
            if (deviceKey.sn == CarShareStore.getInstance().sn) {
                updateStatus()
                notifyInfoVisible()
            }
        }
    }


    override fun onClick(v: View?) {
        // Does nothing when checkNetworkState returns true. Otherwise it posts the goLinkRiding
        // action and reports the click.
        if (DisplayViewUtils.checkNetworkState()) return
        EventBus.getDefault().post(ActionMessage("goLinkRiding"))
        StatisticReporter.reportNiuStateLocationClick()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnClickListener(null)
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangedEvent(event: DeviceUpdateEvent) {
        LogUtil.d(TAG, "onDevicePropChangedEvent")
        // Update type 10 for the current serial number also forces the time line to re-render with
        // the stored timestamp.
        if (event.updateType == 10) {
            if (event.sn == CarShareStore.getInstance().sn) {
                updateStatus()
                refreshLocationTime(mLastLocationTimestamp, true)
                notifyInfoVisible()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalRideStateChangedEvent(event: LocalRideStateChangedEvent) {
        LogUtil.d(TAG, "onLocalRideStateChangedEvent")
        // Only ride type 1 triggers an update.
        if (event.rideType == 1) {
            updateStatus()
            notifyInfoVisible()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusUpdatedBean(bean: StatusUpdatedBean) {
        LogUtil.d(TAG, "onStatusUpdatedBean")
        // Every status update bean triggers an update, whatever its content.
        updateStatus()
        notifyInfoVisible()
    }

    /**
     * Clears the tag, the time text and the stored timestamp. When smart is true it rebuilds the
     * view from LocationStore's socket values; otherwise it blanks the label with -1.
     */
    fun resetLocation(smart: Boolean) {
        LogUtil.d(TAG, "resetLocation $smart")
        LocationTv.tag = null
        locationTimeTv.text = ""
        mLastLocationTimestamp = 0
        if (smart) {
            refreshLocationTime(LocationStore.getInstance().socketGpsTimestamp, true)
            // Emptying the key makes the socket coordinates skip the remembered address and go to
            // the cache or a fresh geocode.
            mlastLatLng = ""
            if (isGpsOffState()) {
                setLabel("", 3)
                notifyInfoVisible()
            } else {
                val lat = LocationStore.getInstance().socketLat
                val lng = LocationStore.getInstance().socketLng
                if (GeoUtil.isValidCoordinate(lat, lng)) {
                    searchLocationAddress(lat, lng)
                    // This sees the label before any asynchronous geocode reply; the callback
                    // notifies again once the reply lands.
                    notifyInfoVisible()
                } else {
                    setLabel("", -1)
                    notifyInfoVisible()
                }
            }
        } else {
            setLabel("", -1)
            notifyInfoVisible()
        }
    }


    /**
     * Target of the GPS-off link. The tapped view is not used.
     */
    private fun openCarLocation(view: View) {
        ActivityNavigator.openCarManagerMain(context, CarShareStore.getInstance().sn)
    }


    /**
     * Target of the stale-location hint. It opens the contract page for positioning tips under a
     * title string.
     */
    private fun openPositioningTips(view: View) {
        ActivityNavigator.openLicenceUrl(
            context, UrlApiConstant.getContractPageUrl("CarPositioningTips"),
            context.getString(R.string.Text_1106_L)
        )
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Returns the cached view, or looks it up by id and caches it. A missing id returns null
        // and is not cached, so it is searched again on the next call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun isInfoVisible(): Boolean {
        return mHasInfoVisible
    }

    /**
     * Runs on the UI thread through postDelayed from notifyInfoVisible. A null listener makes it a
     * no-op.
     */
    override fun run() {
        mOnInfoVisibleListener?.run()
    }

    public fun setInfoVisibleChangedCallback(callback: Action?) {
        mOnInfoVisibleListener = callback
    }

    fun applyLightMode(isLight: Boolean) {
        // Called on attach with the current theme. Only the label's color changes, not the time
        // line's.
        LocationTv.setTextColor(StateCardHelper.getTextColor(isLight))
    }

}
