/*
 * Shows the battery charge on a status card. updateBatteryState chooses one of three states: a
 * cleared card, a connected card with a numeric charge and a percent sign, or a disconnected card
 * with message text and an optional centre-control charge. The message view's tag records its
 * colour state ("1" for the low-charge theme colour, "2" for the light label colour, "3" for the
 * dark label colour). Colours are therefore set only when that state changes, and applyColorMode
 * leaves the low-charge highlight alone. The disconnectedStyled flag likewise switches typeface
 * and text size only when the battery connects or disconnects.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.modules.battery.BatteryDetailsActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

/**
 * 电池子卡片模块
 */
class NiuStateCardChildBatteryView(context: Context) :
    NiuStateCardChildCardView(context, "CARD_0001") {
    /** 视图缓存 */
    private val viewCache = mutableMapOf<Int, View>()
    /** 电池百分比符号，电池未连接时不可见 */
    private val batteryPercentageTv: TextView
    /**
     * True while the message uses the disconnected style (default bold, 10sp); it starts false, so
     * the first connected update keeps the layout's own typeface and size.
     */
    private var disconnectedStyled = false

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_battery_layout, this)
        bindViews(rootView)
        // Runs after bindViews because bindViews is what assigns niuStateCardMessageTv; any
        // earlier, the safe call would do nothing.
        niuStateCardMessageTv?.setLineSpacing(DensityUtil.dp2pxFloat(context, 1.5f), 1.0f)
        // Assigned here because the property is a val without an initializer, and the lookup only
        // works after the layout has been inflated.
        batteryPercentageTv = rootView.findViewById(R.id.batteryPercentageTv)
    }

    override fun onCardClick(v: View) {
        // 电池信息
        BatteryDetailsActivity.start(context.applicationContext)
        StatisticReporter.reportBatteryDetailClick(
                CarShareStore.getInstance().skuName,
                CarShareStore.getInstance().sn)
    }

    /**
     * Returning false makes the base dimIfDisabled drop alpha to 0.3 and sends clicks through the
     * expiry-dialog check before onCardClick.
     */
    override fun isDimmable(): Boolean {
        return false
    }

    override fun dimIfDisabled() {
        super.dimIfDisabled()
        // Clears the charge text and hides the percent sign so a dimmed card shows no stale value.
        setDescMessage("")
        DisplayViewUtils.setVisibilityIfChanged(batteryPercentageTv, View.INVISIBLE)
    }

    override fun applyColorMode(isLightMode: Boolean) {
        super.applyColorMode(isLightMode)
        val messageTv = requireMessageTv()
        //非低电量状态，才需要切换颜色
        if (messageTv.tag == "2" || messageTv.tag == "3") {
            val color: Int = getLabelColor(isLightMode)
            messageTv.setTextColor(color)
            setDescMessageTextColor(isLightMode)
            batteryPercentageTv.setTextColor(color)
        }
    }

    fun updateBatteryState(
        isDoubleBattery: Boolean, isShowCentre: Boolean,
        statusUpdatedBean: StatusUpdatedBean
    ) {
        val messageTv = requireMessageTv()
        // When the manager reports the service as available, the card shows no text and no percent
        // sign, and the connected and disconnected branches are skipped.
        if (NiuStatusManager.getInstance().isServiceAvailable) {
            messageTv.text = ""
            DisplayViewUtils.setVisibilityIfChanged(batteryPercentageTv, View.INVISIBLE)
            return
        }
        if (statusUpdatedBean.isBatteryConnect) {
            // Restores the FontUtils font and the 17sp size only when leaving the disconnected
            // style.
            if (disconnectedStyled) {
                disconnectedStyled = false
                applyBoldTypeface()
                messageTv.textSize = 17f
            }
            val batteryChargeValue: Int = statusUpdatedBean.getBatteryChargeValue(isDoubleBattery)
            // 15 or below counts as low: a charge of 15 is highlighted, while 16 falls through to
            // the mode label colour.
            if (batteryChargeValue <= 15) {
                //电量低时高亮显示
                if (messageTv.tag != "1") {
                    messageTv.tag = "1"
                    val colorCompat = DisplayViewUtils.getColorCompat(context, R.color.i_theme)
                    messageTv.setTextColor(colorCompat)
                    batteryPercentageTv.setTextColor(colorCompat)
                }
            } else {
                updateTextColorByState()
            }
            DisplayViewUtils.setVisibilityIfChanged(batteryPercentageTv, View.VISIBLE)
            messageTv.text = batteryChargeValue.toString()
        } else {
            // 电池未连接状态
            if (!disconnectedStyled) {
                disconnectedStyled = true
                messageTv.typeface = Typeface.DEFAULT_BOLD
                messageTv.textSize = 10f
            }
            DisplayViewUtils.setVisibilityIfChanged(batteryPercentageTv, View.INVISIBLE)
            // Disconnected text always uses the mode label colour, which replaces any low-charge
            // highlight.
            updateTextColorByState()
            if (isShowCentre) {
                val ctrlBattery: Int = statusUpdatedBean.getCentreCtrlBattery()
                // The same inclusive 15 threshold is applied to the centre-control value.
                if (ctrlBattery <= 15) {
                    val notNet = resources.getString(R.string.PN_66)
                    val notNetAndCellBattery = resources.getString(R.string.PN_04)
                    val notNetAndCellBatteryAndChargingText = "$notNetAndCellBattery $ctrlBattery%"
                    val spannableFiled =
                        SpannableString("$notNet\n$notNetAndCellBatteryAndChargingText")
                    // 只高亮电量数值部分
                    val span = ForegroundColorSpan(DisplayViewUtils.getColorCompat(context, R.color.i_theme))
                    // The span starts at notNet.length + notNetAndCellBattery.length + 1 (the +1
                    // is the newline), which is the space before the number, and it ends at the
                    // end of the string. With lengths 4 and 6 and a value of 12, the text has 15
                    // characters and indexes 11 to 14 hold " 12%".
                    spannableFiled.setSpan(
                        span, notNet.length + notNetAndCellBattery.length + 1,
                        notNetAndCellBatteryAndChargingText.length + notNet.length + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    messageTv.text = spannableFiled
                } else {
                    val battery = resources.getString(R.string.PN_66) + "\n" + resources.getString(R.string.PN_04) + " " + ctrlBattery + "%"
                    messageTv.text = battery
                }
            } else {
                messageTv.text = resources.getString(R.string.PN_66)
            }
        }
    }

    /**
     * Reads the current mode from ThemeManager, sets the label colour on the charge and percent
     * views, and records tag "2" or "3", so repeated calls in the same mode change nothing.
     */
    private fun updateTextColorByState() {
        val messageTv = requireMessageTv()
        if (ThemeManager.getInstance().isLightMode()) {
            if (messageTv.tag != "2") {
                messageTv.tag = "2"
                val labelColor: Int = getLabelColor(true)
                messageTv.setTextColor(labelColor)
                batteryPercentageTv.setTextColor(labelColor)
            }
        } else {
            if (messageTv.tag != "3") {
                messageTv.tag = "3"
                val labelColor: Int = getLabelColor(false)
                messageTv.setTextColor(labelColor)
                batteryPercentageTv.setTextColor(labelColor)
            }
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only views that were found are cached; a missing id is looked up again on every call, and
     * cached entries stay until clearViewCache runs.
     */
    override fun findCachedViewById(id: Int): View? {
        val view = viewCache[id] ?: findViewById<View>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
        return view
    }
}
