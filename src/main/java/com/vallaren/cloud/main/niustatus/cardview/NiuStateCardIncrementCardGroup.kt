/*
 * Holds one NiuStateCardIncrementCardView, which is created on the first setNiuStateCardBean and
 * updated in place on later calls. Each group hook (serial number update, reset, data refresh,
 * theme) runs the base class first and then passes the event to the card. Every pass is skipped
 * while no card exists yet. The group has no elevation and uses a solid background chosen by theme
 * mode.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.utils.ResourceUtils2

/**
 * 承载 NiuStateCardIncrementCardView 的卡片组
 * @see NiuStateCardChildCardGroup
 * @see NiuStateCardIncrementCardView
 */
class NiuStateCardIncrementCardGroup : NiuStateCardChildCardGroup {
    /**
     * 卡片视图
     */
    private var cardView: NiuStateCardIncrementCardView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun hasElevation(): Boolean {
        return false
    }

    override fun updateCarSn(carManageBean: CarManageBean?): Boolean {
        val sn = super.updateCarSn(carManageBean)
        // Card alpha is refreshed only when super reports true; a null bean or product type passes
        // an empty string.
        if (sn) {
            cardView?.showNormalAlpha(carManageBean?.productType ?: "")
        }
        return sn
    }

    override fun resetDeviceSn() {
        super.resetDeviceSn()
        cardView?.resetCard()
    }

    override fun onDataRefresh() {
        super.onDataRefresh()
        cardView?.refreshAlpha()
    }

    override fun applyShadow(isLightMode: Boolean) {
        super.applyShadow(isLightMode)
        // White background in light mode, dark button color otherwise; the card's text color then
        // follows the same mode.
        if (isLightMode) {
            setBackgroundColor(Color.WHITE)
        } else {
            setBackgroundColor(ResourceUtils2.getColorById(R.color.niu_dark_btn_color))
        }
        cardView?.updateTextColor(isLightMode)
    }

    override fun setNiuStateCardBean(cardBean2: NiuStateCardBean2) {
        super.setNiuStateCardBean(cardBean2)
        // A local copy allows the null check; the first bean creates and adds the card, and later
        // beans update it, so no second view is added.
        val temp = cardView
        if (temp == null) {
            this.cardView  = NiuStateCardIncrementCardView(context, cardBean2)
            addView(this.cardView!!)
        } else {
            temp.updateCardBean(cardBean2)
        }
    }
}
