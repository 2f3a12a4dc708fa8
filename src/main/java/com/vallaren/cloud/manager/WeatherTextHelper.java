/*
 * Turns weather data into short display labels in Chinese or English, with the boolean isCn
 * choosing the language on every call. getWindDescription builds a wind label from a compass
 * direction and an optional scale. getWeatherText maps three-digit string condition codes to
 * labels. toWeatherCode converts numeric status codes into those same string codes, so its result
 * can be passed straight to getWeatherText. Every member is static and no state is shared, so
 * calls can come in any order.
 */
package com.vallaren.cloud.manager;

import android.content.Context;

import com.vallaren.cloud.R;

/**
 * Used only through its static methods; no instance fields exist.
 */
public final class WeatherTextHelper {

    /**
     * 获取风向及风力描述
     */
    public static String getWindDescription(final Context context, boolean isCn, String windDirection, String windScale) {
        // The empty string is both the result for a missing direction and the starting value that
        // the compass branches overwrite.
        String directionText = "";
        if (null == windDirection || windDirection.length() == 0) {
            return directionText;
        }

        // Only exact, case-sensitive matches are recognised: "ne" or "N " fall through to the
        // final else and yield "".
        if ("N".equals(windDirection)) {
            directionText = isCn ? "北风" : "North wind";

        } else if ("NE".equals(windDirection)) {
            directionText = isCn ? "东北风" : "Northeasterly wind";

        } else if ("E".equals(windDirection)) {
            directionText = isCn ? "东风" : "Easterly";

        } else if ("SE".equals(windDirection)) {
            directionText = isCn ? "东南风" : "Southeast wind";

        } else if ("S".equals(windDirection)) {
            directionText = isCn ? "南风" : "South wind";

        } else if ("SW".equals(windDirection)) {
            directionText = isCn ? "西南风" : "Southwest wind";

        } else if ("W".equals(windDirection)) {
            directionText = isCn ? "西风" : "Westerly";

        } else if ("NW".equals(windDirection)) {
            directionText = isCn ? "西北风" : "Northwest wind";

        } else if ("no direction".equals(windDirection)) {
            // 无风向和旋转风不附加风力
            return isCn ? "无风向" : "no direction";

        } else if ("rotation".equals(windDirection)) {
            // Like "no direction", this returns at once, so windScale is ignored even when it is
            // present.
            return isCn ? "旋转风" : "rotation wind";

        } else {
            // Any other direction gives an empty result without looking at windScale, so a scale
            // is never shown alone.
            return "";
        }

        // Reached only from the eight compass branches; a null or empty scale leaves just the
        // direction text.
        String windStr = "";
        if (windScale != null && windScale.length() > 0) {
            if (isCn) {
                // Context is read only here, in Chinese mode with a non-empty scale, so English
                // callers with a scale do not touch the resources. The resource string is appended
                // directly after the scale.
                windStr = " " + windScale + context.getResources().getString(R.string.N_351_L);
            } else {
                windStr = " " + windScale;
            }
        }

        // English example: direction "NE" with scale "3" gives "Northeasterly wind 3"; with scale
        // "" it gives "Northeasterly wind".
        return directionText + windStr;
    }

