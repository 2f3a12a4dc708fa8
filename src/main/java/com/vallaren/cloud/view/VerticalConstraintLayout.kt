/*
 * Turns a ConstraintLayout into a vertical pager. Dragging scrolls the content, and on release a
 * Scroller animates it to a page boundary, where each page is one measuredHeight and page indices
 * run from 0 to childCount − 1. onInterceptTouchEvent takes over any vertical drag past the paging
 * touch slop, onTouchEvent moves the content and keeps targetPage current during moves, and
 * computeScroll advances the snap animation frame by frame. lastTouchY is shared by both touch
 * methods, and the velocity tracker lives for one gesture only.
 */
package com.vallaren.cloud.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

open class VerticalConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var lastTouchY: Float = 0f
    private var velocityTracker: VelocityTracker? = null
    /**
     * Drives the snap animation, and computeScroll reads it on each frame.
     */
    private var scroller: Scroller = Scroller(context)
    private var touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    private var lastScrollY = 0
    /**
     * The page the content is nearest to, updated on each move and used as the base for the snap
     * on release.
     */
    private var targetPage = 0

    /**
     * Releases the tracker and nulls it so that the next gesture obtains a fresh one.
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.run {
            clear()
            recycle()
            velocityTracker = null
        }
    }

    override fun computeScroll() {
        // While the animation runs, each frame scrolls to its current y and requests another frame
        // through invalidate.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            invalidate()
        }
        super.computeScroll()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Recording the DOWN position here matters because, once a drag is intercepted,
            // onTouchEvent receives the gesture from a MOVE onward and measures its first delta
            // from this value.
            MotionEvent.ACTION_DOWN -> lastTouchY = ev.y
            MotionEvent.ACTION_MOVE -> {
                // Only vertical distance is checked; returning true takes the gesture away from
                // the children.
                if (abs(ev.y - lastTouchY) > touchSlop) {

                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second, and more than 1000 in either direction counts
                // as a fling. A positive y velocity means the finger moved down, which turns back
                // one page.
                velocityTracker?.computeCurrentVelocity(1000)
                if (abs(velocityTracker!!.yVelocity) > 1000) {
                    if (velocityTracker!!.yVelocity > 1000) {
                        val startPage = scrollY

                        // Turns back to targetPage − 1, or stays at page 0. With measuredHeight
                        // 1000, scrollY 1600 and targetPage 2, the scroll is 1000 − 1600 = −600,
                        // ending at 1000.
                        scroller.startScroll(
                            0,
                            startPage,
                            0,
                            (if (targetPage == 0) 0 else targetPage - 1) * measuredHeight - scrollY
                        )
                    } else if (velocityTracker!!.yVelocity < -1000) {
                        // Turns forward to targetPage + 1, capped at the last child.
                        scroller.startScroll(
                            0,
                            scrollY,
                            0,
                            (if (targetPage == childCount - 1) childCount - 1 else targetPage + 1) * measuredHeight - scrollY
                        )
                    }
                } else {
                    // A slow release snaps to the nearest page: scrollY 1600 gives targetPage 2,
                    // so the scroll runs +400 to 2000.
                    scroller.startScroll(
                        0,
                        scrollY,
                        0,
                        (targetPage) * measuredHeight - scrollY
                    )

                }
                // Starts the computeScroll loop that plays the animation.
                invalidate()
                recycleVelocityTracker()
            }
            MotionEvent.ACTION_MOVE -> {
                val currentY = event.y
                val dy = (currentY - lastTouchY).toInt()
                lastScrollY = scrollY
                // Rounds to the nearest page by checking whether more than half a page has passed:
                // 1600 / 1000 leaves a remainder of 600, giving page 2, which is then clamped to
                // 0..childCount − 1. It uses scrollY from before this move's scrollBy.
                targetPage =
                    if (scrollY % measuredHeight > measuredHeight / 2) scrollY / measuredHeight + 1 else scrollY / measuredHeight
                if (targetPage >= childCount - 1) {
                    targetPage = childCount - 1
                } else if (targetPage <= 0) {
                    targetPage = 0
                }
                // Content moves against the finger, so dragging down lowers scrollY. No bound
                // applies while dragging; only the release snaps back into the page range.
                scrollBy(0, -dy)
                lastTouchY = currentY
            }
            // A cancelled gesture releases the tracker without any snap.
            MotionEvent.ACTION_CANCEL -> recycleVelocityTracker()
        }
        // Always consumes the event so that the rest of the gesture keeps arriving here.
        return true
    }


    /**
     * 视图缓存集合
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * 清除所有View缓存集合
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取缓存View
     * @param id 视图ID
     * @return 可能为null
     */
    fun getCachedView(id: Int): View? {
        // Only found views are cached, so a missing id is searched again on each call.
        if (!viewCache.containsKey(id)) {
            findViewById<View?>(id)?.let {
                viewCache[id] = it
            }
        }
        return viewCache[id]
    }

}
