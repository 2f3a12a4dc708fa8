/*
 * Holds a summary of a ride for one vehicle: distance, riding time and time as longs, plus a
 * public sn that has no accessors.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

public class CardCyclingTrackBean implements Serializable{

    long distance;
    long ridingTime;
    long time;
    /**
     * Read and written directly because there is no getter or setter, and toString leaves it out.
     */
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
        // The output leaves out sn, so two summaries for different vehicles can print the same
        // text.
        return "CardCyclingTrackBean{" +
                "distance=" + distance +
                ", ridingTime=" + ridingTime +
                ", time=" + time +
                '}';
    }
}
