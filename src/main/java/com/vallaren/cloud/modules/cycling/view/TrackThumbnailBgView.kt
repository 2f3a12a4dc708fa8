/*
 * Draws a blurred rectangle that sits behind a TrackThumbnailView, either centred as a soft shadow
 * or shifted to follow the latest touch point. TrackThumbnailView links itself in through setupTtv
 * and then forwards each touch to setPointPosition. That method converts the point with the
 * thumbnail's scaleCoordinate, so both views share one pixel mapping. onDraw moves the origin to
 * the view centre, so pointX and pointY are offsets from the middle. The rect size is set by
 * setupTtv or setSize, and onSizeChanged fills it in only while it is still zero.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.min

class TrackThumbnailBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * ARGB strings, parsed with Color.parseColor on every draw; shadowColor is used when centred,
     * pointColor when the point has moved out.
     */
    private var shadowColor: String = "#32FF5959"
    private var pointColor: String = "#C8FF5959"

    private val paint = Paint()
    //点移动的最小范围,在范围内阴影显示在中间
    private var minStaticScope = 0f
    //是否缩放点位置
    private var scalePoints = false
    /**
     * Pixel offsets from the view centre, already scaled by setPointPosition.
     */
    private var pointX = 0f
    private var pointY = 0f
    /**
     * Size of the blurred rect, not of the view; these fields shadow the width/height properties,
     * so the view's own size is read with getWidth()/getHeight().
     */
    private var width = 0f
    private var height = 0f
    /**
     * Null until setupTtv; while null, setPointPosition stores coordinates unscaled.
     */
    private var thumbnailView: TrackThumbnailView? = null
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        paint.isAntiAlias = true
    }

    private fun drawShadow(canvas: Canvas) {
        // The blur radius is half the shorter side, e.g. a 60x40 rect gives a blur of 20, so the
        // edges fade across much of the rect.
        val blur = min(height / 2, width / 2)
        paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
        paint.color = Color.parseColor(shadowColor)
        // Centred on the origin that onDraw moved to the view centre.
        canvas.drawRect(-width / 2, -height / 2, width / 2, height / 2, paint)
    }

    private fun drawPoint(canvas: Canvas) {
        val blur = min(height / 2, width / 2)
        paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
        paint.color = Color.parseColor(pointColor)
        canvas.drawRect(
            pointX - width / 2,
            pointY - height / 2,
            pointX + width / 2,
            pointY + height / 2,
            paint
        )
    }

    fun setPointPosition(pointX: Float, pointY: Float) {
        val ttv = thumbnailView
        if (ttv != null) {
            if (!scalePoints) {
                this.pointX = ttv.scaleCoordinate(pointX)
                this.pointY = ttv.scaleCoordinate(pointY)
            } else {
                // Shrinks the thumbnail's pixel mapping to this view, e.g. this view 200x300 and
                // thumbnail 400 wide gives min(0.5, 0.75) = 0.5, halving both offsets.
                val newRatio = min(
                    getWidth() / ttv.width.toFloat(),
                    getHeight() / ttv.width.toFloat()
                )
                this.pointX = ttv.scaleCoordinate(pointX) * newRatio
                this.pointY = ttv.scaleCoordinate(pointY) * newRatio
            }
        } else {
            this.pointX = pointX
            this.pointY = pointY
        }
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate()
    }

    fun setSize(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    /**
     * Puts the point back on the horizontal axis; pointX is kept.
     */
    fun resetPointY() {
        this.pointY = 0f
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(getWidth() / 2f, getHeight() / 2f)
        // Coordinates are compared against the scope by magnitude, so a point far out on either
        // side is drawn at its position.
        if (abs(pointX) > abs(minStaticScope) || abs(pointY) > abs(minStaticScope)) {
            drawPoint(canvas)
        } else {
            drawShadow(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only supplies a size that setupTtv or setSize left at zero: half the thumbnail's size,
        // or, if that is zero too, a third of this view's size (a 300x300 view gives a 100x100
        // rect).
        if (this.height == 0f || this.width == 0f) {
            this.width = (thumbnailView?.width ?: 0) / 2f
            this.height = (thumbnailView?.height ?: 0) / 2f
            if (this.height == 0f || this.width == 0f) {
                this.width = getWidth() / 3f
                this.height = getHeight() / 3f
            }
        }
    }

    fun setupTtv(trackThumbnailView: TrackThumbnailView) {
        this.thumbnailView = trackThumbnailView
        // Reads the thumbnail's current size; before layout this is 0, and onSizeChanged then
        // supplies one.
        this.width = thumbnailView!!.width / 2f
        this.height = thumbnailView!!.height / 2f
    }

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // The non-local return yields null without storing an entry, so an id that isn't found is
        // searched again on the next call.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    /**
     * Compared by absolute value in onDraw, so the sign of scope has no effect.
     */
    fun setMinStaticScope(scope: Float) {
        minStaticScope = scope
    }

    fun setPointScale(scale: Boolean) {
        scalePoints = scale
    }
}
