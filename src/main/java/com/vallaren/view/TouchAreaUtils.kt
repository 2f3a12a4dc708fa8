package com.vallaren.view

import android.view.View

/**
 * Whether a touch, in screen coordinates, falls on a view: a button follows a finger that leaves it, and a
 * screen keeps the keyboard up while its input is touched.
 */
object TouchAreaUtils {

    @JvmStatic
    fun isTouchInView(view: View?, rawX: Int, rawY: Int): Boolean {
        if (view == null || !view.isShown) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return rawX >= location[0] && rawX <= location[0] + view.width &&
            rawY >= location[1] && rawY <= location[1] + view.height
    }
}
