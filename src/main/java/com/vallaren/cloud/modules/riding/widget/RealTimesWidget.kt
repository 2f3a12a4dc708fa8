/*
 * Shows live ride statistics in a card with two interchangeable layouts: a simple one with mileage
 * and duration, and a detailed one that adds battery level, average speed, battery consumption and
 * maximum speed. A shared speed widget is scaled between the two layouts. updateRideData converts
 * incoming values to miles when the unit setting is not kilometres, fills both layouts and
 * forwards the raw data to an optional full-mode widget. The fields fullMode, switching and
 * pendingRunnable decide whether this card or the full-mode widget is visible: switchFullMode sets
 * switching, and a delayed runnable later calls setVisible(true), which clears it. Every full-mode
 * call is skipped until setRealTimesFullModeWidget attaches a widget.
 */
package com.vallaren.cloud.modules.riding.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.anim.listener.AnimatorListenerAdapter2
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.riding.bean.GoPoint
import com.vallaren.cloud.modules.riding.bean.GoTrackPo
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.riding.util.RidingState
import com.vallaren.cloud.modules.riding.view.RidingDataTextView
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import kotlin.math.roundToInt
import log.Logger2

class RealTimesWidget : CardView {
    private val tag = "RealTimesWidget"

    /**
     * The unit setting is read once, at construction, so a later change to the setting reaches
     * only newly created widgets.
     */
    private val metricUnits = AppSettingsStore.isMileageUnitKilometers()

    private val simpleLayout: View
    private val simpleMileageValue: RidingDataTextView
    private val simpleDurationValue: RidingDataTextView

    private val smallLayout: View
    private val speedWidget: RealTimesSpeedWidget
    private val mileageValue: RidingDataTextView
    private val batteryLevelValue: RidingDataTextView
    private val batteryLevelLabel: TextView
    private val aveSpeedValue: RidingDataTextView
    private val durationValue: RidingDataTextView
    private val batteryConsumptionValue: RidingDataTextView
    private val batteryConsumptionLabel: TextView
    private val maxSpeedValue: RidingDataTextView

    private var fullModeWidget: RealTimesFullModeWidget? = null
    private var fullMode = false
    /**
     * True from switchFullMode until its delayed runnable or any setVisible call runs; while it is
     * set, setFullModeProgress changes alpha but not visibility.
     */
    private var switching = false
    /**
     * Kept so that a later switch or a hide can remove the delayed runnable with removeCallbacks
     * before it fires.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * The speed-widget animation in progress, kept so the next animateSimpleLayout call can cancel
     * it.
     */
    private var runningAnimator: Animator? = null

