package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.databinding.CyclingCarTrackItemViewV2Binding
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.view.SwipeMenuLayout
import com.vallaren.image.ImageLoader
import com.vallaren.utils.StringUtils
import image.ImageSize

/**
 * One row of the history track record list: thumbnail, time range, distance, riding time,
 * average speed, battery used and vehicles met, a tick in selection mode and a swipe-to-delete
 * menu for the owner. Set the flags before bindTrack, which reads them.
 */
class TrackRecordItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private lateinit var viewBinding: CyclingCarTrackItemViewV2Binding
    private var itemBean: CarTrackDetailsBean? = null
    private var isNct = false
    private var batteryHidden = false
    private var isDark = false
    private var deleteClickListener: Action? = null
    private val useMiles = AppSettingsStore.isMileageUnitMiles()

    var selectedMode = false

    val contentView: View
        get() = viewBinding.contentView

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = CyclingCarTrackItemViewV2Binding.bind(this)
        viewBinding.swipeMenuLayout.setContentViewIndex(0)
        viewBinding.delLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.delLayout) {
            SwipeMenuLayout.closeOpenedMenu()
            deleteClickListener?.run()
        }
    }

    fun setDeviceFlags(isNct: Boolean, isBatteryHidden: Boolean) {
        this.isNct = isNct
        this.batteryHidden = isBatteryHidden
    }

    /** The tag keeps the mode the row was last styled in. */
    fun setIsDark(isDark: Boolean) {
        this.isDark = isDark
        tag = isDark
        val titleColor = DisplayViewUtils.getColorCompat(context, if (isDark) R.color.i_white else R.color.black)
        viewBinding.distanceTv.setTextColor(titleColor)
        viewBinding.trackBrushPastTv.setTextColor(titleColor)
        viewBinding.startAndEndTimeTv.setTextColor(titleColor)
        viewBinding.trackTimeTv.setTextColor(titleColor)
        viewBinding.trackAveSpeedTv.setTextColor(titleColor)
        viewBinding.trackBatteryTv.setTextColor(titleColor)
        setBackgroundColor(
            if (isDark) DisplayViewUtils.getColorCompat(context, R.color.status_bar_dark) else 0
        )
    }

    fun setDeleteClickListener(listener: Action?) {
        deleteClickListener = listener
    }

    fun updateSelectIcon(selected: Boolean) {
        viewBinding.selectedIv.setImageResource(if (selected) R.mipmap.track_selected else R.mipmap.track_un_selected)
    }

    /** With the selection cap reached (canSelect false) unselected rows are dimmed. */
    fun applyItemAlpha(canSelect: Boolean) {
        viewBinding.selectedIv.alpha = if (canSelect || itemBean?.isSelected == true) 1f else 0.4f
    }

    fun bindTrack(item: CarTrackDetailsBean, isNextInSameDate: Boolean, isMaster: Boolean) {
        itemBean = item
        viewBinding.swipeMenuLayout.setSwipeEnable(isMaster && !selectedMode && !item.isRiding())
        if (selectedMode) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.selectedIv, View.VISIBLE)
            updateSelectIcon(item.isSelected)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.selectedIv, View.GONE)
        }
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.lineView, if (isNextInSameDate) View.VISIBLE else View.INVISIBLE)

        val placeResId = if (isDark) R.mipmap.cycling_track_default_icon_dark else R.mipmap.cycling_track_default_icon
        if (item.isRiding()) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.riddingTv, View.VISIBLE)
            viewBinding.trackIv.setImageResource(placeResId)
            if (selectedMode) {
                viewBinding.selectedIv.alpha = 0.4f
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.riddingTv, View.GONE)
            ImageLoader.getInstance().loadImage(
                context, item.trackThumb ?: "", viewBinding.trackIv, placeResId, placeResId,
                ImageSize(viewBinding.trackIv.layoutParams.width, viewBinding.trackIv.layoutParams.height)
            )
        }
        viewBinding.startAndEndTimeTv.text = DateUtils.formatTimeRange(item.startTime, item.endTime)

        var distanceKm = item.distance / 1000f
        var aveSpeed = item.avespeed
        if (useMiles) {
            distanceKm = UnitUtils.roundValue(distanceKm)
            aveSpeed = UnitUtils.roundValue(aveSpeed)
        }
        viewBinding.distanceTv.setDataValue(StringUtils.formatFloatOneDecimal(distanceKm))
        viewBinding.distanceTv.setUnitText(UnitUtils.getUnitSymbol("mileage", !useMiles), 12f)
        viewBinding.trackAveSpeedTv.text =
            "${StringUtils.formatFloatOneDecimal(aveSpeed)} ${UnitUtils.getUnitSymbol("speed", !useMiles)}"
        viewBinding.trackTimeTv.text = DateUtils.formatDuration(item.ridingtime)

        val batteryVisibility = if (batteryHidden || item.batteryInvisible()) View.INVISIBLE else View.VISIBLE
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBatteryTv, batteryVisibility)
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBatteryTvLabel, batteryVisibility)
        viewBinding.trackBatteryTv.text = "${item.battery}%"

        val brushPastVisibility = if (AppConfig.isOverseas || isNct || item.brushPast == 0) View.INVISIBLE else View.VISIBLE
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBrushPastTv, brushPastVisibility)
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.trackBrushPastTvLabel, brushPastVisibility)
        viewBinding.trackBrushPastTv.text = if (item.brushPast > 10) "10+" else item.brushPast.toString()
    }
}
