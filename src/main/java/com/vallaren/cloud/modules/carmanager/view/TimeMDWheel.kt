/*
 * A compound view that inflates a month wheel and a day wheel side by side and lets callers show
 * either or both through setMode. setMode sets visibility, styles each wheel through
 * applyPickerOptions and fills it with number strings; in the combined mode a finished month
 * scroll runs handleMonthSelected, which rebuilds the day list to that month's length in the
 * current year before passing the index on. Wheel positions are 0-based, so month and day values
 * are the index plus one. initViews runs from both constructors and ends in setMode, so the
 * lateinit fields are set before any public call. applyTheme only sets colours, so it has to come
 * after any setMode call, because setMode restyles the wheel text colours.
 */
package com.vallaren.cloud.modules.carmanager.view

import app.picker.data.ArrayWheelAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.view.wheelview.view.WheelView
import java.util.Calendar
import app.wheelview.listener.OnItemSelectedListener
import app.picker2.PickerOptions
import ui.ShapeDrawableFactory

/**
 * @Description:  月/日 滚轮选择控件
 */
class TimeMDWheel : ConstraintLayout {

    /**
     * Both constructors end in initViews, so the child views exist and the combined month-and-day
     * mode is active as soon as the view is built.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    /**
     * Mode values for setMode; any other value matches no branch there, so visibility, wheel data
     * and listeners stay as they were.
     */
    companion object {
        // 月份（月）
        const val MONTH_ONLY = 1
        // 日期（天）
        const val DAY_ONLY = 2
        // 月日
        const val MONTH_AND_DAY = 3
    }

    /** // 中间选中区域背景 */
    private lateinit var viewBgCenter: View
    /** // 月 wheel的父布局  */
    private lateinit var llMonth: LinearLayout
    /** // 月 wheel  */
    private lateinit var wheelMonth: WheelView
    /** // 月 wheel的标签 */
    private lateinit var tvMonthLabel: TextView

    /** // 天wheel的父布局  */
    private lateinit var llDay: LinearLayout
    /** // 天wheel  */
    private lateinit var wheelDay: WheelView
    /** // 天 wheel的标签 */
    private lateinit var tvDayLabel: TextView


    // 按 id 缓存已查找到的视图
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * @Description:    // 初始化视图
     * @Param:    []
     * @return:   void
     */
    private fun initViews() {
        // With attachToRoot true the layout's children are added to this view and the returned
        // root is this view itself, so the lookups below search its children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.time_month_day_wheel, this, true)
        viewBgCenter = inflate.findViewById(R.id.viewBgCenter)
        llMonth = inflate.findViewById(R.id.llMonth)
        wheelMonth = inflate.findViewById(R.id.wheelMonth)
        tvMonthLabel = inflate.findViewById(R.id.tvMonthLabel)
        llDay = inflate.findViewById(R.id.llDay)
        wheelDay = inflate.findViewById(R.id.wheelDay)
        tvDayLabel = inflate.findViewById(R.id.tvDayLabel)
        // Runs the full setup once with no listeners; a later setMode call with listeners replaces
        // the ones set on the wheels here.
        setMode(MONTH_AND_DAY)
    }

    /**
     * @Description: 获取指定年月的总天数，年份为 -1 时使用当前年份
     * @Param:    [year, month]
     * @return:   int
     */
    private fun getDaysInMonth(year: Int = -1, month: Int): Int {
        val actualYear = if (year == -1) Calendar.getInstance().get(Calendar.YEAR) else year
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, actualYear)
        calendar.set(Calendar.MONTH, month - 1) //Calendar 的 MONTH 字段基于 0-11，所以这里传入数字会减去 1
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Rolling only changes the day field and wraps within the month, so from the 1st a step of
        // -1 lands on the last day without touching month or year; month 4 gives 30, and month 2
        // gives 28 or 29 depending on the year.
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * @Description: 设置天滚轮
     * @Param:    [dayCheckListener]
     * @return:   void
     */
    private fun setupDayWheel(dayCheckListener: OnItemSelectedListener? = null) {
        // Three rows are visible; every other PickerOptions field keeps its own default and
        // reaches the wheel through applyPickerOptions.
        val option = PickerOptions().apply {
            visibleCount = 3
        }
        // 应用基础样式
        applyPickerOptions(wheelDay, option)

        // 设置日期滚轮监听，回调给外部
        wheelDay.setOnItemSelectedListener { index ->
            dayCheckListener?.onItemSelected(index)
        }
    }