    /**
     * 用作缓存已经find过的view
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearCachedViews() {
        viewCache.clear()
    }
    /**
     * Only non-null lookups are cached, so a missing id is searched again on each call; cached
     * entries stay until clearCachedViews runs.
     */
    fun getCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
    /**
     * Both constructors inflate the same layout into this card and bind the same child views; the
     * detail values are looked up inside smallLayout and the simple values inside simpleLayout.
     */
    constructor(context: Context) : super(context) {
        val v = LayoutInflater.from(context).inflate(R.layout.link_riding_real_times_widget, this)
        simpleLayout = v.findViewById(R.id.simpleLayout)
        simpleMileageValue = simpleLayout.findViewById(R.id.simpleMileageValueTv)
        simpleDurationValue = simpleLayout.findViewById(R.id.simpleDurationValueTv)
        speedWidget = v.findViewById(R.id.realTimesSpeedWidget)
        smallLayout = v.findViewById(R.id.smallLayout)
        mileageValue = smallLayout.findViewById(R.id.mileageValueTv)
        batteryLevelValue = smallLayout.findViewById(R.id.batteryLevelValueTv)
        batteryLevelLabel = smallLayout.findViewById(R.id.batteryLevelLabelTv)
        aveSpeedValue = smallLayout.findViewById(R.id.aveSpeedValueTv)
        durationValue = smallLayout.findViewById(R.id.durationValueTv)
        batteryConsumptionValue = smallLayout.findViewById(R.id.batteryConsumptionValueTv)
        batteryConsumptionLabel = smallLayout.findViewById(R.id.batteryConsumptionLabelTv)
        maxSpeedValue = smallLayout.findViewById(R.id.maxSpeedValueTv)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val v = LayoutInflater.from(context).inflate(R.layout.link_riding_real_times_widget, this)
        simpleLayout = v.findViewById(R.id.simpleLayout)
        simpleMileageValue = simpleLayout.findViewById(R.id.simpleMileageValueTv)
        simpleDurationValue = simpleLayout.findViewById(R.id.simpleDurationValueTv)

        speedWidget = v.findViewById(R.id.realTimesSpeedWidget)

        smallLayout = v.findViewById(R.id.smallLayout)
        mileageValue = smallLayout.findViewById(R.id.mileageValueTv)
        batteryLevelValue = smallLayout.findViewById(R.id.batteryLevelValueTv)
        batteryLevelLabel = smallLayout.findViewById(R.id.batteryLevelLabelTv)
        aveSpeedValue = smallLayout.findViewById(R.id.aveSpeedValueTv)
        durationValue = smallLayout.findViewById(R.id.durationValueTv)
        batteryConsumptionValue = smallLayout.findViewById(R.id.batteryConsumptionValueTv)
        batteryConsumptionLabel = smallLayout.findViewById(R.id.batteryConsumptionLabelTv)
        maxSpeedValue = smallLayout.findViewById(R.id.maxSpeedValueTv)
    }

    /**
     * 全屏拖动距离
     */
    fun setFullModeProgress(progress: Float) {
        // Zero progress means the drag has settled. Unless a switch is in flight, the full-mode
        // widget's visibility then follows fullMode. When not in full mode, the widget is also
        // reset, and the card is shown again only while a ride is in progress.
        if (progress == 0f) {
            if (!switching) {
                if (fullMode) {
                    DisplayViewUtils.setVisibilityIfChanged(fullModeWidget, View.VISIBLE)
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(fullModeWidget, View.GONE)
                    fullModeWidget?.switchFullMode(false)
                    if (visibility != View.VISIBLE && LinkRidingDataHandler.instance.isInRiding()) {
                        DisplayViewUtils.setVisibilityIfChanged(this, View.VISIBLE)
                    }
                }
            }
        } else {
            // Alpha always follows the drag. Visibility depends on the sign of progress: 0.3 shows
            // the full-mode widget and -0.2 hides it.
            fullModeWidget?.updateAlphaByProgress(progress)
            if (!switching) { // 全屏切换时VISIBLE/GONE由switchFullMode发出
                DisplayViewUtils.setVisibilityIfChanged(fullModeWidget, if (progress > 0f) View.VISIBLE else View.GONE)
            }
        }
    }

