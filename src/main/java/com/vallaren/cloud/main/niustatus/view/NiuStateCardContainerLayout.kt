/*
 * Lays out a column of status card groups and sends each card bean from the server list to the
 * group that matches its cardId. The riding-data, attach-device, ads and story views are found
 * once in onFinishInflate. The other groups sit behind ViewStubs and are inflated only the first
 * time bindCardBeans receives a bean for them. bindCardBeans must run before the other methods
 * that read its state: it stores cardBeanList, serialNumber and productType, and getChildCardGroup
 * and updateExpireState look beans up in that list. Most other public methods pass a call on to
 * whichever groups exist, skipping null ones. release unregisters from EventBus and resets the
 * groups.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CardAdsBean
import com.vallaren.cloud.bean.MainDialogItemBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartServiceData
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardAdsCard
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardAttachDeviceCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardCarLinkCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardChildCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardFamilyCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardIncrementCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardRidingDataCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardServiceCardGroup
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardStoryCard
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 管理container中各个card并按需显示的LinearLayout
 */

class NiuStateCardContainerLayout : LinearLayout {

    /**
     * Set in onFinishInflate; null before that, or if the inflated layout has no view with this
     * id.
     */
    private var ridingDataCardGroup: NiuStateCardRidingDataCardGroup? = null

    private var attachDeviceCardGroup: NiuStateCardAttachDeviceCardGroup? = null

    // 按需填充ViewStub
    private var carLinkCardGroup: NiuStateCardCarLinkCardGroup? = null

    // 按需填充ViewStub
    private var familyCardGroup: NiuStateCardFamilyCardGroup? = null

    // 按需填充ViewStub
    private var serviceCardGroup: NiuStateCardServiceCardGroup? = null

    /**
     * This field, coverCardGroup and batteryCoverCardGroup share one class, but each is inflated
     * from its own stub for card_007, card_008 and card_009.
     */
    private var incrementCardGroup: NiuStateCardIncrementCardGroup? = null

    private var coverCardGroup: NiuStateCardIncrementCardGroup? = null

    private var batteryCoverCardGroup: NiuStateCardIncrementCardGroup? = null

    private var adsCard: NiuStateCardAdsCard? = null

    private var storyCard: NiuStateCardStoryCard? = null

    /**
     * Beans from the most recent bindCardBeans call; emptied by clearCards. updateExpireState
     * edits the card_007 entry in place.
     */
    val cardBeanList = ArrayList<NiuStateCardBean2>()

    /**
     * Only bindCardBeans writes it, so it stays empty until the first bind.
     */
    var serialNumber: String = ""
        private set

    private var productType: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Linear scan that returns the first bean whose cardId matches, so a duplicate id later in the
     * list is ignored; returns null for an empty list or no match.
     */
    private fun findCardBean(niuStateCardBeanList: List<NiuStateCardBean2>, cardId: String): NiuStateCardBean2? {
        for (cardBean: NiuStateCardBean2 in niuStateCardBeanList) {
            if (cardId == cardBean.cardId) {
                return cardBean
            }
        }
        return null
    }

    /**
     * Only the stored beans are dropped; the groups keep showing what they last received. The
     * story card is cleared only for a logged-out user.
     */
    fun clearCards() {
        cardBeanList.clear()
        if (UserSessionStore.getInstance().isNotLoggedIn) {
            storyCard?.setStoryData(null)
        }
    }

    /**
     * Unregistering first stops story events reaching the layout while it is being torn down.
     * Groups whose stubs were never inflated are skipped by the safe calls. Visibility is left
     * unchanged.
     */
    fun release() {
        EventBus.getDefault().unregister(this)
        clearCards()
        ridingDataCardGroup?.resetDeviceSn()
        attachDeviceCardGroup?.resetDeviceSn()
        carLinkCardGroup?.resetDeviceSn()
        familyCardGroup?.resetDeviceSn()
        serviceCardGroup?.resetDeviceSn()
        incrementCardGroup?.resetDeviceSn()
        coverCardGroup?.resetDeviceSn()
        batteryCoverCardGroup?.resetDeviceSn()
        adsCard?.clearAdsViews()
    }

