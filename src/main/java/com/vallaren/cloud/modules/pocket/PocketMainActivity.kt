/*
 * Shows the user's membership and maintenance cards, coupons and store coupons on one scrolling
 * screen. The card request and the pocket-info request run side by side. Each one clears its own
 * loaded flag when it starts and sets it again in either callback, and only the callback that
 * finds both flags set dismisses the loading dialog and calls updateViews. updateViews rebuilds
 * each section from the two cached beans. Coupon events from the event bus, and a completed
 * partner-coupon use, fetch only the pocket info again. setEventListener registers with the event
 * bus and clearEventListener must undo it, also detaching listeners and tags from the generated
 * list children.
 */
package com.vallaren.cloud.modules.pocket

import app.config.ThemeManager
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketMainActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity
import com.vallaren.cloud.modules.pocket.bean.MaintenanceBean
import com.vallaren.cloud.modules.pocket.bean.NiuCardBean
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.modules.pocket.bean.PartnerCouponBean
import com.vallaren.cloud.modules.pocket.bean.PocketCardBean
import com.vallaren.cloud.modules.pocket.bean.UserPocketInfo
import com.vallaren.cloud.modules.pocket.view.BaseNiuCouponView
import com.vallaren.cloud.modules.pocket.view.NiuCardItemView
import com.vallaren.cloud.modules.pocket.view.NiuCouponCallback
import com.vallaren.cloud.modules.pocket.view.NiuCouponItemView
import com.vallaren.cloud.modules.pocket.view.NiuStoreCouponItemView
import com.vallaren.cloud.modules.pocket.view.PartnerCouponItemView
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import app.config.AppConfig
import app.event.CouponChange
import app.event.CouponUpdate
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

/**
 * 百宝箱
 */
class PocketMainActivity : BaseActivityNew(), View.OnClickListener, NiuCouponCallback {
    private val logTag = "PocketMainActivityTAG"
    /**
     * Latest pocket info from loadUserPocketInfo; null until a success, and a failed request
     * leaves the previous value in place.
     */
    private var pocketInfo: UserPocketInfo? = null
    /**
     * Latest card data from loadPocketCard; set to whatever the result holds, which may be null,
     * and left unchanged when the request fails.
     */
    private var pocketCard: PocketCardBean? = null

    /**
     * Both flags start true, so hasGetAllData is true before any request. Each loader clears its
     * flag before requesting and sets it again in either callback. A callback that returns early
     * because the activity is finishing leaves the flag false.
     */
    private var userInfoLoaded = true
    private var cardInfoLoaded = true

    /**
     * Created on first use and reused for every partner-coupon prompt; each prompt replaces its
     * title, message and button listener.
     */
    private val useCouponTipDialog by lazy {
        TwoButtonMsgDialog(this)
    }

    /**
     * Inflated on first access, which happens in createContentView, so every later binding access
     * reuses the same view tree.
     */
    private val viewBinding by lazy {
        PocketMainActivityBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // Pushes the scroll view down by the status bar height plus the title bar height, so
        // content starts below both bars.
        val params = viewBinding.scrollView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = getStatusBarHeight() + DisplayViewUtils.getDimensionPixelSize(applicationContext, R.dimen.title_height)
        // Starts invisible but keeps its space; updateViews later makes it visible or gone
        // depending on the store coupon list URL.
        viewBinding.storeCoupon.visibility = View.INVISIBLE
        //深色模式
        applyDarkTheme()
    }