    public static String getWeatherText(String code, boolean isCn) {
        // A switch on a String throws NullPointerException when code is null, so callers must pass
        // a non-null code.
        switch (code) {
            // 100-104为晴/多云/阴

            case "100":
                // "100" has no label of its own; it breaks out of the switch and gets the default
                // "Sunny" text below.
                break;

            case "101":
                return isCn ? "多云" : "Cloudy";

            case "102":
                return isCn ? "少云" : "Few Clouds";

            case "103":
                return isCn ? "晴间多云" : "Partly Cloudy";

            case "104":
                return isCn ? "阴" : "Overcast";

            // 200-204为风

            case "200":
                return isCn ? "有风" : "Windy";

            case "201":
                return isCn ? "平静" : "Calm";

            case "202":
                return isCn ? "微风" : "Light Breeze";

            case "203":
                return isCn ? "和风" : "Moderate Breeze";

            case "204":
                return isCn ? "清风" : "Fresh Breeze";

            // 205-213为强风、风暴

            case "205":
                return isCn ? "强风" : "Strong Breeze";

            case "206":
                return isCn ? "疾风" : "Near Gale";

            case "207":
                return isCn ? "大风" : "Gale";

            case "208":
                return isCn ? "烈风" : "Strong Gale";

            case "209":
                return isCn ? "风暴" : "Storm";

            case "210":
                return isCn ? "狂暴风" : "Violent Storm";

            case "211":
                return isCn ? "飓风" : "Hurricane";

            case "212":
                return isCn ? "龙卷风" : "Tornado";

            case "213":
                return isCn ? "热带风暴" : "Tropical Storm";


            // 300-399 雨

            case "300":
                return isCn ? "阵雨" : "Shower Rain";

            case "301":
                return isCn ? "强阵雨" : "Heavy Shower Rain";

            case "302":
                return isCn ? "雷阵雨" : "Thundershower";

            case "303":
                return isCn ? "强雷阵雨" : "Heavy Thunderstorm";

            case "304":
                return isCn ? "雷阵雨伴有冰雹" : "Thundershower with hail";

            case "305":
                return isCn ? "小雨" : "Light Rain";

            case "306":
                return isCn ? "中雨" : "Moderate Rain";

            case "307":
                return isCn ? "大雨" : "Heavy Rain";

            case "308":
                return isCn ? "极端降雨" : "Extreme Rain";

            case "309":
                return isCn ? "毛毛雨" : "Drizzle Rain";

            case "310":
                return isCn ? "暴雨" : "Storm";

            case "311":
                return isCn ? "大暴雨" : "Heavy Storm";

            case "312":
                return isCn ? "特大暴雨" : "Severe Storm";

            case "313":
                return isCn ? "冻雨" : "Freezing Rain";

            case "314":
                return isCn ? "小到中雨" : "Light to moderate rain";

            case "315":
                return isCn ? "中到大雨" : "Moderate to heavy rain";

            case "316":
                return isCn ? "大到暴雨" : "Heavy rain to storm";

            case "317":
                return isCn ? "暴雨到大暴雨" : "Storm to heavy storm";

            case "318":
                return isCn ? "大暴雨到特大暴雨" : "Heavy to severe storm";

            case "399":
                return isCn ? "雨" : "Rain";


            // 400-499 雪

            case "400":
                return isCn ? "小雪" : "Light Snow";

            case "401":
                return isCn ? "中雪" : "Moderate Snow";

            case "402":
                return isCn ? "大雪" : "Heavy Snow";

            case "403":
                return isCn ? "暴雪" : "Snowstorm";

            case "404":
                return isCn ? "雨夹雪" : "Sleet";

            case "405":
                return isCn ? "雨雪天气" : "Rain And Snow";

            case "406":
                return isCn ? "阵雨夹雪" : "Shower Snow";

            case "407":
                return isCn ? "阵雪" : "Snow Flurry";

            case "408":
                return isCn ? "小到中雪" : "Light to moderate snow";

            case "409":
                return isCn ? "中到大雪" : "Moderate to heavy snow";

            case "410":
                return isCn ? "大到暴雪" : "Heavy snow to snowstorm";

            case "499":
                return isCn ? "雪" : "Snow";


            // 500-515 雾、霾、沙尘

            case "500":
                return isCn ? "薄雾" : "Mist";

            case "501":
                return isCn ? "雾" : "Foggy";

            case "502":
                return isCn ? "霾" : "Haze";

            case "503":
                return isCn ? "扬沙" : "Sand";

            case "504":
                return isCn ? "浮尘" : "Dust";

            // "505" and "506" have no case, so like every other unlisted code they fall through to
            // the default "Sunny" label.
            case "507":
                return isCn ? "沙尘暴" : "Duststorm";

            case "508":
                return isCn ? "强沙尘暴" : "Sandstorm";

            case "509":
                return isCn ? "浓雾" : "Dense fog";

            case "510":
                return isCn ? "强浓雾" : "Strong fog";

            case "511":
                return isCn ? "中度霾" : "Moderate haze";

            case "512":
                return isCn ? "重度霾" : "Heavy haze";

            case "513":
                return isCn ? "严重霾" : "Severe haze";

            case "514":
                return isCn ? "大雾" : "Heavy fog";

            case "515":
                return isCn ? "特强浓雾" : "Extra heavy fog";


            // 900-901 热/冷

            case "900":
                return isCn ? "热" : "Hot";

            case "901":
                return isCn ? "冷" : "Cold";
        }

        // 默认返回：晴
        return isCn ? "晴" : "Sunny";
    }

