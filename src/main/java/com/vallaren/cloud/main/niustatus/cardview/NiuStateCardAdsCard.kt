/*
 * Builds a vertical stack of ad images, one per CardAdsBean whose image source passes
 * ImageUtils.isImageUrl, and turns a tap into navigation. setAdsData clears the old children, adds
 * a hidden image view per bean, and shows the layout only if at least one view was added. Each
 * bitmap loads asynchronously; on arrival the view's height is set from the image's aspect ratio
 * and the view is shown. The bean rides in the view's tag, and onClick reads it to report the
 * click and pick a destination.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CardAdsBean
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2

/**
 * NIU 状态卡片广告卡片布局。
 */
class NiuStateCardAdsCard : LinearLayout, View.OnClickListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun addImageView(imgWidth: Int, imgHeight: Int, cardAdsBean: CardAdsBean) {
        val imageUrl = cardAdsBean.imgSrc
        // Beans failing this check add no view, so a list made only of them leaves the layout
        // GONE.
        if (!ImageUtils.isImageUrl(imageUrl)) {
            return
        }
        val imageView = AppCompatImageView(context)
        imageView.tag = cardAdsBean
        imageView.setOnClickListener(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The view keeps this lp instance, and the load callback edits it later.
        val lp = LayoutParams(imgWidth, imgHeight)
        lp.bottomMargin = DisplayViewUtils.getDimensionPixels(context, R.dimen.niu_state_card_vertical_margin_small)
        imageView.layoutParams = lp
        // 先隐藏，图片加载成功后按图片比例调整高度并显示
        imageView.visibility = View.GONE
        addView(imageView, lp)
        // Requests an image 1.2 times the view width, e.g. 1296 px for a 1080 px view.
        val imgUrl: String = ImageUtils.buildImageUrlByWidth(imageUrl, (imgWidth*1.2f).toInt())
        ImageLoader.getBitmap(context, imgUrl) { bmp ->
            if (bmp.width > 0 && bmp.height > 0) {
                // Height = min(h/w, 1) × view width: a 1080×540 bitmap on a 1080 px view gives
                // 540, and a portrait bitmap is capped at a 1080 square.
                val imgWidthRatio = bmp.height / bmp.width.toFloat()
                val imgHeight = Math.min(imgWidthRatio, 1.0f) * lp.width
                if (lp.height != imgHeight.toInt()) {
                    lp.height = imgHeight.toInt()
                }
                // Going from GONE to VISIBLE requests a layout, which picks up the new lp.height.
                imageView.visibility = View.VISIBLE
                imageView.setImageBitmap(bmp)
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    fun clearAdsViews() {
        // Tags are cleared so removed views no longer hold their beans; removeAllViewsInLayout
        // does not itself request a layout.
        val childCount = getChildCount()
        for (i in 0..<childCount) {
            val view = getChildAt(i)
            if (view != null) {
                view.tag = null
            }
        }
        removeAllViewsInLayout()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // When this returns true, the click is dropped before anything is logged or reported.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v.tag is CardAdsBean) {
            val cardAdsBean = v.tag as CardAdsBean
            Logger2.log("AdsCardView", "ads type = " + cardAdsBean.type)
            // 统计
            val aid = cardAdsBean.aid
            StatisticReporter.reportAdClickMain(aid)

            var link = cardAdsBean.link
            if (link != null) {
                // Trims spaces and control characters at both ends, so a link made only of
                // whitespace counts as empty below.
                link = link.trim { it <= ' ' }
            }
            // Product and service ads with an empty link open a default page; any other type with
            // an empty link does nothing.
            if ("product" == cardAdsBean.type) {
                // 商城推荐卡片
                if (TextUtils.isEmpty(link)) {
                    ActivityNavigator.openWebPageUrl(
                        getContext(),
                        UrlApiConstant.getStoreUrl(UserSessionStore.getInstance().isLoggedIn)
                    )
                    return
                }
            } else if ("service" == cardAdsBean.type) {
                // 保养、维修类型卡片
                if (TextUtils.isEmpty(link)) {
                    ActivityNavigator.openServiceStoreMainDefault(context!!.applicationContext)
                    return
                }
            }

            if (TextUtils.isEmpty(link)) {
                return
            }
            AppLinkRouter.navigate(context, link!!, "", true)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOrientation(VERTICAL)
    }

    fun setAdsData(adsList: List<CardAdsBean>) {
        if (adsList.isEmpty()) {
            clearAdsViews()
            visibility = View.GONE
            return
        }
        // The card width from NiuStatusManager is passed as each image's height, and the display
        // width as its width; the load callback replaces the height.
        val height = NiuStatusManager.getInstance().getCardWidthPixels(context)
        val width = DensityUtils.getDisplayWidth(context)
        clearAdsViews()
        for (cardAdsBean in adsList) {
            addImageView(width, height, cardAdsBean)
        }
        // Visibility follows the views actually added, not the list size.
        visibility = if (getChildCount() > 0) View.VISIBLE else View.GONE
    }

    /**
     * 清空视图缓存。
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * 按 id 查找子视图并缓存，避免重复遍历。
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: run {
            findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }
}
