package com.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.vallaren.cloud.widget.R
import com.vallaren.utils.DensityUtil

/**
 * A button that slides along a track with five fixed nodes (levels 1 to 5), as the three-node
 * ThreeNodesToggleButton does with three: drag it or tap a node, it snaps to the nearest node and
 * the listener hears the new node.
 */
open class FiveNodesToggleButton : FrameLayout {
    val toggleButtonIcon: ImageView
    val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    var viewWidth: Int = 0
        private set
    var dragHelper: ViewDragHelper
    private val density: Float = DensityUtil.dp2pxFloat(context, 1f)
    val toggleButtonWidth: Int = (44 * density).toInt()
    /** Centres of the five nodes. */
    var nodesX = arrayOf(0f, 0f, 0f, 0f, 0f)
    var currentNode: Int = 1
        private set
    private var moveEnable = true
    private var nodesToggleChangeListener: OnNodeSelectedListener? = null

    /** Colour of the track. */
    @ColorInt
    var lineColor: Int = Color.parseColor("#ff8e8e93")
        set(value) {
            field = value
            bgPaint.color = value
            invalidate()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FiveNodesToggleButton)
        val drawableId = typedArray.getResourceId(R.styleable.FiveNodesToggleButton_toggle_img_res, 0)
        if (drawableId != 0) {
            toggleButtonIcon.setImageResource(drawableId)
        }
        typedArray.recycle()
    }

    init {
        setWillNotDraw(false)
        dragHelper = ViewDragHelper.create(this, DragHelperCallBack())
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = lineColor
        bgPaint.strokeWidth = 2 * density
        toggleButtonIcon = ImageView(context)
        toggleButtonIcon.layoutParams = LayoutParams(toggleButtonWidth, LayoutParams.MATCH_PARENT)
        toggleButtonIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        addView(toggleButtonIcon)
    }

    private inner class DragHelperCallBack : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return moveEnable && child == toggleButtonIcon
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left.coerceIn(0, (width - toggleButtonWidth).coerceAtLeast(0))
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val centerX = (toggleButtonIcon.left + toggleButtonIcon.width / 2).toFloat()
            selectNode(nearestNode(centerX))
        }
    }

    /** The node (1 to 5) whose centre is nearest to x. */
    private fun nearestNode(x: Float): Int {
        var node = 1
        for (i in nodesX.indices) {
            if (Math.abs(nodesX[i] - x) < Math.abs(nodesX[node - 1] - x)) {
                node = i + 1
            }
        }
        return node
    }

    private fun selectNode(node: Int) {
        val oldNode = currentNode
        currentNode = node
        slideToNode(node)
        if (oldNode != currentNode) {
            nodesToggleChangeListener?.onNodeSelected(currentNode)
        }
    }

    private fun slideToNode(node: Int) {
        dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[node - 1].toInt() - toggleButtonIcon.width / 2, 0)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        drawBackground(canvas)
        super.dispatchDraw(canvas)
    }

    /** The track and its node dots, under the button. */
    open fun drawBackground(canvas: Canvas?) {
        if (canvas == null) return
        bgPaint.style = Paint.Style.STROKE
        canvas.drawLine(toggleButtonWidth / 2f, height / 2f, viewWidth - toggleButtonWidth / 2f, height / 2f, bgPaint)
        bgPaint.style = Paint.Style.FILL
        for (x in nodesX) {
            canvas.drawCircle(x, height / 2f, density * 3f, bgPaint)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    /** A tap within half a button width of a node selects that node. */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && moveEnable) {
            val node = nearestNode(event.x)
            if (Math.abs(nodesX[node - 1] - event.x) < toggleButtonWidth / 2f) {
                selectNode(node)
            }
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    /** Node 1 sits half a button width from the left, node 5 as far from the right, the others evenly between. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) return
        viewWidth = w
        val gap = (w.toFloat() - toggleButtonWidth) / (nodesX.size - 1)
        for (i in nodesX.indices) {
            nodesX[i] = toggleButtonWidth / 2f + gap * i
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (viewWidth > 0 && dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            toggleButtonIcon.offsetLeftAndRight(nodesX[currentNode - 1].toInt() - toggleButtonIcon.width / 2 - toggleButtonIcon.left)
        }
    }

    /** Puts the button on a node (1 to 5) without telling the listener; other values are ignored. */
    fun setNodePosition(node: Int) {
        if (node in 1..nodesX.size) {
            currentNode = node
            post { slideToNode(node) }
        }
    }

    fun setButtonVisible(visible: Int) {
        toggleButtonIcon.visibility = visible
    }

    fun setToggleImageRes(imgRes: Int) {
        toggleButtonIcon.setImageResource(imgRes)
    }

    fun isMoveEnable(): Boolean = moveEnable

    fun setMoveEnable(enable: Boolean) {
        moveEnable = enable
    }

    fun setNodesToggleChangeListener(listener: OnNodeSelectedListener?) {
        nodesToggleChangeListener = listener
    }
}
