package com.vallaren.cloud.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for store scores.
 */
public class MathUtils {

    /**
     * The number in the text rounded half up to the given places, e.g. ("4.25", 1) gives "4.3";
     * text that is no number is given back as it is.
     */
    public static String formatDecimal(String value, int scale) {
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }
}
