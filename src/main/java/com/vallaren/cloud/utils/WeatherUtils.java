/*
 * Maps Chinese weather labels to icon resources and sorts them into weather families for short
 * forecast tips. The label constants drive several string switches. getWeatherIconResource turns a
 * label into an icon index, then into a small or big mipmap. The snow, rain and fair checks group
 * labels into families. getWeatherNameByCode turns a numeric condition code into one of those same
 * labels, so its result can go straight into the icon lookup or the checks. getWeatherTip combines
 * the checks with tomorrow's parsed temperature range to pick one localized tip string; every
 * member is static and no mutable state is kept.
 */
package com.vallaren.cloud.utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.event.WeatherEvent;

public class WeatherUtils {

    /**
     * Labels are matched by exact String equality in the switches below. Each constant must equal
     * the incoming text character for character, including the ASCII hyphen in the range labels.
     */
    public static final String WEATHER_MODERATE_TO_HEAVY_RAIN = "中雨-大雨";
    public static final String WEATHER_HEAVY_RAIN_TO_RAINSTORM = "大雨-暴雨";
    public static final String WEATHER_RAINSTORM_TO_HEAVY_RAINSTORM = "暴雨-大暴雨";
    public static final String WEATHER_HEAVY_TO_SEVERE_RAINSTORM = "大暴雨-特大暴雨";
    /**
     * Thundershower and thundershower with hail both count as rain in isRainWeather, but each has
     * its own icon index (31 and 13).
     */
    public static final String WEATHER_THUNDERSHOWER = "雷阵雨";
    public static final String WEATHER_THUNDERSHOWER_WITH_HAIL = "雷阵雨并伴有冰雹";
    /**
     * Sandstorm, squall and tornado belong to neither the snow family nor the rain family, so
     * getWeatherTip treats them as dry days.
     */
    public static final String WEATHER_SEVERE_SANDSTORM = "强沙尘暴";
    public static final String WEATHER_SANDSTORM = "沙尘暴";
    public static final String WEATHER_SQUALL = "飑";
    public static final String WEATHER_TORNADO = "龙卷风";
    /**
     * Light blowing snow is grouped with snow by isSnowWeather and has icon index 36.
     */
    public static final String WEATHER_LIGHT_BLOWING_SNOW = "弱高吹雪";


    /**
     * Only SIZE_SMALL and SIZE_BIG select an image. SIZE_MEDIUM, SIZE_NONE or any other int gets
     * -1 in every branch and also skips the sunny fallback, so the caller receives -1.
     */
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_MEDIUM = 2;
    public static final int SIZE_BIG = 3;
    public static final int SIZE_NONE = -1;

