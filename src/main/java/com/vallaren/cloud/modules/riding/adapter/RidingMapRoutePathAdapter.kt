/*
 * Binds one row per NaviPathBean route option, showing its travel time, its distance, a label with
 * a traffic-light count, and a check mark on the selected row. convert fills each row through
 * formatTime, formatDistance and buildTrafficText. These enlarge the numbers and give them the app
 * typeface, while the unit text keeps the layout's style. Selection lives only in
 * selectedPosition: setSelectedPosition rebinds the old and new rows so convert can move the check
 * mark, and selectedItem and selectedPosition1 read it back. Theme and unit choice are read once,
 * when the adapter is constructed.
 */
package com.vallaren.cloud.modules.riding.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.ThemeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.map.bean.NaviPathBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.style.CustomTypefaceSpan
import font.FontUtils
import log.Logger2
import java.text.DecimalFormat
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

class RidingMapRoutePathAdapter :
    BaseQuickAdapter<NaviPathBean, BaseViewHolder>(R.layout.riding_map_route_path_item) {
    private val isDarkTheme = !ThemeManager.getInstance().isLightMode()
    private val useMetric = AppSettingsStore.isMileageUnitKilometers()
    /**
     * -1 means no row is selected; any other value is treated as an index into data.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: NaviPathBean) {
        val riding_map_route_path_time = holder.getView<TextView>(R.id.ridingMapRoutePathTime)
        val riding_map_route_path_distance =
            holder.getView<TextView>(R.id.ridingMapRoutePathDistance)
        val riding_map_route_traffic_light = holder.getView<TextView>(R.id.ridingMapRouteTrafficLight)
        val riding_map_route_checked = holder.getView<ImageView>(R.id.ridingMapRouteChecked)

        // Only dark mode overrides the time and distance colors; light mode keeps the colors from
        // the layout.
        if (isDarkTheme) {
            val textColor = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            riding_map_route_path_time.setTextColor(textColor)
            riding_map_route_path_distance.setTextColor(textColor)
        }

        riding_map_route_path_time.text = formatTime(item.time)
        riding_map_route_path_distance.text = formatDistance(item.distance)
        // The row's position in the list chooses the route label, so labels follow list order and
        // not any field of the bean.
        riding_map_route_traffic_light.text = buildTrafficText(item.trafficLightCount, getItemPosition(item))
        // The check mark is shown or hidden from selectedPosition on every bind, which is why
        // setSelectedPosition must notify both the old and the new row.
        DisplayViewUtils.setVisibilityIfChanged(
            riding_map_route_checked,
            if (selectedPosition == getItemPosition(item)) View.VISIBLE else View.GONE
        )

        // Runs on every bind so taps on parentLayout reach the adapter's child-click listener.
        addChildClickViewIds(R.id.parentLayout)
        bindViewClickListener(holder, 0)
    }

    /**
     * duration is in seconds and is cut down to whole minutes, then split into hours and minutes.
     * For example, 3725 s gives 62 min, shown as 1 hour and 2 minutes, while 59 s gives 0 minutes.
     * Each number gets a 28sp size span and the app typeface; the surrounding text from the string
     * resources keeps the view's style.
     */
    private fun formatTime(duration: Int): SpannableString {
        val timeBuilder = StringBuilder()
        val times = TimeUnit.SECONDS.toMinutes(duration.toLong())
        val hour =times / 60
        if (hour > 0) {
            timeBuilder.append(
                MessageFormat.format(
                    context.getString(R.string.N_120_C_20),
                    hour
                )
            )
        }
        // Marks where the minute part begins, so the minute search below skips the hour text.
        val hourLength = timeBuilder.length
        val minute = times % 60
        // For any non-negative duration this is true, so the minute part is always shown, as 0
        // when the time is a whole number of hours.
        if (minute >= 0) {
            timeBuilder.append(
                MessageFormat.format(
                    context.getString(R.string.N_115_C_20),
                    minute
                )
            )
        }

        val spannableTime = SpannableString(timeBuilder.toString())
        // The minute span is searched only after the hour part, so equal or overlapping digits
        // (e.g. 1 h 1 min) still style each number separately.
        if (timeBuilder.indexOf(minute.toString(), hourLength) != -1) {
            // Same index as the check above; start and end bracket just the minute digits.
            val start = timeBuilder.indexOf(minute.toString(), hourLength)
            val end = timeBuilder.indexOf(minute.toString(), hourLength) + minute.toString().length
            spannableTime.setSpan(
                AbsoluteSizeSpan(DensityUtil.sp2px(context, 28.0f)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableTime.setSpan(
                CustomTypefaceSpan(FontUtils.getTypeface(context)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The hour is searched from the start of the string, where the hour part was appended
        // first; under an hour there is no hour text and this is skipped.
        if (hour > 0 && timeBuilder.indexOf(hour.toString()) != -1) {
            val start = timeBuilder.indexOf(hour.toString())
            val end = timeBuilder.indexOf(hour.toString()) + hour.toString().length
            spannableTime.setSpan(
                AbsoluteSizeSpan(DensityUtil.sp2px(context, 28.0f)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableTime.setSpan(
                CustomTypefaceSpan(FontUtils.getTypeface(context)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableTime
    }

    /**
     * distance is in meters. In metric, 1000 m and up shows kilometers with one decimal (1530
     * gives 1.5), and below that whole meters. Otherwise meters become whole feet: 528 ft and up
     * shows miles with one decimal (7920 ft gives 1.5), and below that whole feet. 528 is a tenth
     * of 5280, so the mile form never shows less than 0.1. A space follows the unit.
     */
    private fun formatDistance( distance: Int): SpannableString {
        var distanceFormat: String
        var distanceShow: String
        if (this.useMetric) {
            val isKiloMeter = distance >= 1000
            val unit = context.getString(
                if (isKiloMeter) R.string.Text_1502_C
                else R.string.N_349_L
            )
            if (isKiloMeter) {
                distanceShow = DecimalFormat("#0.0").format((distance / 1000.0f).toDouble())
                    .toString()
                distanceFormat = distanceShow + unit + " "
            } else {
                distanceShow = "$distance"
                distanceFormat = distanceShow + unit + " "
            }
        } else {
            val feet = MathUtil.mToFt(distance.toFloat()).toInt()
            val isMile = feet >= 528
            val unit = context.getString(if (isMile) R.string.Text_1503_C else R.string.Text_2544_L)
            if (isMile) {
                distanceShow = DecimalFormat("#0.0").format((feet / 5280.0f).toDouble())
                    .toString()
                distanceFormat = distanceShow + unit + " "
            } else {
                distanceShow = "$feet"
                distanceFormat = distanceShow + unit + " "
            }
        }
        Logger2.logMessage(TAG, "$distanceFormat, $distanceShow")
        val spannableDistance =
            SpannableString(distanceFormat)
        // distanceShow is the start of distanceFormat, so the span covers only the number and the
        // unit keeps the default size.
        spannableDistance.setSpan(
            AbsoluteSizeSpan(DensityUtil.sp2px(context, 28.0f)),
            distanceFormat.indexOf(distanceShow),
            distanceFormat.indexOf(distanceShow) + distanceShow.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableDistance.setSpan(
            CustomTypefaceSpan(FontUtils.getTypeface(context)),
            distanceFormat.indexOf(distanceShow),
            distanceFormat.indexOf(distanceShow) + distanceShow.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableDistance
    }

    /**
     * The first three positions get their own label from resources and later rows get none. The
     * traffic-light count is appended only when above zero, so a row past the third with no lights
     * gets empty text.
     */
    private fun buildTrafficText(trafficLightCount: Int, position: Int): String {
        val trafficText = StringBuilder()
        when (position) {
            0 -> trafficText.append(this.context.getString(R.string.Text_1795_L))
            1 -> trafficText.append(this.context.getString(R.string.Text_1815_L))
            2 -> trafficText.append(this.context.getString(R.string.Text_1816_L))
        }
        if (trafficLightCount > 0) {
            val string = context.resources.getString(R.string.Text_1817_L)
            val format = String.format(string, trafficLightCount)
            trafficText.append(format)
        }
        return trafficText.toString()
    }

    /**
     * The size is taken before clearing so the removal notice covers every row that was shown; an
     * empty list gives a range of zero.
     */
    fun clearData() {
        val itemCount = data.size
        data.clear()
        notifyItemRangeRemoved(0,itemCount)
    }

    val selectedItem: NaviPathBean?
        get() {
           // Gives null when nothing is selected yet or the position is out of range.
           return if (data.isNullOrEmpty()) {
               null;
           } else {
               // getOrNull also turns the -1 of no selection into null.
               data.getOrNull(selectedPosition)
           }
        }

    /**
     * The old row is rebound to drop its check mark and the new one to show it; passing the
     * current position rebinds the same row twice.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        this.selectedPosition = position
        if (old != -1) {
            notifyItemChanged(old)
        }
        notifyItemChanged(selectedPosition)
    }

    /**
     * Unlike selectedItem, this falls back to 0, the first route, when nothing has been selected.
     */
    val selectedPosition1: Int
        get() {
            if (selectedPosition == -1) {
                return 0
            }
            return selectedPosition
        }

    companion object {
        /**
         * Tag passed to Logger2 by formatDistance.
         */
        private const val TAG = "RidingMapRoutePathAdapterTag"
    }
}
