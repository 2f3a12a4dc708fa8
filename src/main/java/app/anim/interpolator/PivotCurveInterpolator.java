/*
 * Eases animation progress along a one-dimensional cubic Bézier with control values 0, 0, 1, 1,
 * which works out to 3t² − 2t³: slow at both ends and symmetric about 0.5.
 */
package app.anim.interpolator;

import android.view.animation.Interpolator;

public class PivotCurveInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Cubic Bézier with control values 0, 0, 1, 1, evaluated by de Casteljau's algorithm
        float _x1 = lerp(0f, 0f, input, 1f);
        float _x2 = lerp(0f, 1f, input, 1f);
        float _x3 = lerp(1f, 1f, input, 1f);
        // At input 0.5 the first level gives 0, 0.5 and 1, the second gives 0.25 and 0.75, and the
        // result is 0.5.
        return lerp(lerp(_x1, _x2, input, 1f), lerp(_x2, _x3, input, 1f), input, 1f);
    }

    /**
     * m divides the progress p, and every call here passes 1, so p is used unchanged.
     */
    private float lerp(float a, float b, float p, float m) {
        return (b - a) * p / m + a;
    }
}
