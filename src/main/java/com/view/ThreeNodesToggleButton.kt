/*
 * Draws a horizontal track with three stop points and lets the user move an icon child between
 * them by dragging or tapping, then reports the chosen stop. onSizeChanged computes the three stop
 * centers in nodesX, which drawTrack, the release and tap handlers, onLayout and slideToNode all
 * read. Touches pass through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper whose
 * callback captures and clamps the icon. A release or tap picks a stop and starts a smooth slide,
 * and computeScroll advances that slide frame by frame. currentNode is 1-based and indexes nodesX
 * as currentNode - 1.
 */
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
import log.Logger2

/**
 * 带固定标记小按钮
 */
open class ThreeNodesToggleButton:FrameLayout {
    /** 按钮图标 */
    val toggleButtonIcon:ImageView
    /** 背景画笔 */
    val bgPaint:Paint
    /** 控件宽度 */
    var viewWidth: Int = 0
        /**
         * Written only by onSizeChanged, so it stays 0 until a nonzero size arrives; onLayout
         * treats 0 as not yet sized.
         */
        private set
    /** 控件高度 */
    private var viewHeight:Int = 0
    /** 拖拽处理器 */
    val dragHelper:ViewDragHelper
    /** 屏幕密度 */
    private val density:Float = DensityUtil.dp2pxFloat(context, 1f)
    /** 节点间隙 */
    private var nodeGap = 0f
    /** 按钮宽度 */
    val toggleButtonWidth:Int = (44 * density).toInt()
    /** 3个固定节点的坐标信息 */
    var nodesX = arrayOf(0f, 0f, 0f)
    /** 当前节点位置 */
    var currentNode:Int = 1
        /**
         * Ranges over 1..3 and starts on the middle stop.
         */
        private set
    /** 是否可以改变开关位置 */
    var moveEnable = true
    /** 是够绘制按钮节点圆形 */
    private var needDrawCircle = true

    private var nodesToggleChangeListener: OnNodeSelectedListener? = null

    constructor(context: Context):super(context)

    constructor(context: Context, attrs:AttributeSet?):super(context, attrs){
        // The init block has already run by this point, so toggleButtonIcon exists when the
        // attribute image is applied.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FiveNodesToggleButton)
        typedArray?.let {
            val drawableId = it.getResourceId(R.styleable.FiveNodesToggleButton_toggle_img_res, 0)
            if(drawableId != 0){
                toggleButtonIcon.setImageResource(drawableId)
            }
            it.recycle()
        }
    }

    init {
        // The callback is an inner class, so it reads this view's width, nodesX and currentNode
        // directly.
        dragHelper = ViewDragHelper.create(this, DragHelperCallBack())
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Color.parseColor("#ff8e8e93")
        bgPaint.strokeWidth = 2 * density
        toggleButtonIcon = ImageView(context)
        toggleButtonIcon.layoutParams = LayoutParams(toggleButtonWidth, LayoutParams.MATCH_PARENT)
        toggleButtonIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        addView(toggleButtonIcon)
    }

