/*
 * Renders the riding-data card: total distance, plus the most recent ride's duration and distance,
 * taken from cycling data held in the card bean. Views are inflated and bound once in the
 * constructor. Bean updates, car switches, unit changes, permission changes and alpha refreshes
 * all end in onPostAttach, which rebuilds visibilities and text from the current state. The unit
 * flag and the static permission are fields that are read only there, so changing them requires a
 * redraw afterwards. A click opens device detail for the current shared car unless a login or
 * experience-mode guard stops it.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardCyclingData
import com.vallaren.cloud.modules.riding.view.RidingDataTextView
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import app.common.LanguageManager
import log.Logger2

@SuppressLint("ViewConstructor")
class NiuStateCardRidingDataView : NiuStateCardChildCardView2 {
    /**
     * Memo for getCachedView, kept until clearCache; null lookups are not stored.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * 是否是公制
     */
    private var mIsMetric: Boolean = AppSettingsStore.isMileageUnitKilometers()


    /**
     * Set by the owning group when it creates the card and whenever the permission changes; it
     * takes effect only on the next onPostAttach.
     */
    internal var hasStaticPermission = true

    private val contentLayout: ViewGroup

    // 骑行数据控件
    private val ridingCardTotalDistanceValue: RidingDataTextView
    private val ridingCardTotalDistanceLabel: TextView

    private val ridingCardRecentDurationValue: RidingDataTextView
    private val ridingCardRecentDistanceValue: RidingDataTextView
    private val ridingCardRecentDurationLabel: TextView

    /**
     * Inflates into this view itself, then binds the views; the child lookups below go through
     * contentLayout, so those ids must sit inside it.
     */
    constructor(context: Context, cardBean: NiuStateCardBean2) : super(context, cardBean){
        val padding = DensityUtil.dp2px(context, 16f)
        setPadding(0, padding, 0, padding)

        val view = LayoutInflater.from(context).inflate(R.layout.niu_state_card_riding_data_card_view, this)
        bindViews(view)

        // 初始化骑行内容数据
        contentLayout = view.findViewById(R.id.niuStateRidingDataContentLayout)
        ridingCardTotalDistanceValue = contentLayout.findViewById(R.id.ridingCardTotalDistanceValue)
        ridingCardTotalDistanceLabel = contentLayout.findViewById(R.id.ridingCardTotalDistanceLabel)
        ridingCardRecentDurationValue = contentLayout.findViewById(R.id.ridingCardRecentDurationValue)
        ridingCardRecentDistanceValue = contentLayout.findViewById(R.id.ridingCardRecentDistanceValue)
        ridingCardRecentDurationLabel = contentLayout.findViewById(R.id.ridingCardRecentDurationLabel)

        // 应用单位
        updateMileageUnit()

        // The duration's unit is the seconds mark; onPostAttach writes the minutes into the value
        // text.
        ridingCardRecentDurationValue.setUnitText("’’", 14f)
        // For languages other than Chinese or Korean, the duration value is constrained to end at
        // the total-distance label and gets equal side padding copied from its left padding. The
        // duration label is padded on the right to match.
        if (!LanguageManager.isChineseOrKorean()) {
            val params = ridingCardRecentDurationValue.layoutParams as ConstraintLayout.LayoutParams
            params.rightToLeft = R.id.ridingCardTotalDistanceLabel
            val paddingHorizontal = ridingCardRecentDurationValue.paddingLeft
            ridingCardRecentDurationValue.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            ridingCardRecentDurationLabel.setPadding(0, 0, paddingHorizontal, 0)
        }
    }



    /**
     * 里程单位
     */
    private fun updateMileageUnit() {
        // Changes only the symbols for the current mIsMetric, not the numbers, so onUnitChanged
        // redraws afterwards.
        var mileageUnit = UnitUtils.getUnitSymbol("mileage", mIsMetric)
        ridingCardTotalDistanceValue.setUnitText(mileageUnit, 14f)
        ridingCardRecentDistanceValue.setUnitText(mileageUnit, 14f)
    }


    /**
     * Returns early when either guard intercepts; otherwise it navigates with the current shared
     * car's sn and product type and reports the visit.
     */
    override fun onCardClick(v: View) {
        if (LoginGuard.needLogin(context)) {
            return
        }
        if (LoginGuard.interceptExperienceMode()) {
            return
        }

        AppRouter.getInstance().openDeviceDetail(context, CarShareStore.getInstance().sn, CarShareStore.getInstance().productType)
        StatisticReporter.reportToCyclingRecord(
            CarShareStore.getInstance().skuName, CarShareStore.getInstance().sn)
    }

    /**
     * Dropping the cycling data makes the following onPostAttach show zero placeholders instead of
     * the previous car's figures.
     */
    public override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        // 切换车辆时，骑行数据在下一次设置之前，清理旧数据
        if (mCardBean.niuStateCardData is NiuStateCardCyclingData) {
            mCardBean.niuStateCardData = null
        }
        onPostAttach()
    }

    public override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        val updated = super.updateCardBean(newCardBean2)
        // When the parent reports no update, the card is not redrawn.
        if (!updated) {
            return updated
        }

        Logger2.debug("NiuStateCardRidingDataView", "refreshCardData")
        onPostAttach()

        return updated
    }

    /**
     * Works in two stages. First, total-distance visibility is set from the permission, service
     * expiry and Gova check; then the data is applied. A -1 total hides the total row even if the
     * first stage showed it, and a -1 recent mileage hides all three recent views.
     */
    override fun onPostAttach() {
        super.onPostAttach()
        // UI刷新调用方法
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("NiuStateCardRidingDataView", "refreshCardDataUI hasStaticPermission=${hasStaticPermission}")
            Logger2.debug("NiuStateCardRidingDataView", "refreshCardDataUI isCarSmartServiceExpired=${LocalCacheAdapter.isExpiredEffective()}")
            Logger2.debug("NiuStateCardRidingDataView", "refreshCardDataUI isOrdinaryGova=${CarType.isGova(CarShareStore.getInstance().productType)}")
        }

        // 有静态数据权限、智能服务未过期且不是普通 Gova 车型时，显示累计骑行里程
        if (hasStaticPermission && !LocalCacheAdapter.isExpiredEffective() && !CarType.isGova(CarShareStore.getInstance().productType)) {
            DisplayViewUtils.setVisibilityIfChanged(ridingCardTotalDistanceValue, VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(ridingCardTotalDistanceLabel, VISIBLE)
        } else {
            // 不展示累计骑行里程值
            DisplayViewUtils.setVisibilityIfChanged(ridingCardTotalDistanceValue, GONE)
            DisplayViewUtils.setVisibilityIfChanged(ridingCardTotalDistanceLabel, GONE)
        }

        if (mCardBean.niuStateCardData is NiuStateCardCyclingData) {
            val cyclingData = (mCardBean.niuStateCardData as NiuStateCardCyclingData)
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("NiuStateCardRidingDataView", "refreshCardDataUI mileage_total=${cyclingData.mileage_total}")
            }
            // 应用累计里程
            if (cyclingData.mileage_total == -1f) {
                DisplayViewUtils.setVisibilityIfChanged(ridingCardTotalDistanceValue, GONE)
                DisplayViewUtils.setVisibilityIfChanged(ridingCardTotalDistanceLabel, GONE)

            } else {
                // mileage_total is in metres: 123456 becomes 123.456 km and is shown as "123",
                // because toInt truncates. Imperial units are converted before truncating.
                var distance = cyclingData.mileage_total / 1000f
                if (!mIsMetric) {
                    distance = MathUtil.kmToMile(distance)
                }
                ridingCardTotalDistanceValue.setDataValue(distance.toInt().toString())
            }

            // 应用最近骑行
            if (cyclingData.mileage == -1f) {
                DisplayViewUtils.setVisibilityIfChanged(ridingCardRecentDurationValue, GONE)
                DisplayViewUtils.setVisibilityIfChanged(ridingCardRecentDurationLabel, GONE)
                DisplayViewUtils.setVisibilityIfChanged(ridingCardRecentDistanceValue, GONE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(ridingCardRecentDurationValue, VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(ridingCardRecentDurationLabel, VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(ridingCardRecentDistanceValue, VISIBLE)

                // Splits time in seconds into minutes and a remainder; an integer 125 gives 2’ and
                // 5’’.
                val minutes = cyclingData.time / 60
                val seconds = cyclingData.time % 60
                val durationMinutes = "${minutes}’"
                val durationSeconds = "${seconds}’’"
                ridingCardRecentDurationValue.setValueWithUnit(durationMinutes, durationSeconds)

                // Float division: 2500 m gives 2.5 km, which formatFloatOneDecimal then formats.
                var kmVal = cyclingData.mileage/1000
                if (!mIsMetric) {
                    kmVal = MathUtil.kmToMile(kmVal)
                }
                val distanceStr = StringUtils.formatFloatOneDecimal(kmVal)
                ridingCardRecentDistanceValue.setDataValue(distanceStr)
            }
        } else {
            // Zero placeholders for the case with no cycling data; visibilities stay as the first
            // stage left them.
            ridingCardTotalDistanceValue.setDataValue("0")
            ridingCardRecentDurationValue.setValueWithUnit("0’", "0’’")
            ridingCardRecentDistanceValue.setDataValue("0")
        }
    }

    /**
     * Does not call super; it only redraws, which checks service expiry again.
     */
    override fun refreshAlpha() {
        Logger2.debug("NiuStateCardRidingDataView", "setSmartServiceExpired")
        onPostAttach()
    }

    /**
     * Only the three value views are recoloured here; the labels are not.
     */
    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        val textColor = getTextColor(isLightMode)

        ridingCardTotalDistanceValue.setTextColor(textColor)
        ridingCardRecentDurationValue.setTextColor(textColor)
        ridingCardRecentDistanceValue.setTextColor(textColor)


    }

    /**
     * 通知单位变更
     */
    fun onUnitChanged() {
        // Reads the setting again, because mIsMetric is otherwise fixed at construction.
        mIsMetric = AppSettingsStore.isMileageUnitKilometers()
        // 更新里程单位
        updateMileageUnit()
        onPostAttach()
    }

    /**
     * 骑行的静态数据权限更新
     */
    fun onStaticPermissionChanged() {
        Logger2.debug("NiuStateCardRidingDataView", "staticPermissionUpdate")
        onPostAttach()
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Same memo scheme as the group's findCachedViewById.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
