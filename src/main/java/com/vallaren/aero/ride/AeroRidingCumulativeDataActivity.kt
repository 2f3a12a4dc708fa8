/*
 * Shows a user's cumulative ride totals for one device, identified by sn. adjustContentLayout
 * resolves sn and whether it is an Aero car, and sets the number font. initData then starts one
 * AeroApi.getCyclingData request under a loading dialog. The callback hands the result to
 * bindRideData, which picks the display unit from cached settings. It then writes the start date,
 * ride count, mileage, duration, climb, decline and kcal into the views.
 */
package com.vallaren.aero.ride

import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.bean.AeroPersonalRideData
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingDataCumulativeDataActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import app.toast2.ToastUtils
import font.FontUtils
import log.Logger2

/**
 * 骑行数据-累计数据
 * */
class AeroRidingCumulativeDataActivity : AeroBaseActivity() {
    private val tag = "AeroRidingCumulativeDataActivityTag"
    private val binding by lazy { AeroRidingDataCumulativeDataActivityBinding.inflate(layoutInflater) }
    /**
     * Filled in adjustContentLayout; both requestCyclingData and bindRideData read it.
     */
    private var sn = ""

    /**
     * True only when CarManager recognizes sn as an Aero car; only then are cached unit settings
     * consulted.
     */
    private var isBike = false

    override fun createContentView(): View? {
        return binding.root
    }

    override fun getTitleBarText(): String {
        return getResources().getString(R.string.N_139_C_32)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // A missing or empty "sn" extra falls back to the sn held by CarShareStore.
        sn = intent.getStringExtra("sn") ?: ""
        if (sn.isEmpty()) {
            sn = CarShareStore.getInstance().sn
        }
        Logger2.info(tag, "--initViews--sn=$sn")
        isBike = CarManager.getInstance().isAeroCar(sn)
        Logger2.info(tag, "--initViews--isBike=$isBike")
        val typeface = FontUtils.getTypeface(this)
        binding.ridingTimesTv.setTypeface(typeface)
        binding.totalMileageTv.setTypeface(typeface)
        binding.totalTimeTv.setTypeface(typeface)
        binding.totalClimbTv.setTypeface(typeface)
        binding.totalDeclineTv.setTypeface(typeface)
        binding.maxConsumptionOfHeatValueTv.setTypeface(typeface)
    }

    override fun initData() {
        super.initData()
        requestCyclingData()
    }

    /**
     * 获取骑行数据
     * */
    private fun requestCyclingData() {
        Logger2.info(tag, "getCyclingData")
        showLoadingDialog()
        // The request uses the same sn as the unit settings read in bindRideData.
        AeroApi.getCyclingData(CarShareStore.getInstance().isScooterType, sn,
            object : RequestCallback<AeroPersonalRideData>() {
                override fun onResult(result: ResultSupport<AeroPersonalRideData>) {
                    Logger2.info(tag, "getAeroCyclingData onSuccess")
                    // When the activity is finishing, the result is dropped and dismissLoading is
                    // skipped.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    val personalRideData = result.data
                    bindRideData(personalRideData)
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(tag, "getAeroCyclingData error, $status")
                    // Uses the same early return as onResult; otherwise it closes the loading
                    // dialog and shows the server message as a toast.
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }
            })
    }

    private fun bindRideData(ridingCyclingBean: AeroPersonalRideData?) {
        // A null data payload shows the tip state instead of any values.
        if (ridingCyclingBean == null) {
            showTip()
            return
        }
        // Starts as the default unit. It stays that way when isBike is false or no settings are
        // cached for sn.
        var isDefaultUnit = true
        if (isBike) {
            val settingsInfo: AeroSettingsInfoPo? = AeroSettingsCache.getCachedSettingsInfo(applicationContext, sn)
            if (settingsInfo != null) isDefaultUnit = settingsInfo.isDefaultMileageUnit()
        }
        // The same isScooterType flag that the request used decides which start-time field
        // applies.
        val startTime = if (CarShareStore.getInstance().isScooterType) {
            ridingCyclingBean.cpm_record_start_time
        } else {
            ridingCyclingBean.cpm_cumulative_start_time
        }
        //起始时间
        binding.startTimeTv.text = getResources().getString(R.string.N_162_C_20) + " " + DateUtils.formatDate(startTime * 1000L, "yyyy-MM-dd")
        //骑行次数
        val totalCyclingCounts = ridingCyclingBean.cpm_cumulative_total_cycling_counts
        binding.ridingTimesTv.text = totalCyclingCounts.toString()
        //累计里程
        var totalMileage = ridingCyclingBean.cpm_cumulative_total_mileage
        // In the default unit the value is shown unchanged; otherwise it passes through
        // UnitUtils.roundValue before formatting. The appended symbol also follows isDefaultUnit.
        totalMileage = if (isDefaultUnit) {
            totalMileage
        } else {
            UnitUtils.roundValue(totalMileage)
        }
        binding.totalMileageTv.text = StringUtils.formatThousandsOneDecimal(totalMileage) + UnitUtils.getUnitSymbol("mileage", isDefaultUnit)
        //累计时间
        val totalTimeInSeconds = ridingCyclingBean.cpm_cumulative_total_duration
        binding.totalTimeTv.text = RideTrackUtils.formatDuration(totalTimeInSeconds)
        //累计爬升
        val climb = ridingCyclingBean.cpm_cumulative_total_rising_distance
        // In the non-default unit the value is converted with MathUtil.mToFt; the decline below
        // follows the same rule.
        val climbHeight = if (isDefaultUnit) {
            climb
        } else {
            MathUtil.mToFt(climb)
        }
        binding.totalClimbTv.text = StringUtils.formatThousandsOneDecimal(climbHeight) + UnitUtils.getUnitSymbol("climbHeight", isDefaultUnit)
        //累计下降
        val decline = ridingCyclingBean.cpm_cumulative_total_decline_distance
        val declineHeight = if (isDefaultUnit) {
            decline
        } else {
            MathUtil.mToFt(decline)
        }
        binding.totalDeclineTv.text = StringUtils.formatThousandsOneDecimal(declineHeight) + UnitUtils.getUnitSymbol("declineHeight", isDefaultUnit)
        //累计热量值
        val maxConsumptionOfHeatValue = ridingCyclingBean.cpm_cumulative_total_kcal
        // Kcal has no unit switch and always gets the metric symbol.
        binding.maxConsumptionOfHeatValueTv.text = StringUtils.formatThousandsOneDecimal(maxConsumptionOfHeatValue) + UnitUtils.getMetricSymbol("kcal")
    }

}
