/*
 * Builds a horizontal row with a 28 dp check icon followed by an agreement text whose two embedded
 * terms are clickable spans. The constructor creates both children and adds them in that order.
 * The checked flag lives only in this view and is flipped by taps on the icon. The click handler
 * is attached only while the view is in a window, so toggling, listener callbacks and icon swaps
 * happen only then. Callers read the state with isChecked or register a Consumer to hear each
 * change.
 */
package com.vallaren.cloud.launch

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.LanguageManager
import app.config.AppConfig as Configuration
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

class SoftwareLicenceLayout : LinearLayout {

    constructor(context: Context) : this(context, null)
    /**
     * Kotlin runs the property initializers before this body, so dpUnit already holds one dp in
     * pixels here even though it is declared below.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        licenceText = TextView(context).apply {
            // The movement method lets the clickable spans receive taps, and the transparent
            // highlight color hides the tint on a tapped span.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = DisplayViewUtils.getColorCompat(context, R.color.transparent)
            text = getSoftwareSpanString()
            textSize = 13F
        }
        checkBox = ImageView(context).apply {
            setImageResource(getCheckDrawable(checked))
            setPadding(0, dpUnit * 6, dpUnit * 6, dpUnit * 6)
        }
        licenceText.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        licenceText.setPadding(0, dpUnit * 6, 0, 0)
        checkBox.layoutParams = LayoutParams(dpUnit * 28, dpUnit * 28)
        addView(checkBox)
        addView(licenceText)
    }

    private val dpUnit = DensityUtils.dp2px(context, 1F)
    private val licenceText: TextView
    private val checkBox: ImageView
    private var checked = false
    private var checkListener: Consumer<Boolean>? = null

    private fun getSoftwareSpanString(): SpannableString {
        val wrapStr = context.getString(R.string.Text_1992_L)
        val softwareStr =
            if (Configuration.isDomestic) context.getString(R.string.A_176_C) else context.getString(R.string.E_97_C_48)
        val firmwareStr = context.getString(R.string.A_177_C)
        val inputStr = String.format(wrapStr, softwareStr, firmwareStr)
        // indexOf finds the first occurrence, so with a template like "Agree to %s and %s" the
        // software term starts at index 9; a term missing from the result gives -1 and gets no
        // span.
        val softwareStartIndex = inputStr.indexOf(softwareStr)
        val firmwareStartIndex = inputStr.indexOf(firmwareStr)
        val span = SpannableString(inputStr)
        if (softwareStartIndex != -1) {
            span.setSpan(PrivacyClickSpan(true), softwareStartIndex, softwareStartIndex + softwareStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (firmwareStartIndex != -1) {
            span.setSpan(PrivacyClickSpan(false), firmwareStartIndex, firmwareStartIndex + firmwareStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * The listener hears the new state before the icon is redrawn for it.
     */
    private fun onCheckBoxClicked(view: View) {
        checked = !checked
        checkListener?.accept(checked)
        checkBox.setImageResource(getCheckDrawable(checked))
    }

    /**
     * performClick reaches onCheckBoxClicked only while the listener from onAttachedToWindow is
     * set, so before attach or after detach this leaves the state unchanged.
     */
    fun clickCheckBoxIfUnchecked() {
        if (!checked) {
            checkBox.performClick()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkBox.setOnClickListener { onCheckBoxClicked(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        checkBox.setOnClickListener(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val language = LanguageManager.getCurrentLanguage()
        // French uses a fixed, taller layout height
        if (language.startsWith("fr")) {
            // Rewrites the height to 50 dp on every measure pass while the language starts with
            // "fr"; for other languages the height already in the layout params is left as it is.
            val layoutParams = layoutParams
            if (layoutParams != null) {
                layoutParams.height = dpUnit * 50
                setLayoutParams(layoutParams)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The checked icon has a dark-mode variant chosen from the theme at each call, while the
     * unchecked icon is the same in both themes.
     */
    private fun getCheckDrawable(checked: Boolean): Int {
        return if (checked) {
            if (ThemeManager.getInstance().isDarkMode()) R.drawable.ic_rect_checked_l else R.drawable.ic_rect_checked
        } else {
            R.mipmap.rect_unchecked
        }
    }

    fun applyTextColorTheme(isDark: Boolean) {
        licenceText.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color))
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun setCheckListener(listener: Consumer<Boolean>?) {
        this.checkListener = listener
    }

    fun setTextColor(color: Int) {
        licenceText.setTextColor(color)
    }
}
