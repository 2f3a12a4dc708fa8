/*
 * Stacks up to three attached-device cards (battery, tire pressure, dash-cam) inside one
 * FrameLayout. Each card is a fixed 77dp tall and is placed by a top margin, not by a vertical
 * layout. setNiuStateCardBean picks the cards out of the given list, creates each child view the
 * first time it is needed and reuses it afterwards, then adjusts margins, dividers and visibility
 * so the shown cards stay packed from the top. The lifecycle overrides (vehicle switch, reset,
 * data refresh, light/dark shadow) pass on to whichever child views exist. The group's own
 * background alpha follows the expired-cache state, and this class only hides children and
 * dividers, never removing them.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil

/**
 * 附属设备（电池、胎压、行车记录仪）卡片组，各卡片纵向依次排列
 */
class NiuStateCardAttachDeviceCardGroup : NiuStateCardChildCardGroup {

    /**
     * Child views stay null until setNiuStateCardBean first sees their card, which is why every
     * caller reaches them through ?.
     */
    private var batteryView: NiuStateCardBatteryView? = null
    private var tirePressureView: NiuStateCardTirePressureView? = null
    private var dvrView: NiuStateCardDvrView? = null

    /**
     * divider1 sits at one card height and divider2 at two; each is created once the stack reaches
     * that height and after that is only shown or hidden.
     */
    private var divider1: View? = null
    private var divider2: View? = null

    /**
     * Fixed height of every child card in pixels; all top margins and divider positions are
     * multiples of it.
     */
    private val cardHeight = DensityUtil.dp2px(context, 77f)

    /**
     * Backs findCachedViewById and is emptied by clearViewCache.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tag: String = "NiuStateCardAttachDeviceCardGroup"

    /**
     * Only when the base class accepts the new vehicle does the group turn opaque and tell each
     * existing child to clear its state for the new product type; a null bean gives an empty
     * product type.
     */
    override fun updateCarSn(carManageBean: CarManageBean?): Boolean {
        val result = super.updateCarSn(carManageBean)
        if (result) {
            background?.alpha = 255  // 不透明
            val productType = carManageBean?.productType ?: ""

            // 子卡片按新车型刷新
            batteryView?.showNormalAlpha(productType)
            tirePressureView?.showNormalAlpha(productType)
            dvrView?.showNormalAlpha(productType)
        }
        return result
    }

    /**
     * Only the battery and tire pressure cards are reset here; the dash-cam card keeps its state.
     */
    override fun resetDeviceSn() {
        super.resetDeviceSn()
        // 重置电池与胎压卡片
        batteryView?.resetCard()
        tirePressureView?.resetCard()
    }

    /**
     * After each child recomputes its own alpha, the group background is dimmed to 255 * 0.4 = 102
     * when the local cache is expired, unless the dash-cam card is visible, which keeps it at 255.
     */
    override fun onDataRefresh() {
        super.onDataRefresh()
        batteryView?.refreshAlpha()
        tirePressureView?.refreshAlpha()
        dvrView?.refreshAlpha()
        // 行车记录仪卡片可见时保持不透明
        val hasDvr = dvrView?.visibility == View.VISIBLE
        if (hasDvr) {
            background?.alpha = 255
        } else {
            background?.alpha = if (LocalCacheAdapter.isExpiredEffective()) (255 * 0.4f).toInt() else 255
        }
    }

    /**
     * Swaps the background drawable for the theme, then passes the same mode to the children's
     * text and to both dividers; dividers not yet created are passed as null.
     */
    override fun applyShadow(isLightMode: Boolean) {
        super.applyShadow(isLightMode)
        if (isLightMode) {
            setBackgroundResource(R.drawable.niu_state_card_bg_l)
        } else {
            setBackgroundResource(R.drawable.niu_state_card_bg_d)
        }
        batteryView?.updateTextColor(isLightMode)
        tirePressureView?.updateTextColor(isLightMode)
        dvrView?.updateTextColor(isLightMode)

        setDividerColor(divider1, isLightMode)
        setDividerColor(divider2, isLightMode)
    }

