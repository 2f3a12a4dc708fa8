package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The background behind the vehicle picture on the home vehicle card. The launch screen calls init
 * on a worker thread before the home screen opens, so the first card shows without waiting.
 */
class CarStateBgAnimView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /** True once init has run with a context. */
        @Volatile
        var prepared: Boolean = false
            private set

        fun init(context: Context?) {
            if (context != null) {
                prepared = true
            }
        }
    }
}
