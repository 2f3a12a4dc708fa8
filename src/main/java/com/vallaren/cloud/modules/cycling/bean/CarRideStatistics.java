/*
 * Holds a vehicle's riding statistics as fastjson reads them: total, this-week and last-week
 * mileage, plus last week's rank change. Each field is bound to the snake_case key in its
 * annotation. The class only stores and returns values; no field is derived from another.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 车辆骑行统计信息
 * Car Riding Statistics
 */
public class CarRideStatistics {

    /**
     * All three mileages are long, so they hold whole units only.
     */
    @JSONField(name = "mileage_total")
    private long mileageTotal;

    @JSONField(name = "mileage_this_week")
    private long mileageThisWeek;

    @JSONField(name = "mileage_last_week")
    private long mileageLastWeek;

    /**
     * Rank change arrives under two keys: a string form here and a numeric count below. The class
     * does not relate the two.
     */
    @JSONField(name = "rank_change_last_week")
    private String rankChangeLastWeek;

    @JSONField(name = "rank_change_num_last_week")
    private int rankChangeNumLastWeek;

    /**
     * 上周里程
     */
    public long getMileageLastWeek() {
        return mileageLastWeek;
    }

    /**
     * 本周里程
     */
    public long getMileageThisWeek() {
        return mileageThisWeek;
    }

    /**
     * 总里程
     */
    public long getMileageTotal() {
        return mileageTotal;
    }

    /**
     * 上周排名变化
     */
    public String getRankChangeLastWeek() {
        return rankChangeLastWeek;
    }

    /**
     * 上周排名变化
     */
    public int getRankChangeNumLastWeek() {
        return rankChangeNumLastWeek;
    }

    public void setMileageLastWeek(long mileageLastWeek) {
        this.mileageLastWeek = mileageLastWeek;
    }

    public void setMileageThisWeek(long mileageThisWeek) {
        this.mileageThisWeek = mileageThisWeek;
    }

    public void setMileageTotal(long mileageTotal) {
        this.mileageTotal = mileageTotal;
    }

    public void setRankChangeLastWeek(String rankChangeLastWeek) {
        this.rankChangeLastWeek = rankChangeLastWeek;
    }

    public void setRankChangeNumLastWeek(int rankChangeNumLastWeek) {
        this.rankChangeNumLastWeek = rankChangeNumLastWeek;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field for logs and quotes the string field; the prefix text is fixed.
        return "CarConditionBean{" +
                "mileageTotal=" + mileageTotal +
                ", mileageThisWeek=" + mileageThisWeek +
                ", mileageLastWeek=" + mileageLastWeek +
                ", rankChangeLastWeek='" + rankChangeLastWeek + '\'' +
                ", rankChangeNumLastWeek=" + rankChangeNumLastWeek +
                '}';
    }
}
