/*
 * Hosts the family card: a container that creates one NiuStateCardFamilyView the first time a card
 * bean is set and afterwards forwards bean updates, device resets and theme changes to it. While
 * attached to a window it listens on the default EventBus for device updates. It passes member,
 * NFC and password counts for the currently shared vehicle on to the child.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.utils.DensityUtil
import app.event.DeviceUpdateEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NiuStateCardFamilyCardGroup : NiuStateCardChildCardGroup {

    /**
     * Stays null until setNiuStateCardBean first runs, so every forward through ?. does nothing
     * before then.
     */
    private var familyView: NiuStateCardFamilyView? = null

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * The child returns to normal alpha only when the parent reports a changed serial. A null bean
     * or product type passes an empty string.
     */
    override fun updateCarSn(carManageBean: CarManageBean?): Boolean {
        val updateCarSn = super.updateCarSn(carManageBean)
        if (updateCarSn) {
            familyView?.showNormalAlpha(carManageBean?.productType ?: "")
        }
        return updateCarSn
    }

    override fun resetDeviceSn() {
        super.resetDeviceSn()
        familyView?.resetCard()
    }

    /**
     * The background is chosen after the parent's shadow handling, and the child's text colour
     * follows the same light or dark mode.
     */
    override fun applyShadow(isLightMode: Boolean) {
        super.applyShadow(isLightMode)
        // 设置卡片背景
        if (isLightMode) {
            setBackgroundResource(R.drawable.niu_state_card_bg_l)
        } else {
            setBackgroundResource(R.drawable.niu_state_card_bg_d)
        }

        familyView?.updateTextColor(isLightMode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangedEvent(devicePropChangedEvent: DeviceUpdateEvent) {
        if (Logger2.isEnabled()) {
            Logger2.log("NiuStateCardFamilyCardGroup", "devicePropChangedEvent, updateType = ${devicePropChangedEvent.updateType}")
        }
        // Events that arrive while detached or that concern another vehicle's serial are dropped,
        // and only update types 11, 12 and 13 reach the child.
        if (!isAttachedToWindow) {
            return
        }
        if (devicePropChangedEvent.sn != CarShareStore.getInstance().sn) {
            return
        }
        // 11 成员数量、12 NFC 数量、13 密码数量
        if (devicePropChangedEvent.updateType == 11 || devicePropChangedEvent.updateType == 12 || devicePropChangedEvent.updateType == 13) {
            // The event value must be an Int here, because any other type makes the cast throw.
            familyView?.updateCount(devicePropChangedEvent.updateType, devicePropChangedEvent.value as Int)
        }
    }

    override fun setNiuStateCardBean(cardBean2: NiuStateCardBean2) {
        super.setNiuStateCardBean(cardBean2)
        if (familyView == null) {
            familyView = NiuStateCardFamilyView(context, cardBean2)
            // The child fills the width at a fixed height of 77 dp.
            val familyLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 77f)
            )
            familyView!!.layoutParams = familyLayoutParams
            addView(familyView!!)
        } else {
            familyView?.updateCardBean(cardBean2)
        }
    }

    var familyGroupViewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        familyGroupViewCache.clear()
    }

    /**
     * Caches id lookups lazily. Misses are not stored, and clearViewCache empties the map.
     */
    override fun findCachedViewById(i: Int): View? {
        var view = familyGroupViewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                familyGroupViewCache[i] = view
            }
        }
        return view
    }

}