    /**
     * Rebuilds the card section. It shows at most the first three membership cards, followed by
     * every maintenance card. The section is hidden and emptied only when both lists are null or
     * empty.
     */
    private fun showCards(
        niuCardList: List<NiuCardBean?>?,
        maintenanceBeans: List<MaintenanceBean>?
    ) {
        if ((niuCardList != null && niuCardList.isNotEmpty()) || !maintenanceBeans.isNullOrEmpty()) {
            viewBinding.niuCardListLayout.visibility = View.VISIBLE
            // Children are rebuilt on each call. The membership loop runs from 0 to min(size − 1,
            // 2): 5 cards give 0..2, 1 card gives 0..0, and an empty list gives the empty range
            // 0..-1.
            viewBinding.niuCardListLayout.removeAllViews()
            // 最多显示三个会员卡
            if (niuCardList != null) for (i in 0..(niuCardList.size - 1).coerceAtMost(2)) {
                val lpAndHolder = createCardItem()
                val lp = lpAndHolder.first
                val cardView = lpAndHolder.second
                val card = niuCardList[i]
                cardView.bindNiuCard(card)
                cardView.tag = card
                // A null entry is still bound and added, but it gets no click listener, so only
                // non-null cards open the detail screen with their level.
                card?.let {
                    cardView.setOnClickListener {
                        ActivityNavigator.openNiuCardDetail(
                            this@PocketMainActivity,
                            cardView,
                            card.level
                        )
                    }
                }
                viewBinding.niuCardListLayout.addView(cardView, lp)
            }
            // Maintenance cards are all shown, with no limit of three. They appear even when the
            // card list is empty.
            maintenanceBeans?.run {
                if (maintenanceBeans.isNotEmpty()) {
                    for (i in maintenanceBeans.indices) {
                        val lpAndHolder = createCardItem()
                        val lp = lpAndHolder.first
                        val cardView = lpAndHolder.second
                        val card = maintenanceBeans[i]
                        // The serial number is read once per card, so each view's click opens
                        // maintenance detail for its own card, with an empty string as the last
                        // argument.
                        val sn = card.sn
                        cardView.tag = card
                        cardView.bindMaintenance(card)
                        cardView.setOnClickListener {
                            ActivityNavigator.openNiuCardDetailMaintenance(
                                this@PocketMainActivity,
                                cardView,
                                sn,
                                ""
                            )
                        }
                        viewBinding.niuCardListLayout.addView(cardView, lp)
                    }
                }
            }
        } else {
            // 不显示
            viewBinding.niuCardListLayout.removeAllViews()
            viewBinding.niuCardListLayout.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the coupon section with at most the first three coupons, using the same 0..min(size
     * − 1, 2) range as the card list. A null or empty list empties and hides the section.
     */
    private fun showNiuCoupons(niuCouponList: List<NiuCouponBean>?) {
        if (niuCouponList != null && niuCouponList.isNotEmpty()) {
            viewBinding.niuCouponListLayout.visibility = View.VISIBLE
            viewBinding.niuCouponListLayout.removeAllViewsInLayout()
            val margin = DensityUtils.dp2px(
                applicationContext,
                10f
            )
            // 最多显示三个车豆券
            for (i in 0..(niuCouponList.size - 1).coerceAtMost(2)) {
                // Overwrites the status of each shown bean in place before binding. The bean
                // belongs to pocketInfo, so a later redraw of the same data sees the value "1".
                niuCouponList[i].status = "1"
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.bottomMargin = margin
                val couponView = NiuCouponItemView(this)
                applyCouponBackground(couponView)
                // Operations from the item view come back to this activity through
                // NiuCouponCallback, and so reach useNiuCoupon.
                couponView.setCouponOperationListener(this)
                couponView.bindCoupon(niuCouponList[i])
                couponView.setOnClickListener(this)
                // onClick reads this tag back to get the coupon id for the detail screen.
                couponView.tag = niuCouponList[i]
                couponView.layoutParams = lp
                viewBinding.niuCouponListLayout.addView(couponView, lp)
            }
        } else {
            // 不显示
            viewBinding.niuCouponListLayout.removeAllViews()
            viewBinding.niuCouponListLayout.visibility = View.GONE
        }
    }

    /**
     * Whatever list is passed, the partner coupon section is emptied and set to gone.
     */
    private fun showPartnerCoupons(partnerCouponList: List<PartnerCouponBean>?) {
        // 不显示
        viewBinding.partnerCouponListLayout.removeAllViews()
        viewBinding.partnerCouponListLayout.visibility = View.GONE
    }

    /**
     * Refreshes the pocket sections from pocketInfo and the card section from pocketCard, each on
     * its own. A null bean blanks its counts and removes its list children.
     */
    private fun updateViews() {
        if (pocketInfo == null) {
            viewBinding.niuCouponCountTv.text = ""
            viewBinding.niuCouponListLayout.removeAllViews()
            viewBinding.partnerCouponCountTv.text = ""
            viewBinding.partnerCouponListLayout.removeAllViews()
            viewBinding.storeCouponTv.text = ""
        } else {
            // Count labels stay blank when a counter is zero or negative, so a count appears only
            // for at least one coupon.
            viewBinding.niuCouponCountTv.text =
                if (pocketInfo!!.niuCoupons.counter > 0) pocketInfo!!.niuCoupons.counter.toString() else ""
            showNiuCoupons(pocketInfo!!.niuCoupons.items)
            viewBinding.partnerCouponCountTv.text =
                if (pocketInfo!!.partnerCoupons.counter > 0) pocketInfo!!.partnerCoupons.counter.toString() else ""
            showPartnerCoupons(pocketInfo!!.partnerCoupons.items)
            // Unlike the other counts, zero shows as "0". The text is empty only when storeCoupons
            // or its counter is null.
            viewBinding.storeCouponTv.text = (pocketInfo?.storeCoupons?.counter ?: "").toString()
            var couponListUrl: String? = pocketInfo?.storeCoupons?.couponListUrl
            // The store section appears only with a non-empty list URL, because tapping the
            // section navigates to that URL.
            if (TextUtils.isEmpty(couponListUrl)) {
                viewBinding.storeCoupon.visibility = View.GONE
            } else {
                viewBinding.storeCoupon.visibility = View.VISIBLE
                var couponList: List<PartnerCouponBean>? = pocketInfo?.storeCoupons?.items
                showStoreCoupons(couponList)
            }
        }
        if (pocketCard == null) {
            // 初始值处理
            viewBinding.niuCardCountTv.text = ""
            viewBinding.niuCardListLayout.removeAllViews()
        } else {
            // A count of 0 leaves the label blank, matching the coupon counters.
            viewBinding.niuCardCountTv.text =
                if (pocketCard == null || pocketCard!!.count == 0) "" else pocketCard?.count.toString()
            val list = pocketCard?.items
            // Both card lists go to showCards, which hides the section only when both are null or
            // empty.
            showCards(list, pocketCard?.warrantyCardItems)
        }
    }

    /**
     * Rebuilds the store coupon list with at most three entries, for example 2 items give min(1,
     * 2) = 1 and show indices 0..1. The list is emptied before the check, so a null or empty list
     * ends up empty and gone.
     */
    private fun showStoreCoupons(niuCouponList: List<PartnerCouponBean>?) {
        viewBinding.storeCouponListLayout.removeAllViews()
        if (niuCouponList != null && niuCouponList.isNotEmpty()) {
            viewBinding.storeCouponListLayout.visibility = View.VISIBLE
            viewBinding.storeCouponListLayout.removeAllViewsInLayout()
            val margin = DensityUtils.dp2px(
                applicationContext,
                10f
            )
            // 最多显示三个优惠券
            val maxShow =  Math.min(niuCouponList.size - 1, 2)
            for (i in 0..maxShow) {
                niuCouponList[i].status = "1"
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.bottomMargin = margin
                // Store coupon views get only their tag, with no click listener or operation
                // callback, so tapping one does nothing here.
                val couponView = NiuStoreCouponItemView(this)
                applyCouponBackground(couponView)
                couponView.bindPartnerCoupon(niuCouponList[i])
                couponView.tag = niuCouponList[i]
                couponView.layoutParams = lp
                viewBinding.storeCouponListLayout.addView(couponView, lp)
            }
        } else {
            // 不显示
            viewBinding.storeCouponListLayout.visibility = View.GONE
        }
    }


    /**
     * Builds one card view with full width, wrap-content height and a 10dp bottom margin. It
     * returns the params together with the view so the caller can pass the same params to addView.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun createCardItem(): Pair<LinearLayout.LayoutParams, NiuCardItemView> {
        val margin = DensityUtils.dp2px(
            applicationContext,
            10f
        )
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.bottomMargin = margin
        val cardView = NiuCardItemView(this)
        cardView.layoutParams = lp
        // Every card view gets the same transition name, and the view itself is passed to the
        // detail navigation call on click.
        cardView.transitionName = "cardImgTransition"
        return Pair(lp, cardView)
    }

    /**
     * Starts both requests. loadPocketCard calls showLoadingDialog again, and the dialog is
     * dismissed only once both requests have finished.
     */
    override fun refresh() {
        showLoadingDialog()
        loadPocketCard()
        loadUserPocketInfo()
    }

    private fun loadPocketCard() {
        showLoadingDialog()
        cardInfoLoaded = false
        ServiceApi.getPocketCard(object : RequestCallback<PocketCardBean?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                // The old pocketCard is kept, so if the other request already finished,
                // updateViews redraws the last known cards.
                cardInfoLoaded = true
                // Only the request that finishes last redraws the screen. This failure's toast
                // appears only if this request is that last one, so an earlier failure produces no
                // message.
                if (hasGetAllData()) {
                    dismissLoading()
                    updateViews()
                    ToastUtils.show(msg)
                }
            }

            override fun onResult(result: ResultSupport<PocketCardBean?>) {
                if (isFinishing) {
                    return
                }
                // A null result clears the card section on the next updateViews instead of keeping
                // old cards.
                pocketCard = result.getData()
                cardInfoLoaded = true
                if (hasGetAllData()) {
                    dismissLoading()
                    updateViews()
                }
            }
        })
    }

