/*
 * Draws a square radar-style thumbnail: a tinted disc with a ring and crosshair, an outline
 * through sampled points, and a marker for the current point. Input coordinates are offsets from
 * the centre in normalised units. The full circle is split into pointCount equal angular sectors,
 * and only the farthest point in each sector is kept, so the outline traces the outer reach of the
 * input. setPoints replaces the set in bulk, while addTouchPoint grows it one point at a time.
 * pickFarthest updates maxScope, which scaleCoordinate uses to map units to pixels for both this
 * view and the optional TrackThumbnailBgView.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class TrackThumbnailView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Applied in initPaints; fillColor and strokeColor are reapplied in onDraw, so setDark takes
     * effect on the next draw, while lineColor is only set once.
     */
    private var fillColor: Int = Color.parseColor("#66E3D5D5")
    private var strokeColor: Int = Color.parseColor("#FFFFFF")
    private var lineColor: Int = Color.parseColor("#96DF001F")
    private var pointColor: Int = Color.parseColor("#FFFFFF")
    private var lastPointColor: Int = Color.parseColor("#DF001F")

    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private val linePaint: Paint = Paint()
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var closeLine: Boolean = true
    /**
     * The default 24 gives sectors of 15° each; setPointCount clamps the value.
     */
    private var pointCount = 24
    /**
     * Kept sorted by ascending angle so the path walks around the centre.
     */
    private var pointList: ArrayList<TrackPoint> = ArrayList()
    /**
     * Marker position: either the farthest point or the latest touch.
     */
    private var currentPoint: TrackPoint? = null

    ///基础范围
    private val baseScope = 0.6f
    /**
     * Divisor in scaleCoordinate together with the running floor; overwritten by pickFarthest and
     * setMaxScope.
     */
    private var maxScope = baseScope

    private val path = Path()
    private var running = false
    /**
     * Only read in addTouchPoint when bgEnabled is true, and setupBgView sets both together.
     */
    private lateinit var trackThumbnailBgView: TrackThumbnailBgView
    private var bgEnabled = false

    init {
        initPaints()
    }

    /**
     * Returns degrees in [0, 360), which turn clockwise on screen because canvas y grows downward.
     * For example, (-1, 1) gives atan(1) = 45°, so 180 - 45 = 135. The origin itself yields 270.
     */
    private fun calcAngle(x: Float, y: Float): Float {
        val angle = if (x == 0f){
            if (y > 0) (Math.PI/2).toFloat() else (3*(Math.PI/2)).toFloat()
        }else{
            val tan = abs(y / x)
            (if (x > 0) {
                if (y >= 0) {
                    atan(tan)
                } else {
                    2 * Math.PI - atan(tan)
                }
            } else {
                if (y >= 0) {
                    Math.PI - atan(tan)
                } else {
                    Math.PI + atan(tan)
                }
            }).toFloat()
        }
        return ((angle * 180) / Math.PI).toFloat()
    }

    private fun distance(x: Float, y: Float): Float {
        return sqrt((abs(x) * abs(x) + abs(y) * abs(y)).toDouble()).toFloat()
    }

    /**
     * 添加点，需要满足在360度空间的最远的点、已存在点可忽略
     * @return 已添加返回true，已存在返回false
     */
    private fun addPoint(x: Float, y: Float): Boolean {
        val angle = calcAngle(x, y)
        // Integer division: when 360 isn't a multiple of the count, the sectors stop short (7
        // gives 51° blocks ending at 357), and angles past the last sector match none, so false is
        // returned.
        val block = 360 / pointCount
        for (index in 1..pointCount) {
            val start = (block * (index - 1)).toFloat()
            val end = (block * index).toFloat()
            if (angle >= start && angle < end) {
                // At most one kept point per sector: a farther new point replaces it, and an equal
                // or nearer one is dropped.
                val point = pointList.firstOrNull { point ->
                    point.angle >= start && point.angle < end
                }
                if (point != null) {
                    val distance = distance(x, y)
                    val existingDistance = distance(point.x, point.y)
                    if (distance > existingDistance) {
                        pointList.remove(point)
                    } else {
                        return false
                    }
                }
                // The new point is appended, so the caller must sort afterwards.
                return pointList.add(TrackPoint(x, y).also { it.angle = angle })
            }
        }
        return false
    }

    /**
     * 在数组中取距离原点最远的点
     */
    private fun pickFarthest(pointList: List<TrackPoint>): TrackPoint? {
        // Starting at 0 means an empty list, or one holding only origin points, returns null and
        // sets maxScope to 0.25.
        var distance = 0f
        var pickPoint: TrackPoint? = null
        pointList.forEach {
            val disTemp = distance(it.x, it.y)
            if (disTemp > distance) {
                pickPoint = it
                distance = disTemp
            }
        }
        // Side effect: leaves a 0.25 margin past the farthest point, capped at 1; e.g. a farthest
        // distance of 0.5 gives a maxScope of 0.75.
        maxScope = min(distance + 0.25f, 1f)
        return pickPoint
    }

    /**
     * x,y为点与中点距离
     */
    private fun computePoints(
        xArray: Array<Float>, yArray: Array<Float>
    ): MutableList<TrackPoint> {
        val block = 360 / pointCount
        val pathList = mutableListOf<TrackPoint>()
        for (index in 1..pointCount) {
            val start = (block * (index - 1)).toFloat()
            val end = (block * index).toFloat()
            // Origin points are never selected because dis must exceed 0, and sectors without a
            // point are left out of the result.
            var selectedDistance = 0f
            var selX = 0f
            var selY = 0f
            var selA = 0f
            for (i in xArray.indices) {
                val angle = calcAngle(xArray[i], yArray[i])
                if (angle >= start && angle < end) {
                    val dis = distance(xArray[i], yArray[i])
                    if (dis > selectedDistance) {
                        selectedDistance = dis
                        selX = xArray[i]
                        selY = yArray[i]
                        selA = angle
                    }
                }
            }
            //满足条件、有角度的点
            if (selX != 0f || selY != 0f) {
                pathList.add(TrackPoint(selX, selY).also {
                    it.angle = selA
                })
            }
        }
        // Built in sector order, so the list is already ascending by angle.
        return pathList
    }

    fun setPoints(xArray: Array<Float>, yArray: Array<Float>) {
        // Arrays of different lengths are ignored, with no redraw.
        if (xArray.size != yArray.size) {
            return
        }
        val pathList = computePoints(xArray, yArray)
        // Sorted by angle through TrackPoint.compareTo.
        pathList.sort()
        currentPoint = pickFarthest(pathList)
        pointList = ArrayList(pathList)
        postInvalidate()
    }

    fun addTouchPoint(x: Float, y: Float) {
        if (addPoint(x, y)) {
            // The return value is ignored; the call only refreshes maxScope for the new outline.
            pickFarthest(pointList)
            currentPoint = TrackPoint(x, y)
            pointList.sort()
            postInvalidate()
        } else {
            // The marker follows the touch even when the point wasn't kept.
            currentPoint = TrackPoint(x, y)
            postInvalidate()
        }
        if (bgEnabled) {
            // Forwarded unscaled; the background view applies scaleCoordinate itself.
            trackThumbnailBgView.setPointPosition(x, y)
        }
    }

    fun resetToBest() {
        // Setting running to false lowers the scale floor to 0.35.
        currentPoint = pickFarthest(pointList)
        running = false
        postInvalidate()
    }

    fun clearPoints() {
        // Leaves currentPoint and maxScope unchanged and doesn't redraw.
        pointList.clear()
    }

    private fun initPaints() {
        fillPaint.color = fillColor
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL

        strokePaint.color = strokeColor
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE

        linePaint.color = lineColor
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeJoin = Paint.Join.ROUND
    }


    private fun drawTrack(radius: Int, canvas: Canvas) {
        path.reset()
        // Integer division, e.g. a radius of 200 gives a stroke of 8.
        linePaint.strokeWidth = (radius / 25).toFloat()
        pointList.forEachIndexed { index, point ->
            if (index == 0) {
                path.moveTo(scaleCoordinate(point.x), scaleCoordinate(point.y))
            } else {
                path.lineTo(scaleCoordinate(point.x), scaleCoordinate(point.y))
            }
        }
        // Closing joins the last sector's point to the first, giving a polygon.
        if (closeLine) {
            path.close()
        }
        canvas.drawPath(path, linePaint)
    }

    /**
     * 比原点更大的距离(0<range<=1)，将点放大距离
     */
    fun scaleCoordinate(value: Float): Float {
        // Maps a normalised offset to pixels: 45% of the width spans the divisor, which is
        // maxScope or, if larger, 0.6 while running and 0.35 otherwise. For example, width 400,
        // maxScope 0.75 and value 0.5 give 180*0.5/0.75 = 120 px.
        return (width * 0.45f) * value / max(if (running) baseScope else baseScope - 0.25f, maxScope)
    }

    private fun drawCurrentPoint(radius: Int, canvas: Canvas) {
        currentPoint?.let {
            // Two concentric discs, an outer one of radius/10 in pointColor and an inner one of
            // radius/20 in lastPointColor; this changes fillPaint, which is why onDraw resets its
            // colour.
            val innerRadius = radius / 10
            fillPaint.color = pointColor
            canvas.drawCircle(
                scaleCoordinate(it.x),
                scaleCoordinate(it.y),
                innerRadius.toFloat(),
                fillPaint
            )
            val lastRadius = radius / 20
            fillPaint.color = lastPointColor
            canvas.drawCircle(
                scaleCoordinate(it.x),
                scaleCoordinate(it.y),
                lastRadius.toFloat(),
                fillPaint
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val realW = width
        val realH = height
        // Only the width is used because onMeasure makes the view square. For example, width 400
        // gives radius 200, a ring of 100, a disc of 180 and axes from 20 to 380.
        val radius = realW / 2
        val surplus = radius / 2
        val center = radius.toFloat()
        val relCenter = center * 0.1f
        fillPaint.color = fillColor
        canvas.drawCircle(center, center, center - relCenter, fillPaint)

        val circleStrokeW = radius / 50
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = circleStrokeW.toFloat()
        canvas.drawCircle(center, center, surplus.toFloat(), strokePaint)

        canvas.drawLine(relCenter, center, realW - relCenter, center, strokePaint)

        canvas.drawLine(center, relCenter, center, realH - relCenter, strokePaint)
        //--to center--
        canvas.translate(center, center)
        // The track and marker draw in centre-relative coordinates, as returned by
        // scaleCoordinate.
        drawTrack(radius, canvas)
        drawCurrentPoint(radius, canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // Forces an exact square of the smaller side.
        width = min(width, height)
        height = width
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setDark(isThemeDark: Boolean) {
        if (isThemeDark) {
            fillColor = Color.parseColor("#66100C0C")
            strokeColor = Color.parseColor("#5F627C")
        } else {
            fillColor = Color.parseColor("#66E3D5D5")
            strokeColor = Color.parseColor("#FFFFFF")
        }
        postInvalidate()
    }

    fun setupBgView(enable: Boolean, trackThumbnailBgView: TrackThumbnailBgView) {
        this.bgEnabled = enable
        this.trackThumbnailBgView = trackThumbnailBgView
        // setupTtv reads this view's size, which is zero if layout hasn't happened yet.
        this.trackThumbnailBgView.setupTtv(this)
    }

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // As in the background view, ids that aren't found return null and are not cached.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    fun setCloseLine(closeLine: Boolean) {
        this.closeLine = closeLine
    }

    /**
     * Holds only until the next pickFarthest call.
     */
    fun setMaxScope(scope: Float) {
        maxScope = scope
    }

    fun setPointCount(count: Int) {
        // Clamps to 3..40, e.g. 100 becomes 40 and 1 becomes 3.
        pointCount = if (count >= 40) 40 else if (count <= 3) 3 else count
    }

    /**
     * Doesn't redraw; the new scale floor applies on the next draw.
     */
    fun setRunning(run: Boolean) {
        running = run
    }

    /**
     * Ordered by angle alone; clone makes a field-by-field copy through Object.clone, which is
     * allowed because the class is Cloneable.
     */
    private class TrackPoint(val x: Float, val y: Float) : Comparable<TrackPoint>, Cloneable {
        var angle = 0f
        override fun compareTo(other: TrackPoint): Int {
            return angle.compareTo(other.angle)
        }

        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Any {
            return super.clone()
        }
    }
}
