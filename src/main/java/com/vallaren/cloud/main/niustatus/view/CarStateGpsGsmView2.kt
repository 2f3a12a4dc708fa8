package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * The car's GPS and GSM signal: each label shows its level (0 to 5 bars as text); a level of 0, or
 * no fix while the car is locked, is drawn faint. The GSM label can be hidden.
 */
class CarStateGpsGsmView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val gpsView = TextView(context)
    private val gsmView = TextView(context)

    /** Whether the GSM level is shown beside the GPS level. */
    var showGsm: Boolean = true
        set(value) {
            field = value
            gsmView.visibility = if (value) VISIBLE else GONE
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        for (view in arrayOf(gpsView, gsmView)) {
            view.textSize = 11f
            view.setTextColor(ContextCompat.getColor(context, R.color.main_grey_txt_color))
            view.setPadding(0, 0, (6 * resources.displayMetrics.density).toInt(), 0)
            addView(view)
        }
        updateSignal(0, 0, false)
    }

    /**
     * Levels above 5 count as 5 and below 0 as 0. [animate] fades the new levels in.
     */
    fun updateSignal(gpsLevel: Int, gsmLevel: Int, animate: Boolean) {
        showLevel(gpsView, "GPS", gpsLevel.coerceIn(0, 5), animate)
        showLevel(gsmView, "GSM", gsmLevel.coerceIn(0, 5), animate)
    }

    /**
     * GPS as a plain state: full level when [locked] (a position fix) and [started] are both true,
     * no fix otherwise.
     */
    fun setGpsStatus(locked: Boolean, started: Boolean) {
        showLevel(gpsView, "GPS", if (locked && started) 5 else 0, false)
    }

    private fun showLevel(view: TextView, name: String, level: Int, animate: Boolean) {
        view.text = name + " " + "|".repeat(level)
        val alpha = if (level == 0) 0.3f else 1f
        if (animate) {
            view.alpha = 0f
            view.animate().alpha(alpha).setDuration(200).start()
        } else {
            view.alpha = alpha
        }
    }
}