    /**
     * Public and also called by the coupon event handlers and after a partner coupon is used. It
     * shows no loading dialog of its own but still dismisses one once both flags are set.
     */
    fun loadUserPocketInfo() {
        Logger2.d(logTag, "getUserPocketInfo")
        userInfoLoaded = false
        NiuCareApi.getUserPocketInfo(object : RequestCallback<UserPocketInfo?>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.e(logTag, "getUserPocketInfo, onError: $msg")
                if (isFinishing) {
                    return
                }
                userInfoLoaded = true
                if (hasGetAllData()) {
                    dismissLoading()
                    updateViews()
                    ToastUtils.show(msg)
                }
            }

            override fun onResult(result: ResultSupport<UserPocketInfo?>) {
                Logger2.d(logTag, "getUserPocketInfo, onSuccess")
                if (isFinishing) {
                    return
                }
                userInfoLoaded = true
                pocketInfo = result.getData()
                if (hasGetAllData()) {
                    dismissLoading()
                    updateViews()
                }
            }
        })
    }

    /**
     * Sets the half-circle color of a coupon item: dark gray in dark mode, white otherwise.
     */
    private fun applyCouponBackground(couponItemView: BaseNiuCouponView) {
        val isDarkMode = ThemeManager.getInstance().isDarkMode()
        val backgroundColor = DisplayViewUtils.getColor(
            this,
            R.color.white
        )
        couponItemView.setHalfCircleBgColor(
            if (isDarkMode) DisplayViewUtils.getColor(this, R.color.color_303133) else backgroundColor
        )
    }

    /**
     * Changes colors only in dark mode. In light mode the layout keeps the colors it was inflated
     * with, and the method is called once, from initViews.
     */
    private fun applyDarkTheme() {
        val isDarkMode = ThemeManager.getInstance().isDarkMode()
        if (isDarkMode) {
            val bgColor = DisplayViewUtils.getColor(this, R.color.color_222222)
            val cardBgColor = DisplayViewUtils.getColor(this, R.color.color_303133)
            val textColor = DisplayViewUtils.getColor(this, R.color.white)
            viewBinding.scrollView.setBackgroundColor(bgColor)
            viewBinding.niuCardTitle.setBackgroundColor(cardBgColor)
            viewBinding.niuCardTitleTv.setTextColor(textColor)
            viewBinding.niuCardListLayout.setBackgroundColor(cardBgColor)
            viewBinding.niuCouponTitle.setBackgroundColor(cardBgColor)
            viewBinding.niuCouponTitleTv.setTextColor(textColor)
            viewBinding.niuCouponListLayout.setBackgroundColor(
                cardBgColor
            )
            viewBinding.storeCoupon.setBackgroundColor(cardBgColor)
            viewBinding.storeCouponTitleTv.setTextColor(textColor)
            viewBinding.storeCouponListLayout.setBackgroundColor(
                cardBgColor
            )
        }
    }

    /**
     * Event-bus registration here must be paired with the unregister in clearEventListener.
     */
    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        viewBinding.partnerTitle.setOnClickListener(this)
        viewBinding.niuCouponTitle.setOnClickListener(this)
        viewBinding.storeCoupon.setOnClickListener(this)
    }

    /**
     * Removes the title click listeners and the event-bus registration. It then clears the click
     * listener and tag of each generated child in the coupon, partner and card lists.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        viewBinding.partnerTitle.setOnClickListener(null)
        viewBinding.niuCouponTitle.setOnClickListener(null)
        viewBinding.storeCoupon.setOnClickListener(null)
        // The count is lowered by one so 0..count covers each index: 3 children give 0..2. An
        // empty layout skips the loop.
        var count = viewBinding.niuCouponListLayout.childCount
        if (count > 0) {
            count--
            for (i in 0..count) {
                val child: View? = viewBinding.niuCouponListLayout.getChildAt(i)
                child?.setOnClickListener(null)
                val child2: View? = viewBinding.niuCouponListLayout.getChildAt(i)
                child2?.tag = null
            }
        }
        count = viewBinding.partnerCouponListLayout.childCount
        if (count > 0) {
            count--
            for (i in 0..count) {
                val child: View? = viewBinding.partnerCouponListLayout.getChildAt(i)
                child?.setOnClickListener(null)
                val child2: View? = viewBinding.partnerCouponListLayout.getChildAt(i)
                child2?.tag = null
            }
        }
        var childCount = viewBinding.niuCardListLayout.childCount
        if (childCount > 0) {
            childCount--
            for (i in 0..childCount) {
                val child: View? = viewBinding.niuCardListLayout.getChildAt(i)
                child?.setOnClickListener(null)
                val child2: View? = viewBinding.niuCardListLayout.getChildAt(i)
                child2?.tag = null
            }
        }
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.BT_36)
    }

    override fun getEmptyText(): String {
        return resources.getString(R.string.E_20_C_24)
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored before any dispatch.
        if (DisplayViewUtils.isFastClick()) {
            return
        }
        // Item views are matched by type before the id switch. The bean comes from the tag set
        // when the view was built, and its coupon id is passed as extra "id".
        if (v is PartnerCouponItemView) {
            val bean = v.tag as PartnerCouponBean
            val intent = Intent(applicationContext, PartnerCouponDetailsActivity::class.java)
            intent.putExtra("id", bean!!.couponId)
            startActivity(intent)
            return
        }
        if (v is NiuCouponItemView) {
            val bean = v.tag as NiuCouponBean
            val intent = Intent(applicationContext, NiuCouponDetailsActivity::class.java)
            intent.putExtra("id", bean!!.couponId)
            startActivity(intent)
            return
        }
        when (v?.id) {
            R.id.partnerTitle -> {
                val partnerCouponList = Intent(applicationContext, PartnerCouponListActivity::class.java)
                startActivity(partnerCouponList)
            }
            R.id.niuCouponTitle -> {
                val niuCouponList = Intent(applicationContext, NiuCouponListActivity::class.java)
                startActivity(niuCouponList)
            }
            // The store section opens the list URL taken from pocketInfo at tap time, and only if
            // it is non-empty.
            R.id.storeCoupon -> {
                val url = pocketInfo?.storeCoupons?.couponListUrl
                if (!TextUtils.isEmpty(url)) {
                    AppLinkRouter.navigate(applicationContext, url!!, "", true)
                }
            }
        }
    }

    /**
     * Any coupon update fetches only the pocket info again. Card data is not requested and stays
     * as last loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiuCouponUpdatedEvent(event: CouponUpdate) {
        Logger2.d(logTag, "onNiuCouponUpdatedEvent, updateItem = " + event.updateItem)
        loadUserPocketInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPartnerCouponUpdatedEvent(event: CouponChange) {
        Logger2.d(logTag, "onPartnerCouponUpdatedEvent, updateItem = " + event.updateItem)
        loadUserPocketInfo()
    }

    /**
     * Opens the exchange coupon screen with FLAG_ACTIVITY_NEW_TASK, since it is started from the
     * application context.
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        val exchangeIntent = Intent(applicationContext, ExchangeCouponActivity::class.java)
        exchangeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(exchangeIntent)
    }

    /**
     * Handles a use request from a coupon item, chosen by the bean's type; other types are
     * ignored. A niu coupon is checked against the server for a matching serial number, and a
     * partner coupon asks for confirmation first.
     */
    override fun useNiuCoupon(couponBean: Any) {
        Logger2.i(logTag, "toUseNiuCoupon")
        if (couponBean is NiuCouponBean) {
            showLoadingDialog()
            NiuCareApi.checkSkuSupportSn( couponBean.couponId ,object :
                RequestCallback<String?>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.e(logTag, "getCarSuitableForNiuCoupon, onError: $msg")
                    if (this@PocketMainActivity.isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String?>) {
                    Logger2.d(logTag, "getCarSuitableForNiuCoupon, onSuccess")
                    if (this@PocketMainActivity.isFinishing) {
                        return
                    }
                    dismissLoading()
                    // A null or empty serial number shows a one-button message and stops.
                    // Otherwise the reservation screen opens with that serial number and the
                    // coupon id.
                    if (result.getData() == null || result.getData()!!.isEmpty() == true) {
                        val dialog = OneButtonMsgDialog(this@PocketMainActivity)
                        dialog.setMessageText(R.string.E_25_L)
                        dialog.show()
                        return
                    }
                    NiuCareReservationActivity.startWithSn(
                        this@PocketMainActivity,
                        result.getData(),
                        couponBean.couponId
                    )
                }
            })
        } else if (couponBean is PartnerCouponBean) {
            // The left button runs the use request. The right button listener is empty, so it adds
            // no action of its own.
            useCouponTipDialog.setTitle(R.string.E_90_C)
            useCouponTipDialog.setMessage(R.string.E_91_L)
            useCouponTipDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    showLoadingDialog()
                    NiuCareApi.useNiuCoupon(
                        couponBean.couponId,
                        object : RequestCallback<String?>() {
                            override fun onFailure(msg: String, status: Int) {
                                if (this@PocketMainActivity.isFinishing) {
                                    return
                                }
                                dismissLoading()
                                ToastUtils.show(msg)
                            }

                            override fun onResult(result: ResultSupport<String?>) {
                                if (this@PocketMainActivity.isFinishing) {
                                    return
                                }
                                dismissLoading()
                                // After a successful use, the pocket info is requested again so
                                // counts and lists are redrawn.
                                loadUserPocketInfo()
                            }
                        }
                    )
                }

                override fun onRightBtnClick(rightBtn: View?) {}
            })
            useCouponTipDialog.show()
        }
    }

    /**
     * Synchronized on the activity instance. It is true only when neither request is still
     * pending.
     */
    @Synchronized
    fun hasGetAllData(): Boolean {
        return cardInfoLoaded && userInfoLoaded
    }
}
