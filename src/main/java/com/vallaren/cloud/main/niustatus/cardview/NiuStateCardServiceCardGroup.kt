/*
 * Builds and refreshes the service card group on the vehicle status screen. A card bean's child
 * cards are split into one optional full-width top card and up to two rows of three tappable text
 * tiles. Taps on the tiles or on the record link lead to the store, repair, theft report,
 * tutorial, email or warranty screens. setNiuStateCardBean passes the child list to
 * updateChildCards after a short delay, and updateChildCards reuses existing tile views, trims any
 * extras and pads short rows with blank tiles. A tile's alpha doubles as its supported flag, which
 * onClick reads back.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.common.LanguageManager
import app.config.AppConfig
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.SendEmailDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.card.StateCardHelper
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2

/**
 * 车辆状态页的服务卡片组
 */
class NiuStateCardServiceCardGroup: NiuStateCardChildCardGroup, View.OnClickListener {

    private val TAG = "NiuStateCardServiceCardGroup"

    private var nameTv : TextView? = null
    private var recordTv: TextView? = null
    /**
     * Bound in onFinishInflate. updateChildCards, resetDeviceSn and applyShadow read these
     * lateinit views, so calling any of them before inflation throws.
     */
    private lateinit var childCardLayout : LinearLayout
    /**
     * Created on the first update that carries the top card and kept afterwards. When a later list
     * lacks that card, the view is hidden, not removed.
     */
    private var smartExamineView : NiuStateCardSmartExamineView? = null
    /**
     * Created only while the top card is showing, and inserted at index 1 so it sits directly
     * under the top view at index 0.
     */
    private var divider : View? = null
    private lateinit var childLine1 : LinearLayout
    private lateinit var childLine2 : LinearLayout

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)


    /**
     * Builds one row tile with its icon drawn above centered text, a 4dp icon gap, 5dp side
     * padding and at most two lines.
     */
    private fun createChildTextView(tvColor:Int):TextView {
        return AppCompatTextView(context).apply {
            textSize = 14f
            setTextColor(tvColor)
            gravity = Gravity.CENTER_HORIZONTAL
            compoundDrawablePadding = DensityUtil.dp2px(context, 4f)
            val padding = DensityUtil.dp2px(context, 5f)
            setPadding(padding, 0, padding, 0)
            maxLines = 2
        }
    }

    private fun createLayoutParams(w: Int = ViewGroup.LayoutParams.MATCH_PARENT, h: Int = ViewGroup.LayoutParams.WRAP_CONTENT): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(w, h)
    }

    /**
     * Lays out the child cards, and a null or empty list hides the whole group. For example, take
     * eight cards including card_006_01. That card goes to the top view, the next three fill row
     * one and the next three fill row two. The eighth card is dropped, because every later card
     * fails both size checks.
     */
    private fun updateChildCards(childCardList: List<NiuStateCardBean2>?) {
        if(childCardList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // 智能检测卡片单独放在顶部，其余卡片每行最多三个
        var smartBean : NiuStateCardBean2? = null
        val smartExamCardList = mutableListOf<NiuStateCardBean2>()
        val smartOtherCardList = mutableListOf<NiuStateCardBean2>()
        childCardList.forEach {
            if(it.cardId == "card_006_01") {
                smartBean = it
            } else if(smartExamCardList.size < 3) {
                smartExamCardList.add(it)
            } else if(smartOtherCardList.size < 3) {
                smartOtherCardList.add(it)
            }
        }

        // The top view is built once and then only rebound, so its place at index 0 of
        // childCardLayout never shifts.
        if(smartBean != null) {
            if(smartExamineView == null) {
                smartExamineView = NiuStateCardSmartExamineView(context, smartBean!!).apply{
                    id = hashCode()
                    layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    childCardLayout.addView(this, 0, this.layoutParams)
                }
            } else {
                smartExamineView?.updateCardBean(smartBean!!)
            }
            // Unsupported cards are drawn at 0.4 alpha, and the row tiles below follow the same
            // rule.
            smartExamineView?.alpha = if(smartBean!!.isSupport()) 1.0f else 0.4f
            DisplayViewUtils.setVisibilityIfChanged(smartExamineView, View.VISIBLE)

        } else {
            DisplayViewUtils.setVisibilityIfChanged(smartExamineView, View.GONE)
        }

        // With the top card showing and no card for row one, the divider and both rows are hidden;
        // row views from an earlier update are kept for reuse.
        if(smartExamineView?.visibility == View.VISIBLE && smartExamCardList.isEmpty()) {
            divider?.visibility = View.GONE
            childLine1.visibility = View.GONE
            childLine2.visibility = View.GONE
            visibility = VISIBLE
            return
        }


        // The divider appears only under a visible top view; when the top card is missing, it is
        // hidden so row one starts the layout.
        if(smartExamineView?.visibility == View.VISIBLE && childCardList.size > 1) {
            if(divider == null) {
                divider = createDivider(0).apply {
                    layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 1f))
                    childCardLayout.addView(this, 1)
                }
            }
            divider?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
        }


        val textColor = ResourceUtils2.getColorById(R.color.main_color_cool_grey)

        // Trims surplus views from the end so that indices 0 to n-1 can be reused in place; blank
        // placeholders count as views here. For example, three views from an earlier update and
        // one card now removes indices 1 and 2 and rebinds index 0.
        val line1ViewCount = childLine1.childCount
        if (smartExamCardList.size < line1ViewCount) {
            childLine1.removeViewsInLayout(smartExamCardList.size, line1ViewCount - smartExamCardList.size)
        }

        for(index in smartExamCardList.indices) {
            val cardBean2 = smartExamCardList[index]
            // Reuses the view at this index, which may be a blank placeholder from an earlier
            // update, or else creates one. Only newly created views have no parent and get added
            // below.
            val tv = (childLine1.getChildAt(index) as TextView?) ?: createChildTextView(textColor)
            tv.text = StateCardHelper.getCardTitle(context, cardBean2.cardId)
            // Only overseas builds running a language code starting with "es" shrink this one
            // card's text, sizing it between 10 and 14.
            if(!AppConfig.isDomestic && cardBean2.cardId == "card_006_06" && LanguageManager.getCurrentLanguage().startsWith("es")) {
                TextFormatter.setAutoSizeText(tv, 10, 14)
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(0, StateCardHelper.getCardIconRes(cardBean2.cardId), 0, 0)
            // onClick treats any alpha below 1 as unsupported and shows a toast instead of
            // navigating, so this alpha also gates the click.
            tv.alpha = if(cardBean2.isSupport()) 1.0f else 0.4f
            // onClick dispatches on the card id stored in the tag.
            tv.tag = cardBean2.cardId
            tv.setOnClickListener(this)
            tv.layoutParams = createLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }

            if(tv.parent == null) {
                childLine1.addView(tv)
            }
        }

        // Pads the row to three equal-weight slots with empty tiles so that one or two cards still
        // take a third of the width each. For example, two cards leave a count of 2, so one blank
        // tile is added. Placeholders get no tag and no listener, so tapping them does nothing.
        val line1Count = childLine1.childCount
        if (line1Count > 0) {
            childLine1.visibility = View.VISIBLE
            if(line1Count < 3) {
                for(index in 0 until (3 - line1Count)) {
                    val tv = createChildTextView(textColor).apply {
                        text = ""
                        layoutParams = createLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            weight = 1f
                        }
                    }
                    childLine1.addView(tv)
                }
            }
        } else {
            childLine1.visibility = View.GONE
        }


        // Row two repeats the trim, rebind and pad steps of row one, without the Spanish text-size
        // case.
        val line2ViewCount = childLine2.childCount
        if (smartOtherCardList.size < line2ViewCount) {
            childLine2.removeViewsInLayout(smartOtherCardList.size, line2ViewCount - smartOtherCardList.size)
        }

        for(index in smartOtherCardList.indices) {
            val cardBean2 = smartOtherCardList[index]
            val tv = (childLine2.getChildAt(index) as TextView?)?: createChildTextView(textColor)
            tv.text = StateCardHelper.getCardTitle(context, cardBean2.cardId)
            tv.setCompoundDrawablesWithIntrinsicBounds(0, StateCardHelper.getCardIconRes(cardBean2.cardId), 0, 0)
            tv.alpha = if(cardBean2.isSupport()) 1.0f else 0.4f
            tv.tag = cardBean2.cardId
            tv.setOnClickListener(this)
            tv.layoutParams = createLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            if(tv.parent == null) {
                childLine2.addView(tv)
            }
        }

        val line2Count = childLine2.childCount
        if (line2Count > 0) {
            childLine2.visibility = View.VISIBLE
            if(line2Count < 3) {
                for(index in 0 until (3 - line2Count)) {
                    val tv = createChildTextView(textColor).apply {
                        text = ""
                        layoutParams = createLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            weight = 1f
                        }
                    }
                    childLine2.addView(tv)
                }
            }
        } else {
            childLine2.visibility = View.GONE
        }

        visibility = View.VISIBLE
    }

    /**
     * When the parent reports a changed vehicle, the top view's alpha is reset for the new product
     * type. The group is then hidden through the empty-list path until new cards arrive.
     */
    override fun updateCarSn(carManageBean: CarManageBean?): Boolean {
        val isChanged = super.updateCarSn(carManageBean)
        if(isChanged) {
            smartExamineView?.showNormalAlpha(carManageBean?.productType?:"")
            updateChildCards(null)
        }
        return isChanged
    }

    /**
     * Removes every row tile, so the next update recreates them; the top view and the divider are
     * kept.
     */
    override fun resetDeviceSn() {
        super.resetDeviceSn()
        smartExamineView?.resetCard()
        childLine1.removeAllViews()
        childLine2.removeAllViews()
    }

    override fun onDataRefresh() {
        super.onDataRefresh()
        smartExamineView?.refreshAlpha()
    }

    /**
     * Switches the title color, the background drawable, the outline shadow, the divider color and
     * the top view's text between light and dark styles.
     */
    override fun applyShadow(isLightMode: Boolean) {
        super.applyShadow(isLightMode)
        nameTv?.setTextColor(StateCardHelper.getTextColor(isLightMode))
        childCardLayout.setBackgroundResource(if(isLightMode) R.drawable.niu_state_card_bg_l else R.drawable.niu_state_card_bg_d)
        TextFormatter.setOutlineShadowColor(childCardLayout, TextFormatter.grayColor(isLightMode))
        setDividerColor(divider, isLightMode)
        smartExamineView?.updateTextColor(isLightMode)
    }

    /**
     * The record link listener is attached here and cleared in onDetachedFromWindow, so it exists
     * only while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recordTv?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks on a null view, and clicks made while DisplayViewUtils.checkNetworkState()
        // returns true, are ignored.
        if(v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        // The record link acts only in domestic builds and only after the login check passes; in
        // other builds onFinishInflate hides it.
        if(v.id == R.id.cardServiceRecordTv) {
            if(AppConfig.isDomestic) {
                if(LoginGuard.needLogin(context)) {
                    return
                }
                StatisticReporter.reportServiceRecordClick()
                AppRouter.getInstance().openServeRecord(context)
            }

        } else {
            if(v.alpha < 1f) {
                ToastUtils.showToast(R.string.Text_2304_L)
                return
            }

            // The store list is filtered by platform: BLE kick scooters give "KQi", GOVA products
            // give "GOVA", and any other product passes an empty string.
            if (v.tag == "card_006_02") {
                val productType = CarShareStore.getInstance().productType
                var plat = ""
                if(CarType.isBleKickScooterType(productType)) {
                    plat = "KQi"
                } else if(CarType.isGova(productType) || CarType.isGovaFamily(productType)) {
                    plat = "GOVA"
                }
                NavigationUtils.openServiceStoreMainWithCar(context, false, 0, "all", plat)
                StatisticReporter.reportAuthStoreClick(CarShareStore.getInstance().skuName,CarShareStore.getInstance().sn)

            } else if(v.tag == "card_006_03") {
                // Repair and theft report both require login, no experience mode and a bound
                // phone, checked in that order. Any failed check returns before anything is
                // reported or opened.
                if(LoginGuard.needLogin(context)) {
                    return
                }
                if(LoginGuard.interceptExperienceMode()) {
                    return
                }
                if(!checkPhoneBound()) {
                    return
                }
                StatisticReporter.reportRepairOnlineClick(CarShareStore.getInstance().skuName,CarShareStore.getInstance().sn)
                NavigationUtils.openRepairReport(context)

            } else if(v.tag == "card_006_04") {
                if(LoginGuard.needLogin(context)) {
                    return
                }
                if(LoginGuard.interceptExperienceMode()) {
                    return
                }
                if(!checkPhoneBound()) {
                    return
                }
                AppRouter.getInstance().openStolenReport(context, "")
                StatisticReporter.reportLoseReportClick(CarShareStore.getInstance().sn)

            } else if(v.tag == "card_006_05") {
                if(AppConfig.isDomestic) {
                    AppRouter.getInstance().openTutorial(context)
                } else {
                    NavigationUtils.openLicenceUrl(context, UrlApiConstant.getCodePageUrl(), resources.getString(R.string.C2_5_Title_08_12))
                }
                StatisticReporter.reportGuideClick(CarShareStore.getInstance().sn)
            } else if (v.tag == "card_006_06") {
                // The click is reported before the branch, so both the domestic and the overseas
                // path count it.
                StatisticReporter.reportOnlineServiceClick(CarShareStore.getInstance().sn)
                if(AppConfig.isDomestic) {
                    // This path needs the view's context to be an Activity, because the cast fails
                    // otherwise.
                    AppRouter.getInstance().openCustomerService(context as Activity)
                    return
                }

                val sn = CarShareStore.getInstance().sn
                val productType = CarShareStore.getInstance().productType
                // BLE or e-bike V2 products use one address. Other products look up the car by SN
                // and choose a separate address when isKoreaScooter is set, falling back to the
                // default address when the lookup returns null.
                val recipientEmailAddress = if(CarType.isBleOrEBikeV2(productType)) {
                    "global-service@mail.example"
                } else {
                    CarManager.getInstance().getCarBySn(sn)?.let {
                        if(it.isKoreaScooter) {
                            "tech@partner.example"
                        } else {
                            "questions@mail.example"
                        }
                    } ?: "questions@mail.example"
                }

                val sendEmailDialog = SendEmailDialog(context, recipientEmailAddress)
                sendEmailDialog.setTitle(R.string.C11_2_Title_01_24)
                sendEmailDialog.setMessage(context.getString(R.string.C11_2_Text_01_64))
                sendEmailDialog.setEmailVisible(false)
                // The body lists the app version and the SN, plus the frame number as VIN for
                // products outside the BLE or e-bike V2 group; 86 is only the builder's starting
                // capacity.
                sendEmailDialog.setExtraText(StringBuilder(86).apply {
                    append("\nApp info: Android ").append(DisplayViewUtils.getVersionName())
                    append("\nModel SN: ").append(sn)
                    if(!CarType.isBleOrEBikeV2(productType)) {
                        append("\nModel VIN: ").append(CarShareStore.getInstance().frameNo)
                    }
                    append("\n")
                }.toString())
                sendEmailDialog.show()

            } else if (v.tag == "card_006_07") {
                // The warranty card opens only in domestic builds, behind the login and
                // experience-mode checks. Overseas taps on it do nothing.
                if (AppConfig.isDomestic) {
                    if(LoginGuard.needLogin(context)) {
                        return
                    }
                    if(LoginGuard.interceptExperienceMode()) {
                        return
                    }
                    NavigationUtils.openNiuCardDetailMaintenance(context, null, CarShareStore.getInstance().sn, CarShareStore.getInstance().productType)
                    StatisticReporter.reportWarrantyCardClick(CarShareStore.getInstance().sn)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordTv?.setOnClickListener(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Adds the shared vertical card margin as bottom padding only.
        setPadding(0, 0, 0, DisplayViewUtils.getDimensionPixels(context, R.dimen.niu_state_card_vertical_margin))
        nameTv = findViewById(R.id.cardServiceNameTv)
        recordTv  = findViewById(R.id.cardServiceRecordTv)
        childCardLayout = findViewById(R.id.cardServiceChildCardLayout)
        childLine1 = findViewById(R.id.cardServiceChild1Line)
        childLine2 = findViewById(R.id.cardServiceChild2Line)
        // Overseas builds hide the record link, matching onClick, which ignores it outside
        // domestic builds.
        if(!AppConfig.isDomestic) {
            recordTv?.visibility = View.GONE
        }
    }

    override fun hasElevation(): Boolean {
        return false
    }

    /**
     * Hides the group at once when the child list is empty. Otherwise the row build runs 150 ms
     * later on the view's message queue, and updateChildCards sets the final visibility at that
     * point.
     */
    override fun setNiuStateCardBean(cardBean2: NiuStateCardBean2) {
        super.setNiuStateCardBean(cardBean2)
        if(cardBean2.childCard.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        postDelayed({
            updateChildCards(cardBean2.childCard)
        }, 150)
    }

}
