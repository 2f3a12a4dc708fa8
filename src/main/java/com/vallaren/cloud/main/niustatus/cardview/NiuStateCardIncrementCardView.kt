/*
 * Shows a value-added-service card: a poster image above a content area, plus a description that,
 * for cards card_007 and card_008, can end with a coloured, enlarged expiry line. After the view
 * attaches, or after a bean update that succeeds, onPostAttach refreshes the description at once
 * and loads the poster 200 ms later. The image's tag holds the poster URL last shown, so the same
 * URL is not fetched twice, and resetCard clears it. The content layout's top margin follows the
 * poster height while the poster is shown. Clicks are routed by cardId to a service screen or web
 * page, and a statistic is reported.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.LanguageManager
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardSmartServiceData
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.smartservice.NiuSmartServiceActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.ResourceColorUtils
import com.vallaren.widget.util.isVisible

/**
 * 增值服务，卡片展示
 *
 *
 * 「增值服务」类卡片
 */
@SuppressLint("ViewConstructor")
class NiuStateCardIncrementCardView(context: Context, cardBean: NiuStateCardBean2) :
    NiuStateCardChildCardView2(context, cardBean) {

    /**
     * Poster view; its tag stores the URL of the bitmap it shows, or null.
     */
    private val incrementImage: ImageView
    /**
     * Its top margin equals the poster height while the poster is visible and is 0 while it is
     * hidden.
     */
    private val contentLayout: ViewGroup
    private val messageTv: TextView


    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_increment_card_view, this)
        bindViews(rootView)
        incrementImage = rootView.findViewById(R.id.niuStateIncrementImg)
        contentLayout = rootView.findViewById(R.id.niuStateIncrementContentLayout)
        messageTv = rootView.findViewById(R.id.niuStateCardMessageTv)
        // The poster starts at the card width in pixels for its height and the display width for
        // its width; loadPoster later resizes the height to the bitmap's aspect ratio.
        val product_image_size: Int = NiuStatusManager.getInstance().getCardWidthPixels(context)
        incrementImage.layoutParams.height = product_image_size
        incrementImage.layoutParams.width = DensityUtil.getDisplayWidth(context)

        // Outside Chinese and Korean, the card name may wrap to 3 lines inside a fixed 64dp
        // height.
        if (!LanguageManager.isChineseOrKorean()) {
            niuStateCardNameTv?.maxLines = 3
            niuStateCardNameTv?.layoutParams?.height =
                DensityUtil.dp2px(context, 64f)
        }
    }

    /**
     * Caches findViewById results by id. Only views that are found get stored, so a missing id is
     * looked up again on every call, and entries stay until clearCache.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    fun clearCache() = viewCache.clear()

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

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Returns the parent's result unchanged; the description and poster are only refreshed when
     * that result is true.
     */
    override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        val result = super.updateCardBean(newCardBean2)
        if (!result) {
            return result
        }
        onPostAttach()
        return result
    }

    override fun onPostAttach() {
        super.onPostAttach()
        refreshDescription()
        // The poster is loaded after a 200 ms delay on the view's handler, not inline with the
        // description refresh.
        postDelayed({ loadPoster() }, 200)
    }

    /**
     * Other cards, data that is not smart-service data, or expire_time of 0 or less all show the
     * plain desc.
     */
    private fun refreshDescription() {
        if (mCardBean.cardId == "card_007" || mCardBean.cardId == "card_008") {
            if (mCardBean.niuStateCardData !is NiuStateCardSmartServiceData) {
                messageTv.text = mCardBean.desc
                return
            }
            val niuStateCardExpireData = mCardBean.niuStateCardData as NiuStateCardSmartServiceData

            val expireDateNode = niuStateCardExpireData.expire_time
            if (expireDateNode <= 0) {
                messageTv.text = mCardBean.desc
                return
            }

            val expireText: String
            val expireLabelColor: Int

            // An expired service gets red text from PN_93; otherwise the C_130_C_24 label and a
            // date formatted with the yyyyMd pattern are shown in the card's label colour.
            if (niuStateCardExpireData.isIs_expire) {

                val expireTip = context.getText(R.string.PN_93)
                expireLabelColor = ResourceColorUtils.getColor(R.color.niu_red)

                // With an empty desc this gives " tip", with a leading space and no newline; with
                // desc "Plan" it gives "Plan\n tip".
                expireText =
                    "${if (mCardBean.desc.isNotEmpty()) mCardBean.desc + "\n" else mCardBean.desc} $expireTip"

            } else {
                val expireDate =
                    DateUtils.formatDate(expireDateNode, resources.getString(R.string.date_pattern_yyyyMd))


                // For example, desc "Plan" gives "Plan\n<label> <date>", while an empty desc gives
                // "<label> <date>" with no newline.
                expireText = "${mCardBean.desc}${
                    if (mCardBean.desc.isNotEmpty()) "\n" else mCardBean.desc
                }${
                    (context.resources.getString(R.string.C_130_C_24))
                } $expireDate"

                expireLabelColor = cardDescLabelTextColor
            }

            val spanBuilder = SpannableString(expireText)

            // Both spans start at desc.length, so they cover the separator and the expiry part but
            // never the desc itself; with "Plan" they run from index 4 to the end.
            spanBuilder.setSpan(
                ForegroundColorSpan(expireLabelColor),
                mCardBean.desc.length,
                expireText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A factor of 1.0833334 makes the expiry part about 8% (13/12) larger than the desc.
            spanBuilder.setSpan(
                RelativeSizeSpan(1.0833334f),
                mCardBean.desc.length,
                expireText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            messageTv.text = spanBuilder
        } else {
            messageTv.text = mCardBean.desc
        }
    }

    override fun onCardClick(v: View) {

        // 智能服务
        if ("card_007" == mCardBean.cardId) {

            // Card_007 does nothing on non-domestic builds, including the statistic.
            if (!AppConfig.isDomesticBuild) {
                return
            }

            // A missing or non-http url first goes through handleUrlClick, and smart service mode
            // for the current sn opens only if that returns false; an http url opens directly in
            // NiuSmartServiceActivity.
            if (mCardBean.url.isNullOrEmpty() || !mCardBean.url!!.startsWith("http")) {
                if (!handleUrlClick()) {
                    NavigationUtils.openSmartServiceMode(
                        context.applicationContext,
                        CarShareStore.getInstance().sn,
                        true
                    )
                }
            } else {
                NiuSmartServiceActivity.start(context.applicationContext, mCardBean.url!!)
            }
            StatisticReporter.instance.reportSmartServiceClick(
                CarShareStore.getInstance().skuName,
                CarShareStore.getInstance().sn
            )
        }
        else if ("card_008" == mCardBean.cardId) {
            if (!handleUrlClick()) {
                NavigationUtils.openHomeWeb(context.applicationContext)
            }
            StatisticReporter.instance.reportNiuCoverClick(
                CarShareStore.getInstance().skuName,
                CarShareStore.getInstance().sn
            )

        } else if ("card_009" == mCardBean.cardId) {
            if (!handleUrlClick()) {
                NavigationUtils.openHomeWeb(context)
            }

            StatisticReporter.instance.reportBatteryCoverClick(
                CarShareStore.getInstance().skuName,
                CarShareStore.getInstance().sn
            )
        } else if ("card_010" == mCardBean.cardId) {
            // Card_010 reports its click only after checkBindPhone succeeds, and does so before
            // navigating; the other cards report after navigating.
            if (!checkBindPhone()) {
                return
            }
            StatisticReporter.instance.reportNiuCareClick(
                CarShareStore.getInstance().skuName,
                CarShareStore.getInstance().sn
            )
            NavigationUtils.openNiuCareMain(context.applicationContext)
        }
    }

    /**
     * Resets the expiry fields on the bean's own data object, so later refreshDescription calls
     * show only desc until new data arrives.
     */
    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        if (mCardBean.niuStateCardData is NiuStateCardSmartServiceData) {
            val niuStateCardData = mCardBean.niuStateCardData as NiuStateCardSmartServiceData
            niuStateCardData.isIs_expire = false
            niuStateCardData.expire_time = 0L
            messageTv.text = mCardBean.desc
        }
    }

    override fun refreshAlpha() {
        super.refreshAlpha()
        refreshDescription()
    }

    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        messageTv.setTextColor(getTextColor(isLightMode))
    }

    /**
     * Acts only on a change of visibility; a call that repeats the current state leaves the view
     * and margin alone. The bitmap is cleared in both directions, so the caller sets the new one
     * afterwards.
     */
    private fun setImageVisible(visible: Boolean) {

        if (visible == false && incrementImage.isVisible) {
            incrementImage.visibility = View.GONE
            incrementImage.setImageBitmap(null)
            (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            contentLayout.layoutParams.resolveLayoutDirection(contentLayout.layoutDirection)
        } else if (visible == true && incrementImage.isVisible == false) {
            incrementImage.visibility = View.VISIBLE
            incrementImage.setImageBitmap(null)
            (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                incrementImage.layoutParams.height
            contentLayout.layoutParams.resolveLayoutDirection(contentLayout.layoutDirection)
        }
    }

    /**
     * Clearing the tag makes the next loadPoster fetch the poster again even if the URL is
     * unchanged.
     */
    override fun resetCard() {
        super.resetCard()
        if (incrementImage.isVisible) {
            incrementImage.tag = null
            incrementImage.visibility = View.GONE
            incrementImage.setImageBitmap(null)
            (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                0
        }
    }

    private fun loadPoster() {
        // Data that is not smart-service data leaves this empty, which fails the URL check and
        // hides the poster.
        var posterColUrl = ""

        if (mCardBean.niuStateCardData is NiuStateCardSmartServiceData) {
            val smartServiceData = mCardBean.niuStateCardData as NiuStateCardSmartServiceData
            posterColUrl = smartServiceData.poster_url
        }

        if (!ImageUtils.isImageUrl(posterColUrl)) {
            setImageVisible(false);
            incrementImage.tag = null
            return
        }
        // The same URL as the bitmap already shown skips the network request.
        if (posterColUrl == incrementImage.tag) {
            return
        }
        // 按 1.2 倍尺寸请求图片
        val imageWidth: Int = (incrementImage.layoutParams.width * 1.2f).toInt()
        val imageHeight: Int = (incrementImage.layoutParams.height * 1.2f).toInt()
        val imageUrl = ImageUtils.buildImageUrlWithSize(posterColUrl, imageWidth, imageHeight)
        ImageLoader.getBitmap(
            context, imageUrl
        ) { bmp ->
            if (bmp.width > 0 && bmp.height > 0) {
                val layoutParams = incrementImage.layoutParams
                // Height is the bitmap's height/width ratio, capped at 1, times the layout width:
                // an 800x400 bitmap at width 1080 gives 540, and a 400x800 bitmap gives 1080
                // because of the cap.
                var ch: Float = minOf((bmp.height.toFloat() / bmp.width), 1f) * layoutParams.width
                if (layoutParams.height != ch.toInt()) {
                    layoutParams.height = ch.toInt()
                    if (incrementImage.isVisible == true) {
                        incrementImage.layoutParams.resolveLayoutDirection(incrementImage.layoutDirection)
                    }
                }
                // The tag is set before the poster is shown, so a later call with the same URL
                // returns early.
                incrementImage.tag = posterColUrl
                setImageVisible(true);
                incrementImage.setImageBitmap(bmp)
            }
        }
    }

}
