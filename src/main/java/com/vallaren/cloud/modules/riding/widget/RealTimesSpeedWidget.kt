/*
 * A square speed dial that inflates its layout into itself and keeps a background dial view plus
 * number and unit text views. setSizeMode picks one of three fixed sizes, applying the container
 * size, dial padding, text sizes and label margin together. setSpeed animates from the last
 * requested speed to the new one over 150 ms, and each frame updates both the dial and the number
 * text. setLightColor switches the text colour and forwards the flag to the dial, and a small
 * id-keyed map caches child view lookups.
 */
package com.vallaren.cloud.modules.riding.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.riding.view.RealTimesSpeedBgView
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import font.FontUtils

/**
 * 骑行速度仪表盘
 */
class RealTimesSpeedWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val SIZE_MODE_SMALL: Int = 1
        const val SIZE_MODE_MEDIUM: Int = 2
        const val SIZE_MODE_LARGE: Int = 3
    }

    /**
     * 缓存对象
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Inflating with this as root attaches the layout as children, so this field must be
     * initialised before the two findViewById fields below.
     */
    private val bgView =
        LayoutInflater.from(context).inflate(R.layout.link_riding_real_times_speed_widget, this)
            .findViewById<RealTimesSpeedBgView>(R.id.realTimesSpeedBgView)
    private val speedValueView = findViewById<TextView>(R.id.realTimeSpeedValueTv)
    private val speedLabelView = findViewById<TextView>(R.id.dashboardSpeedLabelTv)
    private val density = context.resources.displayMetrics.density
    private var speedAnimator: ValueAnimator? = null

    private var sizeMode = 0
    private var isLight = false
    private var speed = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A null typeface leaves the default font in place.
        FontUtils.getTypeface(context)?.let {
            // 切换字体
            speedValueView.typeface = it
            speedLabelView.typeface = it
        }
        // 速度单位
        speedLabelView.text =
            UnitUtils.getUnitSymbol("speed", AppSettingsStore.isMileageUnitKilometers())
    }

    fun setLightColor(isLight: Boolean) {
        this.isLight = isLight
        val textColor = if (isLight) {
            DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
        } else {
            Color.WHITE
        }
        bgView.setLightColor(isLight)
        speedValueView.setTextColor(textColor)
        speedLabelView.setTextColor(textColor)
    }

    fun setSizeMode(sizeMode: Int) {
        // The mode is stored before the when, so an unknown value is also remembered and a
        // repeated call with it returns at once.
        if (this.sizeMode == sizeMode) return
        this.sizeMode = sizeMode
        // Assumes the widget already has layout params from its parent; their width and height are
        // overwritten in place below.
        val params = layoutParams
        val containerSize: Int
        var padding: Int
        when (sizeMode) {
            SIZE_MODE_SMALL -> {
                // At density 2.0, dpToPx(101) gives 202.5, truncated to 202 px.
                containerSize = dpToPx(101f).toInt()
                padding = dpToPx(3f).toInt()
                // TextView.textSize is set in sp, not pixels.
                speedValueView.textSize = 48f
                speedLabelView.textSize = 12f
                val valueSize = dpToPx(80f).toInt()
                speedValueView.layoutParams.height = valueSize

                (speedLabelView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dpToPx(7f).toInt()
                }
            }

            SIZE_MODE_MEDIUM -> {
                containerSize = dpToPx(151f).toInt()
                padding = dpToPx(4.5f).toInt()
                speedValueView.textSize = 72f
                speedLabelView.textSize = 18f
                val valueSize = dpToPx(110f).toInt()
                speedValueView.layoutParams.height = valueSize

                (speedLabelView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dpToPx(10.5f).toInt()
                }
            }

            SIZE_MODE_LARGE -> {
                containerSize = dpToPx(202f).toInt()
                padding = dpToPx(6f).toInt()
                speedValueView.textSize = 96f
                speedLabelView.textSize = 24f
                val valueSize = dpToPx(140f).toInt()
                speedValueView.layoutParams.height = valueSize

                (speedLabelView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dpToPx(14f).toInt()
                }
            }

            else -> return
        }

        bgView.setContentPadding(padding)

        params.width = containerSize
        params.height = containerSize

        // Reassigning the params requests a layout pass, which also picks up the child height and
        // margin changes made above.
        layoutParams = params
        invalidate()
    }

    /**
     * 设置速度
     *
     * @param speed        速度
     */
    fun setSpeed(speed: Int) {
        // An unchanged speed starts no animation.
        if (this.speed == speed) return
        // 取消进行中的动画
        speedAnimator?.takeIf { it.isStarted }?.cancel()
        speedAnimator = ValueAnimator.ofInt(this.speed, speed).apply {
            addUpdateListener { animation -> applyAnimatedSpeed(animation) }
            duration = 150
            start()
        }
        // The target is stored immediately, so a call made mid-animation starts from this target,
        // not the value currently shown.
        this.speed = speed
    }

    private fun applyAnimatedSpeed(animator: ValueAnimator) {
        // The animator was built with ofInt, so the animated value is always an Int.
        val progress = animator.animatedValue as Int
        bgView.setSpeed(progress)
        speedValueView.text = progress.toString()
    }

    private fun dpToPx(dp: Float): Float {
        // Adding 0.5 makes the callers' toInt() round to the nearest pixel instead of truncating.
        return dp * density + 0.5f
    }

    /**
     * Needed after children are replaced, otherwise findCachedView keeps returning the old views.
     */
    fun clearCachedViews() {
        viewCache.clear()
    }

    fun findCachedView(resId: Int): View? {
        viewCache[resId]?.let { return it }
        // Only non-null results are cached, so a missing id triggers a fresh findViewById on every
        // call.
        return findViewById<View?>(resId)?.also { viewCache[resId] = it }
    }
}
