package com.vallaren.cloud.manager;

import static org.junit.Assert.assertEquals;

import com.vallaren.cloud.R;

import org.junit.Test;

/** The weather icon lookup hands out the icon of the size it is asked for. */
public class WeatherApiTest {

    @Test
    public void theLargeTypeGetsTheLargeIcon() {
        assertEquals(R.mipmap.weather_qing_small, WeatherApi.getWeatherIcon("0", WeatherApi.TYPE_SMALL));
        assertEquals(R.mipmap.weather_qing_big, WeatherApi.getWeatherIcon("0", WeatherApi.TYPE_LARGE));
    }
}
