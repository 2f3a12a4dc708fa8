/*
 * Builds an option row with a label, a check icon and top and bottom divider lines from a bound
 * layout. Constructors with attributes read XML values and apply them through the same public
 * setters that callers use later. setDarkMode overwrites the label and line colours, so the last
 * call wins. Each colour and icon setter ignores the value -1.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SoundPersonalizedOptionItemBinding
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * 个性化音效选择item
 */
class SoundOptionItemView : ConstraintLayout {

    private lateinit var binding: SoundPersonalizedOptionItemBinding

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Attaches the inflated layout to this view; the views reached through binding are
        // children of this item.
        binding = SoundPersonalizedOptionItemBinding.inflate(LayoutInflater.from(context), this,true)
        // Without attributes, the layout's own defaults stay in place.
        attrs?.run {
            // Values are read by position in R.styleable.SoundOptionItemView, so indices 0 to 8
            // must match the order of that array.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SoundOptionItemView)
            val optionTitle = ta.getString(4)
            val optionTitleColor = ta.getColor(5, Color.WHITE)
            // getDimension returns pixels, so the 17dp default is converted to pixels as well, and
            // setOptionNameSize applies it in pixels.
            val optionTextSize = ta.getDimension(6, DensityUtils.dp2pxFloat(context, 17f))
            val checked = ta.getBoolean(3, false)
            val checkIcon = ta.getResourceId(2, -1)
            val showTopLine = ta.getBoolean(8, false)
            val topLineColor = ta.getColor(7, Color.WHITE)
            val showBottomLine = ta.getBoolean(1, true)
            // Color.WHITE equals -1 as an Int, so an unset colour, or an explicit white, is
            // skipped by the setters and the layout's colour is kept.
            val bottomLineColor = ta.getColor(0, Color.WHITE)

            setOptionName(optionTitle)
            setOptionNameColor(optionTitleColor)
            setOptionNameSize(optionTextSize)
            setCheck(checked)
            setCheckIcon(checkIcon)
            setTopLineVisibility(showTopLine)
            setTopLineColor(topLineColor)
            setBottomLineVisibility(showBottomLine)
            setBottomLineColor(bottomLineColor)
            // Recycled only after every value has been read and applied.
            ta.recycle()
        }
    }

    /**
     * Sets the label text colour directly instead of through setOptionNameColor, so the -1 check
     * does not apply to it.
     */
    fun setDarkMode(isDark: Boolean){
        if(isDark){
            binding.tvOptionName.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            setTopLineColor(DisplayViewUtils.getColorCompat(context, R.color.line_dark3))
            setBottomLineColor(DisplayViewUtils.getColorCompat(context, R.color.line_dark3))
        }else {
            binding.tvOptionName.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.l_black))
            setTopLineColor(DisplayViewUtils.getColorCompat(context, R.color.line_light3))
            setBottomLineColor(DisplayViewUtils.getColorCompat(context, R.color.line_light3))
        }

    }

    fun setBottomLineColor(color: Int) {
        // -1 means no change, and since opaque white is also -1, white cannot be set this way.
        if (color != -1) binding.viewLineBottom.setBackgroundColor(color)
    }

    fun setBottomLineVisibility(isVisibility: Boolean) {
        // INVISIBLE keeps the line's space in the layout, so hiding it does not shift the row.
        binding.viewLineBottom.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
    }

    fun setCheck(isCheck: Boolean) {
        binding.ivOptionCheck.visibility = if (isCheck) View.VISIBLE else View.INVISIBLE
    }

    fun setCheckIcon(resId: Int) {
        // -1 is the default when the attribute is missing, so the layout's icon is kept.
        if (resId != -1) binding.ivOptionCheck.setImageResource(resId)
    }

    fun setOptionName(name: String?) {
        // Null leaves the current text; an empty string still replaces it.
        if (name != null) binding.tvOptionName.text = name
    }

    fun setOptionNameColor(color: Int) {
        if (color != -1) binding.tvOptionName.setTextColor(color)
    }

    fun setOptionNameSize(size: Float) {
        // Size is taken in pixels, not sp, so callers passing sp must convert first.
        binding.tvOptionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTopLineColor(color: Int) {
        if (color != -1) binding.viewLineTop.setBackgroundColor(color)
    }

    fun setTopLineVisibility(isVisibility: Boolean) {
        binding.viewLineTop.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
    }
}