    /**
     * 是否雨天
     */
    private static boolean isRainCode(String code) {
        // Rain is the 300–318 series plus "399". A null code throws NullPointerException, as in
        // getWeatherText.
        switch (code) {
            case "300":
            case "301":
            case "302":
            case "303":
            case "304":
            case "305":
            case "306":
            case "307":
            case "308":
            case "309":
            case "310":
            case "311":
            case "312":
            case "313":
            case "314":
            case "315":
            case "316":
            case "317":
            case "318":
            case "399":
                return true;
        }

        return false;
    }

    /**
     * 是否雪天
     */
    private static boolean isSnowCode(String code) {
        // Snow is the 400–410 series plus "499", matching the snow cases in getWeatherText.
        switch (code) {
            case "400":
            case "401":
            case "402":
            case "403":
            case "404":
            case "405":
            case "406":
            case "407":
            case "408":
            case "409":
            case "410":
            case "499":
                return true;
        }

        return false;
    }

    /**
     * 是否其他好天气
     */
    private static boolean isFineWeatherCode(String code) {
        // Overcast "104" and cold "901" are left out, while hot "900" and the light wind codes
        // 200–204 count as fine weather.
        switch (code) {
            case "100":
            case "101":
            case "102":
            case "103":
            case "200":
            case "201":
            case "202":
            case "203":
            case "204":
            case "900":
                return true;
        }
        return false;
    }

    /**
     * 将数字天气状态码映射为天气代码
     */
    public static String toWeatherCode(int rspCode) {
        // Every branch below assigns code, including the default, so the empty initial value is
        // never returned.
        String code = "";

        switch (rspCode) {
            case 0:
                code = "212";
                break;

            case 1:
                code = "213";
                break;

            case 2:
                code = "211";
                break;

            case 3:
            case 4:
                code = "303";
                break;

            // 5 maps to sleet, the same code that 6 and 7 get in the next group.
            case 5:
                code = "404";
                break;

            case 6:
            case 7:
                code = "404";
                break;

            case 8:
            case 10:
                code = "313";
                break;

            case 9:
                code = "309";
                break;

            case 11:
            case 12:
            case 40:
                code = "300";
                break;

            // The case order does not matter: 13, 42, 14 and 46 all map to snow flurry "407",
            // which getWeatherText shows as "Snow Flurry".
            case 13:
            case 42:
            case 14:
            case 46:
                code = "407";
                break;

            case 15:
                code = "410";
                break;

            case 16:
                code = "499";
                break;

            case 17:
            case 18:
            case 35:
                code = "304";
                break;

            case 19:
                code = "504";
                break;

            case 20:
                code = "501";
                break;

            case 21:
                code = "502";
                break;

            case 22:
                code = "510";
                break;

            case 23:
                code = "207";
                break;

            case 24:
                code = "200";
                break;

            case 25:
                code = "901";
                break;

            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                code = "101";
                break;

            // 36 maps to hot "900" and 25 above maps to cold "901".
            case 36:
                code = "900";
                break;

            case 45:
                code = "311";
                break;

            case 41:
            case 43:
                code = "402";
                break;

            case 44:
                code = "102";
                break;

            case 32:
                code = "100";
                break;

            case 37:
            case 38:
            case 39:
                code = "209";
                break;

            case 47:
                code = "302";
                break;

            // 31, 33 and any value not listed, such as 34, 48 or a negative number, map to "100".
            // That code has no case in getWeatherText, so it shows as "Sunny"; 32 above gives the
            // same result.
            case 31:
            case 33:
            default:
                code = "100";
                break;
        }
        // The result is always one of the string codes that getWeatherText matches, apart from
        // "100", which reaches its default label.
        return code;
    }
}