    /**
     * Only "card_003" can return a group, and only when the last bound list contains that bean.
     * For example, "card_002" returns null even though the attach-device group also displays
     * card_002.
     */
    fun getChildCardGroup(cardId: String): NiuStateCardChildCardGroup? {
        var childCardGroup: NiuStateCardChildCardGroup? = null
        if (cardId == "card_003") {
            val cardBean2 = findCardBean(cardBeanList, "card_003")
            if (cardBean2 != null) {
                childCardGroup = attachDeviceCardGroup
            }
        }
        return childCardGroup
    }

    /**
     * Groups that are hidden or gone are skipped, so they are not redrawn with the new unit or
     * battery state.
     */
    fun refreshVisibleGroups() {
        ridingDataCardGroup?.apply {
            if (visibility == View.VISIBLE) {
                onUnitChanged()
            }
        }
        attachDeviceCardGroup?.apply {
            if (visibility == View.VISIBLE) {
                refreshBatteryView()
            }
        }
    }

    /**
     * This can show the riding-data group but never hides it. The possibly null bean is passed to
     * every inflated group; groups still behind stubs do not receive it.
     */
    fun bindCarManageBean(carManageBean: CarManageBean?) {
        if (CarType.isBatteryCapable(carManageBean?.productType)) {
            DisplayViewUtils.setVisibilityIfChanged(ridingDataCardGroup, View.VISIBLE)
        }
        ridingDataCardGroup?.updateCarSn(carManageBean)
        attachDeviceCardGroup?.updateCarSn(carManageBean)
        carLinkCardGroup?.updateCarSn(carManageBean)
        familyCardGroup?.updateCarSn(carManageBean)
        serviceCardGroup?.updateCarSn(carManageBean)
        incrementCardGroup?.updateCarSn(carManageBean)
        coverCardGroup?.updateCarSn(carManageBean)
        batteryCoverCardGroup?.updateCarSn(carManageBean)
    }

    fun updateRidingData(carManageBean: CarManageBean) {
        ridingDataCardGroup?.apply {
            if (visibility == View.VISIBLE) {
                updateRidingData(carManageBean)
            }
        }
    }

