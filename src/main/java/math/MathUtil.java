/*
 * Provides a static hypotenuse routine that divides by the larger magnitude so that squaring stays
 * within double range.
 */
package math;

public class MathUtil {
    // 计算 sqrt(x*x + y*y)，避免中间结果溢出
    public static double hypot(double x, double y) {
        x = Math.abs(x);
        y = Math.abs(y);

        // Example: (3, 4) takes the second branch: 3 / 4 = 0.75, then 4 * sqrt(1.5625) = 5.
        if (x > y) {
            y /= x;
            return x * Math.sqrt(1.0 + y * y);
        } else if (y != 0.0) {
            x /= y;
            return y * Math.sqrt(1.0 + x * x);
        } else {
            return 0.0;
        }
    }
}
