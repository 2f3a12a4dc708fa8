/*
 * Draws a segmented track under a standard seek bar: a thin bar between the start and end insets,
 * plus node blocks along it. onDraw paints this track first and then lets AppCompatSeekBar draw,
 * so progress and thumb appear on top. onSizeChanged sets the insets: padding already on the view
 * is used, otherwise half the thumb width is used and also applied as padding. The setters change
 * count, gradient, node placement, colour and insets, but none of them calls invalidate, so a
 * change shows on the next draw.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatSeekBar
import com.vallaren.utils.DensityUtil as DensityUtils
import app.config.ThemeManager

/**
 * @description :通用的 进度条
 */


class RectSeekBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatSeekBar(context!!, attrs, defStyleAttr) {


    private val paint: Paint
    private val nodeWidth: Int
    private val trackHeight: Int

    /**
     * Start and end insets in px, 16 dp by default. They may be replaced in onSizeChanged or by
     * setPaddingSta and setPaddingRig.
     */
    private var paddingStart = DensityUtils.dp2px(context, 16f)
    private var paddingEnd = DensityUtils.dp2px(context, 16f)


    /**
     * Number of segments; the node loop visits maxCount + 1 positions.
     */
    private var maxCount = 2

    private var useShader: Boolean = false

    private var gradientColors = intArrayOf(Color.parseColor("#60CFF4"), Color.parseColor("#6B8DD6"), Color.parseColor("#8357FF"))

    /**
     * When true, a node block is drawn at every segment boundary; when false, only at the two
     * ends.
     */
    private var drawCenter = false

    init {

        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#CFD7E2")
        paint.strokeWidth = 2f
        nodeWidth = DensityUtils.dp2px(context, 4f)
        trackHeight = DensityUtils.dp2px(context, 8f)


        // Replaces the grey set above with the dark-mode colour when dark mode is on.
        applyThemeColor()
    }

    private fun drawSegments(canvas: Canvas) {
        val availablePaddingTotal = paddingStart + paddingEnd
        val availableWidth = width - availablePaddingTotal
        // Example: width 360, insets of 16 and maxCount 2 give availableWidth 328 and segmentWidth
        // 164. The first nodes then start at 16 and 180, and the last node ends at 344.
        val segmentWidth: Float = availableWidth * 1.0f / maxCount
        val segmentTop = (height / 2f - (trackHeight / 2f))
        val segmentBottom = (height / 2f + (trackHeight / 2f))
        // The node blocks use the full trackHeight, while the bar uses only the middle half of it.
        val segmentTopR = (height / 2f - (trackHeight / 4f))
        val segmentBottomR = (height / 2f + (trackHeight / 4f))
        if (useShader) {
            // The gradient runs from the track start to the track end.
            val gradient = LinearGradient(paddingStart * 1f, 0f, width * 1f - paddingEnd, 0f, gradientColors, null, Shader.TileMode.CLAMP)
            paint.setShader(gradient)
        }
        canvas.drawRect(paddingStart * 1f, segmentTopR, (width * 1f) - paddingEnd, segmentBottomR, paint)
        if (useShader) {
            // The shader is cleared right after the bar, so the node blocks use the plain paint
            // colour.
            paint.setShader(null)
        }
        for (index in 0..maxCount) {
            var start = 0f
            var end = 0f
            if (drawCenter) {
                // Node positions are measured from the start inset, matching the track.
                start = (index * segmentWidth) + paddingStart
                end = start + nodeWidth
                // The last block is placed to end at the end inset instead of starting there, so
                // it stays inside the track.
                if (index == maxCount) {
                    end = (width - paddingEnd) * 1f
                    start = (end - nodeWidth)
                }
                canvas.drawRect(start, segmentTop, end, segmentBottom, paint)
            } else {
                // With drawCenter false, inner indices keep start and end at 0 and draw a
                // zero-width rect, so only the end blocks show.
                if (index == 0) {
                    start = (index * segmentWidth) + paddingStart
                    end = start + nodeWidth
                }
                if (index == maxCount) {
                    end = (width - paddingEnd) * 1f
                    start = (end - nodeWidth)
                }

                canvas.drawRect(start, segmentTop, end, segmentBottom, paint)
            }


        }
    }

    fun applyThemeColor(){
        // Recomputes only the paint colour, so it also replaces any colour set through
        // setPaintColor.
        if (ThemeManager.getInstance().isDarkMode()) {
            paint.setColor(Color.parseColor("#45494D"))
        }else{
            paint.setColor(Color.parseColor("#CFD7E2"))
        }
    }


    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // The track is painted before super, so the progress and thumb drawn by the seek bar cover
        // it.
        drawSegments(canvas)
        super.onDraw(canvas)
    }


    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Padding from XML or code wins, and the thumb-based inset applies only when both paddings
        // are 0. Once a non-zero thumb inset has been set as padding, later size changes take this
        // branch.
        if (getPaddingStart() != 0 || getPaddingEnd() != 0) {
            paddingStart = getPaddingStart()
            paddingEnd = getPaddingEnd()
            return
        }
        thumb?.let { drawable ->
            val thumbWidth = drawable.intrinsicWidth
            // For example, a 48 px wide thumb gives 24 px on each side, so the track ends sit half
            // a thumb in from each edge.
            val thumbPadding = thumbWidth / 2
            paddingStart = thumbPadding
            paddingEnd = thumbPadding
            setPadding(thumbPadding, 0, thumbPadding, 0)
        }
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        // Values below 1 become 1, which keeps the segmentWidth division away from zero.
        if (maxCount < 1) this.maxCount = 1
    }

    private val viewCache = mutableMapOf<Int, View>()


    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        // Only non-null lookups are stored; clearViewCache empties the map so the next lookups
        // search again.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                view.let { viewCache[id] = it }
            }
        }
        return view
    }



    fun setUseShader(useShader: Boolean) {
        this.useShader = useShader
    }

    fun setDrawCenter(drawCenter: Boolean) {
        this.drawCenter = drawCenter
    }

    fun setPaintColor(@ColorInt color: Int) {
        // This colour is kept until applyThemeColor runs again.
        this.paint.color = color
    }

    fun setPaddingSta(paddingStart: Int) {
        // May be overwritten on the next onSizeChanged, which reads the view padding or the thumb
        // width.
        this.paddingStart = paddingStart
    }

    fun setPaddingRig(paddingEnd: Int) {
        this.paddingEnd = paddingEnd
    }

}
