/*
 * A two-value range selector: a thin track line is drawn behind a draggable bar whose left edge
 * marks leftProgress and whose width covers progressDelta, with min/max labels under the track
 * ends and bold value labels that follow the bar's edges. Progress values become pixels through
 * trackWidth, which onMeasure sets, and onSizeChanged and updateAll turn leftProgress into
 * leftOffset and post the bar layout and label placement. Dragging runs through ViewDragHelper,
 * whose callback clamps the bar, recomputes leftProgress from its new offset, relabels and
 * notifies the listener. setRange, setSelection, setLeftProgress and setPrecision only store
 * values, so updateAll must follow them for the view to show the change.
 */
package com.vallaren.cloud.modules.tirepressure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.customview.widget.ViewDragHelper
import com.vallaren.utils.DensityUtil as DensityUtils
import ui.ShapeDrawableFactory
import kotlin.math.pow

class SegmentedSeekBar : FrameLayout {

    /**
     * The drag callback reads and writes the bar's private state only through these helpers, each
     * taking the bar explicitly.
     */
    companion object {
        private fun getLeftProgressRaw(bar: SegmentedSeekBar): Float = bar.leftProgress
        private fun getLeftOffset(bar: SegmentedSeekBar): Int = bar.leftOffset
        private fun getProgressListener(bar: SegmentedSeekBar): ProgressChangedListener? = bar.progressListener
        private fun getTopOffset(bar: SegmentedSeekBar): Float = bar.topOffset
        private fun getSeekBar(bar: SegmentedSeekBar): SeekBarView = bar.seekBar
        private fun setLeftOffset(bar: SegmentedSeekBar, x: Int) { bar.leftOffset = x }
        private fun updateLabelsFor(bar: SegmentedSeekBar) = bar.updateLabels()
        private fun updateLeftProgressOf(bar: SegmentedSeekBar, f: Float) = bar.updateLeftProgressFromX(f)
        /**
         * Sizes the bar to progressDelta in pixels and places it at leftOffset; with trackWidth
         * 600 and range 0..100, a delta of 20 gives width 120, and reassigning layoutParams makes
         * the change apply on the next layout.
         */
        private fun layoutSeekBar(bar: SegmentedSeekBar) {
            val lp = bar.seekBar.layoutParams as FrameLayout.LayoutParams
            lp.width = bar.progressToWidth(bar.progressDelta).toInt()
            lp.leftMargin = bar.leftOffset
            bar.seekBar.layoutParams = lp
        }
        /**
         * Centres each value label on one bar edge by subtracting half its laid-out width; a 300
         * px label at leftOffset 90 gets translationX -60, so this needs real widths and is run
         * through post.
         */
        private fun positionLabels(bar: SegmentedSeekBar) {
            val v = bar.leftValueLabel
            v.translationX = (bar.leftOffset - bar.leftValueLabel.width / 2).toFloat()
            bar.rightValueLabel.translationX = bar.leftOffset + bar.progressToWidth(bar.progressDelta) - bar.rightValueLabel.width / 2
        }
    }

    constructor(context: Context) : this(context, null)
    /**
     * Property initializers run before this body, so linePaint, lineStrokeWidth and the labels
     * already exist when configured here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = lineStrokeWidth
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.color = lineColor
        setupViews()
    }

    private val TAG = "SegmentedSeekBar"
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Scale factor from DensityUtils.dp2pxFloat for 1, multiplied into every size below.
     */
    private val density = DensityUtils.dp2pxFloat(context, 1f)
    /**
     * Fixed total height that onMeasure forces in EXACTLY mode, whatever the parent asks.
     */
    private val viewHeight = 68 * density

    private var minProgress = 0f
    private var maxProgress = 100f
    private var precision = 0
    private val textSize = 15f
    /**
     * Top margin of the bar; the drag callback also pins the bar's top to this value.
     */
    private val topOffset = 36 * density

    private val textColor = 0xFF7C828C.toInt()
    private val minLabel = TextView(context)
    private val maxLabel = TextView(context)

    private val selectedTextColor = 0xFF2C2D2E.toInt()
    private val leftValueLabel = TextView(context)
    /**
     * Start of the selection in progress units; the right value is always derived as leftProgress
     * + progressDelta.
     */
    private var leftProgress = 30f
    private var progressDelta = 20f
    private val rightValueLabel = TextView(context)

