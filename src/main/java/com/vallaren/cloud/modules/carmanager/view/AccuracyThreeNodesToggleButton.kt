/*
 * Three-node slider that snaps its icon to a nearby node and reports the resulting position to a
 * listener as a percent. onTouchEvent keeps a copy of each ACTION_DOWN and notifies the listener
 * of the touch. While moveEnable is set, it also feeds events to dragHelper3, whose callback lets
 * only the icon be dragged and keeps it inside the view. On release, the icon centre goes to
 * handleTouchPosition, which picks a node within touchThreshold px or keeps the raw spot, slides
 * the icon there with the inherited dragHelper and calls onNodePercentChanged. handleLastTouch
 * replays the stored down position through the same path, while setNodePercent moves the icon
 * without telling the listener.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.view.ThreeNodesToggleButton
import log.Logger2 as Logger

class AccuracyThreeNodesToggleButton : ThreeNodesToggleButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    companion object {

        var tag = "AccuracyThreeNodesToggleButton"
    }



    /**
     * Snap radius in raw pixels around each node; it is not scaled by screen density.
     */
    private val touchThreshold = 50

    private val dragHelper3 = ViewDragHelper.create(this, AccuracyDragHelperCallBack())

    inner class AccuracyDragHelperCallBack : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {

            // 限制水平滑动的范围
            var leftValue = left
            // Keeps the icon's left edge within 0..width - toggleButtonWidth so the icon cannot be
            // dragged past either side.
            if (left < 0) {
                leftValue = 0
            }else if (left > width - toggleButtonWidth) {
                leftValue = width - toggleButtonWidth
            }

            return leftValue
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return moveEnable && child == toggleButtonIcon
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val centerX = toggleButtonIcon.left + toggleButtonIcon.width / 2

            // Snapping uses the icon centre, not the finger position.
            handleTouchPosition(centerX)
        }

    }




    fun setNodePercent(percent: Float) {
        post {
            // Gives the left edge for a percent. For example, nodes at 40 and 240 with percent
            // 0.25 and a 30 px icon give 40 + 50 - 15 = 75.
            val currentX = nodesX[0] + (nodesX[2] - nodesX[0]) * percent - (toggleButtonIcon.width / 2)
            Logger.log(Companion.tag, "setNodePercent $currentX")
            slideIconTo(this, currentX)
        }
    }

    private val viewCache = mutableMapOf<Int, View>()


    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                view.let { viewCache[id] = it }
            }
        }
        return view
    }


    private fun slideIconTo(toggle: AccuracyThreeNodesToggleButton, x: Float) {
        toggle.dragHelper.smoothSlideViewTo(toggle.toggleButtonIcon, x.toInt(), 0)
        ViewCompat.postInvalidateOnAnimation(toggle)
    }



    fun setAccuracyNodesToggleChangeListener(accuracyNodesToggleChangeListener: AccuracyNodesChangeListener?) {
        this.accuracyNodesChangeListener = accuracyNodesToggleChangeListener
    }

    var accuracyNodesChangeListener: AccuracyNodesChangeListener? = null

    interface AccuracyNodesChangeListener {
        fun onNodePercentChanged(nodePercent: Float)
        fun onTouchDown()
    }


    /**
     * A copy of the latest ACTION_DOWN; the previous copy is recycled before it is replaced.
     */
    private var lastTouchEvent: MotionEvent? = null

    fun handleLastTouch() {
        // Does nothing until a touch-down has been recorded.
        lastTouchEvent?.let {
            handleTouchPosition(it.x.toInt())
        }

    }

    // 处理触摸或吸附到某个节点
    private fun handleTouchPosition(touchPosition: Int) {
        val x = touchPosition.toFloat()
        // The branches are tested in order. With nodes at 40, 240 and 440 and a threshold of 50,
        // x=80 snaps to 40, x=250 snaps to 240, and x=150 stays at 150. Each branch places the
        // icon's left edge half an icon width before the chosen x.
        val currentX: Int = if (x <= nodesX[0] + touchThreshold) {
            dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[0].toInt().minus(toggleButtonIcon.width / 2), 0)
            ViewCompat.postInvalidateOnAnimation(this)
            nodesX[0].toInt()

        } else if (x > nodesX[1] - touchThreshold && x <= nodesX[1] + touchThreshold) {
            dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[1].toInt().minus(toggleButtonIcon.width / 2), 0)
            ViewCompat.postInvalidateOnAnimation(this)
            nodesX[1].toInt()

        } else if (x > nodesX[2] - touchThreshold) {
            dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[2].toInt().minus(toggleButtonIcon.width / 2), 0)
            ViewCompat.postInvalidateOnAnimation(this)
            nodesX[2].toInt()

        } else {
            dragHelper.smoothSlideViewTo(toggleButtonIcon, touchPosition.minus(toggleButtonIcon.width / 2), 0)
            ViewCompat.postInvalidateOnAnimation(this)
            touchPosition
        }
        // nodesX holds floats, so this is float division. Nodes at 40 and 440 with currentX 150
        // give 110/400 = 0.275. If nodesX[0] equals nodesX[2], the result is NaN or infinite.
        val currentNodePercent = (currentX - nodesX[0]) / (nodesX[2] - nodesX[0])
        Logger.log(Companion.tag, "handlerTouchDownEvent currentNodePercent $currentNodePercent")
        accuracyNodesChangeListener?.onNodePercentChanged(currentNodePercent)
    }



    override fun onTouchEvent(event: MotionEvent?): Boolean {

        Logger.log(Companion.tag, "onTouchEvent")

        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                // MotionEvent.obtain takes from a pool and the passed event may be reused once
                // this call returns, so a separate copy is kept and the old one is handed back
                // first.
                lastTouchEvent?.recycle()
                lastTouchEvent=MotionEvent.obtain(it)
                accuracyNodesChangeListener?.onTouchDown()
            }
            if (moveEnable) {
                dragHelper3.processTouchEvent(event)
            }
        }

        // Always consumes the event, so the view keeps getting the rest of the gesture even while
        // moveEnable is false.
        return true
    }


}
