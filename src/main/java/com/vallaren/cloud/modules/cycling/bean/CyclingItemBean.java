/*
 * One chart column for CyclingChartAdapter. It holds a date string whose form matches the
 * adapter's sort code (yyyyMMdd, or two such dates joined by a slash), the day's mileage that sets
 * the bar height, riding time and speeds. isChecked holds the selection state the adapter reads to
 * highlight the column.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

@Keep
public class CyclingItemBean {
    // 日期
    private String date;
    // 每日骑行里程
    private float everdayMileage;
    // 时间
    private long ridingTime;

    // 平均速度
    private float AvgSpeed;
    // 最大速度
    private float maxSpeed;

    /**
     * Starts unselected. The adapter reads it only at bind time, so a change shows once that
     * position is rebound.
     */
    private boolean isChecked = false;

    public CyclingItemBean() {
    }

    /**
     * Annotated on both accessors so the JSON key stays "AvgSpeed" with a capital A.
     */
    @JSONField(name = "AvgSpeed")
    public float getAvgSpeed() {
        return AvgSpeed;
    }

    public String getDate() {
        return date;
    }

    public float getEverdayMileage() {
        return everdayMileage;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public long getRidingTime() {
        return ridingTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @JSONField(name = "AvgSpeed")
    public void setAvgSpeed(float avgSpeed) {
        AvgSpeed = avgSpeed;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEverdayMileage(float everdayMileage) {
        this.everdayMileage = everdayMileage;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    public void setRidingTime(long ridingTime) {
        this.ridingTime = ridingTime;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
