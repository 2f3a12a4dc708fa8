/*
 * Builds state-based colour lists for a checkable control's thumb and track from one tint colour,
 * and offers helpers that fetch resource colours, format colours as hex, test darkness and parse
 * colour strings. getColorById reads ActivityStack.application, so ActivityStack.init must run
 * first.
 */
package com.vallaren.utils

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ResourceUtils2 {

    fun createThemeColorStateList(tintColor: Int): ColorStateList {
        // ColorStateList uses the first matching state set, so disabled-and-checked comes before
        // plain disabled. Entries add an alpha byte to tintColor, for example 0x00FF0000 plus
        // 0x30000000 gives 0x30FF0000, and others are black at low alpha.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        // 各状态对应的thumb颜色，在tintColor基础上叠加alpha
        val thumbColors = intArrayOf(
            tintColor + 0x1F000000,
            0x10000000,
            tintColor + 0x30000000,
            0x20000000,
            tintColor + 0x30000000,
            0x20000000
        )

        return ColorStateList(states, thumbColors)
    }

    fun createSecondaryColorStateList(tintColor: Int): ColorStateList {
        // The enabled, checked track is tintColor with alpha forced to 0xFF by or, so 0x002196F3
        // becomes 0xFF2196F3; disabled-unchecked and unchecked use fixed opaque colours.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),

            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        // 轨道颜色
        val trackColors = intArrayOf(
            tintColor + 0x56000000,
            0xFFBABABA.toInt(),
            tintColor + 0x67000000,
            tintColor + 0x67000000,
            tintColor or 0xFF000000.toInt(),          // 开启状态
            0xFFEEEEEE.toInt()           // 关闭时轨道
        )

        return ColorStateList(states, trackColors)
    }

    /**
     *  描述： 根据id获取颜色
     *  @param resId 颜色id
     *  @return 格式为argb的颜色值
     */
    @ColorInt
    fun getColorById(@ColorRes resId: Int) = ContextCompat.getColor(
        ActivityStack.application, resId)

    fun toHexArgbString(@ColorInt colorInt: Long): String {
        // Masks the Long to its low 32 bits, so -1L prints "#FFFFFFFF".
        return String.format("#%08X", 0xFFFFFFFFL and colorInt)
    }

    fun toHexRgbString(@ColorInt colorInt: Int): String {
        // Keeps only the RGB bytes, so an ARGB value 0x80FF8800 prints "#FF8800".
        return String.format("#%06X", 0xFFFFFF and colorInt)
    }

    /**
     * 描述 判断一个颜色值isDark
     * @param color argb颜色值
     * @return isDark
     */
    fun isDarkColor(color: Int): Boolean {
        // Weights red, green and blue by brightness. Pure red (255,0,0) gives 1 - 0.299 = 0.701
        // and counts as dark, while white gives 0; exactly 0.5 counts as dark.
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }


    /**
     * 描述 解析 colorString 得到 colorInt
     * @param colorString colorString
     * @return colorInt
     */
    fun parseColor(colorString: String): Int {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        return Color.parseColor(colorString)
    }
}
