/*
 * Arranges state cards as child views of a ConstraintLayout, placed below a top area that can hold
 * an ads banner. Callers pass card lists to setNiuStateCardBeanList, which detects changes by
 * product type and card id, releases child cards whose id is gone, and calls resetCardLayout to
 * position one view per bean. Cards go in a single full-width column when
 * StateCardHelper.isProductSupported accepts the product type, otherwise in a two-column grid.
 * setAdsData creates the ads container on first use, and closing it through onClick hides it and
 * lays the cards out again. cardContainerTopArea is assigned in onFinishInflate, so the ad and
 * layout methods need inflation to have finished.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CardAdsBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.main.card.StateCardHelper
import com.vallaren.cloud.main.card.bean.NiuStateCardBean
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.main.niustatus.cardview.AdsContainerLayout
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardChildCardView
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import log.Logger2
import app.config.ThemeManager

class NiuStateCardContainerLayout3 : ConstraintLayout, View.OnClickListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val TAG = "NiuStateCardContainerLayout3"

    private lateinit var cardContainerTopArea: LinearLayout

    private val niuStateCardBeanList = ArrayList<NiuStateCardBean>()

    private val cardMargin = context.resources.getDimension(R.dimen.niu_state_card_margin).toInt()
    /**
     * Screen width minus 48dp, halved. For example, 1080px at density 3 gives (1080 - 144) / 2 =
     * 468px per card. onSizeChanged recomputes it.
     */
    private var cardWidth =
        (context.resources.displayMetrics.widthPixels - DensityUtil.dp2px(context, (16 * 3).toFloat())) / 2
    private val cardHeight = context.resources.getDimension(R.dimen.niu_state_card_height).toInt()
    private var sn = ""
    private var productType = ""
    private var adsContainerLayout: AdsContainerLayout? = null

    /**
     * Lets onSizeChanged skip the first size change, which comes from the initial layout.
     */
    private var firstChange = true

    /**
     * Clears the ad data and hides the ad view, then lays the cards out again. The cards are
     * constrained to the bottom of the top area, so they move up once it shrinks.
     */
    private fun removeAds() {
        adsContainerLayout?.let {
            it.clearAds()

            // Below Android N the ads view sits inside a wrapper layout
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below N the AdsContainerLayout is the first child of an inflated wrapper (see
                // setAdsData), so the wrapper is the view that gets hidden.
                val parent = it.parent as ViewGroup
                DisplayViewUtils.setVisibilityIfChanged(parent, View.GONE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(it, View.GONE)
            }
        }
        AppDataStore.initialize()
        resetCardLayout(niuStateCardBeanList, true, null)
    }

    /**
     * Returns 0 with no visible ads. Otherwise it returns the ad height, plus cardMargin on N and
     * above to match the bottomMargin set in setAdsData.
     */
    private fun getCardContainerTopAreaHeight(): Int {
        var resultHeight = 0
        if (isAdsVisible()) {
            resultHeight += adsContainerLayout!!.layoutParams.height
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resultHeight += cardMargin
            }
        }

        return resultHeight
    }


    /**
     * Linear search that returns the first bean with a matching card id, or null.
     */
    private fun findCardBeanById(
        niuStateCardBeanList: List<NiuStateCardBean>,
        cardId: String
    ): NiuStateCardBean? {
        for (bean in niuStateCardBeanList) {
            if (cardId == bean.getCard_id()) return bean
        }
        return null
    }

    /**
     * Existing ConstraintLayout params are reused, so their topToBottom constraint stays. New
     * params get that constraint here.
     */
    private fun createCardLayoutParams(index: Int, cardView: View): LayoutParams {
        val layoutParams: LayoutParams
        if (cardView.layoutParams !is LayoutParams) {
            layoutParams = LayoutParams(cardWidth, cardHeight).apply {
                topToBottom = cardContainerTopArea.id
            }
        } else {
            layoutParams = cardView.layoutParams as LayoutParams
            layoutParams.width = cardWidth
            layoutParams.height = cardHeight
        }


        if (StateCardHelper.isProductSupported(productType)) {
            layoutParams.width = LayoutParams.MATCH_PARENT
            // One card per row. For example, with cardHeight 300 and cardMargin 24, index 2 gets a
            // top of 24 + 2 * 324 = 672.
            layoutParams.topMargin = cardMargin + index * (cardHeight + cardMargin)
            layoutParams.leftMargin = 0
            layoutParams.leftToLeft = R.id.niuStateCardContainerLayout
            layoutParams.rightToRight = R.id.niuStateCardContainerLayout
        } else {
            // Even indices are pinned to the left edge. Odd indices are pinned to the right edge,
            // and their left margin is set to one card width plus the gap.
            if (index % 2 == 0) {
                layoutParams.leftMargin = 0
                layoutParams.leftToLeft = R.id.niuStateCardContainerLayout
                layoutParams.rightToRight = LayoutParams.UNSET
            } else {
                layoutParams.leftMargin = cardWidth + cardMargin
                layoutParams.leftToLeft = LayoutParams.UNSET
                layoutParams.rightToRight = R.id.niuStateCardContainerLayout
            }

            // Row is index / 2. For example, index 3 with the numbers above is in row 1, giving a
            // top of 24 + 324 = 348, and its left margin is 468 + 24 = 492. Indices 0 and 1 give
            // the same result as the formula.
            if (index < 2) {
                layoutParams.topMargin = cardMargin
            } else {
                layoutParams.topMargin = cardMargin + index / 2 * (cardHeight + cardMargin)
            }
        }

        return layoutParams
    }

    fun getNiuStateCardBeanList(): List<NiuStateCardBean> = niuStateCardBeanList

    private fun isAdsVisible(): Boolean {
        // Returns false until setAdsData has created the container. Below N it reads the wrapper's
        // visibility instead.
        val ads = adsContainerLayout ?: return false
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val parent = ads.parent as ViewGroup
            parent.visibility == VISIBLE
        } else {
            ads.visibility == VISIBLE
        }
    }

    /**
     * @param niuStateCardBeanList 卡片列表
     * @param isLayoutChange       是否重新布局
     */
    private fun resetCardLayout(
        niuStateCardBeanList: List<NiuStateCardBean>, force: Boolean,
        isLayoutChange: Boolean?
    ) {
        // Positions the views by list index. A view that already has a parent only gets new
        // params, so repeated calls move existing cards instead of adding them twice.
        Logger2.info(TAG, "---resetCardLayout---- " + niuStateCardBeanList.size + "  " + force)
        if (niuStateCardBeanList.isNotEmpty()) {
            val size: Int = niuStateCardBeanList.size
            for (i in 0 until size) {
                val cardView = NiuStatusManager.getInstance().createCardView(niuStateCardBeanList[i], context)
                cardView.layoutParams = createCardLayoutParams(i, cardView)
                if (cardView.parent == null) {
                    addView(cardView, cardView.layoutParams)
                }
            }
        }
        // A null isLayoutChange counts as false. Only the onSizeChanged path passes true.
        if (isLayoutChange != null && isLayoutChange) {
            // The request is deferred with post because this path is reached from onSizeChanged,
            // which runs during a layout pass.
            post { this.requestRelayout(this) }
        }
    }


    /**
     * Confirming removes the ads and clears flag bit 8, so the next close click in onClick skips
     * the dialog.
     */
    private fun showCloseAdsDialog() {
        val dialog = OneButtonMsgDialog(context)
        dialog.setTitle(R.string.B_151_C_12)
        dialog.setMessageText(R.string.B_152_L)
        dialog.setConfirmText(R.string.BT_42)
        dialog.setOnButtonClickListener { butt: View? ->
            removeAds()
            ShareSwitchStore.getInstance().setFlagBit8(false)
        }
        dialog.show()
    }

    /**
     * Leaves child card views and the ad container's visibility untouched, and detaches the
     * close-click listener.
     */
    fun clearCards() {
        niuStateCardBeanList.clear()
        adsContainerLayout?.clearAds()
        adsContainerLayout?.setCloseAdsClickListener(null)
    }

    override fun onClick(v: View?) {
        // Acts only when checkNetworkState returns false and the clicked view is closeAdsCardView.
        if (!DisplayViewUtils.checkNetworkState() && v != null && v.id == R.id.closeAdsCardView) {

            if (ShareSwitchStore.getInstance().isFlagBit8Set()) {
                showCloseAdsDialog()
            } else {
                removeAds()
            }

        }
    }

    fun setColorMode(isLight: Boolean) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        cardContainerTopArea = findViewById(R.id.cardContainerTopArea)
        val bNight = ThemeManager.getInstance().isDarkMode()
        if (bNight) {
            setColorMode(bNight)
        }
    }

    /**
     * Any Throwable from measuring is logged instead of propagated.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (th: Throwable) {
            Logger2.error(th)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger2.info(
            TAG,
            "isFirstChange=$firstChange w=$w h=$h oldw=$oldw oldh=$oldh"
        )
        // Later size changes recompute cardWidth from the current display metrics, reposition
        // every stored card, and post a relayout.
        if (firstChange) {
            firstChange = false
        } else {
            cardWidth = (context.resources.displayMetrics.widthPixels
                    - DensityUtil.dp2px(context, (16 * 3).toFloat())) / 2
            resetCardLayout(niuStateCardBeanList, true, true)
        }

    }

    fun setNiuStateCardBeanList(
        niuStateCardBeanList: List<NiuStateCardBean>,
        sn: String, productType: String
    ) {

        val showFirstMap = CarType.isBatteryCapable(productType)
        // A different product type counts as a change even when the card lists match.
        var hasStarted = this.productType != productType

        this.sn = sn
        this.productType = productType

        Logger2.info(
            TAG,
            "setNiuStateCardBeanList, changed = $hasStarted, showMap = $showFirstMap oldSize = ${this.niuStateCardBeanList.size}  --- newSize = ${niuStateCardBeanList.size}"
        )
        // Returns early when the product type is unchanged and both the old and new lists are
        // empty.
        if (!(hasStarted || niuStateCardBeanList.isNotEmpty() || this.niuStateCardBeanList.isNotEmpty())) return

        val lastSize = this.niuStateCardBeanList.size
        val newSize = niuStateCardBeanList.size


        // With equal sizes, the ids are compared position by position. This means a reorder such
        // as [a, b] to [b, a] also counts as a change.
        if (lastSize != newSize) {
            hasStarted = true
        } else {
            var i = 0
            for (niuStateCardBean in this.niuStateCardBeanList) {
                if (niuStateCardBean.getCard_id() != niuStateCardBeanList[i].getCard_id()) {
                    hasStarted = true
                    break
                }

                i++
            }
        }

        Logger2.info(TAG, "setNiuStateCardBeanList, changed = $hasStarted")
        if (!hasStarted) return

        // The stored list becomes a copy of the new list.
        this.niuStateCardBeanList.clear()
        if (niuStateCardBeanList.isNotEmpty()) this.niuStateCardBeanList.addAll(
            niuStateCardBeanList
        )


        // Views are collected first and removed afterwards, because removing during the index loop
        // would shift the remaining indices.
        val toRemoveChild = java.util.ArrayList<View>()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt != null) {
                if (childAt is NiuStateCardChildCardView) {
                    val cardBean = findCardBeanById(niuStateCardBeanList, childAt.carId)
                    if (cardBean == null) {
                        toRemoveChild.add(childAt)
                    }
                }
            }
        }

        Logger2.debug(TAG, "refreshCardIndex, toRmChild.size = ${toRemoveChild.size}")
        if (toRemoveChild.isNotEmpty()) {
            for (toView in toRemoveChild) {
                if (toView is NiuStateCardChildCardView) {
                    toView.release()
                    // removeViewInLayout does not request a layout itself. The following
                    // resetCardLayout call repositions the remaining cards.
                    removeViewInLayout(toView)
                }
            }
            toRemoveChild.clear()
        }
        // hasStarted is always true at this point.
        resetCardLayout(niuStateCardBeanList, hasStarted, null)
    }

    /**
     * @param adsList 广告数据
     */
    fun setAdsData(adsList: List<CardAdsBean>) {
        Logger2.debug(TAG, "---setAdsData----")

        // An empty list still reaches the container when ads are visible, so the banner can be
        // cleared.
        if (adsList.isEmpty() && !isAdsVisible()) return

        var adsViewContainerLayout = adsContainerLayout
        // The container is inflated only once and reused on every later call.
        if (adsViewContainerLayout == null) {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, cardHeight)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val newAdsViewContainerLayout =
                inflater.inflate(R.layout.niu_state_card_child_ads_layout, null)
            // Below N the inflated root is a wrapper whose first child is the AdsContainerLayout.
            // The whole wrapper goes into the top area at index 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val myNewAdsViewLayout = newAdsViewContainerLayout as ViewGroup
                adsViewContainerLayout = myNewAdsViewLayout.getChildAt(0) as AdsContainerLayout
                myNewAdsViewLayout.layoutParams = layoutParams
                cardContainerTopArea.addView(
                    myNewAdsViewLayout,
                    0,
                    layoutParams
                )
            } else {
                // On N and above the inflated root is the container itself, with cardMargin as its
                // bottom gap.
                adsViewContainerLayout = newAdsViewContainerLayout as AdsContainerLayout
                layoutParams.bottomMargin = cardMargin
                adsViewContainerLayout.layoutParams = layoutParams
                cardContainerTopArea.addView(
                    adsViewContainerLayout,
                    0,
                    layoutParams
                )
            }

            // Close clicks come back to onClick.
            adsViewContainerLayout.setCloseAdsClickListener(this)
            this.adsContainerLayout = adsViewContainerLayout
        }

        adsViewContainerLayout.setAdsData(adsList)
        adsViewContainerLayout.setBannerAutoPlay(true)
        resetCardLayout(niuStateCardBeanList, true, null)

    }

    private fun requestRelayout(container: NiuStateCardContainerLayout3) {
        container.requestLayout()
    }

    fun getSn() = sn

    fun hasAds(): Boolean {
        // True only when a container exists and reports a positive data count.
        return (adsContainerLayout?.getAdDataSize() ?: 0) > 0
    }

    fun setBannerAutoPlay(play: Boolean) {
        adsContainerLayout?.setBannerAutoPlay(play)
    }

    /**
     * Caches findViewById results by id. Entries stay until clearViewCache, even if the view is
     * later removed.
     */
    val TAG_VIEW_CACHE = LinkedHashMap<Int, View>()
    fun clearViewCache() {
        TAG_VIEW_CACHE.clear()
    }

    /**
     * A null lookup result is not cached, so it is looked up again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        var cachedView = TAG_VIEW_CACHE[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                TAG_VIEW_CACHE[id] = cachedView
            }
        }
        return cachedView
    }

    /**
     * Clears only the stored list, so the next setNiuStateCardBeanList compares against an empty
     * list and lays out every card.
     */
    fun clearCardList() {
        niuStateCardBeanList.clear()
    }

}
