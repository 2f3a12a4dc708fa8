/*
 * Shows a child card whose message line holds a deadline date, sometimes followed by a highlighted
 * day count or expiry text. setDeadline stores the raw date and remaining days, so applyColorMode
 * can rebuild the same text when the theme changes. bindCarInfo clears them when the base class
 * reports a change. A click on card "CARD_0006" in a domestic build opens smart service by URL or
 * by navigation, then reports the click.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.smartservice.NiuSmartServiceActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.style.CustomTypefaceSpan

import app.config.AppConfig
import app.config.ThemeManager

/**
 * 包含到期时间的卡片样式
 */
class NiuStateCardHasDeadlineDataView : NiuStateCardChildCardView {


    /**
     * Raw deadline kept so applyColorMode can rebuild the text; while empty, the message is
     * blanked instead.
     */
    private var deadlineDate: String = ""
    /**
     * The -1 default is below zero, so setDeadline treats it as expired and shows the PN_93 text.
     */
    private var remainingTime: Int = -1

    constructor(context: Context, cardId: String) : super(context, cardId) {
        val contextView =
            LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_simple_layout, this)
        bindViews(contextView)
        applyBoldTypeface()
    }


    override fun onCardClick(v: View) {
        // Only this card id reacts to clicks; any other card does nothing here.
        if ("CARD_0006" == mCardId) {
            if (!AppConfig.isDomesticBuild) {
                return
            }
            val cardUrl = mCardUrl
            // A URL starting with "http" opens in the web activity; otherwise the fallback
            // navigation runs only when isCardUrlValid() is false, so a non-http URL that passes
            // that check opens nothing.
            if (cardUrl != null && cardUrl.startsWith("http")) {
                NiuSmartServiceActivity.start(context.applicationContext, cardUrl)
            } else {
                if (!isCardUrlValid()) {
                    NavigationUtils.openSmartServiceMode(
                        context.applicationContext,
                        CarShareStore.getInstance().getSn(),
                        true
                    )
                }
            }
            // Reached after either branch, so the click is reported whether or not anything was
            // opened.
            val carShareStore = CarShareStore.getInstance()
            StatisticReporter
                .reportSmartServiceClick(carShareStore.getSkuName(), carShareStore.getSn())
        }
    }

    override fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        // Stored deadline is reset only when super reports true; this override returns false in
        // every case.
        if (super.bindCarInfo(carManageBean)) {
            deadlineDate = ""
            remainingTime = -1
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setDescMessageTextColor(ThemeManager.getInstance().isLightMode())
    }


    override fun applyColorMode(isLightMode: Boolean) {
        super.applyColorMode(isLightMode)
        // With no deadline stored there is nothing to parse, so the message is cleared.
        if (deadlineDate.isEmpty()) {
            setDescMessage("")
        } else {
            // Text color is applied first so the plain date part follows the new mode; the red
            // span then colors only the day text.
            setDescMessageTextColor(isLightMode)
            setDeadline(deadlineDate, remainingTime)
        }
    }


    /**
     * 设置到日期限
     *
     * @param deadlineDate  到期日期
     * @param remainingTime 距离到期剩余天数 ， 小于0 表示过期 大于30 时只显示日期
     */
    fun setDeadline(deadlineDate: String, remainingTime: Int = -1) {
        this.deadlineDate = deadlineDate
        this.remainingTime = remainingTime
        val desView: TextView = requireMessageTv()
        // -1L marks a date that could not be parsed; the message is cleared but the fields keep
        // their values, so a later applyColorMode tries again.
        val deadlineTime = DisplayViewUtils.parseDeadLineMillis(deadlineDate)
        if (deadlineTime == -1L) {
            desView.setText("")
            return
        }

        val dateStr: String = DisplayViewUtils.formatDateYmd(deadlineTime)
        // Example: 45 days shows only the formatted date; 30 or 5 adds the day count text; -2 adds
        // the PN_93 text.
        if (remainingTime > 30) {
            desView.text = dateStr
        } else {
            //<1个月
            val daysStr = if (remainingTime < 0) {
                resources.getString(R.string.PN_93)
            } else {
                String.format(resources.getString(R.string.Text_2095_L), remainingTime)
            }
            val productType = CarShareStore.getInstance().getProductType()
            // Overseas builds and the listed product types keep the day text on the same line
            // after a space; all others break it onto a new line.
            val supportedAdapterSpace = AppConfig.isOverseas
                    || CarType.isSmartWatchOrBikeEnabled(productType)
                    || CarType.isGova(productType)


            val splitRegex = if (supportedAdapterSpace) {
                " "
            } else {
                "\n"
            }
            val desText = "${dateStr}${splitRegex}${daysStr}"
            val spannableString = SpannableString(desText)
            // Each span starts at dateStr.length, so the separator and day text get 16/17 size,
            // bold and red while the date keeps the view's style; with a 10-character date the
            // spans cover index 10 to the end.
            spannableString.setSpan(
                RelativeSizeSpan(16f / 17f),
                dateStr.length,
                desText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                CustomTypefaceSpan(Typeface.DEFAULT_BOLD),
                dateStr.length,
                desText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(DisplayViewUtils.getColorCompat(context, R.color.main_color_v2_red)),
                dateStr.length,
                desText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            desView.text = spannableString
        }
    }

}
