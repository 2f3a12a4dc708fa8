/*
 * Loads the user's personal-best ride figures from the server with AeroApi and fills nine value
 * views and a start-date label with them. adjustContentLayout resolves sn from the "sn" intent
 * extra, falling back to CarShareStore, sets isBike through CarManager.isAeroCar and applies the
 * FontUtils typeface to the value views. initData then starts the request, and bindRideData
 * formats the result. Mileage, speed, climb and decline use the non-default unit only when isBike
 * is true and the cached settings for sn say so; rpm, angle and kcal always use metric symbols.
 */
package com.vallaren.aero.ride

import android.graphics.Typeface
import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.bean.AeroPersonalRideData
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingDataPersonalRecordActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil as MeasureUtils
import com.vallaren.utils.StringUtils
import font.FontUtils
import log.Logger2
import app.toast2.ToastUtils

/**
 * Cycling 个人记录
 */
class AeroRidingPersonalRecordActivity : AeroBaseActivity() {
    private var sn: String = ""
    /**
     * Unlike the main menu screen, this comes from CarManager.isAeroCar(sn), not from the store's
     * scooter flag.
     */
    private var isBike: Boolean = false
    private val logTag = "AeroRidingPersonalRecordActivityTag"

    private val viewBindingLazy = lazy { AeroRidingDataPersonalRecordActivityBinding.inflate(layoutInflater) }
    private val viewBinding by viewBindingLazy

    override fun getTitleId(): String {
        return resources.getString(R.string.N_138_C_32)
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()

        //判断是车还是芯片
        sn = intent.getStringExtra("sn") ?: ""
        // A missing or empty extra falls back to the sn held by CarShareStore.
        if (sn.isEmpty()) {
            sn = CarShareStore.getInstance().sn
        }
        Logger2.info(logTag, "--initViews--sn=$sn")
        isBike = CarManager.getInstance().isAeroCar(sn)
        Logger2.info(logTag, "--initViews--isBike=$isBike")

        // One typeface shared by all nine value views; startTimeTv keeps its default.
        val typeface: Typeface = FontUtils.getTypeface(this)

        viewBinding.longestDistanceValueTv.typeface = typeface
        viewBinding.longestRideValueTv.typeface = typeface
        viewBinding.fastest10ValueTv.typeface = typeface

        viewBinding.maxSpeedValueTv.typeface = typeface
        viewBinding.maxRpmValueTv.typeface = typeface
        viewBinding.maxInclinationAngleValueTv.typeface = typeface

        viewBinding.maxClimbTvValueTv.typeface = typeface
        viewBinding.maxDeclineValueTv.typeface = typeface
        viewBinding.maxConsumptionOfHeatValueTv.typeface = typeface
    }

    override fun initData() {
        super.initData()
        loadCyclingData()
    }

    /**
     * The request sends the store's isScooterType flag together with this screen's resolved sn.
     */
    private fun loadCyclingData() {
        Logger2.info(logTag, "getCyclingData")
        showLoadingDialog()
        // The request uses the same sn as the unit settings read in bindRideData.
        AeroApi.getCyclingData(CarShareStore.getInstance().isScooterType, sn,
            object : RequestCallback<AeroPersonalRideData?>() {
                override fun onResult(result: ResultSupport<AeroPersonalRideData?>) {
                    Logger2.info(logTag, "getAeroCyclingData onSuccess")
                    // The success is logged before the isFinishing check, so a late response is
                    // still logged but not bound.
                    if (isFinishing) return
                    dismissLoading()
                    // The data may be null, and bindRideData handles that case.
                    val cyclingRideData = result.data
                    bindRideData(cyclingRideData)
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(logTag, "getAeroCyclingData error, $status")
                    if (isFinishing) return
                    dismissLoading()
                    // Shows the failure message as received; the status is only logged.
                    ToastUtils.show(msg)
                }
            })
    }

