/*
 * Draws a row of grey dots as step separators over the children of a horizontal LinearLayout, and
 * offers a view lookup cache. The dots are drawn in onDrawForeground, so they sit over the
 * children. Both constructors turn on drawing through initView. Found views stay in the cache
 * until clearViews is called.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import session.Dimens

class CarLaunchStepItemContainer : LinearLayout {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1f
        strokeCap = Paint.Cap.ROUND
    }

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }

    private fun initView(){
        setWillNotDraw(false)
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        canvas?.let {
            val count: Int = childCount
            // Dots are drawn only for two or three children, with one group per gap between steps;
            // any other count draws nothing.
            if (count == 2 || count == 3) {
                val isThreeStep = count == 3
                // The content width is split into thirds, and each group centres on a third's
                // boundary: width 360 with no padding gives 120, so groups at x=120 and, for three
                // children, x=240.
                val stepWith = (width - paddingLeft - paddingRight)/3f
                val stepHeight = Dimens.density * 48
                var startStepX = paddingLeft +  stepWith
                // small dot left of the step position
                paint.color = 0x667C828C
                // One dp in pixels: small dots sit 9.5 dp left of the boundary with radius 1.5 dp,
                // middle ones on it with 2 dp, large ones 10.5 dp right with 2.5 dp; at density 2
                // the first small dot is at x=101, radius 3.
                val radius = Dimens.density
                it.drawCircle(startStepX - radius * 9.5f, stepHeight.toFloat() , radius * 1.5f, paint)
                if (isThreeStep) {
                    it.drawCircle(startStepX + stepWith - radius * 9.5f, stepHeight.toFloat() , radius * 1.5f, paint)
                }

                // middle dot at the step position
                paint.color = 0x907C828C.toInt()
                it.drawCircle(startStepX, stepHeight.toFloat(), radius * 2f, paint)
                if (isThreeStep) {
                    it.drawCircle(startStepX + stepWith, stepHeight.toFloat(), radius * 2f, paint)
                }

                // large dot right of the step position
                paint.color = 0xCC7C828C.toInt()
                it.drawCircle(startStepX + radius * 10.5f, stepHeight.toFloat() , radius * 2.5f, paint)
                if (isThreeStep) {
                    it.drawCircle(startStepX + stepWith + radius * 10.5f, stepHeight.toFloat() , radius * 2.5f, paint)
                }
            }
        }

    }

    /**
     * Clear cache mappings of view.
     */
    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Find cached view by viewId, otherwise findViewById directly.
     *
     * @param viewId view id.
     */
    fun findCachedView(viewId: Int): View? {
        // A cache miss falls back to findViewById; only non-null results are stored, so a missing
        // id is searched again on every call.
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache.put(viewId, view)
            }
        }
        return view
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
}
