package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R

/**
 * Covers the home map card while the map may not show the car (smart service expired); it keeps
 * the card's touches from reaching the map.
 */
class MapCardMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_20))
        isClickable = true
        visibility = GONE
    }
}
