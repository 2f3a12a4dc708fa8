/*
 * Eases animation progress along a one-dimensional cubic Bézier with control values 0, 0.07, 0.72,
 * 1, which starts slowly and accelerates toward the end.
 */
package app.anim.interpolator;

import android.view.animation.Interpolator;

public class SmoothCurveInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Cubic Bézier with control values 0, 0.07, 0.72, 1, evaluated by de Casteljau's algorithm
        float _x1 = lerp(0f, 0.07f, input, 1f);
        float _x2 = lerp(0.07f, 0.72f, input, 1f);
        float _x3 = lerp(0.72f, 1f, input, 1f);
        // At input 0.5 the first level gives 0.035, 0.395 and 0.86, the second gives 0.215 and
        // 0.6275, and the result is 0.42125.
        return lerp(lerp(_x1, _x2, input, 1f), lerp(_x2, _x3, input, 1f), input, 1f);
    }

    private float lerp(float a, float b, float p, float m) {
        return (b - a) * p / m + a;
    }
}
