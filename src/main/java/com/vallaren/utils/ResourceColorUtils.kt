package com.vallaren.utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A colour resource of the app, resolved against the application that ActivityStack holds.
 */
object ResourceColorUtils {

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(ActivityStack.application, colorRes)
}