    private val lineStrokeWidth = 2 * density
    private var lineColor = 0xFFCFD7E2.toInt()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val seekBar = SeekBarView(context)
    private val barHeight = 28 * density

    private val shadowColor = 0x30000000
    /**
     * Measured width minus two density units; zero until the first measure, and every
     * progress/pixel conversion scales by it.
     */
    private var trackWidth = 0f

    /**
     * Pixel x of the bar's left edge, written by the drag callback, onSizeChanged and updateAll.
     */
    private var leftOffset = 0
    private val elevation = 4 * density

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, DragHelperCallBack())

    private var progressListener: ProgressChangedListener? = null

    /**
     * Maps a progress value onto the track; with range 0..100 and trackWidth 600, progress 30
     * gives 180. When maxProgress equals minProgress the float division gives a non-finite result.
     */
    private fun progressToPixel(progress: Float): Float {
        return (progress - minProgress) * (trackWidth / (maxProgress - minProgress))
    }

    private fun progressToWidth(deltaProgress: Float): Float {
        return deltaProgress * (trackWidth / (maxProgress - minProgress))
    }

    private fun setupViews() {
        minLabel.setTextColor(textColor)
        minLabel.textSize = textSize
        minLabel.text = formatProgress(minProgress)
        // Labels are a raw 300 px wide with a -150 left margin so the centred text sits over the
        // track's left end; the max label mirrors this with a right margin and RIGHT gravity.
        val lpMin = LayoutParams(300, density.toInt() * 23)
        lpMin.topMargin = (topOffset + barHeight).toInt()
        lpMin.leftMargin = -150
        minLabel.gravity = Gravity.CENTER_HORIZONTAL
        minLabel.layoutParams = lpMin
        addView(minLabel)

        maxLabel.setTextColor(textColor)
        maxLabel.textSize = textSize
        maxLabel.text = formatProgress(maxProgress)
        maxLabel.gravity = Gravity.CENTER_HORIZONTAL
        val lpMax = LayoutParams(300, density.toInt() * 23)
        lpMax.topMargin = (topOffset + barHeight).toInt()
        lpMax.rightMargin = -150
        lpMax.gravity = Gravity.RIGHT
        maxLabel.layoutParams = lpMax
        addView(maxLabel)

        leftValueLabel.paint.isFakeBoldText = true
        leftValueLabel.setTextColor(selectedTextColor)
        leftValueLabel.textSize = textSize
        leftValueLabel.text = formatProgress(leftProgress)
        // Value labels get no margins; their x comes only from translationX set in positionLabels.
        leftValueLabel.layoutParams = LayoutParams(300, density.toInt() * 23)
        leftValueLabel.gravity = Gravity.CENTER_HORIZONTAL
        addView(leftValueLabel)

        rightValueLabel.paint.isFakeBoldText = true
        rightValueLabel.setTextColor(selectedTextColor)
        rightValueLabel.textSize = textSize
        rightValueLabel.text = formatProgress(leftProgress + progressDelta)
        rightValueLabel.layoutParams = LayoutParams(300, density.toInt() * 23)
        rightValueLabel.gravity = Gravity.CENTER_HORIZONTAL
        addView(rightValueLabel)

        // This starting width and margin are replaced by layoutSeekBar once trackWidth is known.
        val lpBar = LayoutParams(density.toInt() * 95, barHeight.toInt())
        lpBar.topMargin = topOffset.toInt()
        lpBar.bottomMargin = density.toInt() * 4
        lpBar.leftMargin = leftOffset
        seekBar.layoutParams = lpBar
        seekBar.elevation = elevation
        // outlineSpotShadowColor only exists from API 28, so older devices keep the default shadow
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            seekBar.outlineSpotShadowColor = shadowColor
        }
        addView(seekBar)
    }

    /**
     * Precision 0 truncates toward zero (29.9 gives 29), precision 1 rounds to the nearest tenth
     * (29.96 gives 30.0), and higher precisions truncate to that many digits and clamp to the
     * range (29.999 with precision 2 gives 29.99).
     */
    private fun roundProgress(progress: Float): Float {
        if (precision == 0) {
            return progress.toInt().toFloat()
        } else if (precision == 1) {
            return Math.round(progress * 10) / 10f
        } else {
            val factor = 10.0.pow(precision.toDouble()).toFloat()
            var result = (progress * factor).toInt() / factor
            if (result > maxProgress) {
                result = maxProgress
            }
            if (result < minProgress) {
                result = minProgress
            }
            return result
        }
    }

    /**
     * Same branches as roundProgress but returns text, so precision 1 shows a value like "30.0"
     * from Float.toString.
     */
    private fun formatProgress(progress: Float): String {
        if (precision == 0) {
            return progress.toInt().toString()
        } else if (precision == 1) {
            return (Math.round(progress * 10) / 10f).toString()
        } else {
            val factor = 10.0.pow(precision.toDouble()).toFloat()
            var result = (progress * factor).toInt() / factor
            if (result > maxProgress) {
                result = maxProgress
            }
            if (result < minProgress) {
                result = minProgress
            }
            return result.toString()
        }
    }

    /**
     * Texts change at once, while positioning is posted so it uses the label widths from the
     * following layout.
     */
    private fun updateLabels() {
        leftValueLabel.text = formatProgress(leftProgress)
        rightValueLabel.text = formatProgress(leftProgress + progressDelta)
        post { positionLabels(this) }
    }

    /**
     * Inverse of progressToPixel, clamped so the whole selection stays in range; with trackWidth
     * 600, range 0..100 and delta 20, x 570 maps to 95 and is pulled back to 80.
     */
    private fun updateLeftProgressFromX(x: Float) {
        val f = x / trackWidth
        var pos = f * (maxProgress - minProgress) + minProgress
        if (pos < minProgress) {
            pos = minProgress
        }
        if (pos + progressDelta > maxProgress) {
            pos = maxProgress - progressDelta
        }
        leftProgress = pos
    }

    /**
     * Drawn before the children so the bar covers the line; the line is centred vertically in the
     * bar's band and runs from one density unit across trackWidth.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.drawLine(density, topOffset + (barHeight - lineStrokeWidth) / 2f,
            density + trackWidth, topOffset + (barHeight - lineStrokeWidth) / 2f, linePaint)
        super.dispatchDraw(canvas)
    }

    /**
     * ViewDragHelper decides whether a gesture on the bar is taken from the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let { dragHelper.shouldInterceptTouchEvent(it) } ?: super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // trackWidth comes from the spec size in any mode, and the height is replaced by
        // viewHeight.
        trackWidth = MeasureSpec.getSize(widthMeasureSpec) - density * 2
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width would make every progress value map to offset 0, so placement waits for a
        // real size.
        if (w != 0) {
            leftOffset = progressToPixel(leftProgress).toInt()
            postLayoutSeekBar()
            updateLabels()
        }
    }

    /**
     * Every non-null event is consumed so the drag helper sees the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            dragHelper.processTouchEvent(it)
            true
        } ?: super.onTouchEvent(event)
    }

    /**
     * Updates texts only; value labels are not repositioned here.
     */
    fun refreshLabels() {
        minLabel.text = formatProgress(minProgress)
        maxLabel.text = formatProgress(maxProgress)
        leftValueLabel.text = formatProgress(leftProgress)
        rightValueLabel.text = formatProgress(leftProgress + progressDelta)
    }

    fun setLeftProgress(leftProgress: Float) {
        this.leftProgress = leftProgress
    }

    fun setLeftAndRightTextColor(color: Int) {
        leftValueLabel.setTextColor(color)
        rightValueLabel.setTextColor(color)
    }

    fun setLineColor(@ColorInt lineColor: Int) {
        this.lineColor = lineColor
        this.linePaint.color = lineColor
    }

    /**
     * Call after changing range, selection or precision; it relies on trackWidth, so before the
     * first measure leftOffset becomes 0.
     */
    fun updateAll() {
        minLabel.text = formatProgress(minProgress)
        maxLabel.text = formatProgress(maxProgress)
        leftOffset = progressToPixel(leftProgress).toInt()
        postLayoutSeekBar()
        updateLabels()
    }

    fun setSelection(leftProgress: Float, deltaProgress: Float) {
        this.leftProgress = leftProgress
        this.progressDelta = deltaProgress
    }

    /**
     * Stores the bounds only; labels and bar stay as they were until updateAll.
     */
    fun setRange(startProgress: Float, endProgress: Float) {
        this.minProgress = startProgress
        this.maxProgress = endProgress
    }

    private fun postLayoutSeekBar() {
        post { layoutSeekBar(this) }
    }

    fun setOnProgressChangedListener(progressChangedListener: ProgressChangedListener?) {
        this.progressListener = progressChangedListener
    }

    interface ProgressChangedListener {
        fun onProgressChanged()
    }

    fun clearViewCache() = viewCache.clear()

    /**
     * Rounded per precision; the stored raw value is left unchanged.
     */
    fun getLeftProgress() = roundProgress(leftProgress)

    fun getRightProgress() = roundProgress(leftProgress + progressDelta)

    /**
     * Caches only non-null lookups, and entries stay until clearViewCache even if the view is
     * later removed.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    inner class DragHelperCallBack : ViewDragHelper.Callback() {
        /**
         * Only the bar is draggable; labels ignore drags.
         */
        override fun tryCaptureView(child: View, pointerId: Int) = child == getSeekBar(this@SegmentedSeekBar)

        /**
         * Vertical drag is cancelled by always returning the fixed top offset.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = getTopOffset(this@SegmentedSeekBar).toInt()

        /**
         * Clamps the bar within the view's full width, then derives leftProgress from that offset
         * against trackWidth and relabels; the listener fires only if the raw value changed, so
         * moves pinned at an edge stay silent.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var l = left
            if (l < 0) {
                l = 0
            } else if (l > width - child.width) {
                l = width - child.width
            }
            setLeftOffset(this@SegmentedSeekBar, l)
            val previousLeft = getLeftProgressRaw(this@SegmentedSeekBar)
            updateLeftProgressOf(this@SegmentedSeekBar, getLeftOffset(this@SegmentedSeekBar).toFloat())
            updateLabelsFor(this@SegmentedSeekBar)
            if (getLeftProgressRaw(this@SegmentedSeekBar) != previousLeft) {
                getProgressListener(this@SegmentedSeekBar)?.onProgressChanged()
            }
            return l
        }

        /**
         * Writes leftOffset into LayoutParams so a later layout pass keeps the dragged position
         * instead of the old margin.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            layoutSeekBar(this@SegmentedSeekBar)
        }
    }

    /**
     * The draggable handle: a stroked rounded background with three vertical grip ticks centred in
     * it.
     */
    private class SeekBarView : View {

        constructor(context: Context?) : this(context, null)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
            strokePaint.color = shadowColor
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = strokeWidth
            tickPaint.color = tickColor
            tickPaint.style = Paint.Style.STROKE
            tickPaint.strokeWidth = tickWidth
            tickPaint.strokeCap = Paint.Cap.ROUND
            background = ShapeDrawableFactory.createStrokedDrawable(
                density * 4, 0xFFFFFFFF.toInt(), shadowColor, strokeWidth
            )
        }

        private val density = DensityUtils.dp2pxFloat(context, 1f)
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        private val strokeWidth = 0.5f * density
        private val shadowColor = 0x19000000
        private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        private val tickColor = 0xE67C828C.toInt()
        private val tickHeight = 15 * density
        private val tickWidth = 3 * density
        private val tickGap = 5 * density
        /**
         * Width of the tick group: three ticks and two gaps, 19 density units in all.
         */
        private val contentWidth = tickWidth * 3 + tickGap * 2
        private val bounds = RectF()

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            canvas?.let {
                // Left x of the group plus half a tick, since a stroke is centred on its line; at
                // density 1 and width 95 the ticks sit at 39.5, 47.5 and 55.5.
                val offset = (measuredWidth - contentWidth) / 2f + tickWidth / 2f
                it.drawLine(offset, (measuredHeight - tickHeight) / 2f,
                    offset, tickHeight + (measuredHeight - tickHeight) / 2f, tickPaint)
                it.drawLine(offset + (tickWidth + tickGap), (measuredHeight - tickHeight) / 2f,
                    offset + (tickWidth + tickGap), tickHeight + (measuredHeight - tickHeight) / 2f, tickPaint)
                it.drawLine(offset + (tickWidth + tickGap) * 2, (measuredHeight - tickHeight) / 2f,
                    offset + (tickWidth + tickGap) * 2, tickHeight + (measuredHeight - tickHeight) / 2f, tickPaint)
            }
        }

        /**
         * Separate lookup cache for this view, cleared only by its own clearViewCache.
         */
        val viewCache = mutableMapOf<Int, View>()

        fun clearViewCache() = viewCache.clear()

        fun findCachedView(id: Int): View? {
            return viewCache[id] ?: findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        }
    }
}
