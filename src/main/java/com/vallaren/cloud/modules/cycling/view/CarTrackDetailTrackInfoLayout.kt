package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.databinding.CarTrackDetailTrackInfoLayoutBinding
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.StringUtils
import geo.GeoCodeCallback

/**
 * The track card of the vehicle's track details: date and time, start and end addresses,
 * distance, riding time, average speed and, when the vehicle reports it, battery used.
 */
class CarTrackDetailTrackInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = CarTrackDetailTrackInfoLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val isMileageUnitMi = !AppSettingsStore.isMileageUnitKilometers()
    private var showBattery = false

    fun reset() {
        binding.dateTv.text = "-"
        binding.timeTv.text = "-"
        binding.distanceTv.text = "-"
        binding.timeConsumeTv.text = "-"
        binding.speedTv.text = "-"
        binding.batteryConsumeTv.text = "-"
        binding.startAddress.text = ""
        binding.endAddress.text = ""
    }

    fun setShowBattery(show: Boolean) {
        showBattery = show
        binding.batteryConsumeLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTrackDetails(track: CarTrackDetailsBean?) {
        if (track == null) {
            reset()
            return
        }
        binding.dateTv.text = if (track.startTime <= 0) "-" else DateUtils.formatDate(context, track.startTime)
        binding.timeTv.text = if (track.endTime <= 0) "-" else DateUtils.formatTimeRange(track.startTime, track.endTime)
        val mileage = if (isMileageUnitMi) UnitUtils.roundValue(track.mileage) else track.mileage
        binding.distanceTv.text = StringUtils.formatFloatOneDecimal(mileage) +
            UnitUtils.getUnitSymbol("mileage", !isMileageUnitMi)
        binding.timeConsumeTv.text = DateUtils.formatDuration(track.duration)
        val avgSpeed = track.getAvgSpeed()
        binding.speedTv.text = if (TextUtils.isEmpty(avgSpeed)) "-" else {
            val speed = avgSpeed.toFloatOrNull()
            val value = if (speed != null && isMileageUnitMi) {
                StringUtils.formatFloatOneDecimal(UnitUtils.roundValue(speed))
            } else avgSpeed
            value + UnitUtils.getUnitSymbol("speed", !isMileageUnitMi)
        }
        binding.batteryConsumeTv.text = "${track.battery}%"
        binding.batteryConsumeLayout.visibility =
            if (showBattery && !track.batteryInvisible()) View.VISIBLE else View.GONE
    }

    fun setStartLocation(lat: Double, lng: Double) {
        resolveAddress(binding.startAddress, lat, lng)
    }

    fun setEndLocation(lat: Double, lng: Double) {
        resolveAddress(binding.endAddress, lat, lng)
    }

    private fun resolveAddress(targetView: TextView, lat: Double, lng: Double) {
        val cachedAddress = LocationCacheUtils.getCachedAddress(context, lat, lng)
        if (!cachedAddress.isNullOrEmpty()) {
            targetView.text = cachedAddress
            return
        }
        AddressSearchHelper.reverseGeocodeAt(lat, lng, GeoCodeCallback { geoCodeInfo: GeoCodeInfo? ->
            val address = geoCodeInfo?.visibleLabel
            if (TextUtils.isEmpty(address)) {
                targetView.text = context.getText(R.string.B33_Title_02_44)
            } else {
                targetView.text = address
                LocationCacheUtils.saveLocationWithoutName(context, lat, lng, address)
            }
        })
    }
}
