/*
 * Resolves the app's fixed dark and light palette colors. Each getter looks up one color resource
 * through DisplayViewUtils.getColorCompat with the caller's context, and nothing is cached here.
 */
package com.vallaren.cloud.modules.skate.binding.utils

import android.content.Context
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * @Desc: 固定黑白配色。
 */
object SkateColors {
    /**
     * Getters named after hex values return whatever that color resource holds for the given
     * context, which can vary with resource configuration.
     */
    fun getGray292929Color(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.color_292929)
    fun getLineDarkColor(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.line_dark)
    fun getGray222222Color(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.color_222222)
    fun getDarkTextColor(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.dark_text_color)
    fun getWhiteColor(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.white)
    fun getLineLightColor(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.line_light)
    fun getAppBgLightColor(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.app_bg_light)
    fun getGray2c2d2eColor(context: Context) = DisplayViewUtils.getColorCompat(context, R.color.color_2c2d2e)
}
