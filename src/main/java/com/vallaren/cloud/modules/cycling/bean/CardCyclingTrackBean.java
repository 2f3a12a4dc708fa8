/*
 * Holds distance, riding time and a time value for one ride, plus an sn field. The three numeric
 * fields are package-private and reached through getters and setters. sn is public, has no
 * accessors and is left out of toString.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

// 卡片模块的单车骑行轨迹数据
@Keep
public class CardCyclingTrackBean implements Serializable {

    long distance;
    long ridingTime;
    long time;

    public String sn;

    public long getDistance() {
        return distance;
    }

    public long getRidingTime() {
        return ridingTime;
    }

    public long getTime() {
        return time;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setRidingTime(long ridingTime) {
        this.ridingTime = ridingTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CardCyclingTrackBean{" +
                "distance=" + distance +
                ", ridingTime=" + ridingTime +
                ", time=" + time +
                '}';
    }
}
