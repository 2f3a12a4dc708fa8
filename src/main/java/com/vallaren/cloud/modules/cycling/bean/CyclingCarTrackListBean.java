/*
 * Wraps one response that holds a list of ride records under "items" and per-day mileage under
 * "track_mileage". Either list stays null when its key is absent, so callers must check before
 * iterating.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class CyclingCarTrackListBean {

    @JSONField(name = "items")
    private List<CarTrackDetailsBean> trackList;

    /**
     * Per-day entries, kept separate from the ride list above.
     */
    @JSONField(name = "track_mileage")
    private List<DayTrackMileage> dayTrackMileages;


    /**
     * 获取每日骑行里程数据
     */
    public List<DayTrackMileage> getDayTrackMileages() {
        return dayTrackMileages;
    }

    public List<CarTrackDetailsBean> getTrackList() {
        return trackList;
    }

    public void setDayTrackMileages(List<DayTrackMileage> dayTrackMileages) {
        this.dayTrackMileages = dayTrackMileages;
    }

    public void setTrackList(List<CarTrackDetailsBean> trackList) {
        this.trackList = trackList;
    }

    /**
     * One day's total: a date string and a float mileage, both bound by field name.
     */
    @Keep
    public static class DayTrackMileage{

        private String date;
        private float mileage;

        public String getDate() {
            return date;
        }


        public float getMileage() {
            return mileage;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMileage(float mileage) {
            this.mileage = mileage;
        }
    }
}
