/*
 * Renders one cycling track record into a swipeable list row. bind2 copies a CarTrackDetailsBean's
 * time range, distance, speed, duration, battery and brush-past count into the views from
 * CyclingCarTrackItemViewBinding, and it picks icons, visibility and swipe-to-delete from the item
 * and from flags set earlier. The flag setters (setModeFlags, setShowCarType, setSupportDelete,
 * setIsDark, setSelectedMode) only store values, so they must be called before bind2 to affect the
 * row. onFinishInflate creates the binding, so no method that uses the binding may run before
 * inflation finishes. Tapping the delete area closes the open swipe menu and then runs the
 * registered Action.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.databinding.CyclingCarTrackItemViewBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.view.SwipeMenuLayout
import com.vallaren.image.ImageLoader
import com.vallaren.utils.StringUtils
import app.config.AppConfig
import image.ImageSize

class CarTrackItemLayout : FrameLayout, View.OnClickListener {

    /**
     * Assigned in onFinishInflate; because the property is lateinit, any access before that
     * throws.
     */
    private lateinit var viewBinding: CyclingCarTrackItemViewBinding

    /**
     * Holds the last bound item; updateSelectAlpha and the delete check in bind2 read it.
     */
    private var itemBean: CarTrackDetailsBean? = null

    private var selectedMode = false
    private var isMaster = false
    private var isNct = false
    private var unsupportBattery = false

    /**
     * When true and the item has a non-empty sn, bind2 appends the car's name or type after the
     * time range.
     */
    private var showCarType = false
    /**
     * Master switch for swipe-to-delete; when it is false, bind2 always disables swiping, whatever
     * the item.
     */
    private var supportDelete = true
    private var deleteClickListener: Action? = null
    private var isDark = false
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Read once when the view is constructed, so a later settings change only shows on rows
     * created afterwards. When true, bind2 passes distance and speed through UnitUtils.roundValue
     * and asks for the unit symbols with the negated flag.
     */
    private val useMetric = AppSettingsStore.isMileageUnitMiles()

    /**
     * Runs on every bind2 so the colors and the brush-past icon follow isDark at bind time; when
     * isDark is false it changes nothing.
     */
    private fun applyDarkTheme() {
        if (isDark) {
            val darkTitleColor = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            viewBinding.distanceTv.setTextColor(darkTitleColor)
            viewBinding.trackBrushPastTv.setTextColor(darkTitleColor)
            viewBinding.trackBrushPastTv.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(context, R.mipmap.car_track_list_brush_past_drak), null, null, null)
            viewBinding.lineView.setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.black_20))
            setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.status_bar_dark))
        }
    }

    /**
     * When canContinue is false, unselected rows dim the select icon to 40% alpha and selected
     * rows stay fully opaque; when it is true, every row is fully opaque.
     */
    fun updateSelectAlpha(canContinue: Boolean) {
        if (canContinue.not()) {
            if (itemBean?.isSelected == true) {
                viewBinding.selectedIv.alpha = 1f
            } else {
                viewBinding.selectedIv.alpha = 0.4f
            }
        } else {
            viewBinding.selectedIv.alpha = 1f
        }
    }

    fun bind2(itemData: CarTrackDetailsBean, showLine: Boolean, isMaster: Boolean) {
        this.itemBean = itemData
        this.isMaster = isMaster
        // isSelected here is the View's own selected state, not itemData.isSelected. Swiping is
        // enabled only when the row is master, the view is unselected and the item is not riding.
        if (supportDelete) {
            setCanDelete(isMaster && !isSelected && itemBean?.isRiding() != true)
        } else {
            setCanDelete(false)
        }

        applyDarkTheme()
        if (selectedMode) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.selectedIv, View.VISIBLE)
            setSelectedIcon(itemData.isSelected)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.selectedIv, View.GONE)
        }


        if (showLine) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.lineView, View.VISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.lineView, View.INVISIBLE)
        }

        // A riding item shows the default icon instead of loading trackThumb, and in selection
        // mode its select icon is dimmed.
        if (itemData.isRiding()) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.riddingTv, View.VISIBLE)
            viewBinding.trackIv.setImageResource(if (!isDark) R.mipmap.cycling_track_default_icon else R.mipmap.cycling_track_default_icon_dark)
            if (selectedMode) {
                viewBinding.selectedIv.alpha = 0.4f
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.riddingTv, View.GONE)
            val placeResId = if (isDark) R.mipmap.cycling_track_default_icon_dark else R.mipmap.cycling_track_default_icon
            // A null thumb becomes an empty string. The same drawable is passed as both fallback
            // images, and the requested size comes from the ImageView's layout params.
            ImageLoader.getInstance().loadImage(context, itemData.trackThumb
                ?: "", viewBinding.trackIv, placeResId, placeResId, ImageSize(viewBinding.trackIv.layoutParams.width, viewBinding.trackIv.layoutParams.height))
        }
        val timeSb = StringBuilder()
        timeSb.append(DateUtils.formatTimeRange(itemData.startTime, itemData.endTime))


        // Example: with showCarType on and an sn that CarManager knows, the text reads "<range> |
        // <car name>". If no car matches or its name is empty, carType is used instead.
        if (showCarType && !TextUtils.isEmpty(itemData.sn)) {
            timeSb.append(" | ")

            val carManageBean = CarManager.getInstance().getCarBySn(itemData.sn)
            val carName = carManageBean?.name ?: ""
            if (TextUtils.isEmpty(carName)) {
                timeSb.append(itemData.carType)
            } else {
                timeSb.append(carName)
            }
        }
        viewBinding.startAndEndTimeTv.text = timeSb.toString()

        // distance is divided by 1000, so 12345 becomes 12.345 before any rounding and formatting.
        var distanceKm = itemData.distance / 1000f
        var avespeedFloat = itemData.avespeed
        if (useMetric) {
            distanceKm = UnitUtils.roundValue(distanceKm)
            avespeedFloat = UnitUtils.roundValue(avespeedFloat)
        }
        val mileageUnit = UnitUtils.getUnitSymbol("mileage", !useMetric)
        viewBinding.distanceTv.text = "${StringUtils.formatFloatOneDecimal(distanceKm)} $mileageUnit"

        val speedUnit = UnitUtils.getUnitSymbol("speed", !useMetric)
        viewBinding.trackSpeedTv.text = "${StringUtils.formatFloatOneDecimal(avespeedFloat)} $speedUnit"
        viewBinding.trackTimeTv.text = DateUtils.formatDuration(itemData.ridingtime)
        // INVISIBLE rather than GONE keeps the battery slot's space, so the rest of the row does
        // not shift.
        if (unsupportBattery || itemData.batteryInvisible()) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBatteryTv, View.INVISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBatteryTv, View.VISIBLE)
            viewBinding.trackBatteryTv.text = "${itemData.battery}%"
        }

        // The brush-past count is hidden for overseas builds, in nct mode, or when the count is
        // zero. Counts above 10 are capped in the text, so 3 shows "3" and 15 shows "10+".
        if (AppConfig.isOverseas || isNct) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBrushPastTv, View.INVISIBLE)
        } else {
            if (itemData.brushPast == 0) {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBrushPastTv, View.INVISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBrushPastTv, View.VISIBLE)
                val brushPast = itemData.brushPast
                viewBinding.trackBrushPastTv.text = if (brushPast > 10) "10+" else brushPast.toString()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.delLayout) {
            // The open swipe menu is closed before the listener runs, so the row is not left open
            // after the delete callback.
            SwipeMenuLayout.closeOpenedMenu()
            deleteClickListener?.run()
        }
    }

    fun setModeFlags(isNct: Boolean, isUnsupportBattery: Boolean) {
        this.isNct = isNct
        this.unsupportBattery = isUnsupportBattery
    }

    /**
     * Binds to the already-inflated children. The swipe layout's content index is set to 0, and
     * clicks on the delete area are routed to onClick.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = CyclingCarTrackItemViewBinding.bind(this)
        viewBinding.swipeMenuLayout.setContentViewIndex(0)
        viewBinding.delLayout.setOnClickListener(this)
    }

    /**
     * Stores findViewById results by id. Only non-null results are stored, so a missing id is
     * looked up again on each call. clearCache must be called if the child views are replaced, or
     * stale views are returned.
     */
    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearCache() = viewCache.clear()

    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setSelectedIcon(selected: Boolean) {
        viewBinding.selectedIv.setImageResource(if (selected) R.mipmap.track_selected else R.mipmap.track_un_selected)
    }

    fun getContentView(): View {
        return viewBinding.contentView
    }

    fun setShowCarType(showCarType: Boolean) {
        this.showCarType = showCarType
    }

    fun setSupportDelete(supportDelete: Boolean) {
        this.supportDelete = supportDelete
    }

    /**
     * bind2 also calls this, so the next bind overrides any value set here.
     */
    fun setCanDelete(canDelete: Boolean) {
        viewBinding.swipeMenuLayout.setSwipeEnable(canDelete)
    }

    fun setDeleteClickListener(deleteClickListener: Action?) {
        this.deleteClickListener = deleteClickListener
    }
    fun setIsDark(isDark: Boolean) {
        this.isDark = isDark
    }
    fun setSelectedMode(selectedMode: Boolean) {
        this.selectedMode = selectedMode
    }
}