    /**
     * @Description: 设置月滚轮
     * @Param:    [monthCheckListener]
     * @return:   void
     */
    private fun setupMonthWheel(monthCheckListener: OnItemSelectedListener? = null) {
        // 设置月份滚轮
        val option = PickerOptions().apply {
            visibleCount = 3
        }
        // 应用基础样式
        applyPickerOptions(wheelMonth, option)
        // 设置月份滚轮的选择监听，同时用于在滚动到选中项后，重新设置下day
        wheelMonth.setOnItemSelectedListener { index ->
            handleMonthSelected(monthCheckListener, index)
        }
    }

    /**
     * @Description: 月份滚动完成后，动态更新天数并校准日期
     * @Param:    [monthCheckListener, index]
     * @return:   void
     */
    private fun handleMonthSelected(monthCheckListener: OnItemSelectedListener?, index: Int) {
        // Both values are converted from 0-based wheel indices to 1-based numbers, so index 5 on
        // the month wheel is month 6.
        val currentDay = wheelDay.currentItem + 1
        val selectedMonth = index + 1
        val maxDaysOfNewMonth = getDaysInMonth(-1, selectedMonth)
        // If the selected day does not exist in the new month, e.g. the 31st after switching to
        // June (30 days), the day wheel goes back to the 1st instead of pointing past the new
        // list, and the day listener is told of the 1st, so the day saved is the day shown.
        if (currentDay > maxDaysOfNewMonth) {
            // 当前日期超过新月份的天数时，重置为 1 号
            wheelDay.setCurrentItem(0)
            wheelDay.m()
        }
        // The day adapter is replaced after the possible reset, so the list matches the new
        // month's length in the current year before the outside listener hears of the month.
        populateDays(selectedMonth)
        monthCheckListener?.onItemSelected(index)
    }

    /**
     * @Description: 填充天的选择数据
     * @Param:    [month]
     * @return:   void
     */
    private fun populateDays(month: Int) {
        val days = mutableListOf<String>()
        // 按当年该月的实际天数生成
        val maxDays = getDaysInMonth(-1, month)
        // Items are plain number strings with no padding, so position i holds the text of day i
        // plus one.
        for (i in 1..maxDays) days.add(i.toString())
        wheelDay.setAdapter(ArrayWheelAdapter(days))
    }

    /**
     * @Description: 填充月的选择数据
     * @Param:    []
     * @return:   void
     */
    private fun populateMonths() {
        val months = mutableListOf<String>()
        for (i in 1..12) months.add(i.toString())
        // Position i holds the text of month i plus one, which is how handleMonthSelected and
        // setSelectedDate map between index and month.
        wheelMonth.setAdapter(ArrayWheelAdapter(months))
    }
    /**
     * @Description: 应用 WheelView 的基础样式
     * @Param:     [wheelView, pickerParam]
     * @return:   void
     */
    private fun applyPickerOptions(wheelView: WheelView?, pickerParam: PickerOptions) {
        if (wheelView == null) {
            return
        }
        wheelView.setIsOptions(true)
        // Only the first entry of the cyclic and offset settings is read, since each call styles a
        // single wheel; a missing cyclic setting means not cyclic.
        wheelView.setCyclic(pickerParam.cyclic?.get(0) ?: false)
        pickerParam.textXOffsets?.get(0)?.let {
            wheelView.setTextXOffset(it)
        }
        wheelView.setDividerColor(Color.TRANSPARENT)
        wheelView.setDividerType(WheelView.DividerType.WRAP)
        wheelView.setLineSpacingMultiplier(pickerParam.lineSpacingMultiplier)
        wheelView.setTextColorOut(pickerParam.textColorOut)
        wheelView.setTextColorCenter(pickerParam.textColorCenter)
        wheelView.setCenterLabel(pickerParam.isCenterLabel)
        wheelView.run {
            // Height and visible count are applied only when positive, so zero or negative values
            // leave the wheel's own setting in place.
            if (pickerParam.itemHeight > 0) {
                setItemHeight(pickerParam.itemHeight)
            }
            if (pickerParam.visibleCount > 0) {
                setVisibleCount(pickerParam.visibleCount)
            }
            setGravity(pickerParam.textGravity)
            setTextSize(pickerParam.textSize.toFloat())
            // Without a first selected index the wheel goes to item 0, so unless PickerOptions
            // supplies one, each setMode call returns the wheels it sets up to their first entry.
            pickerParam.selectedIndexes?.get(0)?.let { setCurrentItem(it) } ?: setCurrentItem(0)
        }
    }