    /**
     * For each of the three card ids only the last matching bean is kept and other ids are
     * ignored, so an empty list hides every card and the group itself.
     */
    fun setNiuStateCardBean(attachCardList: List<NiuStateCardBean2>) {
        var batteryCard: NiuStateCardBean2? = null
        var tirePressureCard: NiuStateCardBean2? = null
        var dvrCard: NiuStateCardBean2? = null
        for (cardBean in attachCardList) {
            if (cardBean.cardId == "card_002") {
                batteryCard = cardBean
            } else if (cardBean.cardId == "card_003") {
                tirePressureCard = cardBean
            } else if (cardBean.cardId == "card_011") {
                dvrCard = cardBean
            }
        }

        var hasAnyCard = false
        // Running offset for the next card: each shown card adds cardHeight, so after the three
        // blocks it equals cardHeight times the number of visible cards.
        var currentTopMargin = 0

        // 电池卡片
        if (batteryCard != null) {
            if (batteryView == null) {
                batteryView = NiuStateCardBatteryView(context, batteryCard)
                // The battery card is always first, so it needs no top margin.
                batteryView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, cardHeight)
                addView(batteryView)
            } else {
                batteryView!!.updateCardBean(batteryCard)
            }
            currentTopMargin += cardHeight
            DisplayViewUtils.setVisibilityIfChanged(batteryView, View.VISIBLE)
            hasAnyCard = true
        } else {
            DisplayViewUtils.setVisibilityIfChanged(batteryView, View.GONE)
        }

        // 胎压卡片
        if (tirePressureCard != null) {
            if (tirePressureView == null) {
                tirePressureView = NiuStateCardTirePressureView(context, tirePressureCard)
                tirePressureView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, cardHeight).apply { topMargin = currentTopMargin }
                addView(tirePressureView)
            } else {
                (tirePressureView!!.layoutParams as FrameLayout.LayoutParams).let {
                    if (it.topMargin != currentTopMargin) {
                        it.topMargin = currentTopMargin
                        tirePressureView!!.layoutParams = it
                    }
                }
                tirePressureView!!.updateCardBean(tirePressureCard)
            }
            currentTopMargin += cardHeight
            DisplayViewUtils.setVisibilityIfChanged(tirePressureView, View.VISIBLE)
            hasAnyCard = true
        } else {
            DisplayViewUtils.setVisibilityIfChanged(tirePressureView, View.GONE)
        }

        // 行车记录仪卡片
        if (dvrCard != null) {
            if (dvrView == null) {
                dvrView = NiuStateCardDvrView(context, dvrCard)
                dvrView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, cardHeight).apply { topMargin = currentTopMargin }
                addView(dvrView)
            } else {
                (dvrView!!.layoutParams as FrameLayout.LayoutParams).let {
                    if (it.topMargin != currentTopMargin) {
                        it.topMargin = currentTopMargin
                        dvrView!!.layoutParams = it
                    }
                }
                dvrView!!.updateCardBean(dvrCard)
            }
            currentTopMargin += cardHeight
            DisplayViewUtils.setVisibilityIfChanged(dvrView, View.VISIBLE)
            hasAnyCard = true
        } else {
            DisplayViewUtils.setVisibilityIfChanged(dvrView, View.GONE)
        }

        // 创建分割线
        if (currentTopMargin >= cardHeight && divider1 == null) {
            divider1 = createDivider(cardHeight)
            addView(divider1)
        }
        if (currentTopMargin >= cardHeight * 2 && divider2 == null) {
            divider2 = createDivider(cardHeight * 2)
            addView(divider2)
        }

        // 显示/隐藏分割线
        if (currentTopMargin > cardHeight * 2) {
            DisplayViewUtils.setVisibilityIfChanged(divider1, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(divider2, View.VISIBLE)
        } else if (currentTopMargin > cardHeight) {
            DisplayViewUtils.setVisibilityIfChanged(divider1, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(divider2, View.GONE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(divider1, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(divider2, View.GONE)
        }

        // 设置容器可见性
        if (hasAnyCard) {
            setVisibility(View.VISIBLE)
        } else {
            // An empty group is hidden and also resets its battery and tire pressure cards.
            setVisibility(View.GONE)
            resetDeviceSn()
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * When findViewById finds nothing, the lambda returns null from the whole function, so misses
     * are not stored and are looked up again on the next call.
     */
    override fun findCachedViewById(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId) ?: return null
        }
    }

    /**
     * Does nothing until setNiuStateCardBean has created the battery card.
     */
    fun refreshBatteryView() {
        batteryView?.refreshUnitSettings()
    }

    /**
     * 刷新胎压数据
     */
    fun bindTirePressure(sn: String, bindedTirePressureBean: BindedTirePressureBean?) {
        // Does nothing until a tire pressure card has been created.
        tirePressureView?.refreshTirePressure(sn, bindedTirePressureBean)
    }
}
