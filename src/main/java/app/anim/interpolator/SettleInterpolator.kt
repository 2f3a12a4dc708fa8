/*
 * Eases along a one-dimensional cubic Bezier with control values 0, 0.94, 1, 1, built from
 * repeated linear blends: fast at first, then settling at 1. Input 0.5 gives 0.8525.
 */
package app.anim.interpolator

import android.view.animation.Interpolator

class SettleInterpolator : Interpolator {

    private fun _step(x1: Float, x2: Float, value: Float, step: Float): Float {
        return (x2 - x1) * value / step + x1
    }

    override fun getInterpolation(input: Float): Float {
        val step = 1F
        var value = input
        val x1 = 0F
        val x2 = 0.94F
        val x3 = 1F
        val x4 = 1F

        val _x = _step(_step(x1, x2, value, step), _step(x2, x3, value, step), value, step)
        val _y = _step(_step(x2, x3, value, step), _step(x3, x4, value, step), value, step)

        return _step(_x, _y, value, step)
    }
}
