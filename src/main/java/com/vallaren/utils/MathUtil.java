/*
 * Numeric helpers: BigDecimal arithmetic and rounding, unit conversions, a hex-digit version
 * formatter, and bit-flag setters for int and long. The arithmetic helpers convert each double
 * from its exact binary value, so results carry that representation error until one final rounding
 * back to double. The rounding and truncating helpers instead start from the double's shortest
 * decimal string via valueOf.
 */
package com.vallaren.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数学工具
 */
public final class MathUtil {


    /**
     * No rounding happens between the operands; only the final doubleValue rounds once to the
     * nearest double.
     */
    public static double add(double augend, double addend) {
        return (new BigDecimal(augend)).add(new BigDecimal(addend)).doubleValue();
    }

    public static double subtract(double minuend, double subtrahend) {
        // Negating a double is exact, so this matches a direct BigDecimal subtraction.
        return add(minuend, -subtrahend);
    }

    public static double sum(double... augends) {
        // An empty argument list returns 0.0.
        BigDecimal result = new BigDecimal(0);
        for (double addend : augends) {
            BigDecimal augend = new BigDecimal(addend);
            result = result.add(augend);
        }
        return result.doubleValue();
    }

    public static BigDecimal divideScale2(double dividend, double divisor) {
        return divide(dividend, divisor, 2);
    }

    /**
     * Divides the exact binary values and rounds half up to scale, so divide(1, 3, 2) gives 0.33.
     */
    public static BigDecimal divide(double dividend, double divisor, int scale) {
        // A zero divisor throws ArithmeticException.
        return (new BigDecimal(dividend)).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String toVersionString(int version) {
        // Reads the first two hex digits as major and minor, so 0x12 (18) gives "1.2". A single
        // digit is padded, so 0x5 gives "0.5". Longer values use only the leading two digits, so
        // 0x123 gives "1.2".
        String ver = Integer.toHexString(version);
        if (ver.length() == 1) {
            ver = "0" + ver;
        }
        try {
            return Integer.parseInt(ver.substring(0, 1), 16) + "." + Integer.parseInt(ver.substring(1, 2), 16);
        } catch (Exception e) {

        }
        return String.valueOf(version);
    }

    public static String parseVersion(String versionStr) {
        return toVersionString(StringUtils.parseInt(versionStr));
    }


    public static BigDecimal multiplyDecimal(BigDecimal big, double num) {
        // Multiplies by num's exact binary value, so a factor of 0.1 brings a 55-digit fraction
        // into the product.
        return big.multiply(new BigDecimal(num));
    }

    public static BigDecimal multiplyDoubles(double intNum, double num) {
        BigDecimal b1 = new BigDecimal(intNum);
        return b1.multiply(new BigDecimal(num));
    }

    // 舍弃直接去掉精度之后面的， 如：
    // 0.11111 -> 0.1111
    public static float floorFloat(float value, int point) {
        // Float.toString gives the shortest decimal for the float. For example, 0.1f stays 0.1
        // before flooring.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
        // 设置精度之后的部分为舍弃相应精度前的部分，如 0.11111 (0.1111 0.11111) -> 0.1111
        BigDecimal floorNumber = bigDecimal.setScale(point, RoundingMode.FLOOR);
        // FLOOR goes toward negative infinity, so −0.11111 at 4 places becomes −0.1112; floatValue
        // then returns the nearest float.
        return floorNumber.floatValue();
    }

    public static double roundDouble(double value, int point) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        // valueOf starts from the shortest decimal string, so 2.675 at 2 places becomes 2.68.
        return bigDecimal.setScale(point, RoundingMode.HALF_UP).doubleValue();
    }

