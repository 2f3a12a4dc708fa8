/*
 * Fetches weather for a coordinate from the app API's v5/weather endpoint and maps a weather type
 * to an icon resource. searchWeatherData first decides whether a reverse geocode is needed. If it
 * is, TrackCache resolves the place, and onGeoCodeResult stores any non-empty city and province in
 * LocationStore before calling fetchWeather; otherwise fetchWeather runs at once. fetchWeather
 * wraps the caller's callback so each successful result carries the city and province
 * LocationStore holds when the response arrives.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.manager.TrackCache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.GeoCodeInfo;
import com.vallaren.cloud.bean.WeatherBean;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;

import app.common.LanguageManager;

import java.util.HashMap;

public class WeatherApi {

    /**
     * Only TYPE_SMALL is tested in getWeatherIconRes; TYPE_LARGE and any other value take the
     * big-icon branch.
     */
    public static final int TYPE_SMALL = 1;

    public static final int TYPE_LARGE = 3;


    private static final String WEATHER_PATH = "v5/weather";

    /**
     * 搜索天气数据
     */
    public static void searchWeatherData(final double lat, final double lng, final RequestCallback<WeatherBean> callback) {
        Logger2.debug("WeatherApi","searchWeatherData, lat=" + lat + ", lng=" + lng);
        // 如果当前数据不全，则需要先获取天气位置
        if (!LanguageManager.isChinese() ||
                (TextUtils.isEmpty(LocationStore.getInstance().getLocationCity()) &&
                        TextUtils.isEmpty(LocationStore.getInstance().getLocationProvince()))){
            // Geocoding runs whenever the language is not Chinese, or when the stored city and
            // province are both empty. For example, a Chinese locale with a stored city but no
            // province skips it and fetches straight away.
            TrackCache.reverseGeocodeAt(lat, lng, (TrackCache.ReverseGeocodeCallback)
                    geoCodeInfo -> WeatherApi.onGeoCodeResult(lat, lng, callback, geoCodeInfo));
        } else {
            fetchWeather(lat, lng, callback);
        }
    }


    private static void onGeoCodeResult(double lat, double lng, RequestCallback<WeatherBean> callback, GeoCodeInfo geoCodeInfo) {
        Logger2.debug("WeatherApi","onAddress: " + geoCodeInfo);
        // A null lookup result becomes empty strings, so nothing is stored and the weather request
        // still goes out with whatever LocationStore already held.
        String city = geoCodeInfo != null ? geoCodeInfo.getCity() : "";
        String province = geoCodeInfo != null ? geoCodeInfo.getProvince() : "";
        // Only non-empty values overwrite the store, so an earlier city survives a lookup that
        // returns none.
        if (city != null && city.length() > 0) {
            LocationStore.getInstance().setLocationCity(city);
        }
        if (province != null && province.length() > 0) {
            LocationStore.getInstance().setLocationProvince(province);
        }
        fetchWeather(lat, lng, callback);
    }

    /**
     * 查天气请求
     *
     * @param lat           纬度
     * @param lng           经度
     * @param callback      回调方法
     */
    private static void fetchWeather(final double lat, final double lng, final RequestCallback<WeatherBean> callback) {
        String url = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, WEATHER_PATH);
        HashMap<String, Object> params = new HashMap<>();
        // Coordinates are sent as decimal strings built by concatenation, so 31.2 is sent as
        // "31.2".
        params.put("lng", "" + lng);
        params.put("lat", "" + lat);
        RequestCallback<WeatherBean> innerCallback = new RequestCallback<WeatherBean>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                // Failures reach the caller with their message and status unchanged.
                callback.onFailure(msg, status);
            }

            @Override
            public void onResult(@NonNull ResultSupport<WeatherBean> result) {
                //赋值城市
                if (result.getData() != null) {
                    // City and province are read from LocationStore when the response arrives, not
                    // when the request was sent; a result with null data is passed on untouched.
                    result.getData().setCity(LocationStore.getInstance().getLocationCity());
                    result.getData().setProvince(LocationStore.getInstance().getLocationProvince());
                }
                callback.onResult(result);
            }
        };
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(WeatherBean.class), innerCallback);
    }

    /**
     * 获取天气图标
     *
     * @param weatherCode 天气code
     *
     * @return 返回天气图标
     */
    public static int getWeatherIcon(String weatherCode, int type) {
        // Always asks for the light variant.
        return getWeatherIconRes(weatherCode, type, true);
    }

    /**
     * The type picks between the small and large branches, and lightMode picks the small icon's
     * light variant or its black variant for dark backgrounds; the large icon has one variant.
     */
    public static int getWeatherIconRes(String weatherCode, int type, boolean lightMode) {
        int iconResId;
        if (type == TYPE_SMALL) {
            iconResId = lightMode ? R.mipmap.weather_qing_small : R.mipmap.weather_qing_small_black;
        } else {
            iconResId = R.mipmap.weather_qing_big;

        }

        return iconResId;
    }
}