    /**
     * Each optional card follows the same pattern: if the bean is present, inflate the stub once,
     * hand it the bean and show the group; if absent, reset the group's device sn and hide it.
     */
    fun bindCardBeans(niuStateCardBeanList: List<NiuStateCardBean2>, sn: String, productType: String) {
        serialNumber = sn
        this.productType = productType
        cardBeanList.clear()
        cardBeanList.addAll(niuStateCardBeanList)

        val cardBean1 = findCardBean(niuStateCardBeanList, "card_001")
        // The riding-data group is shown if card_001 exists or the product is battery capable. It
        // is never hidden here, so once shown it stays visible across binds.
        if (cardBean1 != null || CarType.isBatteryCapable(productType)) {
            DisplayViewUtils.setVisibilityIfChanged(ridingDataCardGroup, View.VISIBLE)
        }
        if (cardBean1 != null) {
            ridingDataCardGroup?.setNiuStateCardBean(cardBean1)
        } else {
            // Without card_001, an unsupported placeholder replaces whatever bean the group held
            // from an earlier bind.
            val cardBean2 = NiuStateCardBean2("card_001")
            cardBean2.setSupport(false)
            ridingDataCardGroup?.setNiuStateCardBean(cardBean2)
        }

        // For these product types, cards 002 to 005 are treated as absent, so their groups are
        // hidden or given an empty list.
        val isBLE = CarType.isSmartWatchOrBikeEnabled(productType) || CarType.isBleOrEBikeV2(productType)
        // CardAttachDevice卡片 允许传入多个卡片数据
        val cardBean2 = if (isBLE) null else findCardBean(niuStateCardBeanList, "card_002")
        val cardBean3 = if (isBLE) null else findCardBean(niuStateCardBeanList, "card_003")
        val cardBean4 = if (isBLE) null else findCardBean(niuStateCardBeanList, "card_011")
        // The list is built in the order 002, 003, 011, whatever the order of the input, and may
        // be empty. For example, an input of [card_011, card_002] gives [card_002, card_011].
        val attachList = ArrayList<NiuStateCardBean2>()
        if (cardBean2 != null) {
            attachList.add(cardBean2)
        }
        if (cardBean3 != null) {
            attachList.add(cardBean3)
        }
        if (cardBean4 != null) {
            attachList.add(cardBean4)
        }
        attachDeviceCardGroup?.setNiuStateCardBean(attachList)

        // 按需填充ViewStub
        val carLinkCardBean = if (isBLE) null else findCardBean(niuStateCardBeanList, "card_004")
        if (carLinkCardBean != null) {
            if (carLinkCardGroup == null) {
                // ViewStub.inflate removes the stub from the hierarchy, so looking up the stub id
                // again would return null. The null check on the group makes sure inflation
                // happens only once.
                carLinkCardGroup = (findViewById<View>(R.id.niuStateCardCarLinkCardGroupStub) as ViewStub).inflate() as NiuStateCardCarLinkCardGroup
            }
            carLinkCardGroup?.setNiuStateCardBean(carLinkCardBean)
            DisplayViewUtils.setVisibilityIfChanged(carLinkCardGroup, View.VISIBLE)
        } else {
            carLinkCardGroup?.resetDeviceSn()
            DisplayViewUtils.setVisibilityIfChanged(carLinkCardGroup, View.GONE)
        }

        // 按需填充ViewStub
        val familyCardBean = if (isBLE) null else findCardBean(niuStateCardBeanList, "card_005")
        if (familyCardBean != null) {
            if (familyCardGroup == null) {
                familyCardGroup = (findViewById<View>(R.id.niuStateCardFamilyCardGroupStub) as ViewStub).inflate() as NiuStateCardFamilyCardGroup
            }
            familyCardGroup?.setNiuStateCardBean(familyCardBean)
            DisplayViewUtils.setVisibilityIfChanged(familyCardGroup, View.VISIBLE)
        } else {
            familyCardGroup?.resetDeviceSn()
            DisplayViewUtils.setVisibilityIfChanged(familyCardGroup, View.GONE)
        }

        // 按需填充ViewStub
        val serviceCardBean = findCardBean(niuStateCardBeanList, "card_006")
        if (serviceCardBean != null) {
            if (serviceCardGroup == null) {
                serviceCardGroup = (findViewById<View>(R.id.niuStateCardServiceCardGroupStub) as ViewStub).inflate() as NiuStateCardServiceCardGroup
            }
            serviceCardGroup?.setNiuStateCardBean(serviceCardBean)
        } else {
            serviceCardGroup?.resetDeviceSn()
            DisplayViewUtils.setVisibilityIfChanged(serviceCardGroup, View.GONE)
        }

        // 按需填充ViewStub
        val incrementCardBean = findCardBean(niuStateCardBeanList, "card_007")
        if (incrementCardBean != null) {
            if (incrementCardGroup == null) {
                incrementCardGroup = (findViewById<View>(R.id.niuStateCardIncrementCardGroupStub) as ViewStub).inflate() as NiuStateCardIncrementCardGroup
            }
            incrementCardGroup?.setNiuStateCardBean(incrementCardBean)
            DisplayViewUtils.setVisibilityIfChanged(incrementCardGroup, View.VISIBLE)
        } else {
            incrementCardGroup?.resetDeviceSn()
            DisplayViewUtils.setVisibilityIfChanged(incrementCardGroup, View.GONE)
        }

        val coverCardBean = findCardBean(niuStateCardBeanList, "card_008")
        if (coverCardBean != null) {
            if (coverCardGroup == null) {
                // Uses the same group class as card_007, inflated from a separate stub.
                coverCardGroup = (findViewById<View>(R.id.niuStateCardNiuCoverCardGroupStub) as ViewStub).inflate() as NiuStateCardIncrementCardGroup
            }
            coverCardGroup?.setNiuStateCardBean(coverCardBean)
            DisplayViewUtils.setVisibilityIfChanged(coverCardGroup, View.VISIBLE)
        } else {
            coverCardGroup?.resetDeviceSn()
            DisplayViewUtils.setVisibilityIfChanged(coverCardGroup, View.GONE)
        }

        val batteryCoverCardBean = findCardBean(niuStateCardBeanList, "card_009")
        if (batteryCoverCardBean != null) {
            if (batteryCoverCardGroup == null) {
                batteryCoverCardGroup = (findViewById<View>(R.id.niuStateCardBatteryCoverCardGroupStub) as ViewStub).inflate() as NiuStateCardIncrementCardGroup
            }
            batteryCoverCardGroup?.setNiuStateCardBean(batteryCoverCardBean)
            DisplayViewUtils.setVisibilityIfChanged(batteryCoverCardGroup, View.VISIBLE)
        } else {
            batteryCoverCardGroup?.resetDeviceSn()
            DisplayViewUtils.setVisibilityIfChanged(batteryCoverCardGroup, View.GONE)
        }
    }

