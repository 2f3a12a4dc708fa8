package com.vallaren.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * <pre>
 *     desc   : smooth scroller that snaps the target view to the top.
 * </pre>
 */
class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Larger result scrolls slower; 5f over 480 dpi gives about 0.0104 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return 5f / displayMetrics!!.densityDpi
    }

    /**
     * Aligns the target's top edge with the list's top instead of scrolling the minimum distance.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
