/*
 * Draws a three-node slider track and moves its icon to a fractional spot between the first and
 * last node. The init block styles the inherited bgPaint with the line colour, a 4 dp stroke and a
 * darker colour in dark mode. drawTrack uses that paint to draw a centre line and a small block at
 * each of nodesX[0..2]. setNodePercent posts a job that turns a percent into a left edge and
 * passes it to slideIconTo, which animates the move through the inherited dragHelper. A drag
 * callback is also built; it keeps the icon inside the view and logs the icon centre on release.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.ThreeNodesToggleButton
import app.config.ThemeManager
import log.Logger2 as Logger

class AccuracyRectThreeNodesToggleButton : ThreeNodesToggleButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    companion object {

        var tag = "AccuracyFiveNodesToggleButton"

    }

    /**
     * One dp in pixels, and every track size below is a multiple of it. It is declared above the
     * init block so it is already set when the stroke width is computed there; at density 3,
     * 4*unitPx gives a 12 px stroke.
     */
    private val unitPx: Float = DensityUtils.dp2pxFloat(context, 1f)

    init {
        setLineColor(DisplayViewUtils.getColorCompat(context, R.color.color_cfd7e2))
        bgPaint.strokeWidth=4*unitPx
        if (ThemeManager.getInstance().isDarkMode())
            bgPaint.color = Color.parseColor("#45494D")
    }

    override fun drawTrack(canvas: Canvas?) {

        if (canvas == null) return
        // The line runs from half an icon width in from the left to viewWidth minus that amount,
        // so each end sits under the icon centre at that extreme.
        canvas.drawLine(toggleButtonWidth/2f, height/2f,  viewWidth-toggleButtonWidth/2f, height/2f, bgPaint)
        // Each node mark is 4 units wide and 8 tall, centred on its nodesX value and on the
        // vertical middle. With unitPx 3 and nodesX[0] at 60, it covers x 54..66. nodesX must hold
        // at least three entries.
        canvas.drawRect(nodesX[0]-2*unitPx, height/2f-4*unitPx, nodesX[0]+2*unitPx, height/2f+4*unitPx, bgPaint)
        canvas.drawRect(nodesX[1]-2*unitPx, height/2f-4*unitPx, nodesX[1]+2*unitPx, height/2f+4*unitPx, bgPaint)
        canvas.drawRect(nodesX[2]-2*unitPx, height/2f-4*unitPx, nodesX[2]+2*unitPx, height/2f+4*unitPx, bgPaint)
    }


    private val touchThreshold = 50

    private val dragHelper2 = ViewDragHelper.create(this, AccuracyDragHelperCallBack())

    inner class AccuracyDragHelperCallBack : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {

            // Keeps the icon's left edge within 0..width - toggleButtonWidth. With width 300 and a
            // 40 px icon, a drag to 280 returns 260 and a drag to -10 returns 0.
            var leftValue = left
            if (left < 0) {
                leftValue = 0
            }else if (left > width - toggleButtonWidth) {
                leftValue = width - toggleButtonWidth
            }

            return leftValue
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the icon can be captured, and only while moveEnable is true.
            return moveEnable && child == toggleButtonIcon
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // The icon centre in this view's coordinates is only logged here; there is no node
            // snapping and no listener call.
            val centerX = toggleButtonIcon.left + toggleButtonIcon.width / 2

            Logger.log(Companion.tag, "onViewReleased centerX $centerX")

        }

    }




    fun setNodePercent(percent: Float) {
        // percent 0 puts the icon centre on nodesX[0] and 1 on nodesX[2]; e.g. nodes 40 and 240
        // with percent 0.5 give centre 140, minus half the icon width for the left edge.
        // Posted so the target is worked out and the slide runs on the UI thread after pending
        // layout, when the icon width and node positions are set.
        post {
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
        // Checks viewCache first and falls back to findViewById. Only non-null results are stored,
        // so an id that is not found is searched again on the next call; clearViewCache forces
        // fresh lookups.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                view.let { viewCache[id] = it }
            }
        }
        return view
    }


    private fun slideIconTo(toggle: AccuracyRectThreeNodesToggleButton, x: Float) {
        // Animates the icon's left edge to x truncated to Int, with top kept at 0. The slide only
        // moves forward as frames are redrawn, so an invalidate is posted with it.
        toggle.dragHelper.smoothSlideViewTo(toggle.toggleButtonIcon, x.toInt(), 0)
        ViewCompat.postInvalidateOnAnimation(toggle)
    }

    fun setAccuracyRectThreeNodesToggleChangeListener(accuracyRectThreeNodesToggleChangeListener: AccuracyRectNodesChangeListener?) {
        this.accuracyNodesChangeListener = accuracyRectThreeNodesToggleChangeListener
    }

    var accuracyNodesChangeListener: AccuracyRectNodesChangeListener? = null

    interface AccuracyRectNodesChangeListener {
        fun onNodePercentChanged(nodePercent: Float)
        fun onTouchDown()
    }
}
