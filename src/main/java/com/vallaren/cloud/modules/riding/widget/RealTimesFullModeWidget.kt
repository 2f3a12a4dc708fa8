/*
 * Full-screen riding dashboard that lives inside a custom nested scroll view. A scroll offset of
 * topEmptyViewHeight shows the full panel, and offset 0 collapses it. bindRideData turns a live
 * GoPoint and the running GoTrackPo into display text in either metric or imperial units.
 * setLightColor themes the widget and then calls applyBackground, which picks the card layout from
 * the camera-following state and resizes the info layout. The scroll listener and the completion
 * callback are only registered in setOnClickListener. They share the switching and scrollByFling
 * flags, and they ask for a collapse by tagging the arrow view "1" and performing its click, which
 * reaches the caller's listener.
 */
package com.vallaren.cloud.modules.riding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.LinkRidingRealTimesFullModeWidgetBinding
import com.vallaren.cloud.modules.ride.view.NestedScrollViewCustom
import com.vallaren.cloud.modules.riding.bean.GoPoint
import com.vallaren.cloud.modules.riding.bean.GoTrackPo
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.riding.util.RidingState
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.StringUtils
import kotlin.math.max
import log.Logger2
import app.config.ThemeManager
import ui.ShapeDrawableFactory

class RealTimesFullModeWidget : FrameLayout, NestedScrollViewCustom.OnScrollChangeListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val logTag = "RealTimesFullModeWidget"
    /**
     * Built on first access by a factory that is given this view; every child view reference below
     * goes through this binding.
     */
    private val viewBinding: LinkRidingRealTimesFullModeWidgetBinding by lazy(RealTimesFullModeWidgetBindingFactory(this))
    /**
     * Read once when the widget is constructed, so a later change of the unit setting does not
     * affect an existing instance.
     */
    private val isDefaultUnit: Boolean = AppSettingsStore.isMileageUnitKilometers()
    /**
     * Scroll target for the full panel; it stays 0 until setTopEmptyViewHeight is called, so
     * switching to full mode before that scrolls to the top.
     */
    private var topEmptyViewHeight: Int = 0
    /**
     * Starts at 100f so that the first real reading differs from the stored one (unless it is
     * exactly 100) and gets plotted by updateAccelerometer.
     */
    private var lastAccelerX = 100f
    private var lastAccelerY = 100f

    /**
     * Undoes the scroll registrations made in setOnClickListener and clears the plotted
     * acceleration points; after re-attaching, setOnClickListener must be called again for scroll
     * handling to return.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.fullModeScrollView.setOnScrollCompleteCallback(null)
        viewBinding.fullModeScrollView.setOnScrollChangeListener(null as NestedScrollViewCustom.OnScrollChangeListener?)
        stopRunning()
    }

    /**
     * Sizes the panel from screen metrics. Guidelines are offset by the status bar height; for
     * example, with a 24px status bar at density 3 the top line sits near 240 + 24 = 264px.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 满屏展示
        val screenHeight = DensityUtil.getScreenHeight(context)
        val statusBarHeight = DensityUtil.getStatusBarHeight(context)
        viewBinding.fullModeScrollView.layoutParams.height = screenHeight
        // Scrolling starts disabled and is only enabled by switchFullMode(true), so the collapsed
        // panel cannot be dragged.
        viewBinding.fullModeScrollView.setScrollEnable(false)
        val baseLine = viewBinding.realTimesFullModeBaseLine
        baseLine.setGuidelineBegin(statusBarHeight)
        val topLine = viewBinding.realTimesFullModeTopLine
        topLine.setGuidelineBegin(DensityUtil.dp2px(context, 80f) + statusBarHeight)
        val middleLine = viewBinding.realTimesFullModeMiddleLine
        middleLine.setGuidelineBegin(DensityUtil.dp2px(context, 294.5f) + statusBarHeight) // 分割线

        // 布局分栏布局高度
        val fullScreenInfoHeight = statusBarHeight + DensityUtil.dp2px(context, 768f)
        // The info layout is never shorter than the screen. For example, a 2000px screen with a
        // 60px status bar at density 2.75 gives about 60 + 2112 = 2172px, so the content scrolls
        // past the screen.
        val infoLayoutHeight = max(screenHeight, fullScreenInfoHeight)
        viewBinding.fullModeInfoLayout.layoutParams.height = infoLayoutHeight

        viewBinding.fullModeSpeedWidget.setSizeMode(3)
        viewBinding.fullModeAccelerView.setRunning(true)

        val mileageUnit = UnitUtils.getUnitSymbol("mileage", isDefaultUnit)
        val speedUnit = UnitUtils.getUnitSymbol("speed", isDefaultUnit)

        viewBinding.fullModeAveSpeedValueTv.setUnitText(speedUnit, 16f)
        viewBinding.fullModeMaxSpeedValueTv.setUnitText(speedUnit, 16f)
        // The acceleration unit is fixed as G whatever the mileage unit setting is.
        viewBinding.fullModeMaxAccerValueTv.setUnitText("G", 16f)
        viewBinding.fullModeAltitudeValueTv.setUnitText(UnitUtils.getUnitSymbol("altitude", isDefaultUnit), 16f)
        viewBinding.fullModeMileageValueTv.setUnitText(mileageUnit, 16f)
        viewBinding.fullModeBatteryAValueTv.setUnitText("%", 16f)
        viewBinding.fullModeBatConsumptionValueTv.setUnitText("%", 16f)

        // 使其处于同一轴线上
        val offsetX = (DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(context, 80f)) / 2
        (viewBinding.simpleDurationValueTv.layoutParams as MarginLayoutParams).leftMargin = offsetX
        (viewBinding.fullModeDurationLabelTv.layoutParams as MarginLayoutParams).leftMargin = offsetX
        (viewBinding.fullModeBatConsumptionValueTv.layoutParams as MarginLayoutParams).leftMargin = offsetX
        (viewBinding.fullModeBatConsumptionLabelTv.layoutParams as MarginLayoutParams).leftMargin = offsetX
    }

    /**
     * Stores the full-mode scroll target and sizes the spacer view to match, so scrolling to this
     * offset puts the info layout at the top; call it before switchFullMode.
     */
    fun setTopEmptyViewHeight(emptyViewHeight: Int) {
        topEmptyViewHeight = emptyViewHeight
        viewBinding.fullModeEmptyView.layoutParams.height = emptyViewHeight
    }

    fun getCloseBtn(): View = viewBinding.fullModeCloseBtn

    /**
     * Set when this widget triggers a collapse itself; the next onScrollComplete consumes it and
     * returns, so the completion caused by that collapse is not handled a second time.
     */
    private var switching = false
    private var scrollByFling = false // 通过 Fling 检测滑动
    /**
     * For non-fling scrolls only, a move from a positive offset to exactly 0 counts as the user
     * dragging the panel shut, and it triggers the same collapse as onScrollComplete.
     */
    override fun onScrollChange(
        v: NestedScrollViewCustom?, scrollX: Int, scrollY: Int,
        oldScrollX: Int, oldScrollY: Int
    ) {
        if (Logger2.isDebug()) {
            Logger2.verbose(
                logTag,
                "onScrollChange mScrollByFling=$scrollByFling  oldScrollY=$oldScrollY scrollY=$scrollY"
            )
        }
        if (!scrollByFling) {
            // 滑动完成定义
            if (oldScrollY > 0 && scrollY == 0) {
                switching = true
                // The arrow is tagged "1" before the synthetic click so the shared click listener
                // can read the tag.
                viewBinding.fullModeArrowDown.tag = "1"
                viewBinding.fullModeArrowDown.performClick()
            }
        }
    }

    /**
     * Decides what happens when a drag or fling ends: collapse at the top, snap back to the full
     * panel when partly scrolled, otherwise leave the position alone.
     */
    private val scrollCallback = object : NestedScrollViewCustom.OnScrollCompleteCallback {

        // Holds at most one delayed fling-end check; a new fling replaces it.
        private var pendingRunnable: Runnable? = null

        private fun cancelPendingRunnable() {
            pendingRunnable?.let {
                pendingRunnable = null
                this@RealTimesFullModeWidget.removeCallbacks(it)
            }
        }

        // Checks the two flags first, then the position. With topEmptyViewHeight 500, scrollY 0
        // collapses the panel, scrollY 300 animates to 500, and scrollY 600 stays where it is.
        override fun onScrollComplete() {
            if (Logger2.isDebug()) Logger2.debug(
                logTag,
                "scrollCompleteCallback mScrollByFling=" + scrollByFling +
                        "  scrollY=" + viewBinding.fullModeScrollView.scrollY + " mSwitching=" + switching
            )
            // The delayed runnable from onFling calls in while this flag is still set, so that
            // call only clears the flag and returns without snapping.
            if (scrollByFling) {
                scrollByFling = false
                return
            }
            if (switching) {
                switching = false
                return
            }
            val scrollY = viewBinding.fullModeScrollView.scrollY
            if (scrollY == 0) {
                switching = true
                viewBinding.fullModeArrowDown.tag = "1"
                viewBinding.fullModeArrowDown.performClick()
            } else if (scrollY < topEmptyViewHeight) {
                viewBinding.fullModeScrollView.smoothScrollTo(
                    0,
                    topEmptyViewHeight
                ) // 显示完整视图
            }
        }

        // Marks the fling in progress. If the view is already at the top, it stops the scroll,
        // clears the flag and runs the completion logic at once, which collapses the panel.
        override fun onFling() {
            scrollByFling = true
            if (viewBinding.fullModeScrollView.scrollY == 0) {
                scrollByFling = false
                viewBinding.fullModeScrollView.stopScroll()
                onScrollComplete()
                return
            }
            // Each new fling restarts the 200ms timer, so only the last fling in a burst ends the
            // inertia check.
            cancelPendingRunnable()
            // 延迟判定惯性滑动结束
            pendingRunnable = Runnable {
                pendingRunnable = null
                viewBinding.fullModeScrollView.stopScroll()
                onScrollComplete()
            }.also {
                // Posted on this widget so that cancelPendingRunnable can remove it through the
                // same view's removeCallbacks.
                this@RealTimesFullModeWidget.postDelayed(it, 200L)
            }
        }
    }

    /**
     * fullMode 显示切换
     * @param full true,表示全面板显示；false, 表示正常面板显示
     */
    fun switchFullMode(full: Boolean) {
        // Full mode enables scrolling and moves to topEmptyViewHeight; normal mode disables
        // scrolling and moves to 0.
        Logger2.info(logTag, "switchFullMode mSwitching=$switching")
        if (full) {
            viewBinding.fullModeScrollView.setScrollEnable(true)
            // The move is animated only while the widget is visible; when hidden, it jumps at once
            // so the position is already right when the widget is shown.
            if (visibility == View.VISIBLE) {
                viewBinding.fullModeScrollView.smoothScrollTo(
                    0,
                    topEmptyViewHeight
                ) // 显示完整视图
            } else {
                viewBinding.fullModeScrollView.scrollTo(
                    0,
                    topEmptyViewHeight
                ) // 显示完整视图
            }
        } else {
            viewBinding.fullModeScrollView.setScrollEnable(false)
            if (visibility == View.VISIBLE) {
                viewBinding.fullModeScrollView.smoothScrollTo(0, 0) // 缩小
            } else {
                viewBinding.fullModeScrollView.scrollTo(
                    0,
                    0
                )
            }
        }
    }

    /**
     * Records the current camera-following state, which onCarStateChanged compares against.
     * Without following, the battery row is hidden and the mileage/duration card gets a drawable
     * with two 15dp corner radii and two zero ones. With following, that card is plain and the
     * battery row takes the rounded drawable.
     */
    private fun applyBackground(light: Boolean) {
        isCameraFollowing = LinkRidingDataHandler.instance.carState.cameraFollowing
        if (!isCameraFollowing) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.fullModeBatteryAndBatConsumption, View.GONE)
            val cornerRadius = DensityUtil.dp2pxFloat(context, 15f)
            if (light) {
                viewBinding.fullModeMileageAndDuration.setBackground(
                    ShapeDrawableFactory.createRoundedDrawable(
                        0f, 0f, cornerRadius, cornerRadius, Color.WHITE
                    )
                )
            } else {
                viewBinding.fullModeMileageAndDuration.setBackground(
                    ShapeDrawableFactory.createRoundedDrawable(
                        0f, 0f, cornerRadius, cornerRadius, ResourceUtils2.getColorById(R.color.color_303133)
                    )
                )
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.fullModeBatteryAndBatConsumption, View.VISIBLE)
            if (light) {
                viewBinding.fullModeMileageAndDuration.setBackgroundColor(Color.WHITE)
                val cornerRadius = DensityUtil.dp2pxFloat(context, 15f)
                viewBinding.fullModeBatteryAndBatConsumption.setBackground(
                    ShapeDrawableFactory.createRoundedDrawable(
                        0f, 0f, cornerRadius, cornerRadius, ResourceUtils2.getColorById(R.color.app_bg_light2)
                    )
                )
            } else {
                viewBinding.fullModeMileageAndDuration.setBackgroundColor(ResourceUtils2.getColorById(R.color.color_303133))
                val cornerRadius = DensityUtil.dp2pxFloat(context, 15f)
                viewBinding.fullModeBatteryAndBatConsumption.setBackground(
                    ShapeDrawableFactory.createRoundedDrawable(
                        0f, 0f, cornerRadius, cornerRadius, Color.BLACK
                    )
                )
            }
        }
        // The info layout height depends on whether the battery row is shown, so it is recomputed
        // after every background change.
        updateInfoLayoutHeight()
    }

    /**
     * Chooses the text color and backgrounds for light or dark theme. Close and settings share one
     * pill drawable whose radius is half the close button's layout height. It finishes with
     * applyBackground, which also re-reads the camera-following state.
     */
    fun setLightColor(light: Boolean) {
        val color: Int
        val cornerRadius: Float
        if (light) {
            color = ResourceUtils2.getColorById(R.color.light_text_color)
            viewBinding.fullModeInfoLayout.setBackgroundColor(ResourceUtils2.getColorById(R.color.app_bg_light))
            val shapeDrawable = ShapeDrawableFactory.createCornerDrawable(
                viewBinding.fullModeCloseBtn.layoutParams.height / 2f,
                Color.WHITE
            )
            viewBinding.fullModeCloseBtn.background = shapeDrawable
            // The light theme clears the icon tint; the dark theme tints the settings icon white.
            viewBinding.fullModeSettingsBtn.colorFilter = null
            viewBinding.fullModeSettingsBtn.background = shapeDrawable
            viewBinding.fullModeAveSpeedBgView.setBackgroundResource(R.drawable.link_riding_realtimes_speed_bg_light)
            viewBinding.fullModeMaxSpeedBgView.setBackgroundResource(R.drawable.link_riding_realtimes_maxspeed_bg_light)
            viewBinding.fullModeMaxAccerBg.setBackgroundResource(R.drawable.link_riding_realtimes_speed_bg_light)
            viewBinding.fullModeAltitudeBg.setBackgroundResource(R.drawable.link_riding_realtimes_maxspeed_bg_light)
            cornerRadius = DensityUtil.dp2pxFloat(context, 15f)
            viewBinding.fullModeStartRidingTime.setBackground(
                ShapeDrawableFactory.createRoundedDrawable(
                    cornerRadius, cornerRadius, 0f, 0f, ResourceUtils2.getColorById(R.color.app_bg_light2)
                )
            )
        } else {
            color = Color.WHITE
            viewBinding.fullModeInfoLayout.setBackgroundColor(ResourceUtils2.getColorById(R.color.app_bg_dark))
            val shapeDrawable = ShapeDrawableFactory.createCornerDrawable(
                viewBinding.fullModeCloseBtn.layoutParams.height / 2f,
                ResourceUtils2.getColorById(R.color.app_bg_dark_on_darkbg)
            )
            viewBinding.fullModeCloseBtn.background = shapeDrawable
            viewBinding.fullModeSettingsBtn.colorFilter = TextFormatter.colorFilter(Color.WHITE)
            viewBinding.fullModeSettingsBtn.background = shapeDrawable
            viewBinding.fullModeAveSpeedBgView.setBackgroundResource(R.drawable.link_riding_realtimes_speed_bg_dark)
            viewBinding.fullModeMaxSpeedBgView.setBackgroundResource(R.drawable.link_riding_realtimes_maxspeed_bg_dark)
            viewBinding.fullModeMaxAccerBg.setBackgroundResource(R.drawable.link_riding_realtimes_speed_bg_dark)
            viewBinding.fullModeAltitudeBg.setBackgroundResource(R.drawable.link_riding_realtimes_maxspeed_bg_dark)
            cornerRadius = DensityUtil.dp2pxFloat(context, 15f)
            viewBinding.fullModeStartRidingTime.setBackground(
                ShapeDrawableFactory.createRoundedDrawable(
                    cornerRadius, cornerRadius, 0f, 0f, Color.BLACK
                )
            )
        }
        viewBinding.fullModeSpeedWidget.setLightColor(light)
        viewBinding.fullModeAccelerView.setDark(!light)
        viewBinding.fullModeAveSpeedValueTv.setTextColor(color)
        viewBinding.fullModeMaxSpeedValueTv.setTextColor(color)
        viewBinding.fullModeMaxAccerValueTv.setTextColor(color)
        viewBinding.fullModeAltitudeValueTv.setTextColor(color)
        viewBinding.fullModeStartRidingTimeValue.setTextColor(color)
        viewBinding.fullModeMileageValueTv.setTextColor(color)
        viewBinding.simpleDurationValueTv.setTextColor(color)
        viewBinding.fullModeBatteryAValueTv.setTextColor(color)
        viewBinding.fullModeBatConsumptionValueTv.setTextColor(color)
        applyBackground(light)
    }

    /**
     * Fills every value view from the latest point and track. Distance keeps one decimal: 12.34 km
     * becomes round(123.4) = 123, then 12.3; in imperial mode the value is converted to miles
     * before rounding.
     */
    fun bindRideData(ridePoint: GoPoint, goTrack: GoTrackPo) {
        updateAccelerometer(ridePoint.acceler_x, ridePoint.acceler_y)
        val distance = Math.round((if (isDefaultUnit) ridePoint.mileage else MathUtil.kmToMile(
            ridePoint.mileage
        )) * 10) /
                10f // 保留1位小数点
        val maxAcceleration = StringUtils.formatFloatTwoDecimals(goTrack.accelerationValue())
        // Drops a leading zero, so "0.45" is shown as ".45" while "1.20" stays as it is.
        val accelerValueText = if (maxAcceleration.startsWith("0.")) {
            maxAcceleration.substring(1, maxAcceleration.length)
        } else {
            maxAcceleration
        }
        // Splits duration by 60; for example, 125 gives "2’" and "5’’".
        val hour = goTrack.duration / 60
        val min = goTrack.duration % 60
        val hourStr = "$hour’"
        val minStr = "$min’’"
        viewBinding.fullModeMileageValueTv.setDataValue(distance.toString()) // 公里数
        viewBinding.simpleDurationValueTv.setValueWithUnit(hourStr, minStr) // 持续时间
        viewBinding.fullModeBatteryAValueTv.setDataValue(ridePoint.bat_soc.toString())
        viewBinding.fullModeBatConsumptionValueTv.setDataValue(
            Math.round(goTrack.bat_soc_consumption).toString()
        )

        // 平均速度
        viewBinding.fullModeAveSpeedValueTv.setDataValue(
            StringUtils.formatFloatOneDecimal(
                if (isDefaultUnit) goTrack.v_ave else MathUtil.kmToMile(goTrack.v_ave)
            )
        )
        // 最高车速
        viewBinding.fullModeMaxSpeedValueTv.setDataValue(
            (Math.round(
                if (isDefaultUnit) goTrack.v_max else MathUtil.kmToMile(
                    goTrack.v_max
                )
            )).toString()
        )
        // 最大加速度
        viewBinding.fullModeMaxAccerValueTv.setDataValue(accelerValueText)
        // 海拔高度
        viewBinding.fullModeAltitudeValueTv.setDataValue(
            Math.round(
                if (isDefaultUnit) ridePoint.elevation else MathUtil.mToFt(
                    ridePoint.elevation
                )
            ).toString()
        )
        // The start time is cached in the view tag, so the date is formatted only when start_time
        // changes.
        if (viewBinding.fullModeStartRidingTimeValue.tag != goTrack.start_time) {
            viewBinding.fullModeStartRidingTimeValue.tag = goTrack.start_time
            viewBinding.fullModeStartRidingTimeValue.text =
                DateUtils.formatDate(goTrack.start_time, "HH:mm")
        }
        // Current speed is converted to miles when needed and then rounded to an integer for the
        // speed widget.
        val v = if (!isDefaultUnit) MathUtil.kmToMile(ridePoint.v) else ridePoint.v
        viewBinding.fullModeSpeedWidget.setSpeed(Math.round(v)) // 速度
    }

    /**
     * Updated only by applyBackground, so it reflects the state last used to lay out the cards.
     */
    private var isCameraFollowing = false
    /**
     * Rebuilds the backgrounds only when camera-following flips, using the theme currently
     * reported by ThemeManager.
     */
    fun onCarStateChanged(carState: RidingState) {
        if (isCameraFollowing != carState.cameraFollowing) {
            applyBackground(ThemeManager.getInstance().isLightMode())
        }
    }

    /**
     * Skips a reading equal to the previous one on both axes, so repeated identical samples do not
     * add duplicate points.
     */
    fun updateAccelerometer(valueX: Float, valueY: Float) {
        if (lastAccelerX != valueX || lastAccelerY != valueY) {
            lastAccelerX = valueX
            lastAccelerY = valueY

            viewBinding.fullModeAccelerView.addTouchPoint(valueX, valueY)
        }
    }

    /**
     * The same listener handles the widget, the arrow, close and settings. Scroll handling is also
     * attached here, so collapse-on-scroll only works after this has been called.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        viewBinding.fullModeArrowDown.setOnClickListener(l)
        viewBinding.fullModeCloseBtn.setOnClickListener(l)
        viewBinding.fullModeSettingsBtn.setOnClickListener(l)
        viewBinding.fullModeScrollView.setOnScrollChangeListener(this)
        viewBinding.fullModeScrollView.setOnScrollCompleteCallback(scrollCallback)
    }

    /**
     * Progress at or below 0.2 makes the widget fully transparent; above that, alpha equals
     * progress, so 0.5 gives 0.5 and the alpha jumps from 0 to just over 0.2.
     */
    fun updateAlphaByProgress(scrollProgress: Float) {
        if (scrollProgress > 0.2) {
            alpha = scrollProgress
        } else {
            alpha = 0f
        }
    }

    /**
     * With camera-following the layout reserves 768dp plus the status bar for the extra battery
     * row, otherwise 694dp; in both cases it is at least the screen height.
     */
    private fun updateInfoLayoutHeight() {
        val screenHeight = DensityUtil.getScreenHeight(context)
        val statusBarHeight = DensityUtil.getStatusBarHeight(context)
        val fullScreenInfoHeight = if (isCameraFollowing) {
            statusBarHeight + DensityUtil.dp2px(context, 768f)
        } else {
            statusBarHeight + DensityUtil.dp2px(context, 694f)
        }
        val infoLayoutHeight = max(screenHeight, fullScreenInfoHeight)
        viewBinding.fullModeInfoLayout.layoutParams.height = infoLayoutHeight
    }

    /**
     * Only clears the plotted acceleration points; the view's running state set in onFinishInflate
     * is left unchanged.
     */
    fun stopRunning() {
        viewBinding.fullModeAccelerView.clearPoints()
    }
}
