/*
 * onDraw only calls the base implementation, so the view draws just its background, like a plain
 * View.
 */
package com.vallaren.cloud.modules.riding.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class RealTimesCardBgView : View{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

    }


}