    /**
     * The three fixed groups are refreshed only when the service has expired or the state changed.
     * This happens even when no card_007 bean exists; in that case the increment card is left
     * alone.
     */
    fun updateExpireState(isExperied: Boolean, deadlineDate: String, remainingTime: Int, changed: Boolean) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(
                "NiuStateCardContainerLayout",
                "isExperied=$isExperied deadlineDate=$deadlineDate #remainingTime=$remainingTime"
            )
        }
        if (isExperied || changed) {
            ridingDataCardGroup?.onDataRefresh()
            attachDeviceCardGroup?.onDataRefresh()
            serviceCardGroup?.onDataRefresh()
        }
        val incrementCardBean = findCardBean(cardBeanList, "card_007")
        if (incrementCardBean != null) {
            var cardData = incrementCardBean.getNiuStateCardData()
            // Data of any other type, or null, is replaced by a fresh service-data object, so the
            // expire fields are always set on the right type. Any previous fields in that data are
            // lost.
            cardData = if (cardData is NiuStateCardSmartServiceData) cardData else NiuStateCardSmartServiceData()
            cardData.setExpire_time(DisplayViewUtils.parseDeadLineMillis(deadlineDate))
            cardData.setIs_expire(isExperied)
            cardData.setRemainingTime(remainingTime)
            incrementCardBean.setNiuStateCardData(cardData)
            // The updated bean is passed on even without a refresh, so the group holds current
            // values for its next onDataRefresh.
            incrementCardGroup?.setNiuStateCardBean(incrementCardBean)
            if (isExperied || changed) {
                incrementCardGroup?.onDataRefresh()
            }
        }
    }

    /**
     * Groups behind ViewStubs cannot be found here; they are assigned only in bindCardBeans.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ridingDataCardGroup = findViewById<NiuStateCardRidingDataCardGroup>(R.id.niuStateCardRidingDataGroup)
        attachDeviceCardGroup = findViewById<NiuStateCardAttachDeviceCardGroup>(R.id.niuStateCardAttachDeviceGroup)
        adsCard = findViewById<NiuStateCardAdsCard>(R.id.niuStateCardAdsCard)
        storyCard = findViewById<NiuStateCardStoryCard>(R.id.niuStateCardStoryCard)
        // Until the first bind, the riding-data group holds an unsupported card_001 placeholder
        // instead of having no bean.
        val cardBean = NiuStateCardBean2("card_001")
        cardBean.setSupport(false)
        ridingDataCardGroup?.setNiuStateCardBean(cardBean)
        // This registration is matched by the unregister call in release.
        EventBus.getDefault().register(this)
    }

    /**
     * Only groups inflated so far receive the mode. A stub inflated later by bindCardBeans does
     * not get it until this method is called again. The ads and story cards are not affected.
     */
    fun setColorMode(isLight: Boolean) {
        ridingDataCardGroup?.applyShadow(isLight)
        attachDeviceCardGroup?.applyShadow(isLight)
        carLinkCardGroup?.applyShadow(isLight)
        familyCardGroup?.applyShadow(isLight)
        serviceCardGroup?.applyShadow(isLight)
        incrementCardGroup?.applyShadow(isLight)
        coverCardGroup?.applyShadow(isLight)
        batteryCoverCardGroup?.applyShadow(isLight)
    }

    fun isAdsVisible(): Boolean {
        // Returns false when the ads card view was not found.
        return adsCard?.visibility == View.VISIBLE
    }

    fun getNiuStateCardBeanList(): List<NiuStateCardBean2> {
        // Returns the same list object the layout uses, so later binds and clears are visible
        // through it.
        return cardBeanList
    }

    fun setAdsData(adsList: List<CardAdsBean>) {
        adsCard?.setAdsData(adsList)
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoryDialogEvent(storyEvent: MainDialogItemBean) {
        if (UserSessionStore.getInstance().isNotLoggedIn) {
            return  // 未登录用户不展示
        }
        storyCard?.setStoryData(storyEvent)
    }
}
