/*
 * Shows the expired or soon-expiring smart-service notice: a title, a date message, a close button
 * and a buy button. onFinishInflate binds the views and sets padding, backgrounds, colours and the
 * title. refreshExpireText reads the cached deadline: overseas builds show only the formatted
 * date, while others compute the remaining days to choose the button layout and build a two-part
 * date and title text. The view tag "1" records that the user closed the notice.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import log.Logger2

import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.DensityUtil

import app.common.LanguageManager
import app.config.AppConfig
import app.config.ThemeManager

import ui.ShapeDrawableFactory

import java.util.Locale

/**
 *@描述        到期或者快到期的ui
 */
class SmartServiceExpiredLayout : ConstraintLayout {
    /**
     * Bound in onFinishInflate; all later methods use them null-safely.
     */
    private var titleTv: TextView? = null
    private var dateTv: TextView? = null
    private var closeTipsBtn: TextView? = null
    private var buyBtn: TextView? = null

    //region +++++++++++++++++++++++++++ViewFinder
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache?.clear()
    }
    fun findViewCached(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    //endregion++++++++++++++++++++++++++++++++++++++++++++++++++
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Needs onFinishInflate to have run first, or the null-safe calls leave the text and buttons
     * unchanged.
     */
    fun refreshExpireText() {
        val deadline = DisplayViewUtils.parseDeadLineMillis(LocalCacheAdapter.getSmartServiceDeadline())
        // The overseas branch returns early and leaves the button layout untouched.
        if (AppConfig.isOverseas) {
            dateTv?.let { tv ->
                val dateExpired = resources.getString(R.string.Text_2096_L)
                tv.setText(String.format(Locale.ENGLISH, dateExpired, DisplayViewUtils.formatDateYmd(deadline)))
            }
            return
        }

        val remainDays = DateUtils.daysBetween(System.currentTimeMillis(), deadline, true)
        Logger2.debug("SmartServiceExpiredLayout", LocalCacheAdapter.getSmartServiceDeadline().toString() + "  " + remainDays)

        // Example: 60 remaining days is at most 90, so the buy button shows and the close button
        // gets a 20dp left margin as a gap. At 91 days the buy button is hidden and the margin is
        // 0.
        if (remainDays <= 90) {
            buyBtn?.visibility = View.VISIBLE
            val params = closeTipsBtn?.layoutParams as ViewGroup.MarginLayoutParams?
            params?.let {
                it.leftMargin = DensityUtil.dp2px(context, 20f)
            }
            closeTipsBtn?.setText(R.string.A_154_C_20)
        } else {
            buyBtn?.visibility = View.GONE
            val params = closeTipsBtn?.layoutParams as ViewGroup.MarginLayoutParams?
            params?.let {
                it.leftMargin = 0
            }
            closeTipsBtn?.setText(R.string.BT_22)
        }

        val dateTip = String.format(Locale.ENGLISH, resources.getString(R.string.Text_2302_L), DisplayViewUtils.formatDateYmd(deadline))
        val title = resources.getString(R.string.Text_2303_L)
        // The date line, a blank line, then the title. The span runs from dateTip.length to the
        // end, so only the blank lines and the title are drawn at 80% size. For example, if
        // dateTip is 20 characters, the span covers index 20 to the end.
        val spantext = SpannableString("${dateTip}\n\n${title}")
        spantext.setSpan(RelativeSizeSpan(0.8f), dateTip.length, spantext.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dateTv?.let { tv ->
            tv.setText(spantext)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleTv = findViewById(R.id.smartServiceExpiredTitleTv)
        dateTv = findViewById(R.id.smartServiceExpiredDateTv)
        closeTipsBtn = findViewById(R.id.closeTipsBtn)
        buyBtn = findViewById(R.id.toBuySmartServiceBtn)
        // Outside Chinese and Korean, both buttons get 10dp of horizontal padding.
        if (!LanguageManager.isChineseOrKorean()) {
            val padding = DensityUtil.dp2px(context, 10f)
            closeTipsBtn?.setPadding(padding, 0, padding, 0)
            buyBtn?.setPadding(padding, 0, padding, 0)
        }

        if (AppConfig.isOverseas) {
            dateTv?.let { tv ->
                TextFormatter.setAutoSizeText(tv, 10, 15)
            }
        }

        // Both buttons use pill-shaped backgrounds with a 30dp corner radius.
        buyBtn?.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(context, 30f),
            DisplayViewUtils.getColorCompat(context, R.color.main_color_v2_red)
        )
        closeTipsBtn?.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(context, 30f),
            DisplayViewUtils.getColorCompat(context, R.color.niu_dark_btn_color)
        )

        // Only the title colour depends on the theme.
        setColorMode(ThemeManager.getInstance().isLightMode())
        titleTv?.let { tv ->
            tv.setText(String.format(Locale.ENGLISH, context.getString(R.string.Text_1442_L), context.getString(R.string.PN_202)))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: w = 1080px at density 3 gives (1080 - 60) / 2 = 510px maximum width per button.
        if (w != oldw) {
            //宽度变化时重新限制两个按钮的最大宽度
            val maxWidth = (w - DensityUtil.dp2px(context, 20f)) / 2
            closeTipsBtn?.maxWidth = maxWidth
            buyBtn?.maxWidth = maxWidth
        }
    }

    /**
     * Marks the layout as closed by the user. Passing false clears only the "1" tag and leaves any
     * other tag value alone.
     */
    fun setCloseByUser(byUser: Boolean) {
        if (byUser) {
            //记录用户手动关闭的手动，目前可通过tag来标记
            if (tag != "1") {
                tag = "1"
            }
        } else {
            if (tag == "1") {
                tag = ""
            }
        }
    }

    fun isCloseByUser():Boolean{
        return tag == "1"
    }

    fun setColorMode(isLight: Boolean) {
        if (isLight) {
            val textColor = DisplayViewUtils.getColorCompat(context, R.color.main_color_v2_label)
            titleTv?.setTextColor(textColor)
        } else {
            val textColor = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            titleTv?.setTextColor(textColor)
        }
    }

    /**
     * super is not called, so the layout itself never gets the listener; only the two buttons do,
     * and only once they are bound.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        closeTipsBtn?.setOnClickListener(l)
        buyBtn?.setOnClickListener(l)
    }
}