    /**
     * @Description: 应用主题
     * @Param:    [isDark]
     * @return:   void
     */
    fun applyTheme(isDark:Boolean) {
        // Both branches set the same views: the rounded background behind the selected row with an
        // 8 dp corner radius, the two label colours, and each wheel's outer and centre text
        // colours; outer text is l_gray in both, only the fill, label and centre colours differ.
        if(isDark) {
            val midBgDrawable =
                ShapeDrawableFactory.createCornerDrawable(
                    DensityUtils.dp2pxFloat(
                        context,
                        8f
                    ),
                    Color.parseColor("#131313")
                )
            viewBgCenter.background = midBgDrawable

            tvMonthLabel.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvDayLabel.setTextColor(ContextCompat.getColor(context, R.color.white))
            wheelMonth.setTextColorOut(ContextCompat.getColor(context, R.color.l_gray))
            wheelMonth.setTextColorCenter(ContextCompat.getColor(context, R.color.i_white))
            wheelDay.setTextColorOut(ContextCompat.getColor(context, R.color.l_gray))
            wheelDay.setTextColorCenter(ContextCompat.getColor(context, R.color.i_white))
        }else{
            val midBgDrawable =
                ShapeDrawableFactory.createCornerDrawable(
                    DensityUtils.dp2pxFloat(
                        context,
                        8f
                    ),
                    Color.parseColor("#E6EAEF")
                )
            viewBgCenter.background = midBgDrawable

            tvMonthLabel.setTextColor(ContextCompat.getColor(context, R.color.l_black))
            tvDayLabel.setTextColor(ContextCompat.getColor(context, R.color.l_black))
            wheelMonth.setTextColorOut(ContextCompat.getColor(context, R.color.l_gray))
            wheelMonth.setTextColorCenter(ContextCompat.getColor(context, R.color.l_black))
            wheelDay.setTextColorOut(ContextCompat.getColor(context, R.color.l_gray))
            wheelDay.setTextColorCenter(ContextCompat.getColor(context, R.color.l_black))
        }
    }
    /**
     * @Description: 根据模式显示月/日滚轮并初始化数据
     * @Param:   type   MONTH_ONLY      // 月份（月）DAY_ONLY        // 日期（天）MONTH_AND_DAY   // 月日
     * @return:   void
     */
    fun setMode(
        type: Int,
        monthChangeListener: OnItemSelectedListener?=null,
        dayChangeListener:OnItemSelectedListener?=null,
    ) {
        // 使用when处理多分支
        when (type) {
            MONTH_ONLY -> {
                llMonth.let {it.visibility = VISIBLE }
                llDay.let {it.visibility = GONE }
                setupMonthWheel(monthChangeListener)
                populateMonths() // 填充月份数据
            }
            // Day-only mode fills from month 1, so the list has that month's length; the hidden
            // month wheel gets no new setup here.
            DAY_ONLY -> {
                llMonth.let {it.visibility = GONE }
                llDay.let {it.visibility = VISIBLE }
                setupDayWheel(dayChangeListener)
                populateDays(1) // 月天填充
            }
            //月 日
            MONTH_AND_DAY -> {
                llMonth.let {it.visibility = VISIBLE}
                llDay.let { it.visibility = VISIBLE}
                // The day list starts with month 1's length and is rebuilt only when a month
                // scroll finishes or setSelectedDate is given a valid month.
                setupDayWheel(dayChangeListener)
                populateDays(1) // 月天填充
                setupMonthWheel(monthChangeListener)
                populateMonths() // 填充月份数据
            }
        }
    }
    /**
     * @Description: 设置选中日期
     * @Param:    [month (1-12), day (1-31)]
     * @return:   void
     */
    fun setSelectedDate(month: Int? = null, day: Int? = null) {
        // A null month or one outside 1 to 12 is skipped without changing either wheel.
        month?.takeIf { it in 1..12 }?.let {
            wheelMonth.setCurrentItem(it-1)
            // As in handleMonthSelected, a day past the new month's end is reset to the 1st before
            // the list is replaced, but here no listener is called.
            if (wheelDay.currentItem + 1 > getDaysInMonth(-1, it)) {
                wheelDay.setCurrentItem(0)
            }
            populateDays(it)
        }
        // Day is checked against the length of the month currently shown, and the month is set
        // first so the day list already matches it.
        day?.takeIf { it in 1..getDaysInMonth(-1, wheelMonth.currentItem + 1) }?.let {
            wheelDay.setCurrentItem(it-1)
        }
    }

    /**
     * 清理视图缓存
     */
    fun clearCache() {
        // Drops all cached references, so the next findCachedView lookups search the view tree
        // again.
        viewCache.clear()
    }


    /**
     * @Description:  按 id 查找视图，找到后放入缓存
     * @Param:    [id]
     * @return:   View?
     */
    fun findCachedView(id: Int): View? {
        // Only found views are stored; an id with no match is searched again on every call, and a
        // stored view keeps being returned from the map until clearCache runs.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