    fun updateCarState(carState: RidingState) {
        // When the camera is not following, the battery views become INVISIBLE rather than GONE,
        // so they keep their space and the rest of the detailed layout does not shift.
        if (carState.cameraFollowing) {
            DisplayViewUtils.setVisibilityIfChanged(batteryLevelLabel, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryLevelValue, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryConsumptionLabel, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryConsumptionValue, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryConsumptionLabel, View.VISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(batteryLevelLabel, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryLevelValue, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryConsumptionLabel, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryConsumptionValue, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(batteryConsumptionLabel, View.INVISIBLE)
        }

        fullModeWidget?.onCarStateChanged(carState)
    }

    fun updateRideData(ridePoint: GoPoint, goTrack: GoTrackPo) {
        // Both layouts show the same mileage, converted to miles when the kilometre setting is
        // off.
        val mileage: Float = if (metricUnits) ridePoint.mileage else MathUtil.kmToMile(ridePoint.mileage)
        // Rounds to one decimal place: 12.345 becomes 123.45, rounds to 123, and 123 / 10f gives
        // "12.3". A whole value prints as "5.0".
        val mileageText = ((mileage * 10).roundToInt() / 10f).toString()

        // The duration is split into minutes and seconds. With an integer duration of 125 seconds
        // this gives "2’" and "5’’".
        val totalMinute = goTrack.duration / 60
        val totalSecond = goTrack.duration % 60
        val minuteText = "$totalMinute’"
        val secondText = "$totalSecond’’"

        simpleMileageValue.setDataValue(mileageText)
        simpleDurationValue.setValueWithUnit(minuteText, secondText)

        mileageValue.setDataValue(mileageText)
        // The battery level is shown as given; the "%" unit comes from onFinishInflate.
        batteryLevelValue.setDataValue("${ridePoint.bat_soc}")
        val aveSpeedText = StringUtils.formatFloatOneDecimal(if (metricUnits) goTrack.v_ave else MathUtil.kmToMile(goTrack.v_ave))
        aveSpeedValue.setDataValue(aveSpeedText)
        durationValue.setValueWithUnit(minuteText, secondText)
        batteryConsumptionValue.setDataValue("${goTrack.bat_soc_consumption.roundToInt()}")
        // Maximum speed, like the live speed below, is rounded to a whole number after any unit
        // conversion.
        maxSpeedValue.setDataValue("${(if (metricUnits) goTrack.v_max else MathUtil.kmToMile(goTrack.v_max)).roundToInt()}")

        speedWidget.setSpeed((if (metricUnits) ridePoint.v else MathUtil.kmToMile(ridePoint.v)).roundToInt())

        // The full-mode widget receives the unconverted point and track.
        fullModeWidget?.bindRideData(ridePoint, goTrack)
    }

    fun switchFullMode(fullMode: Boolean, anim: Boolean = true) {
        Logger2.log(tag, "switchFullMode " + " " + this.fullMode + " --> $fullMode")
        // Asking for the current mode does nothing, so no runnable is scheduled and switching
        // stays false.
        if (this.fullMode == fullMode) {
            return
        }
        // switching is set before the full-mode widget is told, so setFullModeProgress calls made
        // during the transition leave visibility to this method.
        switching = true
        this.fullMode = fullMode
        fullModeWidget?.switchFullMode(fullMode)
        // Cancelling the earlier runnable means rapid toggles end with only the last one running,
        // and that one sees the final fullMode.
        pendingRunnable?.let {
            removeCallbacks(it)
        }
        pendingRunnable = Runnable {
            pendingRunnable = null
            switching = false

            setVisible(true)
        }.also {
            // The runnable waits 250 ms when animated and 100 ms otherwise; anim affects only this
            // delay. It then clears switching and lets setVisible(true) apply the visibility for
            // fullMode.
            postDelayed(it, if (anim) 250 else 100)
        }
    }

    /**
     * Runs when this card is inflated from XML. It sets unit texts on every value view and fixes
     * the widths of the simple layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val mileageUnit = UnitUtils.getUnitSymbol("mileage", metricUnits)
        val speedUnit = UnitUtils.getUnitSymbol("speed", metricUnits)
        simpleMileageValue.setUnitText(mileageUnit, 16f)
        simpleDurationValue.setUnitText("’’", 16f)

        mileageValue.setUnitText(mileageUnit, 12f)
        durationValue.setUnitText("’’", 12f)
        batteryLevelValue.setUnitText("%", 12f)
        aveSpeedValue.setUnitText(speedUnit, 12f)
        batteryConsumptionValue.setUnitText("%", 12f)
        maxSpeedValue.setUnitText(speedUnit, 12f)

        val screenWidth = DensityUtil.getDisplayWidth(context)
        // Each simple value and its label gets a third of the display width; on a 1080 px display
        // that is 360 px.
        val valueSize = screenWidth / 3
        simpleMileageValue.layoutParams.width = valueSize
        simpleDurationValue.layoutParams.width = valueSize

        val mileageLabel = findViewById<View>(R.id.simpleMileageLabelTv)
        val durationLabel = findViewById<View>(R.id.simpleDurationLabelTv)
        mileageLabel.layoutParams.width = valueSize
        durationLabel.layoutParams.width = valueSize
        speedWidget.setSizeMode(SPEED_WIDGET_SIMPLE_MODE)
    }

    fun animateSimpleLayout(simple: Boolean) {
        // Layout changes are ignored in full mode. Asking for the layout that is already visible
        // returns early, so the animation is not restarted.
        if (fullMode) return

        if (simple) {
            if (simpleLayout.visibility == View.VISIBLE) {
                return
            }
            // The two layouts swap instantly; only the speed widget is animated.
            smallLayout.visibility = View.INVISIBLE
            simpleLayout.visibility = View.VISIBLE
            runningAnimator?.cancel()

            val f = DensityUtil.dp2pxFloat(context, 25f)
            // Shrinks the speed widget to 0.67 and moves it up 25 dp over 200 ms. At the end the
            // transforms are reset and the widget changes to the simple size mode, so the real
            // size change replaces the scaled look.
            val speedAnimX = ObjectAnimator.ofFloat(speedWidget, "scaleX", 1.0f, 0.67f)
            val speedAnimY = ObjectAnimator.ofFloat(speedWidget, "scaleY", 1.0f, 0.67f)
            val speedAnimTlY = ObjectAnimator.ofFloat(speedWidget, "translationY", 0f, -f)
            val animSet = AnimatorSet()
            animSet.playTogether(speedAnimX, speedAnimY, speedAnimTlY)
            animSet.duration = 200
            animSet.addListener(object : AnimatorListenerAdapter2() {
                override fun onAnimationEnd(animator: Animator) {
                    runningAnimator = null
                    this@RealTimesWidget.speedWidget.scaleX = 1.0f
                    this@RealTimesWidget.speedWidget.scaleY = 1.0f
                    this@RealTimesWidget.speedWidget.translationY = 0f
                    this@RealTimesWidget.speedWidget.setSizeMode(SPEED_WIDGET_SIMPLE_MODE)
                }
            })
            animSet.start()
            // Stored after start so that the next call can cancel it.
            runningAnimator = animSet
        } else {
            if (smallLayout.visibility == View.VISIBLE) {
                return
            }
            simpleLayout.visibility = View.INVISIBLE
            smallLayout.visibility = View.VISIBLE
            runningAnimator?.cancel()

            val f = DensityUtil.dp2pxFloat(context, 25f)
            // 1.49 roughly undoes 0.67 (0.67 × 1.49 ≈ 1.0). The widget grows and moves down 25 dp,
            // then ends in the medium size mode.
            val speedAnimX = ObjectAnimator.ofFloat(speedWidget, "scaleX", 1.0f, 1.49f)
            val speedAnimY = ObjectAnimator.ofFloat(speedWidget, "scaleY", 1.0f, 1.49f)
            val speedAnimTlY = ObjectAnimator.ofFloat(speedWidget, "translationY", 0f, f)
            val animSet = AnimatorSet()
            animSet.playTogether(speedAnimX, speedAnimY, speedAnimTlY)
            animSet.duration = 200
            animSet.addListener(object : AnimatorListenerAdapter2() {
                override fun onAnimationEnd(animator: Animator) {
                    runningAnimator = null
                    this@RealTimesWidget.speedWidget.scaleX = 1.0f
                    this@RealTimesWidget.speedWidget.scaleY = 1.0f
                    this@RealTimesWidget.speedWidget.translationY = 0f
                    this@RealTimesWidget.speedWidget.setSizeMode(SPEED_WIDGET_MEDIUM_MODE)
                }
            })
            animSet.start()
            runningAnimator = animSet
        }
    }

    fun setLightColor(light: Boolean) {
        // Light mode uses the light text colour resource on a white card. Dark mode uses white
        // text on a fixed dark card colour. The same choice is passed on to the speed widget and
        // the full-mode widget.
        val colorPrimary = if (light) {
            DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
        } else {
            Color.WHITE
        }
        val color = if (!light) Color.parseColor("#1F2533") else Color.WHITE
        setCardBackgroundColor(color)

        simpleMileageValue.setTextColor(colorPrimary)
        simpleDurationValue.setTextColor(colorPrimary)

        mileageValue.setTextColor(colorPrimary)
        batteryLevelValue.setTextColor(colorPrimary)
        aveSpeedValue.setTextColor(colorPrimary)
        durationValue.setTextColor(colorPrimary)
        batteryConsumptionValue.setTextColor(colorPrimary)
        maxSpeedValue.setTextColor(colorPrimary)

        speedWidget.setLightColor(light)
        fullModeWidget?.setLightColor(light)
    }


    fun setRealTimesFullModeWidget(realTimesFullModeWidget: RealTimesFullModeWidget?) {
        // Attaching a widget resets fullMode to false and hides the new widget. Its top spacer is
        // sized from this card's layoutParams height, so the card must already have layout params.
        // Passing null only detaches the widget and leaves fullMode as it was.
        fullModeWidget = realTimesFullModeWidget
        if (realTimesFullModeWidget != null) {
            fullMode = false
            DisplayViewUtils.setVisibilityIfChanged(realTimesFullModeWidget, View.GONE)
            realTimesFullModeWidget.setTopEmptyViewHeight(layoutParams.height)
        }
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            // In full mode the card becomes INVISIBLE, not GONE, so it keeps its layout space
            // while the full-mode widget shows.
            if (fullMode) {
                DisplayViewUtils.setVisibilityIfChanged(fullModeWidget, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(this, View.INVISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(this, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(fullModeWidget, View.GONE)
            }
        } else {
            // Hiding cancels any pending switch, hides both views and leaves full mode, so the
            // next switchFullMode(true) is not skipped as a no-op.
            pendingRunnable?.let { removeCallbacks(it) }
            pendingRunnable = null
            DisplayViewUtils.setVisibilityIfChanged(this, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(fullModeWidget, View.GONE)
            fullMode = false
            fullModeWidget?.switchFullMode(false)
        }
        // Cleared in every branch, so a direct call ends a switch that is still in flight.
        switching = false
    }

    // 检查是否有任何组件正在显示
    fun isWidgetShowing(): Boolean {
        // True if either this card or the full-mode widget has VISIBLE set; the visibility of
        // their parents is not checked.
        return visibility == View.VISIBLE || fullModeWidget?.visibility == View.VISIBLE
    }

    /**
     * 获取当前是否为全屏模式
     */
    fun isFullMode(): Boolean = fullMode

    /**
     * 获取当前是否正在切换过程中
     */
    fun isSwitching(): Boolean = switching

    /**
     * 更新加速度数据
     */
    fun updateAccelerometer(accelerX: Float, accelerY: Float) {
        // Accelerometer data is dropped while no full-mode widget is attached.
        fullModeWidget?.let { fullWidget ->
            fullWidget.updateAccelerometer(accelerX, accelerY)
        }
    }

    /**
     * 清理全屏模式组件数据
     */
    fun clearFullModeData() {
        // Does nothing when no full-mode widget is attached.
        fullModeWidget?.stopRunning()
    }


    /**
     * Size modes passed to speedWidget.setSizeMode: the simple mode after the shrink animation,
     * the medium mode after the grow animation.
     */
    companion object {
        private const val SPEED_WIDGET_SIMPLE_MODE = 1
        private const val SPEED_WIDGET_MEDIUM_MODE = 2
    }
}
