/*
 * Static helpers: a month- and hour-based seasonal value, unit suffixes for named metrics in
 * metric or imperial form, small threshold tables mapping counts to levels, steps and scores, and
 * thin wrappers over GeoUtil and MathUtil.
 */
package com.vallaren.cloud.utils;

import app.config.AppConfig;

import com.vallaren.utils.GeoUtil;
import com.vallaren.utils.MathUtil;

import java.util.Calendar;

/**
 * Description: 单位转换
 */

public class UnitUtils {

    public static final int BASE_VALUE = 5280;

    /**
     * 按月份返回平均气温，11 至 16 点以外取 0.6 倍
     */
    public static float getSeasonalFactor() {
        // The month is shifted from Calendar's 0-based value to 1–12, and the hour uses the
        // 24-hour field, both in the default time zone.
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        int tempVal = 20;

        int hour = cal.get(Calendar.HOUR_OF_DAY);

        // AppConfig.isDomestic picks the table. The domestic table names all twelve months, so its
        // default isn't reached; the other table has no April case, so April gives 15.
        if (AppConfig.isDomestic) {
            switch (month) {
                case 1:
                    tempVal = 9;
                    break;
                case 2:
                    tempVal = 10;
                    break;
                case 3:
                    tempVal = 16;
                    break;
                case 4:
                    tempVal = 22;
                    break;
                case 5:
                    tempVal = 27;
                    break;
                case 7:
                    tempVal = 35;
                    break;
                case 8:
                    tempVal = 34;
                    break;
                case 10:
                    tempVal = 24;
                    break;
                case 11:
                    tempVal = 18;
                    break;
                case 12:
                    tempVal = 11;
                    break;
                case 6:
                case 9:
                    tempVal = 29;
                    break;
                default:
                    tempVal = 20;
                    break;
            }

        } else {
            switch (month) {
                case 1:
                    tempVal = 7;
                    break;
                case 2:
                case 12:
                    tempVal = 8;
                    break;
                case 3:
                    tempVal = 12;
                    break;
                case 5:
                    tempVal = 19;
                    break;
                case 6:
                    tempVal = 22;
                    break;
                case 7:
                    tempVal = 24;
                    break;
                case 8:
                    tempVal = 25;
                    break;
                case 9:
                    tempVal = 21;
                    break;
                case 10:
                    tempVal = 16;
                    break;
                case 11:
                    tempVal = 10;
                    break;
                default:
                    tempVal = 15;
                    break;
            }
        }

        // Example: domestic July at 20:00 gives 35 × 0.6 = 21.0, while at 16:00 it stays 35, since
        // 11 and 16 both fall inside the window.
        if (!(hour <= 16 && hour >= 11)) {
            return tempVal * 0.6F;
        }

        return tempVal;
    }

    /**
     * Compares with the literal first, so a null or unknown name returns an empty string; isMetric
     * only affects the cases that have a pair.
     */
    public static String getUnitSymbol(String symName, boolean isMetric) {

        /*-- 速度 --*/
        if ("speed".equals(symName) || "aveSpeed".equals(symName) || "maxSpeed".equals(symName)) {
            return isMetric ? "km/h" : "mph";
        }
        /*-- 转速 --*/
        else if ("rpm".equals(symName) || "aveRpm".equals(symName) || "maxRpm".equals(symName)) {
            return "rpm";
        }
        /*-- 行驶里程 --*/
        else if ("mileage".equals(symName)) {
            return isMetric ? "km" : "mi";
        }
        /*-- 骑行时长 --*/
        else if ("ridingDuration".equals(symName)) {
            // Both duration names return no unit text.
            return "";
        }
        /*-- 活动时长 --*/
        else if ("elapsedDuration".equals(symName)) {
            return "";
        }
        /*-- 海拔 --*/
        else if ("altitude".equals(symName) || "climbHeight".equals(symName) || "declineHeight".equals(symName) || "distance".equals(symName)) {
            return isMetric ? "m" : "ft";
        }
        /*-- 坡度 --*/
        else if ("slope".equals(symName)) {
            return "%";
        }
        /*-- 卡路里 --*/
        else if ("kcal".equals(symName)) {
            return "kcal";
        }
        /*-- 心率 --*/
        else if ("bpm".equals(symName)) {
            return "bpm";
        }
        /*-- 功率 --*/
        else if ("bpwr".equals(symName)) {
            return "w";
        }
        /*-- 温度 --*/
        else if ("temperature".equals(symName)) {
            return isMetric ? "℃" : "℉";
        }
        /*-- 电量 --*/
        else if ("electricity".equals(symName)) {
            return "%";
        }
        /*-- 加速度 --*/
        else if ("acceleration".equals(symName)) {
            return "G";
        }
        /*-- 侧向加速度 --*/
        else if ("lateralAcceleration".equals(symName)) {
            return "G";
        }
        /*-- 倾角 --*/
        else if ("dipAngle".equals(symName)) {
            return "°";
        }
        /*-- 体重 --*/
        else if ("weight".equals(symName)) {
            return isMetric ? "kg" : "lb";
        }

        return "";
    }

    public static boolean checkLocationFlag(String flag, double latitude, double longitude) {
        // Flag "1" forces true and "2" forces false; any other value, null included, defers to
        // GeoUtil.isDayTime for the coordinates.
        if ("1".equals(flag)) {
            return true;
        } else if ("2".equals(flag)) {
            return false;
        }
        return GeoUtil.isDayTime(latitude, longitude);
    }

    /**
     * 根据级别获取应显示的进度步数
     */
    public static int getLevelStep(int level) {
        // Maps a level to 0, 1, 3 or 5 steps: level 2 gives 3, and anything from 3 up is capped at
        // 5.
        if (level <= 0) {
            return 0;
        }
        if (level >= 3) {
            return 5;
        } else if (level == 2) {
            return 3;
        } else {
            return 1;
        }
    }

    //根据 期间评分获取 级别
    public static int getPeriodLevel(int val) {
        // Thresholds are 1, 2 and 4: a value of 3 gives level 2, and negatives give 0.
        if (val >= 4) {
            return 3;
        } else if (val >= 2) {
            return 2;
        } else if (val >= 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int getWeekScore(int val) {
        // Only exactly 0 gives 0; 1 and negative values both give 3, 2 gives 6, and 3 or more
        // gives 31.
        if (val == 0) {
            return 0;
        }
        if (val >= 3) {
            return 31;
        } else if (val == 2) {
            return 6;
        } else {
            return 3;
        }
    }

    public static int getRangeLevel(int val) {
        // Bands are up to 3 → 0, 4–6 → 1, 7–11 → 2, 12 and up → 3; for example 7 gives 2.
        if (val >= 12) {
            return 3;
        } else if (val >= 7) {
            return 2;
        } else if (val >= 4) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取公制单位(km ℃ km/h kg)
     */
    public static String getMetricSymbol(String symName) {
        // Same as getUnitSymbol with isMetric set to true.
        return getUnitSymbol(symName, true);
    }

    public static boolean isInsideRegion(double latitude, double longitude) {
        // Delegates entirely to GeoUtil.isValidCoordinate with the same arguments.
        return GeoUtil.isValidCoordinate(latitude, longitude);
    }

    public static float roundValue(float value) {
        // Does no rounding itself: it returns MathUtil.kmToMile applied to the value.
        return MathUtil.kmToMile(value);
    }
}
