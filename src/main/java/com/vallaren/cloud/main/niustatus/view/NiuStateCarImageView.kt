/*
 * Image view that ignores touches within 50dp of its left edge or 80dp of its top edge and handles
 * touches elsewhere normally.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.vallaren.utils.DensityUtil as DensityUtils

class NiuStateCarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val minTouchX = DensityUtils.dp2px(context, 50f)

    private val minTouchY = DensityUtils.dp2px(context, 80f)

    /**
     * 忽略落在左侧或顶部区域内的触摸事件，只处理其余区域的事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without calling super means the event is not consumed and no click or
        // press state starts.
        if (event.x < minTouchX || event.y < minTouchY) {
            return false
        }
        return super.onTouchEvent(event)
    }
}