    /**
     * Works in two steps: the first switch turns the label into an icon index from 0 to 36, and
     * the second turns that index plus the size into a mipmap id. For example, "小雨" with SIZE_BIG
     * gives index 20 and then R.mipmap.xiao_yu_big. "龙卷风" with SIZE_MEDIUM gives index 35, then
     * -1, and the fallback leaves it at -1.
     */
    public static int getWeatherIconResource(String weatherDesc, int size) {
        // This starting value is overwritten on every path, because the second switch assigns
        // weatherId in each case and in its default.
        int weatherId = R.mipmap.da_xue_small;
        // Null or empty input is replaced with the sunny label before the switch, because a switch
        // on a null String throws NullPointerException. Empty text therefore shows the sunny icon
        // through index 9.
        if (null == weatherDesc || weatherDesc.length() == 0) {
            weatherDesc = "晴";
        }
        // 天气描述对应的图标序号，未知天气为 -1
        int weatherResId = -1;
        // A String switch compares with equals, so any unlisted label leaves the index at -1,
        // including one with surrounding spaces. The case labels are compile-time constants, some
        // declared further down, which Java allows. Two constants with equal text in this switch
        // would not compile.
        switch (weatherDesc) {
            // The index numbers only link this switch to the next one and follow no alphabetical
            // or severity order. Adding a weather needs a new index here and a matching case
            // below.
            case WEATHER_SLEET://"雨夹雪":
                weatherResId = 0;
                break;
            case WEATHER_LIGHT_SNOW://"小雪":
                weatherResId = 1;
                break;
            case WEATHER_MODERATE_SNOW://"中雪":
                weatherResId = 2;
                break;
            case WEATHER_LIGHT_TO_MODERATE_SNOW://"小雪-中雪":
                weatherResId = 3;
                break;
            case WEATHER_HEAVY_SNOW://"大雪":
                weatherResId = 4;
                break;
            case WEATHER_BLIZZARD://"暴雪":
                weatherResId = 5;
                break;
            case WEATHER_MODERATE_TO_HEAVY_SNOW://"中雪-大雪":
                weatherResId = 6;
                break;
            case WEATHER_HEAVY_SNOW_TO_BLIZZARD://"大雪-暴雪":
                weatherResId = 7;
                break;
            case WEATHER_SNOW_SHOWER://"阵雪":
                weatherResId = 8;
                break;
            // Sunny is index 9. Null, empty and unknown labels all end on the same sunny images,
            // by different routes.
            case WEATHER_SUNNY://晴
                weatherResId = 9;
                break;
            case WEATHER_SHOWER://"阵雨":
                weatherResId = 10;
                break;
            case WEATHER_CLOUDY://多云
                weatherResId = 11;
                break;
            case WEATHER_BLOWING_SAND://"扬沙":
                weatherResId = 12;
                break;
            case WEATHER_THUNDERSHOWER_WITH_HAIL://"雷阵雨并伴有冰雹":
                weatherResId = 13;
                break;
            case WEATHER_HAZE://"霾":
                weatherResId = 14;
                break;
            case WEATHER_LIGHT_HAZE://"轻霾":
                weatherResId = 15;
                break;
            case WEATHER_FOG://"雾":
                weatherResId = 16;
                break;
            case WEATHER_OVERCAST://阴
                weatherResId = 17;
                break;
            case WEATHER_MODERATE_RAIN://"中雨":
                weatherResId = 18;
                break;
            case WEATHER_LIGHT_TO_MODERATE_RAIN://"小雨-中雨":
                weatherResId = 19;
                break;
            case WEATHER_LIGHT_RAIN://"小雨":
                weatherResId = 20;
                break;
            case WEATHER_HEAVY_RAIN://"大雨":
                weatherResId = 21;
                break;
            case WEATHER_RAINSTORM://"暴雨":
                weatherResId = 22;
                break;
            case WEATHER_HEAVY_RAINSTORM://"大暴雨":
                weatherResId = 23;
                break;
            case WEATHER_SEVERE_RAINSTORM://"特大暴雨":
                weatherResId = 24;
                break;
            case WEATHER_MODERATE_TO_HEAVY_RAIN://"中雨-大雨":
                // Indexes 25 to 28 are the rain range labels, and each has its own combined image
                // rather than reusing the single-intensity ones.
                weatherResId = 25; // zhong_yu_da_yu
                break;
            case WEATHER_HEAVY_RAIN_TO_RAINSTORM://"大雨-暴雨":
                weatherResId = 26; // da_yu_bao_yu
                break;
            case WEATHER_RAINSTORM_TO_HEAVY_RAINSTORM://"暴雨-大暴雨":
                weatherResId = 27; // bao_yu_da_bao_yu
                break;
            case WEATHER_HEAVY_TO_SEVERE_RAINSTORM://"大暴雨-特大暴雨":
                weatherResId = 28; // da_bao_yu_te_da_bao_yu
                break;
            case WEATHER_FREEZING_RAIN://"冻雨":
                weatherResId = 29;
                break;
            case WEATHER_FLOATING_DUST://"浮尘":
                weatherResId = 30;
                break;
            case WEATHER_THUNDERSHOWER://"雷阵雨":
                weatherResId = 31;
                break;
            case WEATHER_SANDSTORM://"沙尘暴":
                weatherResId = 32;
                break;
            case WEATHER_SEVERE_SANDSTORM://"强沙尘暴":
                weatherResId = 33;
                break;
            case WEATHER_SQUALL://"飑":
                weatherResId = 34;
                break;
            case WEATHER_TORNADO://"龙卷风":
                weatherResId = 35;
                break;
            case WEATHER_LIGHT_BLOWING_SNOW://"弱高吹雪":
                weatherResId = 36;
                break;
        }
        // Every case follows the same pattern: SIZE_SMALL picks the _small image, SIZE_BIG picks
        // the _big image, and anything else sets -1.
        switch (weatherResId) {
            case 0:// 雨夹雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.yu_jia_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.yu_jia_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 1: //小雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.xiao_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.xiao_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 2: //中雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.zhong_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.zhong_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 3: //小雪-中雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.xiao_xue_zhong_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.xiao_xue_zhong_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 4: //大雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 5: //暴雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.bao_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.bao_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            // The moderate-to-heavy snow range reuses the heavy snow images of index 4 instead of
            // a combined image.
            case 6: //中雪-大雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 7: //大雪-暴雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_xue_bao_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_xue_bao_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 8: // 阵雪
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.zheng_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.zheng_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 9: //晴
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.weather_qing_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.weather_qing_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 10: //阵雨
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.zheng_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.zheng_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 11: //多云
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.duo_yun_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.duo_yun_big;
                } else {
                    weatherId = -1;
                }
                // This is the only branch that logs, so only cloudy lookups show up under this
                // tag.
                Log.d("refreshView=WeatherEvent", "weatherId=" + weatherId);
                break;
            case 12: // 扬沙
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.yang_sha_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.yang_sha_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 13: //雷阵雨并伴有冰雹
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.lei_zheng_yu_ban_you_bing_bao_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.lei_zheng_yu_ban_you_bing_bao_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 14: //霾
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.mai_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.mai_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 15: // 轻霾
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.weather_qing_mai_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.weather_qing_mai_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 16: // 雾
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.wu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.wu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 17: // 阴
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.yin_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.yin_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 18: // 中雨
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.zhong_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.zhong_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 19: //小雨-中雨
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.xiao_yu_zhong_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.xiao_yu_zhong_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 20: //小雨
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.xiao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.xiao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 21: //大雨
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 22: //bao_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.bao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.bao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 23: //da_bao_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_bao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_bao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 24: //te_da_bao_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.te_da_bao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.te_da_bao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 25: //zhong_yu_da_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.zhong_yu_da_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.zhong_yu_da_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 26: //da_yu_bao_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_yu_bao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_yu_bao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 27: //bao_yu_da_bao_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.bao_yu_da_bao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.bao_yu_da_bao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 28: //da_bao_yu_te_da_bao_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.da_bao_yu_te_da_bao_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.da_bao_yu_te_da_bao_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 29: //dong_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.dong_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.dong_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 30: //fu_cheng
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.fu_cheng_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.fu_cheng_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 31: //lei_zheng_yu
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.lei_zheng_yu_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.lei_zheng_yu_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 32: //sha_cheng_bao
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.sha_cheng_bao_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.sha_cheng_bao_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 33: //weather_qiang_sha_cheng_bao
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.weather_qiang_sha_cheng_bao_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.weather_qiang_sha_cheng_bao_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 34: //biao
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.biao_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.biao_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 35: //long_juan_feng
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.long_juan_feng_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.long_juan_feng_big;
                } else {
                    weatherId = -1;
                }
                break;
            case 36: //ruo_gao_cui_xue
                if (size == SIZE_SMALL) {
                    weatherId = R.mipmap.ruo_gao_cui_xue_small;
                } else if (size == SIZE_BIG) {
                    weatherId = R.mipmap.ruo_gao_cui_xue_big;
                } else {
                    weatherId = -1;
                }
                break;
            // Index -1 from an unmatched label lands here, and so does any index without a case.
            default:
                weatherId = -1;
                break;
        }
        // 未知天气使用晴天图标
        if (weatherId == -1) {
            // The fallback covers only the two real sizes. A medium or unknown size keeps -1 even
            // for a known label, so callers must check for -1 before using the result as a
            // resource id.
            if (size == SIZE_SMALL) {
                weatherId = R.mipmap.weather_qing_small;
            } else if (size == SIZE_BIG) {
                weatherId = R.mipmap.weather_qing_big;
            }
        }
        // The result is either a mipmap resource id or -1, never the starting da_xue_small value
        // unless a heavy snow label maps to it.
        return weatherId;
    }

    /**
     * These constants sit after the method but are still valid case labels, because static final
     * String literals are compile-time constants. Changing one to a computed value would break
     * every switch that uses it.
     */
    public static final String WEATHER_SLEET = "雨夹雪";
    public static final String WEATHER_LIGHT_SNOW = "小雪";
    public static final String WEATHER_MODERATE_SNOW = "中雪";
    public static final String WEATHER_HEAVY_SNOW = "大雪";
    public static final String WEATHER_SNOW_SHOWER = "阵雪";
    public static final String WEATHER_BLIZZARD = "暴雪";
    public static final String WEATHER_LIGHT_TO_MODERATE_SNOW = "小雪-中雪";
    public static final String WEATHER_MODERATE_TO_HEAVY_SNOW = "中雪-大雪";
    public static final String WEATHER_HEAVY_SNOW_TO_BLIZZARD = "大雪-暴雪";
    public static final String WEATHER_SUNNY = "晴";
    public static final String WEATHER_CLOUDY = "多云";
    public static final String WEATHER_HAZE = "霾";
    public static final String WEATHER_LIGHT_HAZE = "轻霾";
    public static final String WEATHER_FOG = "雾";
    public static final String WEATHER_OVERCAST = "阴";
    public static final String WEATHER_FLOATING_DUST = "浮尘";
    public static final String WEATHER_BLOWING_SAND = "扬沙";
    public static final String WEATHER_SHOWER = "阵雨";
    public static final String WEATHER_MODERATE_RAIN = "中雨";
    public static final String WEATHER_LIGHT_RAIN = "小雨";
    public static final String WEATHER_HEAVY_RAIN = "大雨";
    public static final String WEATHER_RAINSTORM = "暴雨";
    public static final String WEATHER_HEAVY_RAINSTORM = "大暴雨";
    public static final String WEATHER_SEVERE_RAINSTORM = "特大暴雨";
    public static final String WEATHER_FREEZING_RAIN = "冻雨";
    public static final String WEATHER_LIGHT_TO_MODERATE_RAIN = "小雨-中雨";

    /**
     * Sleet counts as snow here and not as rain, so sleet tomorrow triggers the snow tip in
     * getWeatherTip. The match is exact, and a null label throws NullPointerException from the
     * switch instead of returning false.
     */
    public static boolean isSnowWeather(String weatherLabel) {
        switch (weatherLabel) {
            case WEATHER_SLEET:
            case WEATHER_LIGHT_SNOW:
            case WEATHER_MODERATE_SNOW:
            case WEATHER_HEAVY_SNOW:
            case WEATHER_SNOW_SHOWER:
            case WEATHER_BLIZZARD:
            case WEATHER_LIGHT_TO_MODERATE_SNOW:
            case WEATHER_MODERATE_TO_HEAVY_SNOW:
            case WEATHER_HEAVY_SNOW_TO_BLIZZARD:
            case WEATHER_LIGHT_BLOWING_SNOW:
                return true;
        }
        return false;
    }

    /**
     * Freezing rain, both thundershower labels and all four rain range labels count as rain, but
     * sleet does not. A null label throws NullPointerException.
     */
    public static boolean isRainWeather(String weatherLabel) {
        switch (weatherLabel) {
            case WEATHER_SHOWER:
            case WEATHER_MODERATE_RAIN:
            case WEATHER_LIGHT_RAIN:
            case WEATHER_HEAVY_RAIN:
            case WEATHER_RAINSTORM:
            case WEATHER_HEAVY_RAINSTORM:
            case WEATHER_SEVERE_RAINSTORM:
            case WEATHER_FREEZING_RAIN:
            case WEATHER_LIGHT_TO_MODERATE_RAIN:
            case WEATHER_MODERATE_TO_HEAVY_RAIN:
            case WEATHER_HEAVY_RAIN_TO_RAINSTORM:
            case WEATHER_RAINSTORM_TO_HEAVY_RAINSTORM:
            case WEATHER_HEAVY_TO_SEVERE_RAINSTORM:
            case WEATHER_THUNDERSHOWER:
            case WEATHER_THUNDERSHOWER_WITH_HAIL:
                return true;
        }
        return false;
    }

    /**
     * Codes not listed, including negative ones, keep the sunny default. Several codes share one
     * label, e.g. 37, 38, 39 and 47 all give the thundershower label. Every returned string must
     * match a label constant so the icon lookup can find it.
     */
    public static String getWeatherNameByCode(int code) {
        // The sunny default is also the label that getWeatherIconResource maps to index 9. An
        // unknown code therefore still yields a drawable icon for the small and big sizes.
        String weatherTip = "晴";
        switch (code) {
            // Code 0 gives the tornado label, which is neither snow nor rain for the tip checks.
            case 0:
                weatherTip = "龙卷风";
                break;
            case 1:
            case 2:
                weatherTip = "沙尘暴";
                break;
            case 5:
            case 7:
                weatherTip = "雨夹雪";
                break;
            // Four codes collapse to freezing rain, which isRainWeather accepts. A cold day with
            // one of these codes tomorrow can therefore produce the freezing precipitation tip.
            case 6:
            case 8:
            case 10:
            case 18:
                weatherTip = "冻雨";
                break;
            case 9:
                weatherTip = "小雨";
                break;
            case 11:
            case 12:
            case 40:
                weatherTip = "阵雨";
                break;
            case 13:
            case 14:
            case 42:
            case 46:
                weatherTip = "阵雪";
                break;
            // Code 15 gives light blowing snow, which isSnowWeather accepts, and icon index 36.
            case 15:
                weatherTip = "弱高吹雪";
                break;
            case 16:
                weatherTip = "小雪";
                break;
            // Codes 17 and 35 give the hail label, which counts as rain and uses icon index 13.
            case 17:
            case 35:
                weatherTip = "雷阵雨并伴有冰雹";
                break;
            case 19:
                weatherTip = "轻霾";
                break;
            case 20:
            case 21:
            case 22:
                weatherTip = "雾";
                break;
            case 23:
            case 24:
                weatherTip = "飑";
                break;
            // Overcast is not in isFairOrCloudy, so codes 25 and 26 never trigger the heat tip.
            case 25:
            case 26:
                weatherTip = "阴";
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 36:
            case 44:
                weatherTip = "多云";
                break;
            // Codes 31 to 34 set sunny explicitly, which is the same result as an unlisted code.
            case 31:
            case 32:
            case 33:
            case 34:
                weatherTip = "晴";
                break;
            case 37:
            case 38:
            case 39:
            case 47:
                weatherTip = "雷阵雨";
                break;
            case 41:
            case 43:
                weatherTip = "大雪";
                break;
            // Code 45 is the only code that yields a range label. It maps to icon index 28 and
            // counts as rain.
            case 45:
                weatherTip = "大暴雨-特大暴雨";
                break;
        }
        return weatherTip;
    }


    /**
     * Only sunny and cloudy pass. Overcast, haze and fog return false, so the heat tip in
     * getWeatherTip is limited to these two labels. A null label throws NullPointerException.
     */
    public static boolean isFairOrCloudy(String weatherLabel) {
        switch (weatherLabel) {
            case WEATHER_SUNNY:
            case WEATHER_CLOUDY:
                return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed priority order and the first match returns. The order is freezing
     * precipitation tomorrow, then rain after a dry today, then snow after a dry today, then heat.
     * When none matches, the empty string is returned. Both events must be non-null, and
     * tomorrow's temperature must be a non-null string.
     */
    public static String getWeatherTip(WeatherEvent weatherEventToday, WeatherEvent weatherEventTomorrow) {
        /**
         * 明天的温度
         */
        String tomorrowTemperature = weatherEventTomorrow.getTemperature();
        // Without a slash the high stays 0, which can never reach the 35 degree heat threshold.
        String tomorrowTemperatureHigh = "0";
        // The expected format is low/high, for example "-2/5°", which splits into "-2" and "5°".
        String[] tems = tomorrowTemperature.split("/");
        // The low part is trimmed but its degree sign is not removed. It must be a bare integer,
        // or Integer.valueOf below throws NumberFormatException.
        String tomorrowTemperatureLow = tems[0].trim();
        if (tems.length > 1) {
            // For example, " 36°" becomes "36" after the trim and the removal of the degree sign.
            tomorrowTemperatureHigh = tems[1].trim().replace("°", "");
        }

        String weatherTip = "";
        // A parse failure on either part propagates to the caller as NumberFormatException, before
        // any tip is chosen.
        int lowTemperature = Integer.valueOf(tomorrowTemperatureLow);
        int highTemperature = Integer.valueOf(tomorrowTemperatureHigh);
        Log.d("weatherTip", "weatherTip=" + lowTemperature + "=tomorrowTemperature=" + highTemperature);
        /**
         * 明天有雨或雪，且明天温度不高于零度
         */
        if (isSnowWeather(weatherEventTomorrow.getWeather()) || isRainWeather(weatherEventTomorrow.getWeather())) {
            // For example, "-2/5°" with snow tomorrow gives low -2, which is at most 0, so the
            // freezing tip wins. It wins even when today is dry and the snow tip below would also
            // match. With low 1 this check falls through to the later ones.
            if (lowTemperature <= 0) {
                // Tip strings come from the context held in MyApplication.mContext, which must be
                // set before this method runs.
                return MyApplication.mContext.getString(R.string.B9_Text_05);
            }
        }

        /**
         * 明天下雨，今天没有降雪和下雨
         */
        if (!isSnowWeather(weatherEventToday.getWeather()) && !isRainWeather(weatherEventToday.getWeather()) && isRainWeather(weatherEventTomorrow.getWeather())) {
            return MyApplication.mContext.getString(R.string.B9_Text_03);
        }

        /**
         * 明天下雪，今天没有降雪和下雨
         */
        if (!isSnowWeather(weatherEventToday.getWeather()) && !isRainWeather(weatherEventToday.getWeather()) && isSnowWeather(weatherEventTomorrow.getWeather())) {
            return MyApplication.mContext.getString(R.string.B9_Text_06);
        }

        /**
         * 明天气温 大于等于35度 且明天多云或晴
         */
        if (highTemperature >= 35 && isFairOrCloudy(weatherEventTomorrow.getWeather())) {
            return MyApplication.mContext.getString(R.string.B9_Text_04);
        }
        // The empty string means no tip applies, and callers receive it rather than null.
        return weatherTip;
    }
}
