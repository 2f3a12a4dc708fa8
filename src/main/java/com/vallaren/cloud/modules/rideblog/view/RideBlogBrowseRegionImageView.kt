/*
 * Shows a tall image in a SurfaceView by decoding only the strip of rows on screen with a
 * BitmapRegionDecoder and stretching it to the view width. surfaceCreated starts run() on a
 * ThreadUtils thread as the render loop. Drags and flings call updateScroll, which moves srcRect
 * and clears cachedBitmap, so drawRegion decodes the new strip on the next frame. The volatile
 * running flag stops both the render and fling loops, and the instance lock guards the decoder,
 * srcRect and cachedBitmap.
 */
package com.vallaren.cloud.modules.rideblog.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.animation.AccelerateInterpolator
import android.widget.Scroller
import com.vallaren.utils.ThreadUtils
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min
import log.Logger2

class RideBlogBrowseRegionImageView : SurfaceView, SurfaceHolder.Callback, Runnable, GestureDetector.OnGestureListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Written from the UI thread and read by the render and fling threads; false ends both loops.
     */
    @Volatile
    private var running = false
    /**
     * Raw screen Y of the last touch or scroller position; updateScroll measures each move from
     * here.
     */
    private var lastTouchY = 0
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Scrollable height in view pixels, imageHeight divided by scale; the strip moves only when
     * this exceeds the view height.
     */
    private var scaledHeight = 0
    private var regionDecoder: BitmapRegionDecoder? = null
    /**
     * Last decoded strip, reused on every frame until a scroll or a new decoder sets it to null.
     */
    private var cachedBitmap: Bitmap? = null
    private val tag = "RideBlogBrowseRegionImageView"
    /**
     * Holds the image-pixel strip to decode, while dstRect is where it is drawn in view pixels.
     */
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * Image pixels per view pixel; below 1 only when the image is narrower than the view.
     */
    private var scale = 1.0f
    private val decodeOptions = BitmapFactory.Options()
    private val scroller = Scroller(getContext(), AccelerateInterpolator())
    private val gestureDetector = GestureDetector(getContext(), this)
    private var surfaceHolder: SurfaceHolder? = null

    init {
        // Before API 26, RGB_565 uses half the memory per decoded strip of ARGB_8888.
        decodeOptions.inPreferredConfig =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bitmap.Config.ARGB_8888
            } else {
                Bitmap.Config.RGB_565
            }
        surfaceHolder = holder
        surfaceHolder?.addCallback(this)
        scroller.setFriction(0.03f)
    }

    /**
     * Runs on the render thread; the lock keeps the decoder from being recycled or swapped
     * mid-decode.
     */
    @Synchronized
    private fun drawRegion(canvas: Canvas) {
        if (regionDecoder == null || regionDecoder!!.isRecycled || srcRect.width() <= 0 || srcRect.height() <= 0) {
            return
        }
        // Decodes only on a cache miss, so an idle view redraws the same bitmap.
        val bitmap = cachedBitmap ?: regionDecoder!!.decodeRegion(srcRect, decodeOptions)
            .also { cachedBitmap = it }
        if (bitmap == null) {
            return
        }
        // With a null source rect the whole strip is scaled into dstRect, stretching it to the
        // view width.
        canvas.drawBitmap(bitmap, null, dstRect, null)
    }

    /**
     * Loops on a ThreadUtils thread, feeding each new scroller Y to updateScroll until the fling
     * ends, onDown aborts it or running goes false.
     */
    private val mFlingRunnable = Runnable {
        Logger2.info(tag, "mFlingRunnable  start")
        while (running && !scroller.isFinished) {
            if (!scroller.computeScrollOffset()) {
                break
            }
            updateScroll(scroller.currY)
        }
        Logger2.info(tag, "mFlingRunnable  end")
    }

    /**
     * Turns a screen-Y move into image pixels and shifts the strip against the finger. Example:
     * scale 0.5, lastTouchY 1000, currY 900 gives diff -50, so srcRect moves 50 rows down.
     */
    @Synchronized
    private fun updateScroll(currY: Int) {
        val diff = ((currY - lastTouchY) * scale).toInt()
        if (scaledHeight > height) {
            srcRect.offset(0, -diff)
            // Past the end of the image: pin the bottom there and keep the strip height.
            if (srcRect.bottom > imageHeight) {
                val stripHeight = srcRect.height()
                srcRect.bottom = imageHeight
                srcRect.top = max(srcRect.bottom - stripHeight, 0)
            }
            // Past the top: restart at row 0 with a strip one view-height tall in image pixels.
            if (srcRect.top < 0) {
                srcRect.top = 0
                srcRect.bottom = min((height * scale).toInt(), imageHeight)
            }
        }
        lastTouchY = currY
        cachedBitmap = null
    }

    /**
     * Example: a 540x3000 image in a 1080x1920 view gives scale 0.5, srcRect rows 0..960,
     * scaledHeight 6000 and a dstRect 1920 tall. Before layout it returns early, and onSizeChanged
     * runs it again.
     */
    private fun calculateRects() {
        val width = measuredWidth
        val height = measuredHeight
        if (width == 0 || height == 0) {
            return
        }
        scaledHeight = imageHeight
        srcRect.top = 0
        srcRect.bottom = min(srcRect.top + height, scaledHeight)
        srcRect.left = 0
        srcRect.right = imageWidth

        scale = 1.0f
        if (imageWidth < width) {
            // Narrower image: scale the source region and the scrollable height to the view width
            scale = imageWidth.toFloat() / width
            srcRect.bottom = min(srcRect.top + (height * scale).toInt(), imageHeight)
            scaledHeight = (imageHeight / scale).toInt()
        } else {
            srcRect.bottom = min(srcRect.top + height, imageHeight)
        }

        dstRect.left = 0
        dstRect.right = width

        dstRect.top = 0
        dstRect.bottom = min(height, scaledHeight)
    }

    /**
     * After this, surfaceCreated is no longer called for this view, so the render loop does not
     * restart.
     */
    @Synchronized
    fun release() {
        running = false
        regionDecoder?.apply {
            recycle()
            regionDecoder = null
        }
        surfaceHolder?.apply {
            removeCallback(this@RideBlogBrowseRegionImageView)
        }
        cachedBitmap = null
    }

    @Throws(IOException::class)
    fun setImageFile(filePath: String, imgWidth: Int, imgHeight: Int) {
        imageWidth = imgWidth
        imageHeight = imgHeight
        calculateRects()
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(filePath)
            val newDecoder = BitmapRegionDecoder.newInstance(inputStream, false)
            // The swap happens under the lock, so drawRegion never uses the old decoder after it
            // is recycled.
            synchronized(this) {
                regionDecoder?.recycle()
                regionDecoder = newDecoder
                cachedBitmap = null
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close()
                }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        running = false
        super.onAttachedToWindow()
        Logger2.debug(tag, "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (regionDecoder != null) {
            // A detached view with a decoder stops its loops here; release() is what frees the
            // decoder.
            running = false
        }
        Logger2.debug(tag, "onDetachedFromWindow")
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Ends a running fling and resets the point the next scroll is measured from.
        scroller.abortAnimation()
        lastTouchY = e.rawY.toInt()
        return true
    }

    override fun onFling(
        e1: MotionEvent, e2: MotionEvent,
        velocityX: Float, velocityY: Float
    ): Boolean {
        Logger2.info(tag, "onFling  velocityY=$velocityY")
        // Lets the fling travel at most four view heights either way from the release point.
        val dscrollY = height * 4
        scroller.fling(0, e2.rawY.toInt(), velocityX.toInt(), velocityY.toInt(), 0, 0, -dscrollY, dscrollY)
        ThreadUtils.execute(mFlingRunnable)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        scroller.abortAnimation()
        lastTouchY = e.rawY.toInt()
    }

    override fun onScroll(
        e1: MotionEvent, e2: MotionEvent, distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Passes the absolute raw Y, not distanceY, because updateScroll subtracts lastTouchY
        // itself.
        updateScroll(e2.rawY.toInt())
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateRects()
    }

    // Render loop: keeps drawing the current region while the surface is alive
    override fun run() {
        while (running) {
            if (surfaceHolder == null) {
                break
            }
            // lockCanvas returns null while the surface is not ready; the loop then just tries
            // again.
            val canvas = surfaceHolder!!.lockCanvas()
            if (canvas != null) {
                drawRegion(canvas)
                surfaceHolder!!.unlockCanvasAndPost(canvas)
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger2.debug(tag, "surfaceChanged")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger2.debug(tag, "surfaceDestroyed")
        running = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger2.debug(tag, "surfaceCreated")
        // Set before the thread starts so run() does not exit at once.
        running = true
        ThreadUtils.execute(this)
    }
}
