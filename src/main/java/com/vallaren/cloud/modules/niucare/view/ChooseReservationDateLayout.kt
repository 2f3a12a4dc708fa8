/*
 * Displays a fixed row of seven day slots for picking a reservation date, each with a week-day
 * label above a month and day label. setDay copies the given days and pads the list to seven with
 * disabled days that follow the last one. It then picks the initial checked slot, inserts am/pm
 * header entries into each valid day's time list and styles every slot through updateDayItem. The
 * click listener is installed on the seven day labels; the host passes the clicked label to
 * selectDayView, which restyles the old and new slots. checkedIndex is the state shared by
 * selectDayView, setDay and getCheckedNiuCareReservationTime.
 */
package com.vallaren.cloud.modules.niucare.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.niucare.bean.NiuCareReservationTime
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DateUtils as CalendarDateUtils
import java.util.ArrayList
import java.util.Calendar

class ChooseReservationDateLayout : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Index i here matches weekDayViews[i] and dayLabelViews[i]; after setDay it holds at least
     * seven entries.
     */
    private val reservationTimes = ArrayList<NiuCareReservationTime>()
    private val grayTextColor: Int
    private val selectedTextColor: Int

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.niucare_choose_reservation_date_day_layout, this)
        grayTextColor = DisplayViewUtils.getColorCompat(context, R.color.color_878787)
        selectedTextColor = DisplayViewUtils.getColorCompat(context, R.color.white)
    }

    /**
     * These initializers run after the init block above has inflated the layout; placed before it,
     * findViewById would return null.
     */
    private val weekDayViews: List<TextView> = listOf<TextView>(
        findViewById(R.id.weekDay1),
        findViewById(R.id.weekDay2),
        findViewById(R.id.weekDay3),
        findViewById(R.id.weekDay4),
        findViewById(R.id.weekDay5),
        findViewById(R.id.weekDay6),
        findViewById(R.id.weekDay7),
    )

    private val dayLabelViews: List<TextView> = listOf<TextView>(
        findViewById(R.id.dayLabelTv1),
        findViewById(R.id.dayLabelTv2),
        findViewById(R.id.dayLabelTv3),
        findViewById(R.id.dayLabelTv4),
        findViewById(R.id.dayLabelTv5),
        findViewById(R.id.dayLabelTv6),
        findViewById(R.id.dayLabelTv7),
    )

    override fun setOnClickListener(l: OnClickListener?) {
        // Only the day labels get the listener, so the view reaching it is one of dayLabelViews,
        // which is what selectDayView looks up.
        dayLabelViews.forEach { it.setOnClickListener(l) }
    }

    /**
     * 点击后，选中与未选中需要设置的样式
     */
    private fun updateDayItem(checkItem: NiuCareReservationTime, index: Int, isChecked: Boolean = false) {
        // Slots 0 and 1 use fixed labels; the others map DAY_OF_WEEK minus one, so Sunday (1)
        // gives 0 and Saturday (7) gives 6.
        val calendar: Calendar = CalendarDateUtils.getCalendar(checkItem.time)
        val weekDayTv = weekDayViews.get(index)
        val dayItemTv = dayLabelViews.get(index)
        weekDayTv.text = when (index) {
            0 -> resources.getString(R.string.PN_28)
            1 -> resources.getString(R.string.PN_136)
            else -> DateUtils.weekDayName(context, calendar.get(Calendar.DAY_OF_WEEK) - 1)
        }

        // Padding days added by setDay have validation false and are drawn disabled.
        if (!checkItem.validation) {
            setDisabledDay(weekDayTv, dayItemTv, calendar)
            return
        }
        // A non-bookable day shows its description at 12sp in place of the date; without one it
        // gets the plain disabled date style.
        if (!checkItem.isCanAppointment) {
            if (!TextUtils.isEmpty(checkItem.notAppointmentDesc)) {
                weekDayTv.setBackgroundResource(R.drawable.niucare_choose_date_weakday_disable)
                weekDayTv.setTextColor(grayTextColor)
                dayItemTv.setBackgroundResource(R.drawable.niucare_choose_date_day_disable)
                dayItemTv.setTextColor(grayTextColor)
                dayItemTv.setEnabled(false)
                dayItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                dayItemTv.text = checkItem.notAppointmentDesc
            } else {
                setDisabledDay(weekDayTv, dayItemTv, calendar)
            }

            return
        }

        dayItemTv.setEnabled(true)
        dayItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        // MONTH is zero-based, so 5 March gives "3\n5"; the size span runs from the newline to the
        // end, enlarging the day number 1.67 times.
        val monthStr: String = (calendar.get(Calendar.MONTH) + 1).toString()
        val content = "${monthStr}\n${calendar.get(Calendar.DAY_OF_MONTH)}"
        val spanStr = SpannableString(content)
        if (isChecked) {
            weekDayTv.setBackgroundResource(R.drawable.niucare_choose_date_weakday_selected)
            weekDayTv.setTextColor(selectedTextColor)
            dayItemTv.setBackgroundResource(R.drawable.niucare_choose_date_day_selected)
            dayItemTv.setTextColor(selectedTextColor)

            val sizeSpan = RelativeSizeSpan(1.67f)
            spanStr.setSpan(sizeSpan, monthStr.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            weekDayTv.setBackgroundResource(R.drawable.niucare_choose_date_weakday_normal)
            weekDayTv.setTextColor(grayTextColor)
            dayItemTv.setBackgroundResource(R.drawable.niucare_choose_date_day_normal)
            dayItemTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_656565))

            val sizeSpan = RelativeSizeSpan(1.67f)
            spanStr.setSpan(sizeSpan, monthStr.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Only the unchecked style greys the month digits; the checked style keeps them white.
            val colorSpan = ForegroundColorSpan(grayTextColor)
            spanStr.setSpan(colorSpan, 0, monthStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        dayItemTv.text = spanStr
    }

    private fun setDisabledDay(weekDayTv: TextView, dayLabelTv: TextView, calendar: Calendar) {
        weekDayTv.setBackgroundResource(R.drawable.niucare_choose_date_weakday_disable)
        weekDayTv.setTextColor(grayTextColor)
        dayLabelTv.setBackgroundResource(R.drawable.niucare_choose_date_day_disable)
        dayLabelTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_656565))
        dayLabelTv.setEnabled(false)
        dayLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        val monthStr: String = (calendar.get(Calendar.MONTH) + 1).toString()
        val content = "${monthStr}\n${calendar.get(Calendar.DAY_OF_MONTH)}"
        val spanStr = SpannableString(content)
        val sizeSpan = RelativeSizeSpan(1.67f)
        spanStr.setSpan(sizeSpan, monthStr.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(grayTextColor)
        spanStr.setSpan(colorSpan, 0, monthStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dayLabelTv.text = spanStr
    }

    /**
     * @return 是否为新选中的
     */
    fun selectDayView(v: View): Boolean {

        // indexOf gives -1 for views that are not day labels; clicking the already checked slot
        // also returns false and restyles nothing.
        val index = dayLabelViews.indexOf(v)
        if (checkedIndex != index && index != -1) {
            if (checkedIndex != -1) {
                updateDayItem(reservationTimes[checkedIndex], checkedIndex, false)
            }
            checkedIndex = index
            updateDayItem(reservationTimes[index], index, true)
            return true
        }
        return false
    }

    /**
     * -1 means no slot is checked; setDay resets it before choosing a new one.
     */
    private var checkedIndex: Int = -1

    fun getCheckedNiuCareReservationTime(): NiuCareReservationTime? {
        return if (checkedIndex == -1) {
            null
        } else {
            reservationTimes[checkedIndex]
        }
    }

    fun setDay(reservationTimeList: List<NiuCareReservationTime>?) {
        reservationTimes.clear()
        if (!reservationTimeList.isNullOrEmpty()) {
            reservationTimes.addAll(reservationTimeList)
        }
        // Padding continues after the last given day; with three days ending at T, otherDay is T
        // minus three days, so the new slots fall on T plus one through T plus four days.
        var size = reservationTimes.size
        if (size < 7) {
            // One day in milliseconds (86,400,000), kept as Long so the later multiplications do
            // not overflow Int.
            val oneDay = 1000 * 60 * 60 * 24L
            val otherDay = if (size == 0) {
                // With no days given, otherDay is yesterday, so the seven padding slots run from
                // now through six days ahead.
                System.currentTimeMillis() - oneDay
            } else {
                reservationTimes[size - 1].time - oneDay * size
            }
            while (size < 7) {
                val item = NiuCareReservationTime()
                item.validation = false
                item.time = otherDay + oneDay * (size + 1)
                reservationTimes.add(item)
                size++
            }
        }

        // The first isDefaultDate among the first seven wins; entries past seven are kept but
        // never shown or checked.
        checkedIndex = -1
        for (index in 0 until 7) {
            if (reservationTimes[index].isDefaultDate) {
                checkedIndex = index
                break
            }
        }

        reservationTimes.forEachIndexed { index, item ->
            if (index < 7) {
                if (item.validation) {
                    // These changes go into the timesList of the item objects the caller passed
                    // in; a null list is replaced by an empty one.
                    var list = item.timesList
                    if (list == null) {
                        list = ArrayList<NiuCareReservationTime.BookTime>()
                        item.timesList = list
                    } else if (list.isNotEmpty()) {
                        // A header for the first dayPart goes at index 0, then the scan adds one
                        // more header at the first change and stops; [am, am, pm] becomes [H, am,
                        // am, H, pm].
                        var dayPart: String? = list[0].dayPart
                        val preBookTime = NiuCareReservationTime.BookTime()
                        when {
                            "am".equals(dayPart, ignoreCase = true) ->
                                preBookTime.titleLabel = resources.getString(R.string.PN_137) //上午
                            "pm".equals(dayPart, ignoreCase = true) ->
                                preBookTime.titleLabel = resources.getString(R.string.PN_138) //下午
                        }
                        list.add(0, preBookTime)
                        val lastIndex = list.size - 1
                        if (1 <= lastIndex) {
                            var bookTime: NiuCareReservationTime.BookTime
                            for (i in 1..lastIndex) {
                                bookTime = list[i]
                                if (!dayPart.equals(bookTime.dayPart, ignoreCase = true)) {
                                    val preBookTime = NiuCareReservationTime.BookTime()
                                    // A header whose dayPart is neither "am" nor "pm" gets no
                                    // titleLabel.
                                    when {
                                        "am".equals(bookTime.dayPart, ignoreCase = true) ->
                                            preBookTime.titleLabel = resources.getString(R.string.PN_137) //上午
                                        "pm".equals(bookTime.dayPart, ignoreCase = true) ->
                                            preBookTime.titleLabel = resources.getString(R.string.PN_138) //下午
                                    }
                                    list.add(i, preBookTime)
                                    break
                                }
                                dayPart = bookTime.dayPart
                            }
                        }
                    }
                }
                // With no default date, the first bookable slot is checked; since slots are styled
                // in order, this is decided before that slot is drawn.
                if (item.isCanAppointment && checkedIndex == -1) {
                    checkedIndex = index
                }
                updateDayItem(item, index, index == checkedIndex)
            }
        }
    }
}
