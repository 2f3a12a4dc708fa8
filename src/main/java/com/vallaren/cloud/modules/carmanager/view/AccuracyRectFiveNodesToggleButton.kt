/*
 * A horizontal five-node slider built on FiveNodesToggleButton. It draws a track with a small tick
 * at each node and lets the thumb be tapped or dragged. Near the left, middle or right node the
 * thumb snaps onto it, and the resulting position is reported as a fraction of the distance from
 * the first to the last node. On ACTION_DOWN, onTouchEvent first calls snapToNode, then passes
 * every event to the ViewDragHelper built with AccuracyDragHelperCallBack, which captures and
 * clamps the thumb and snaps it again when it is released. setNodePercent moves the thumb from
 * outside without notifying the listener. Everything relies on the superclass's nodesX,
 * toggleButtonIcon and dragHelper.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.FiveNodesToggleButton
import log.Logger2
import app.config.ThemeManager

class AccuracyRectFiveNodesToggleButton : FiveNodesToggleButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Callbacks for the owning screen. onTouchDown fires on every ACTION_DOWN, even while moving
     * is disabled. onNodePercentChanged fires after a tap or a release, carrying the target
     * fraction between nodesX[0] and nodesX[4].
     */
    interface AccuracyNodesChangeListener {
        fun onNodePercentChanged(nodePercent: Float)
        fun onTouchDown()

    }

    /**
     * Pixels per dp, used to scale every drawn size. It must stay above init because Kotlin runs
     * property initializers and init blocks in source order; moved below, it would still be 0 when
     * init sets the stroke width.
     */
    private val density = DensityUtils.dp2pxFloat(context, 1.0f)

    init {
        lineColor = DisplayViewUtils.getColorCompat(getContext(), R.color.color_cfd7e2)
        bgPaint.strokeWidth = density * 4
        if (ThemeManager.instance.isDarkMode()) {
            bgPaint.color = Color.parseColor("#45494D")
        }
        // Replaces the superclass's drag helper, so drags go through this class's callback, which
        // captures only the thumb and snaps it on release.
        dragHelper = ViewDragHelper.create(this, AccuracyDragHelperCallBack())
    }

    /**
     * Half-width of each snap zone, in raw pixels rather than dp, so the zone covers less physical
     * distance on denser screens.
     */
    private val touchTolerance = 50

    var accuracyNodesChangeListener: AccuracyNodesChangeListener? = null

    fun setAccuracyNodesToggleChangeListener(nodesChangeListener: AccuracyNodesChangeListener?) {
        accuracyNodesChangeListener = nodesChangeListener
    }

    /**
     * Draws the track from half a thumb-width in from each edge at mid-height, then a tick 4dp
     * wide and 8dp tall centered on each nodesX entry. With density 3, for example, each tick is
     * 12px wide and 24px tall.
     */
    override fun drawBackground(canvas: Canvas?) {

        canvas ?: return
        canvas.drawLine(
            toggleButtonWidth / 2f,
            height / 2f,
            viewWidth - toggleButtonWidth / 2f,
            height / 2f,
            bgPaint
        )

        canvas.drawRect(
            nodesX[0] - density * 2f,
            height / 2f - density * 4,
            nodesX[0] + density * 2f,
            height / 2f + density * 4f,
            bgPaint
        )

        canvas.drawRect(
            (nodesX[1] - density * 2f),
            height / 2f - density * 4,
            (nodesX[1] + density * 2f),
            height / 2f + density * 4f,
            bgPaint
        )

        canvas.drawRect(
            (nodesX[2] - density * 2f),
            height / 2f - density * 4,
            (nodesX[2] + density * 2f),
            height / 2f + density * 4f,
            bgPaint
        )

        canvas.drawRect(
            (nodesX[3] - density * 2f),
            height / 2f - density * 4,
            (nodesX[3] + density * 2f),
            height / 2f + density * 4f,
            bgPaint
        )

        canvas.drawRect(
            (nodesX[4] - density * 2f),
            height / 2f - density * 4,
            (nodesX[4] + density * 2f),
            height / 2f + density * 4f,
            bgPaint
        )
    }

    companion object {

        var TAG = "AccuracyFiveNodesToggleButton"

    }


    /**
     * Only the first, middle and last nodes attract the thumb; a tap anywhere else keeps the touch
     * position. With nodesX = 40, 140, 240, 340, 440, a tap at 70 (≤ 90) goes to 40, a tap at 260
     * (inside 190..290) goes to 240, a tap at 400 (> 390) goes to 440, and a tap at 120 stays at
     * 120.
     */
    private fun snapToNode(touchPos: Int) {
        var xTarget = touchPos
        if (touchPos <= nodesX[0] + touchTolerance) {//快到最左
            xTarget = nodesX[0].toInt()

        } else if (touchPos > nodesX[2] - touchTolerance && touchPos <= nodesX[2] + touchTolerance) {//快到最中间
            xTarget = nodesX[2].toInt()
        } else if (touchPos > nodesX[4] - touchTolerance) {//快到最右
            xTarget = nodesX[4].toInt()
        }
        // Subtracting half the thumb width puts the thumb's center, not its left edge, on the
        // target. ViewDragHelper advances this slide only on later frames, which is why a redraw
        // is requested right after.
        dragHelper.smoothSlideViewTo(
            toggleButtonIcon, xTarget - toggleButtonIcon.width / 2, 0
        )
        //！！刷新视图
        ViewCompat.postInvalidateOnAnimation(this)
        // Since nodesX holds floats, this is float division. Using the nodes above, a target of
        // 120 gives (120 − 40) / 400 = 0.2. The listener hears this at once, before the slide
        // animation finishes.
        val nodePercent = (xTarget - nodesX[0]) / (nodesX[4] - nodesX[0])
        accuracyNodesChangeListener?.onNodePercentChanged(nodePercent)
    }

    fun setToucheMoveEnable(enable: Boolean)
    {
        setMoveEnable(enable)
    }

    /**
     * A null event goes straight to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (event.action == MotionEvent.ACTION_DOWN) {
                accuracyNodesChangeListener?.onTouchDown()
                if (isMoveEnable())
                {
                    snapToNode(event.x.toInt())
                }
            }


            // Returning true while moving is enabled keeps this view receiving the MOVE and UP
            // events that the drag helper needs. When moving is disabled, the superclass handles
            // the touch instead.
            if (isMoveEnable()) {
                dragHelper.processTouchEvent(event)

                return true
            }else
            {
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Deferred with post, so it runs on the UI thread after the current work rather than
     * immediately with whatever nodesX and thumb width hold now. For example, with percent 0.5,
     * nodes 40..440 and a thumb 60 wide, the left edge becomes 40 + 200 − 30 = 210. The percent is
     * not clamped, and no listener is called.
     */
    fun setNodePercent(percent: Float) {
        this@AccuracyRectFiveNodesToggleButton.post {
            val f =
                nodesX[0] + (nodesX[4] - nodesX[0]) * percent - toggleButtonIcon.width / 2
            dragHelper.smoothSlideViewTo(
                toggleButtonIcon, f.toInt(), 0
            )
            //！！刷新视图
            ViewCompat.postInvalidateOnAnimation(this@AccuracyRectFiveNodesToggleButton)
        }
    }

    /**
     * The drag rules for the thumb. No vertical clamp is overridden, so the Callback default of 0
     * keeps the thumb at top 0.
     */
    inner class AccuracyDragHelperCallBack : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            Logger2.log(TAG, "tryCaptureView, ${child == toggleButtonIcon}")
            // Only the thumb can be grabbed, and only while moving is enabled; touches on any
            // other child start no drag.
            return isMoveEnable() && child == toggleButtonIcon
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {

            val leftBound: Int = 0
            // The left edge is held in 0..width − toggleButtonWidth, so the thumb cannot leave the
            // view on either side.
            val rightBound = width - toggleButtonWidth

            var newLeft = left
            if (left < leftBound) {
                newLeft = leftBound
            } else if (left > rightBound) {
                newLeft = rightBound
            }
            return newLeft
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
            Logger2.log(
                TAG,
                "onViewCaptured"
            )
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            Logger2.log(
                TAG,
                "onViewDragStateChanged $state"
            )
        }


        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            Logger2.log(
                TAG,
                "onViewPositionChanged"
            )
        }

        /**
         * Applies the same snap zones as snapToNode, but to the thumb's center at release. Outside
         * those zones the thumb stays where it was dropped, and the fraction is taken from that
         * center.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            Logger2.log(
                TAG,
                "onViewReleased, ${dragHelper.capturedView}"
            )
            // Uses integer arithmetic: a thumb at left 95 with width 60 gives a center of 125.
            val centerX = toggleButtonIcon.left + toggleButtonIcon.width / 2
            var xTarget = centerX
            if (centerX <= nodesX[0] + touchTolerance) {//快到最左
                xTarget = nodesX[0].toInt()
                dragHelper.smoothSlideViewTo(
                    toggleButtonIcon, xTarget - toggleButtonIcon.width / 2, 0
                )
                //！！刷新视图
                ViewCompat.postInvalidateOnAnimation(this@AccuracyRectFiveNodesToggleButton)

            } else if (centerX > nodesX[2] - touchTolerance && centerX <= nodesX[2] + touchTolerance) {//快到最中间
                xTarget = nodesX[2].toInt()
                dragHelper.smoothSlideViewTo(
                    toggleButtonIcon, xTarget - toggleButtonIcon.width / 2, 0
                )
                //！！刷新视图
                ViewCompat.postInvalidateOnAnimation(this@AccuracyRectFiveNodesToggleButton)
            } else if (centerX > nodesX[4] - touchTolerance) {//快到最右
                xTarget = nodesX[4].toInt()
                dragHelper.smoothSlideViewTo(
                    toggleButtonIcon, xTarget - toggleButtonIcon.width / 2, 0
                )
                //！！刷新视图
                ViewCompat.postInvalidateOnAnimation(this@AccuracyRectFiveNodesToggleButton)
            }

            val nodePercent = (xTarget - nodesX[0]) / (nodesX[4] - nodesX[0])
            accuracyNodesChangeListener?.onNodePercentChanged(nodePercent)
        }
    }

}
