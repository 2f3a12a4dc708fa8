package com.vallaren.cloud.utils;

import java.math.BigDecimal;

public class RatingBarCalculateScoreUtils {

    /**
     * 将评分四舍五入到指定的小数位数
     * @param raterScore 评分字符串
     * @param scale 保留的小数位数
     * @return 四舍五入后的评分字符串
     */
    public static String formatScore(String raterScore, int scale) {
        // Rounds half up, e.g. "4.25" at scale 1 gives "4.3". Non-numeric input throws
        // NumberFormatException.
        return new BigDecimal(raterScore).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