    /**
     * 自定义拖拽事件的分发处理器
     */
    inner class DragHelperCallBack:ViewDragHelper.Callback(){

        /**
         * Only the icon can be grabbed, and only while moveEnable is true, so dragging anywhere
         * else on the track does nothing.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return moveEnable && child == toggleButtonIcon
        }

        //横向边界限制
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the icon fully inside the view; with width 300 and an 88 px button, left is
            // held within 0..212.
            if(left < 0) {
                return 0
            } else if(left > width - toggleButtonWidth) {
                return width - toggleButtonWidth
            }
            return left
        }

        /**
         * Snaps to the stop nearest the icon center, using midpoints between stops as thresholds.
         * With stops 44, 150, 256 and nodeGap 106, a center of 164 exceeds 97 but not 203, so the
         * icon becomes stop 2 and slides to left 150 - 44 = 106.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val oldNode = currentNode
            val centerX: Float = (toggleButtonIcon.left + toggleButtonIcon.width / 2).toFloat()
            if(centerX <= nodesX[0]+nodeGap/2f) {
                currentNode = 1
                dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[0].toInt() - toggleButtonIcon.width/2, 0)
                ViewCompat.postInvalidateOnAnimation(this@ThreeNodesToggleButton)
            } else if(centerX > nodesX[0]+nodeGap/2f && centerX <= nodesX[1]+nodeGap/2f) {
                currentNode = 2
                dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[1].toInt() - toggleButtonIcon.width/2, 0)
                ViewCompat.postInvalidateOnAnimation(this@ThreeNodesToggleButton)
            } else {
                currentNode = 3
                dragHelper.smoothSlideViewTo(toggleButtonIcon, nodesX[2].toInt() - toggleButtonIcon.width/2, 0)
                ViewCompat.postInvalidateOnAnimation(this@ThreeNodesToggleButton)
            }
            // On release, the listener fires only when the stop actually changed.
            if(oldNode != currentNode) {
                nodesToggleChangeListener?.onNodeSelected(currentNode)
            }
        }
    }

    //启用自定义View的平滑滑动处理
    private fun slideToNode(node:Int) {
        dragHelper?.let {
            it.smoothSlideViewTo(toggleButtonIcon, (nodesX[node-1]).toInt() - toggleButtonIcon.width/2, 0)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * smoothSlideViewTo only starts a slide; each continueSettling call moves the icon one step
     * and keeps requesting frames until the slide ends.
     */
    override fun computeScroll() {
        dragHelper?.let {
            if(it.continueSettling(true)){
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    /**
     * The track is drawn before the children, so the icon is painted on top of it.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        drawTrack(canvas)//绘制动画时的背景轨迹
        super.dispatchDraw(canvas)
    }

    open fun drawTrack(canvas: Canvas?){
        if(canvas == null){
            return
        }
        if (needDrawCircle){
            bgPaint.style = Paint.Style.STROKE
        }
        // The line runs from the first stop center to the last, at mid-height.
        canvas.drawLine(toggleButtonWidth/2f, height/2f, viewWidth-toggleButtonWidth/2f, height /2f, bgPaint)
        if (needDrawCircle) {
            bgPaint.style = Paint.Style.FILL
            canvas.drawCircle(nodesX[0], height / 2f, density * 3.5f, bgPaint)
            canvas.drawCircle(nodesX[1], height / 2f, density * 3f, bgPaint)
            canvas.drawCircle(nodesX[2], height / 2f, density * 3.5f, bgPaint)
        }
    }

    /**
     * The inner return exits the function with the drag helper's decision whenever the event is
     * non-null.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let {
            return dragHelper.shouldInterceptTouchEvent(it)
        } ?: super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let{
            // A tap release within half a button width of a stop selects that stop. With stops 44,
            // 150, 256 and a half-width of 44, x = 180 falls in 106..194 and selects stop 2.
            // Unlike a drag release, this path calls the listener on every such ACTION_UP.
            if (it.action == MotionEvent.ACTION_UP && moveEnable){
                val x = it.x
                if(x < nodesX[0]+toggleButtonWidth / 2 && x > nodesX[0]-toggleButtonWidth / 2){
                    currentNode = 1
                    dragHelper.smoothSlideViewTo(toggleButtonIcon, (nodesX[0]).toInt() - toggleButtonIcon.width/2, 0)
                    ViewCompat.postInvalidateOnAnimation(this)
                } else if(x > nodesX[1]-toggleButtonWidth / 2 && x < nodesX[1]+toggleButtonWidth / 2) {
                    currentNode = 2
                    dragHelper.smoothSlideViewTo(toggleButtonIcon, (nodesX[1]).toInt() - toggleButtonIcon.width/2, 0)
                    ViewCompat.postInvalidateOnAnimation(this)
                }else if(x > nodesX[2]-toggleButtonWidth / 2 && x < nodesX[2]+toggleButtonWidth / 2) {
                    currentNode = 3
                    dragHelper.smoothSlideViewTo(toggleButtonIcon, (nodesX[2]).toInt() - toggleButtonIcon.width/2, 0)
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                nodesToggleChangeListener?.onNodeSelected(currentNode)
            }
            // Every event still reaches the drag helper, and returning true keeps the rest of the
            // gesture coming to this view.
            dragHelper.processTouchEvent(it)
            return true
        } ?: super.onTouchEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size leaves the previous stop positions in place.
        if (w == 0 || h == 0){
            return
        }
        viewWidth = w
        viewHeight = h
        // Stops are spread so the first and last icon edges touch the view ends. For example, w =
        // 300 with an 88 px button gives a gap of 106 and stops at 44, 150 and 256.
        nodeGap = (w.toFloat() - toggleButtonWidth) / 2f
        nodesX[0] = toggleButtonWidth / 2f
        nodesX[1] = toggleButtonWidth / 2f+nodeGap
        nodesX[2] = viewWidth - toggleButtonWidth / 2f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keep the icon on the current node after the parent layout has placed it.
        if (viewWidth > 0 && dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            // FrameLayout places the icon at its default position, so it is shifted back onto the
            // current stop, but only when no drag or slide is in progress.
            val targetLeft = nodesX[currentNode - 1].toInt() - toggleButtonIcon.width / 2
            ViewCompat.offsetLeftAndRight(toggleButtonIcon, targetLeft - toggleButtonIcon.left)
        }
    }

    /**
     * 设置按钮大小
     */
    fun setButtonSize(size:Int) {
        val layoutParams = toggleButtonIcon.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        // The new size takes effect on the next layout pass, after which onLayout recenters the
        // icon on its stop.
        requestLayout()
    }

    /**
     * 设置按钮图标
     */
    fun setToggleImageRes(imgRes:Int){
        toggleButtonIcon.setImageResource(imgRes)
    }

    /**
     * 设置按钮位置
     */
    fun setNodePosition(node:Int) {
        if (node in 1..3) {
            this.currentNode = node
            // The slide is posted to run after the currently queued UI work. The listener is not
            // called from here.
            post() {
                slideToNode(node)
            }
            Logger2.f("ThreeNodesToggleButton", "setNodePosition $node, leftPos ${nodesX[node-1].toInt() - toggleButtonIcon.width/2}")
        }
    }

    /**
     *  设置按钮是否可见
     */
    fun setButtonVisible(visible:Int){
        toggleButtonIcon.visibility = visible
    }

    /**
     *  设置按钮轨迹颜色
     */
    fun setLineColor(@ColorInt color:Int){
        // There is no invalidate here, so the new color appears on the next redraw.
        bgPaint.color = color
    }

    fun setNeedDrawCircle(needDrawCircle: Boolean) {
        this.needDrawCircle = needDrawCircle
    }

    /**
     * 注册按钮位置监听器
     */
    fun setNodesToggleChangeListener(nodesChangeListener: OnNodeSelectedListener?) {
        this.nodesToggleChangeListener = nodesChangeListener
    }
}