    private fun bindRideData(personalRideData: AeroPersonalRideData?) {

        // With no data, showTip runs and the views keep their layout text.
        if (personalRideData == null) {
            showTip()
            return
        }

        // Stays true for other devices, and for isBike when no settings are cached for sn.
        var isDefaultMileageUnit = true
        if (isBike) {
            val settingsInfoPo = AeroSettingsCache.getCachedSettingsInfo(applicationContext, sn)
            if (settingsInfoPo != null) {
                isDefaultMileageUnit = settingsInfoPo.isDefaultMileageUnit
            }
        }

        val createDate = personalRideData.cpm_record_start_time
        // The start time is multiplied by 1000 before formatting, so a value of 60 becomes 60000
        // ms.
        val createDateString = resources.getString(R.string.N_162_C_20) + " " + DateUtils.formatTime(createDate * 1000, "yyyy-MM-dd")
        viewBinding.startTimeTv.text = createDateString

        // With the non-default unit, the raw mileage goes through UnitUtils.roundValue. The same
        // flag picks the symbol, so the number and the unit always switch together.
        val maxDistance = if (!isDefaultMileageUnit) {
            UnitUtils.roundValue(personalRideData.cpm_record_max_mileage)
        } else {
            personalRideData.cpm_record_max_mileage
        }
        val maxDistanceString = StringUtils.formatThousandsOneDecimal(maxDistance) + UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit)
        viewBinding.longestDistanceValueTv.text = maxDistanceString

        val maxDuration = personalRideData.cpm_record_max_duration
        // Both durations use RideTrackUtils.formatDuration, so they share one display format.
        val maxDurationString = RideTrackUtils.formatDuration(maxDuration)
        viewBinding.longestRideValueTv.text = maxDurationString

        // Despite the variable name, this is the duration of the fastest 10 km, formatted like the
        // longest ride.
        val fastestSpeed = personalRideData.cpm_record_fastest_10km_duration
        val fastestSpeedString = RideTrackUtils.formatDuration(fastestSpeed)
        viewBinding.fastest10ValueTv.text = fastestSpeedString

        val maxSpeed = if (!isDefaultMileageUnit) {
            UnitUtils.roundValue(personalRideData.cpm_record_max_v)
        } else {
            personalRideData.cpm_record_max_v
        }
        // Speed uses a one-decimal float format without the thousands grouping used for distances
        // and heights.
        val maxSpeedString = StringUtils.formatFloatOneDecimal(maxSpeed) + UnitUtils.getUnitSymbol("maxSpeed", isDefaultMileageUnit)
        viewBinding.maxSpeedValueTv.text = maxSpeedString

        val maxRpm = personalRideData.cpm_record_max_rpm
        // Rpm and angle are printed as raw numbers with metric symbols, whatever the mileage unit.
        val maxRpmString = maxRpm.toString() + UnitUtils.getMetricSymbol("maxRpm")
        viewBinding.maxRpmValueTv.text = maxRpmString

        val maxTiltAngle = personalRideData.cpm_record_max_angle
        val maxTiltAngleString = maxTiltAngle.toString() + UnitUtils.getMetricSymbol("dipAngle")
        viewBinding.maxInclinationAngleValueTv.text = maxTiltAngleString

        val climbHeight = if (!isDefaultMileageUnit) {
            // The non-default unit converts the climb with mToFt, while mileage and speed use
            // roundValue instead.
            MeasureUtils.mToFt(personalRideData.cpm_record_max_rising_distance)
        } else {
            personalRideData.cpm_record_max_rising_distance
        }
        val climbHeightString = StringUtils.formatThousandsOneDecimal(climbHeight) + UnitUtils.getUnitSymbol("climbHeight", isDefaultMileageUnit)
        viewBinding.maxClimbTvValueTv.text = climbHeightString

        val declineHeight = if (!isDefaultMileageUnit) {
            MeasureUtils.mToFt(personalRideData.cpm_record_max_decline_distance)
        } else {
            personalRideData.cpm_record_max_decline_distance
        }
        val declineHeightString = StringUtils.formatThousandsOneDecimal(declineHeight) + UnitUtils.getUnitSymbol("declineHeight", isDefaultMileageUnit)
        viewBinding.maxDeclineValueTv.text = declineHeightString

        val kcal = personalRideData.cpm_record_max_kcal
        // Calories are never unit-converted; only the thousands format and the metric "kcal"
        // symbol apply.
        val kcalString = StringUtils.formatThousandsOneDecimal(kcal) + UnitUtils.getMetricSymbol("kcal")
        viewBinding.maxConsumptionOfHeatValueTv.text = kcalString
    }
}