    public static float roundFloat(float value, int point) {
        // valueOf has no float overload, so the float is widened to double first. For example,
        // 0.1f is rounded from 0.10000000149011612.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return bigDecimal.setScale(point, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The number in the text with the given decimals, rounded half up ("4.25", 1 gives "4.3");
     * text that is no number comes back as it is.
     */
    public static String formatDecimal(String value, int point) {
        try {
            // trim allows surrounding spaces. A null value hits the NullPointerException branch
            // and comes back as null.
            return new BigDecimal(value.trim()).setScale(point, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    public static String ceilToString(double value) {
        // The int cast saturates at the int limits, and NaN becomes "0".
        return "" + (int) Math.ceil(value);
    }

    public static String roundToString(double value) {
        // Math.round rounds halves upward, so 2.5 gives "3" and −2.5 gives "−2"; its long result
        // is then cast to int.
        return "" + (int) Math.round(value);
    }

    public static double floorDouble(double value, int point) {
        // FLOOR from the shortest decimal string: −1.234 at 2 places gives −1.24.
        BigDecimal floatToBigDecimal = BigDecimal.valueOf(value);
        BigDecimal floor = floatToBigDecimal.setScale(point, RoundingMode.FLOOR);
        return floor.doubleValue();
    }

    // 摄氏度转华氏度
    public static float celsiusToFahrenheit(float value) {
        // For example, 100 °C gives 212 °F, within float precision.
        return value * 1.8f + 32f;
    }

    public static float fahrenheitToCelsius(float value) {
        return (value - 32f) / 1.8f;
    }

    /**
     * For example, 250 kPa gives 2.5 bar.
     */
    public static float kpaToBar(float value) {
        return value / 100f;
    }

    public static float barToKpa(float value) {
        // Zero, including −0, short-circuits to +0; the same guard recurs in the conversions
        // below.
        if (value == 0) {
            return 0;
        }
        return value * 100f;
    }

    public static float psiToBar(float value) {
        // 14.5 psi per bar is shared with barToPsi, so the two are inverses up to float rounding.
        return value / 14.5f;
    }

    public static float barToPsi(float value) {
        if (value == 0) {
            return 0;
        }
        return value * 14.5f;
    }

    public static float kmToMile(float value) {
        if (value == 0) {
            return 0;
        }
        // For example, 100 km gives about 62.137 miles.
        return value * 0.6213712f;
    }

    /**
     * Pounds per kilogram, shared by kgToLb and lbToKg so they invert each other up to float
     * rounding.
     */
    private static final float LB_VALUE = 2.2046225f;

    public static float kgToLb(float value) {
        if (value == 0) {
            return 0;
        }
        return value * LB_VALUE;
    }

    public static float lbToKg(float value) {
        if (value == 0) {
            return 0;
        }
        return value / LB_VALUE;
    }

    /**
     * Feet per metre.
     */
    private static final float FT_VALUE = 3.28084F;

    public static float mToFt(float value) {
        if (value == 0) {
            return 0;
        }
        return value * FT_VALUE;
    }


    //真值
    public static boolean isEqual(double d1, double d2) {
        // Unlike ==, Double.compare treats NaN as equal to NaN and tells 0.0 apart from −0.0.
        return Double.compare(d1, d2) == 0;
    }

    public static float truncate2Float(float value) {
        // Scaling by 100 and casting truncates toward zero, so 3.149 gives 3.14 and −3.149 gives
        // −3.14.
        return (int) (value * 100) / 100F;
    }

    /**
     * 判断某一个int是否含义另外一个int
     *
     * @param target
     * @param judge
     * @return true表示存在
     */
    public static boolean hasFlag(int target, int judge) {
        // True when any bit of judge is set, so a multi-bit judge matches on partial overlap; a
        // judge of 0 always gives false.
        return (target & judge) != 0;
    }

    /**
     * 给定的int变量含义judge标识位
     *
     * @param target
     * @param judge
     * @return
     */
    public static int addFlag(int target, int judge) {
        return setFlag(target, judge, true);
    }

    /**
     * 设置target的标志位
     *
     * @param target
     * @param judge
     * @param haveFlag true :加上标志位  false:去掉标志位
     * @return
     */
    public static int setFlag(int target, int judge, boolean haveFlag) {
        // Returns target as is when any bit already overlaps and haveFlag is true, so
        // setFlag(0b01, 0b11, true) returns 0b01. It also returns target as is when no bit
        // overlaps and haveFlag is false.
        if (((target & judge) != 0) == haveFlag) {
            return target;
        }
        // Clearing removes every bit of judge from target.
        return haveFlag ? target | judge : target & ~judge;
    }

    public static long addLongFlag(long target, int judge) {
        // The int judge widens to long with sign extension, so a judge of −1 covers all 64 bits.
        return setLongMask(target, judge, true);
    }

    public static long setLongFlag(long target, int judge, boolean haveFlag) {
        return setLongMask(target, judge, haveFlag);
    }

    public static long addLongMask(long target, long judge) {
        return setLongMask(target, judge, true);
    }

    public static long setLongMask(long target, long judge, boolean haveMask) {
        // Same overlap rule as setFlag: any shared bit counts as already set.
        if (((target & judge) != 0) == haveMask) {
            return target;
        }
        return haveMask ? target | judge : target & ~judge;
    }

    public static boolean hasLongFlag(long target, int judge) {
        // The int judge is sign-extended, so a negative judge also tests the upper 32 bits.
        return (target & judge) != 0;
    }

    public static boolean hasLongMask(long target, long judge) {
        return (target & judge) != 0;
    }

    public static double truncate2(double value) {
        // DOWN truncates toward zero from the shortest decimal string, so 1.239 gives 1.23 and
        // −1.239 gives −1.23.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }
}
