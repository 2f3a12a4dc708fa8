/*
 * Decaying sine oscillation around 1: output is 0 at input 0, overshoots, then settles; factor is
 * the period in input units.
 */
package app.anim.listener

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

class ElasticInterpolator( // 设置因子
        private val factor: Float
) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return (2.0.pow((-10 * input).toDouble())
                * sin((input - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
    }
}
