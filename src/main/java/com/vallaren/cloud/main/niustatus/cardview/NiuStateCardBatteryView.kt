/*
 * Battery card view that inflates its layout into itself and shows an energy value and a battery
 * value, using either the metric fields or the mile fields depending on the mileage-unit setting.
 * Every update path (vehicle switch, new card bean, alpha refresh, unit change) ends in
 * onPostAttach, which redraws from the current card data. When the local cache is expired the
 * whole content area is hidden. With no battery data, energy is hidden and the battery value shows
 * 0. A click opens the battery details screen and reports a statistic.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.main.card.bean.NiuStateCardBatteryData
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.modules.battery.BatteryDetailsActivity
import com.vallaren.cloud.modules.riding.view.RidingDataTextView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 配合 R.layout.niu_state_card_battery_card_view 布局
 *
 */
@SuppressLint("ViewConstructor")
class NiuStateCardBatteryView(context: Context, cardBean: NiuStateCardBean2) : NiuStateCardChildCardView2(context, cardBean) {

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val contentLayout: ViewGroup
    private val energyValue: RidingDataTextView
    private val energyLabel: TextView
    private val batteryValue: RidingDataTextView

    /**
     * Read from settings at construction and re-read only by refreshUnitSettings, so a setting
     * change takes effect here only after that call.
     */
    private var useMetric: Boolean

    init {
        useMetric = AppSettingsStore.isMileageUnitKilometers()
        // 初始化视图
        val rootView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_battery_card_view, this)
        bindViews(rootView)

        // find views
        contentLayout = rootView.findViewById(R.id.niuStateEnergyContentLayout)
        energyValue = contentLayout.findViewById(R.id.ridingCardEnergyValue)
        energyLabel = contentLayout.findViewById(R.id.ridingCardEnergyLabel)
        batteryValue = contentLayout.findViewById(R.id.ridingCardEnergyBatteryValue)
        // Unit suffixes are set once; onPostAttach changes only the numbers.
        energyValue.setUnitText("Wh", 14f)
        batteryValue.setUnitText("%", 14f)

        energyLabel.setText(if (useMetric) R.string.Text_2285_L else R.string.Text_2286_L)
    }

    override val isAvailable: Boolean
        get() = false

    override fun onCardClick(v: View) {
        BatteryDetailsActivity.start(context.applicationContext)
        StatisticReporter.reportBatteryDetailClick(CarShareStore.getInstance().skuName, CarShareStore.getInstance().sn)
    }

    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        // Dropping the old battery data on a vehicle switch sends onPostAttach into its no-data
        // branch, so the previous vehicle's figures are not redrawn.
        if (mCardBean.niuStateCardData is NiuStateCardBatteryData) {
            // 清除之前的电池数据
            mCardBean.niuStateCardData = null
        }
        onPostAttach()
    }

    override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        val updateCardBean = super.updateCardBean(newCardBean2)
        // When the base class rejects the bean, the view is not redrawn.
        if (!updateCardBean) return updateCardBean

        onPostAttach()
        return updateCardBean
    }

    override fun onPostAttach() {
        super.onPostAttach()

        // 状态设置
        if (LocalCacheAdapter.isExpiredEffective()) {
            DisplayViewUtils.setVisibilityIfChanged(contentLayout, GONE)
            return
        } else {
            DisplayViewUtils.setVisibilityIfChanged(contentLayout, VISIBLE)
        }

        // 赋值
        if (mCardBean.niuStateCardData !is NiuStateCardBatteryData) {
            DisplayViewUtils.setVisibilityIfChanged(energyValue, GONE)
            batteryValue.setDataValue("0")

            return
        }

        val data = mCardBean.niuStateCardData as NiuStateCardBatteryData

        if (useMetric) {
            // Energy is shown only when positive; for example, energy 0 hides it while the battery
            // value still shows energy_use.
            DisplayViewUtils.setVisibilityIfChanged(energyValue, if (data.energy > 0) VISIBLE else GONE)
            energyValue.setDataValue("${data.energy}")
            batteryValue.setDataValue("${data.energy_use}")
        } else {
            // The non-metric branch reads energy_mile and energy_use_mile instead.
            DisplayViewUtils.setVisibilityIfChanged(energyValue, if (data.energy_mile > 0) VISIBLE else GONE)
            energyValue.setDataValue("${data.energy_mile}")
            batteryValue.setDataValue("${data.energy_use_mile}")
        }
    }

    override fun refreshAlpha() {
        super.refreshAlpha()

        // 刷新显示
        onPostAttach()
    }

    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        val textColor = getTextColor(isLightMode)
        energyValue.setTextColor(textColor)
        batteryValue.setTextColor(textColor)
    }

    /**
     * 按当前单位设置刷新电池卡片
     */
    fun refreshUnitSettings() {
        // Re-reads the setting, then updates the label and the values together so both use the
        // same unit.
        useMetric = AppSettingsStore.isMileageUnitKilometers()
        energyLabel.setText(if (useMetric) R.string.Text_2285_L else R.string.Text_2286_L)
        onPostAttach()
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * A lookup that finds no view returns null straight out of getCachedView and is not stored.
     */
    fun getCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId) ?: return null
        }
    }
}
