package com.vallaren.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Locale

/**
 * What the app's own views measure with: the size a measure spec allows, and the language chosen in the app
 * (LanguageManager sets it), which may differ from the phone's.
 */
object MeasureResolver {

    var locale: Locale = Locale.getDefault()

    /** The size to take: the wanted one, bounded by the spec. */
    fun resolveSize(measureSpec: Int, size: Int): Int = View.resolveSize(size, measureSpec)

    /** The soft keyboard, for a view that takes text. */
    object TouchAreaUtils {
        @JvmStatic
        fun showSoftInput(view: View, flags: Int): Boolean {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
            view.requestFocus()
            return imm.showSoftInput(view, flags)
        }

        @JvmStatic
        fun hideSoftInput(view: View, flags: Int): Boolean {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
            return imm.hideSoftInputFromWindow(view.windowToken, flags)
        }

        @JvmStatic
        fun hideSoftInputForActivity(activity: Activity) {
            val view = activity.currentFocus ?: activity.window.decorView
            hideSoftInput(view, 0)
        }
    }
}
