/*
 * Linear layout manager whose smooth scrolls bring the target item to the middle of the list.
 * scrollToCenter records the previous and new positions in shared companion fields and then starts
 * a CenterSmoothScroller. That scroller reads lastPosition to set its speed per pixel and centers
 * the target view in the parent.
 */
package me.nereo.multi_image_selector.photo

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterLayoutManager(context: Context?, orientation: Int, reverse: Boolean) : LinearLayoutManager(context, orientation, reverse) {


    fun scrollToCenter(recyclerView: RecyclerView?,
                       state: RecyclerView.State?,
                       lastPosition: Int,
                       position: Int) {
        // Companion fields are shared by every instance, so the most recent call from any list
        // sets the speed that the next scroll uses.
        Companion.lastPosition = lastPosition
        Companion.currentPosition = position
        smoothScrollToPosition(recyclerView, state, position)
    }


    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = CenterSmoothScroller(recyclerView!!.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * With lastPosition 2, target 10 and densityDpi 400, the speed is 400 / 8 / 400 = 0.125 ms
         * per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Speed scales with how many items the jump covers, so longer jumps take about as long
            // as short ones. The jump is counted as at least one item.
            return scrollTimeFactor / abs(targetPosition - lastPosition).coerceAtLeast(1) / displayMetrics.densityDpi
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Aligns centers rather than edges: a box of 0..1000 and a view of 100..300 give 500 -
            // 200 = 300 pixels.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            return super.calculateTimeForScrolling(dx)
        }


        companion object {
            private const val scrollTimeFactor = 400f
        }
    }

    companion object {

        var lastPosition = 0

        var currentPosition = 0
    }

}
