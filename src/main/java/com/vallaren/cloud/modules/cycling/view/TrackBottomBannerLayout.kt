/*
 * Fills a bottom banner for one ride track. bindTrackDetails is the entry point: it sets the date
 * and time text, switches between the track panel and the no-track panel, and then runs the
 * address, speed/acceleration and (in domestic builds only) passer-list binders in that order.
 * Start and end addresses come from LocationCacheUtils first; on a miss they come from a reverse
 * geocode whose result is written back to the cache. Speeds, mileage and battery are shown as
 * value-plus-unit strings, and highlightUnit shrinks the unit tail to 12dp. The passer views exist
 * only when AppConfig.isDomestic is true, so each path that reads them checks that flag or is only
 * wired up under it. applyTheme recolors the same views and can be called separately from binding.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.GeoCodeInfo
import geo.GeoCodeCallback
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.adapter.BrushPastNewAdapter
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils
import kotlin.math.roundToInt

class TrackBottomBannerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // region Callbacks
    private var openPassListener: (() -> Unit)? = null
    /**
     * Returns this so calls can be chained; passing null clears the listener, and openPassBtn's
     * click handler then does nothing.
     */
    fun setOpenPassListener(openPass: (() -> Unit)?): TrackBottomBannerLayout {
        openPassListener = openPass
        return this
    }

    /**
     * Receives the new meet-show state only after toggleMeetShow has already saved it to
     * ShareSwitchStore and updated the icon.
     */
    private var meetSwitchCallback: Consumer<Boolean>? = null
    fun setMeetSwitchChange(meetSwitchChangeCallback: Consumer<Boolean>) {
        meetSwitchCallback = meetSwitchChangeCallback
    }
    // endregion

    private fun toggleMeetShow() {
        // Flips the stored flag, then makes the icon and the callback follow the new value;
        // bindPassList reads the same flag to pick the icon, so both stay in step.
        val switchStore = ShareSwitchStore.getInstance()
        val isOpen = !switchStore.isFlagBit16384Set()
        switchStore.setFlagBit16384(isOpen)
        meetShowButton.setImageResource(if (isOpen) R.drawable.ic_meet_show else R.drawable.ic_meet_hide)
        meetSwitchCallback?.accept(isOpen)
    }

    /**
     * Called only when the track has data; resolves both endpoint addresses and fills the main
     * trackInfo panel with mileage, duration and battery.
     */
    private fun bindTrackLocations(track: CarTrackDetailsBean) {
        bindStartAddress(track.startPoint.lat, track.startPoint.lng)
        bindEndAddress(track.lastPoint.lat, track.lastPoint.lng)

        bindMileageInfo(track, trackInfo)
    }

    private fun bindStartAddress(lat: Double, lng: Double) {
        resolveAddress(startAddressText, lat, lng)
    }

    private fun bindEndAddress(lat: Double, lng: Double) {
        resolveAddress(endAddressText, lat, lng)
    }

    /**
     * Picks one of three states: sharing off shows the open-pass prompt; sharing on with no
     * entries shows the empty state; otherwise it shows up to ten passers plus the meet-show
     * toggle. isOpenLocationShare must already be set by bindTrackDetails, because this method
     * reads only the bean.
     */
    private fun bindPassList(track: CarTrackDetailsBean) {
        if (track.isOpenLocationShare) {
            val list = track.meetList
            if (list.isNullOrEmpty()) {
                passLabel.text = context.getString(R.string.Text_1786_L)
                DisplayViewUtils.setVisibilityIfChanged(openPassGroup, GONE)
                DisplayViewUtils.setVisibilityIfChanged(noPassGroup, VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(passerRecyclerView, GONE)
                DisplayViewUtils.setVisibilityIfChanged(meetShowButton, GONE)
            } else {
                // Example: 14 entries give the label "10+" and the adapter receives the first 10;
                // 7 entries give 7 and the whole list.
                val carNumber = if (list.size > 10) "10+" else list.size
                passLabel.text = String.format(
                    context.getString(
                        R.string.Text_1785_L
                    ), carNumber
                )
                if (list.size > 10) {
                    passerAdapter.setNewInstance(list.take(10).toMutableList())
                } else {
                    passerAdapter.setNewInstance(list)
                }
                DisplayViewUtils.setVisibilityIfChanged(openPassGroup, GONE)
                DisplayViewUtils.setVisibilityIfChanged(noPassGroup, GONE)
                DisplayViewUtils.setVisibilityIfChanged(passerRecyclerView, VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(meetShowButton, VISIBLE)
                // The icon reflects the stored flag without changing it; only toggleMeetShow
                // writes the flag.
                val switchStore = ShareSwitchStore.getInstance()
                val isOpen = switchStore.isFlagBit16384Set()
                meetShowButton.setImageResource(if (isOpen) R.drawable.ic_meet_show else R.drawable.ic_meet_hide)
            }
        } else {
            passLabel.text = context.getString(R.string.Text_1778_L)
            DisplayViewUtils.setVisibilityIfChanged(openPassGroup, VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(noPassGroup, GONE)
            DisplayViewUtils.setVisibilityIfChanged(passerRecyclerView, GONE)
            DisplayViewUtils.setVisibilityIfChanged(meetShowButton, GONE)
        }
    }

    private fun bindSpeedAndAcceleration(track: CarTrackDetailsBean) {
        // The card is hidden only when all three parts are missing: average and maximum speed are
        // each empty or exactly "0", and the track items are an empty list or the acceleration
        // value is 0. A null trackItems makes isEmpty() == true evaluate false, so in that case
        // accelerationValue() alone decides the third part.
        val noAcceleration = (track.getAvgSpeed().isEmpty() || track.getAvgSpeed()
            .equals("0")) && (track.getMaxSpeed().isEmpty() || track.getMaxSpeed()
            .equals("0")) && (track.trackItems?.isEmpty() == true || track.accelerationValue() == 0f)
        if (noAcceleration) { // no average speed, max speed or acceleration data
            DisplayViewUtils.setVisibilityIfChanged(accelerationCard, GONE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(accelerationCard, VISIBLE)
            // The negated flag is passed to getUnitSymbol here, the same way bindMileageInfo does,
            // so both places choose the unit symbol alike.
            val speedSymbolUnit = UnitUtils.getUnitSymbol("speed", !isMileageUnitMi)
            // 1. average speed
            if (!TextUtils.isEmpty(track.getAvgSpeed())) {
                val speed: Float
                // The warning visibility set here is read in step 3 by adjustCardWidth, so this
                // step must run before it. If the average speed is empty, this block is skipped
                // and the warning keeps whatever visibility an earlier bind left.
                try {
                    speed = track.getAvgSpeed().toFloat()
                    if (speed > 25) { // show the speed warning above 25
                        DisplayViewUtils.setVisibilityIfChanged(speedWarnText, VISIBLE)
                    } else {
                        DisplayViewUtils.setVisibilityIfChanged(speedWarnText, GONE)
                    }
                } catch (e: NumberFormatException) {
                    // A value that fails to parse hides the warning instead of failing the whole
                    // bind.
                    DisplayViewUtils.setVisibilityIfChanged(speedWarnText, GONE)
                    e.printStackTrace()
                }
                // The fallback is the raw string plus the unit; each branch below replaces it only
                // if parsing succeeds, so a non-numeric value still shows as given. Example with
                // unit U: "abc" stays "abcU".
                var data = appendUnit(track.getAvgSpeed(), speedSymbolUnit)
                if (isMileageUnitMi) {
                    try {
                        // In miles mode the value passes through UnitUtils.roundValue before the
                        // one-decimal formatting; in the other branch it is formatted directly.
                        val roundAvgSpeed = UnitUtils.roundValue(track.getAvgSpeed().toFloat())
                        val resultVal = StringUtils.formatFloatOneDecimal(roundAvgSpeed)
                        data = appendUnit(resultVal, speedSymbolUnit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val avgSpeed = track.getAvgSpeed().toFloat()
                        data = appendUnit(StringUtils.formatFloatOneDecimal(avgSpeed), speedSymbolUnit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                aveSpeedText.text = highlightUnit(data, speedSymbolUnit)
            }
            // 2. max speed
            if (!TextUtils.isEmpty(track.maxSpeed)) {
                // Max speed is shown as a whole number: "31.6" parses and roundToInt gives "32",
                // while a value that does not parse is shown as is.
                var data: String
                try {
                    val maxSpeed = track.getMaxSpeed().toFloat()
                    data = maxSpeed.roundToInt().toString()
                } catch (e: NumberFormatException) {
                    data = track.getMaxSpeed()
                    e.printStackTrace()
                }
                data = appendUnit(data, speedSymbolUnit)
                // Miles mode replaces that result with the UnitUtils.roundValue output, again
                // rounded to a whole number; if parsing fails, the previous text is kept.
                if (isMileageUnitMi) {
                    try {
                        val roundAvgSpeed = UnitUtils.roundValue(track.getMaxSpeed().toFloat())
                        val resultVal = roundAvgSpeed.roundToInt()
                        data = appendUnit(resultVal.toString(), speedSymbolUnit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                maxSpeedText.text = highlightUnit(data, speedSymbolUnit)
            }

            // 3. acceleration, hidden when there is no data
            val trackItems = track.trackItems
            // The acceleration section needs a non-empty item list and a positive value; here a
            // null list counts as empty, unlike in the card check above.
            if (trackItems.isNullOrEmpty() || track.accelerationValue() <= 0f) {
                // Without acceleration, the card is 220dp when the speed warning shows and 200dp
                // otherwise, and the max-speed text is re-anchored to the parent's right and end.
                adjustCardWidth(false, speedWarnText.visibility == VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(accelerationGroup, GONE)
            } else {
                // With acceleration the card is 270dp, and the warning does not affect the width.
                adjustCardWidth(true, false)

                DisplayViewUtils.setVisibilityIfChanged(accelerationGroup, VISIBLE)
                val avgAccleration = track.accelerationValue()
                val accelerationUnit = UnitUtils.getUnitSymbol("acceleration", true)
                // Both arrays have one slot per track item, in item order, so the i-th x and y
                // values come from the same item.
                val accelerXArray = Array(trackItems.size) { trackItems[it].accelerX }
                val accelerYArray = Array(trackItems.size) { trackItems[it].accelerY }
                //set accelerXvalue to x coordiante, and accelerYvalue to y coordiante to draw the line.
                accelerationTarget.setPoints(accelerXArray, accelerYArray)
                // Average acceleration is shown with two decimals, followed by its unit.
                var accData = StringUtils.formatFloatTwoDecimals(avgAccleration)
                accData = appendUnit(accData, accelerationUnit)
                accelerationText.text = highlightUnit(accData, accelerationUnit)
            }
        }

    }

    /**
     * Returns data as a SpannableString in which everything from the unit's first occurrence
     * (shifted by startIndex) to the end is set to 12dp. Example: "12.5U" with unit "U" finds
     * index 4, so only "U" is shrunk. If the unit is absent, a plain SpannableString with no span
     * is returned.
     */
    private fun highlightUnit(data: String, unit: String, startIndex: Int = 0): SpannableString {
        val indexOf = data.indexOf(unit)
        val resultStr = SpannableString(data)
        if (indexOf == -1) {
            return SpannableString(data)
        } else {
            val speedAbsoluteSizeSpan = AbsoluteSizeSpan(12, true)
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span start take the small size,
            // while text appended at the end does not.
            resultStr.setSpan(speedAbsoluteSizeSpan, indexOf + startIndex, data.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return resultStr
        }
    }

    private fun adjustCardWidth(hasAccelerationInfo: Boolean, hasWarmText: Boolean = false) {
        val layoutParams = accelerationCard.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = DensityUtil.dp2px(
            context,
            if (hasAccelerationInfo) 270f else if (hasWarmText) 220f else 200f
        )
        // Assigning the params back makes the view lay out again with the new width.
        accelerationCard.layoutParams = layoutParams
        val mLayoutParams = maxSpeedText.layoutParams as ConstraintLayout.LayoutParams
        // Only the no-acceleration case edits the max-speed constraints; the other case leaves
        // them as they are.
        if (!hasAccelerationInfo) {
            mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            mLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            mLayoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
        }
        maxSpeedText.layoutParams = mLayoutParams
    }

    /**
     * A null str becomes an empty prefix, so the result is just the unit. No separator is
     * inserted: "12.5" and "U" give "12.5U".
     */
    private fun appendUnit(str: String?, unit: String): String {
        val sb = StringBuilder(str ?: "")
        sb.append(unit)
        return sb.toString()
    }

    /**
     * Used for both panels: trackInfo when the track has data, noTrackInfo when it does not. Plain
     * strings are set first, then setSpannableValues replaces them with the same strings with
     * shrunken units.
     */
    private fun bindMileageInfo(track: CarTrackDetailsBean, targetView: TrackCoreInfoLayout) {
        // mileage
        val mileage = if (isMileageUnitMi) UnitUtils.roundValue(track.mileage) else track.mileage
        val mileageStr = StringUtils.formatFloatOneDecimal(mileage)
        val mileageUnit = UnitUtils.getUnitSymbol("mileage", !isMileageUnitMi)
        val mileageWithUnit = appendUnit(mileageStr, mileageUnit)
        // duration
        val durationUnit = DateUtils.formatDuration(track.duration)
        // battery consumption
        val batteryInvisible = track.batteryInvisible()
        // Battery is shown through toString() followed by "%".
        val batteryWithUnit = appendUnit(track.battery.toString(), "%")
        // set value
        targetView.setTexts(mileageWithUnit, durationUnit, batteryWithUnit)

        // shrink the unit part of each value
        val mileageData = highlightUnit(mileageWithUnit, UnitUtils.getUnitSymbol("mileage", !isMileageUnitMi), 0)
        val durationData = highlightUnit(durationUnit, "'", 1) // the unit starts one character after the apostrophe
        val batteryData = highlightUnit(batteryWithUnit, "%", 0)
        targetView.setSpannableValues(mileageData, durationData, batteryData)

        targetView.setBatteryConsumeVisible(batteryInvisible)
        // Example: "123.4" has five characters and switches the values to 20dp; "12.3" has four
        // and keeps the layout's size.
        if (StringUtils.formatFloatOneDecimal(mileage).length > 4) {
            // smaller text for mileage values longer than four characters
            targetView.setValueTextSize(DensityUtil.dp2pxFloat(context, 20f))
        }
    }

    /**
     * lTrackHas must be a ViewGroup or the cast throws ClassCastException; the result is null when
     * it has no children.
     */
    fun getHorizontalScrollViewChild(): View? {
        return (horizontalScrollView as ViewGroup).getChildAt(0)
    }

    /**
     * Each of these is assigned in init right after inflation, so it is ready before any public
     * method can be called.
     */
    private lateinit var dateText: TextView
    private lateinit var startEndTimeText: TextView
    private lateinit var horizontalScrollView: View
    private lateinit var noTrackInfo: TrackCoreInfoLayout
    private lateinit var trackDetailCard: View
    private lateinit var addressGroup: Group
    private lateinit var startAddressText: TextView
    private lateinit var endAddressText: TextView
    private lateinit var startEndLocationView: TrackStartEndLocationView
    private lateinit var accelerationCard: View
    private lateinit var accelerationText: TextView
    private lateinit var accelerationLabel: TextView
    private lateinit var accelerationTarget: TrackThumbnailView
    private lateinit var aveSpeedText: TextView
    private lateinit var maxSpeedText: TextView
    private lateinit var accelerationGroup: Group
    private lateinit var speedWarnText: TextView
    private lateinit var trackInfo: TrackCoreInfoLayout
    private lateinit var passCard: View

    // ========== DomesticOnly ==========
    private lateinit var passLabel: TextView
    /**
     * These and passLabel are assigned only when AppConfig.isDomestic is true; reading any of them
     * in other builds throws UninitializedPropertyAccessException.
     */
    private lateinit var openPassGroup: Group
    private lateinit var openPassBtn: Button
    private lateinit var noPassGroup: Group
    private lateinit var passerRecyclerView: RecyclerView
    /**
     * Created before init runs, because properties initialise in declaration order and
     * initPasserRecycler attaches this adapter during init.
     */
    private val passerAdapter = BrushPastNewAdapter()
    private lateinit var meetShowButton: AppCompatImageView
    // ====================================================

    init {
        // Inflates the layout into this view, so the findViewById calls below search this banner's
        // own children.
        View.inflate(context, R.layout.layout_track_bottom_banner, this)
        dateText = findViewById(R.id.dateTv)
        startEndTimeText = findViewById(R.id.startAndEndTimeTv)
        horizontalScrollView = findViewById(R.id.lTrackHas)
        noTrackInfo = findViewById(R.id.lTrackNo)
        trackDetailCard = findViewById(R.id.car_track_detail_card)
        addressGroup = findViewById(R.id.address_group)
        startAddressText = findViewById(R.id.startAddress)
        endAddressText = findViewById(R.id.endAddress)
        startEndLocationView = findViewById(R.id.startAndEndView)
        accelerationCard = findViewById(R.id.acceleration_card)
        accelerationText = findViewById(R.id.accelerationTv)
        accelerationLabel = findViewById(R.id.accelerationLabel)
        accelerationTarget = findViewById(R.id.accelerationTarget)
        aveSpeedText = findViewById(R.id.aveSpeedTv)
        maxSpeedText = findViewById(R.id.maxSpeedTv)
        accelerationGroup = findViewById(R.id.accelerationGroup)
        speedWarnText = findViewById(R.id.speedWarnTv)
        trackInfo = findViewById(R.id.trackHas)
        passCard = findViewById(R.id.passCard)
        // The pass card starts hidden; bindTrackDetails shows it only in domestic builds for a car
        // whose meet feature is supported.
        DisplayViewUtils.setVisibilityIfChanged(passCard, GONE)
        if (AppConfig.isDomestic) {
            passLabel = findViewById(R.id.passLabel)
            openPassGroup = findViewById(R.id.openPassGroup)
            openPassBtn = findViewById(R.id.openPassBtn)
            noPassGroup = findViewById(R.id.noPassGroup)
            passerRecyclerView = findViewById(R.id.passRv)
            meetShowButton = findViewById(R.id.meetShowBtn)
            openPassBtn.setOnClickListener {
                openPassListener?.invoke()
            }
            meetShowButton.setOnClickListener {
                // The click does nothing when DisplayViewUtils.checkNetworkState() returns true.
                if (DisplayViewUtils.checkNetworkState()) return@setOnClickListener
                toggleMeetShow()
            }
            initPasserRecycler()
        }
    }

    private fun initPasserRecycler() {
        with(passerRecyclerView) {
            layoutManager = TrackBottomBannerPasserLayoutManager(context)
            adapter = passerAdapter
        }
    }
    // ====================================================

    private fun resolveAddress(targetView: TextView, lat: Double, lng: Double) {
        // Addresses are looked up in the local cache first; only a missing or empty entry triggers
        // a reverse geocode.
        val cachedAddress= LocationCacheUtils.getCachedAddress(context, lat, lng)
        if (cachedAddress.isNullOrEmpty()) {
            AddressSearchHelper.reverseGeocodeAt(
                lat, lng, GeoCodeCallback { geoCodeInfo: GeoCodeInfo? ->
                if (geoCodeInfo == null) {
                    // A null result or an empty label shows the fallback string and is not cached,
                    // so the next bind tries the geocode again.
                    targetView.text = context.getText(R.string.B33_Title_02_44)
                } else {
                    val address = geoCodeInfo.visibleLabel
                    if (TextUtils.isEmpty(address)) {
                        targetView.text = context.getText(R.string.B33_Title_02_44)
                    } else {
                        // Only a non-empty label is written to the cache, under the same lat/lng
                        // used for the lookup.
                        targetView.text = address
                        // cache the resolved address
                        LocationCacheUtils.saveLocationWithoutName(context, lat, lng, address)
                    }
                }
            })
        }else{
            targetView.text = cachedAddress
        }
    }

    /**
     * Entry point for each track. The meet feature of the car with this serial decides both
     * whether the pass card shows (isSupport, domestic only) and whether location sharing is on
     * (isStatusOn, false when the car or feature is missing).
     */
    fun bindTrackDetails(sn: String, carTrackDetails: CarTrackDetailsBean) {
        val isDomesticPassTarget = if (AppConfig.isDomestic) {
            val isPass = CarManager.getInstance().getCarBySn(sn)?.meetFeature?.isSupport == true
            isPass
        } else false
        DisplayViewUtils.setVisibilityIfChanged(
            passCard, if (isDomesticPassTarget) VISIBLE else GONE
        )
        val meetFeature = CarManager.getInstance().getCarBySn(sn)?.meetFeature
        val isOpenLocationShare = meetFeature?.isStatusOn ?: false
        // Written onto the bean before bindPassList runs, since that method reads sharing state
        // only from the bean.
        carTrackDetails.isOpenLocationShare = isOpenLocationShare
        hasTrack = carTrackDetails.hasTrack()
        horizontalScrollView.visibility = if (hasTrack) VISIBLE else GONE
        noTrackInfo.visibility = if (hasTrack) GONE else VISIBLE
        // A non-positive start time shows "-". The time range needs a positive end time and falls
        // back to "-" on its own, even when the start time is valid.
        if (carTrackDetails.startTime <= 0) {
            dateText.text = "-"
        } else {
            dateText.text = DateUtils.formatDate(context, carTrackDetails.startTime)
        }
        if (carTrackDetails.endTime <= 0) {
            startEndTimeText.text = "-"
        } else {
            startEndTimeText.text = DateUtils.formatTimeRange(
                carTrackDetails.startTime, carTrackDetails.endTime
            )
        }
        // Order matters: the speed and pass binders set the visibility of accelerationCard and
        // passCard, which the width choice below reads.
        if (hasTrack) {
            bindTrackLocations(carTrackDetails)
            bindSpeedAndAcceleration(carTrackDetails)
            if (AppConfig.isDomestic) {
                bindPassList(carTrackDetails)
            }
            // With both side cards hidden, the detail card fills the screen width minus 32dp;
            // otherwise it is fixed at 260dp.
            if (accelerationCard.visibility == GONE && passCard.visibility == GONE) {
                trackDetailCard.layoutParams.width =
                    DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 32f)
            } else {
                trackDetailCard.layoutParams.width = DensityUtil.dp2px(context, 260f)
            }
        } else {
            // Without a track, only the summary numbers are shown, in the noTrackInfo panel;
            // addresses, speeds and passers are not bound.
            bindMileageInfo(carTrackDetails, noTrackInfo)
        }
    }

    /**
     * Starts true, so applyTheme(true, false) on a fresh view returns without changing anything.
     */
    private var isLightTheme: Boolean = true
    /**
     * Returns early only when the theme is unchanged and no background is requested; with
     * includeBackground true it always reapplies, even for the same theme.
     */
    fun applyTheme(lightTheme: Boolean, includeBackground: Boolean = true) {
        if (isLightTheme == lightTheme && !includeBackground) return
        isLightTheme = lightTheme
        if (includeBackground) {
            setBackgroundResource(if (lightTheme) R.drawable.bg_track_banner_light else R.drawable.bg_track_banner_dark)
        }
        // Light and dark each pick one card drawable and one value color, and the lines below
        // apply them to every card and value text.
        val (cardBg, valueColor) = if (lightTheme) R.drawable.rect_fff_r10 to DisplayViewUtils.getColorCompat(
            context, R.color.l_black
        ) else R.drawable.rect_303133_r10 to DisplayViewUtils.getColorCompat(
            context, R.color.i_white
        )
        trackDetailCard.setBackgroundResource(cardBg)
        accelerationCard.setBackgroundResource(cardBg)
        // track info
        noTrackInfo.setBackgroundResource(cardBg)
        noTrackInfo.setValueTextColor(valueColor)
        trackInfo.setBackgroundResource(cardBg)
        trackInfo.setValueTextColor(valueColor)
        // text colors
        dateText.setTextColor(valueColor)
        startEndTimeText.setTextColor(valueColor)
        startAddressText.setTextColor(valueColor)
        endAddressText.setTextColor(valueColor)
        // Child views with their own theme handling receive the inverse of isLightTheme.
        startEndLocationView.setDarkTheme(!isLightTheme)
        accelerationLabel.setTextColor(valueColor)
        accelerationText.setTextColor(valueColor)
        accelerationTarget.setDark(!isLightTheme)
        maxSpeedText.setTextColor(valueColor)
        aveSpeedText.setTextColor(valueColor)

        // The pass views exist only in domestic builds, so they are themed only there.
        if (AppConfig.isDomestic) {
            passCard.setBackgroundResource(cardBg)
            passLabel.setTextColor(valueColor)
            passerAdapter.setLightMode(isLightTheme)
        }
    }

    private var hasTrack: Boolean = true
    /**
     * Read once when the view is created; a later change to the mileage unit setting is not picked
     * up by this instance.
     */
    private val isMileageUnitMi: Boolean = AppSettingsStore.isMileageUnitMiles()
}
