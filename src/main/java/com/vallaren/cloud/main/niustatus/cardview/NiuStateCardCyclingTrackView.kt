/*
 * Riding-record card that shows the latest ride's distance and duration in the message text view.
 * updateRidingStatus stores the incoming time and distance and renders them through
 * formatRidingTime and setDistanceText, which shrinks the trailing part of the text. onSpeedEvent
 * redraws the same text from the stored values. bindCarInfo caches the product type, which decides
 * whether the message is hidden, whether distance gets one or two decimals, and what is passed to
 * the detail page on click. isCompactMode and NiuStatusManager's service availability decide
 * whether ride data is shown at all.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import app.config.AppConfig
import app.event.TypedEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.StringUtils

/**
 * 骑行记录卡片
 */
class NiuStateCardCyclingTrackView(context: Context) : NiuStateCardChildCardView(
    context, "CARD_0002"
) {

    /**
     * These hold the last values accepted by updateRidingStatus so that onSpeedEvent can redraw
     * them; a zero/zero update hides the text but leaves them as they were.
     */
    private var ridingTime: Long = 0
    private var ridingDistance: Long = 0
    /**车辆类型*/
    private var productType: String = ""

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_simple_layout, this)
        bindViews(rootView)
        applyBoldTypeface()
    }

    private val isCompactMode = AppConfig.isDomestic

    /**
     * The result is the unit prefix followed by a duration rounded to whole minutes, where 30
     * seconds or more round up and can carry into an hour. For example, 3690 gives 1 h 1 min 30 s
     * and becomes "KM/1hr2min"; 3599 gives 59 min 59 s, rounds to 60 and becomes "KM/1hr"; 29
     * gives "KM/0min".
     */
    private fun formatRidingTime(second: Long): String {
        val mileageUnit: String
        mileageUnit = if (AppSettingsStore.isMileageUnitMiles) {
            "MI/"
        } else {
            "KM/"
        }
        if (second >= 3600) {
            var hour = second / 3600
            var min = (second - hour * 3600) / 60

            val sec = second - hour * 3600 - min * 60
            // Rounding the minute up can reach 60, so that minute is carried into the hour.
            if (sec >= 30) {
                min += 1
                if (min >= 60) {
                    hour += 1
                    min -= 60
                }
            }
            return if (min > 0) {
                mileageUnit + hour + "hr" + min + "min"
            } else {
                mileageUnit + hour + "hr"
            }
        }

        // On the under-an-hour path, the hour only becomes non-zero when rounding pushes 59
        // minutes to 60.
        var min = second / 60
        val sec = second - min * 60
        if (sec >= 30) {
            min += 1
            var hour = 0L
            if (min >= 60) {
                hour = 1
                min -= 60
            }
            if (hour > 0) {
                return if (min > 0) {
                    mileageUnit + hour + "hr" + min + "min"
                } else {
                    mileageUnit + hour + "hr"
                }
            }
        }
        return mileageUnit + min + "min"
    }

    /**
     * Everything from two characters past the distance to the end is drawn at 12/17 size. For
     * example, "3.5" plus "KM/12min" gives "3.5KM/12min", and indices 5 to 11 ("/12min") are
     * scaled. The unit from formatRidingTime always starts with a three-character prefix, so the
     * start index never passes the end.
     */
    private fun setDistanceText(distance: String, unit: String) {
        val text = distance + unit
        val span = SpannableString(text)
        span.setSpan(
            RelativeSizeSpan(12f / 17f),
            distance.length + 2,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        niuStateCardMessageTv?.setText(span)
    }

    override fun onCardClick(v: View) {
        // Opens the detail page for the current sn with the cached productType. Statistics are
        // reported only when CarManager finds a car for that sn, with null sku or sn sent as "".
        AppRouter.getInstance().openDeviceDetail(getContext(), CarShareStore.getInstance().sn, productType)
        val bean: CarManageBean? = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().sn)
        if (bean != null) {
            StatisticReporter.reportHistoryTrackClick(
                if (bean.skuName == null) "" else bean.skuName,
                if (bean.sn == null) "" else bean.sn
            )
        }
    }

    override fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        // A null bean or null product type stores "".
        productType = if(carManageBean?.productType == null) "" else carManageBean.productType
        return super.bindCarInfo(carManageBean)
    }

    override fun dimIfDisabled() {
        super.dimIfDisabled()
        // This is the same condition under which updateRidingStatus hides the message: any product
        // except smart-watch/bike or BLE/EBikeV2, outside compact mode, while the service is
        // available.
        if (!(CarType.isSmartWatchOrBikeEnabled(productType) ||
                    CarType.isBleOrEBikeV2(productType)) && !isCompactMode
            && NiuStatusManager.getInstance().isServiceAvailable()) {
            DisplayViewUtils.setVisibilityIfChanged(niuStateCardMessageTv, INVISIBLE)
        }
    }

    override fun applyColorMode(isLightMode: Boolean) {
        super.applyColorMode(isLightMode)
        setDescMessageTextColor(isLightMode)
    }

    fun onSpeedEvent(event: TypedEvent) {
        // The text is redrawn only for event type 1 while the message is visible, and only in the
        // cases where updateRidingStatus would show it. The stored distance and time are used, not
        // data from the event.
        if (isCompactMode || !NiuStatusManager.getInstance().isServiceAvailable() ||
            CarType.isSmartWatchOrBikeEnabled(productType) ||
            CarType.isBleOrEBikeV2(productType)) {
            if (event.type == 1 &&
                niuStateCardMessageTv?.visibility == View.VISIBLE
            ) {
                // The distance is divided by 1000 to get the km figure, which is passed through
                // UnitUtils.roundValue when the miles setting is on.
                val distanceKm = ridingDistance / 1000.0f
                val distanceReal = if (AppSettingsStore.isMileageUnitMiles) UnitUtils.roundValue(
                    distanceKm
                ) else distanceKm
                // BLE/EBikeV2 products get two decimals and all others one, matching
                // updateRidingStatus.
                val distance = if (CarType.isBleOrEBikeV2(productType)) {
                    StringUtils.formatFloatTwoDecimals(distanceReal)
                } else {
                    StringUtils.formatFloatOneDecimal(distanceReal)
                }
                setDistanceText(
                    distance,
                    formatRidingTime(ridingTime)
                )
            }
        }
    }

    /**
     * Only compact mode reports the card as dimmable.
     */
    override fun isDimmable(): Boolean {
        return isCompactMode
    }

    fun updateRidingStatus(time: Long, distance: Long) {
        // Smart-watch/bike products return without changing visibility or the stored values.
        if(CarType.isSmartWatchOrBikeEnabled(productType)){
            return
        }
        if (!isCompactMode && NiuStatusManager.getInstance().isServiceAvailable()) {
            DisplayViewUtils.setVisibilityIfChanged(niuStateCardMessageTv, INVISIBLE)
            return
        }
        // Example: time 600 and distance 12345 show the message, store both values, format 12.345f
        // km, and render it with "KM/10min" (or "MI/10min").
        if (time == 0L && distance == 0L) {
            DisplayViewUtils.setVisibilityIfChanged(niuStateCardMessageTv, INVISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(niuStateCardMessageTv, VISIBLE)
            ridingDistance = distance
            val distanceKm = distance / 1000.0f
            val distanceReal = if (AppSettingsStore.isMileageUnitMiles) UnitUtils.roundValue(
                distanceKm
            ) else distanceKm
            val distanceStr: String
            // 部分车型里程保留两位小数
            if (CarType.isBleOrEBikeV2(productType) ){
                distanceStr = StringUtils.formatFloatTwoDecimals(distanceReal)
            }else{
                distanceStr = StringUtils.formatFloatOneDecimal(distanceReal)
            }

            ridingTime = time
            setDistanceText(distanceStr, formatRidingTime(time))
        }
    }
}
