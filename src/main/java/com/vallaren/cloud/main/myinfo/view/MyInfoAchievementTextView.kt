package com.vallaren.cloud.main.myinfo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A count on the "my info" header (medals, points) that carries a red dot at its top right while
 * something new waits there.
 */
class MyInfoAchievementTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private var hasNew = false

    fun setHasNew(hasNew: Boolean) {
        if (this.hasNew != hasNew) {
            this.hasNew = hasNew
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hasNew) {
            val radius = resources.displayMetrics.density * 3
            canvas.drawCircle(width - radius, radius, radius, dotPaint)
        }
    }
}
