/*
 * Mutable weather snapshot: condition text, temperature, city, a state flag, an image id and two
 * long values, all read and written through getters and setters. Unset, weather and temperature
 * read as empty strings, state as true, city as null and the numbers as 0. toString lists every
 * field on one line.
 */
package com.vallaren.cloud.event;

public class WeatherEvent {
    public static final String WEATHER_SN = "weather";
    long aMapLocalWeatherLive_time = 0;
    String weather = "";
    String temperature = "";
    boolean state = true;
    String city;
    /**
     * Despite its name, dateString is a long; toString still wraps it in single quotes.
     */
    long dateString;
    int mImgWeatherId;

    public int getmImgWeatherId() {
        return mImgWeatherId;
    }

    public void setmImgWeatherId(int mImgWeatherId) {
        this.mImgWeatherId = mImgWeatherId;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public long getaMapLocalWeatherLive_time() {
        return aMapLocalWeatherLive_time;
    }

    public void setaMapLocalWeatherLive_time(long aMapLocalWeatherLive_time) {
        this.aMapLocalWeatherLive_time = aMapLocalWeatherLive_time;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getDateString() {
        return dateString;
    }

    public void setDateString(long dateString) {
        this.dateString = dateString;
    }


    /**
     * With defaults the output is WeatherEvent{aMapLocalWeatherLive_time=0, weather='',
     * temperature='', state=true, city='null', dateString='0', mImgWeatherId=0}.
     */
    @Override
    public String toString() {
        return "WeatherEvent{" +
                "aMapLocalWeatherLive_time=" + aMapLocalWeatherLive_time +
                ", weather='" + weather + '\'' +
                ", temperature='" + temperature + '\'' +
                ", state=" + state +
                ", city='" + city + '\'' +
                ", dateString='" + dateString + '\'' +
                ", mImgWeatherId=" + mImgWeatherId +
                '}';
    }
}
