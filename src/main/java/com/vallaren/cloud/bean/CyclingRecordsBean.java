/*
 * Holds one cycling record as three long values, distance, ridingTime and time, behind plain
 * getters and setters. It implements Serializable so whole records can be written with Java
 * serialization.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

public class CyclingRecordsBean implements Serializable {

    long distance;
    long ridingTime;
    long time;

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getRidingTime() {
        return ridingTime;
    }

    public void setRidingTime(long ridingTime) {
        this.ridingTime = ridingTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints all three fields, so the text covers the whole state of a record.
        return "CyclingRecordsBean{" +
                "distance=" + distance +
                ", ridingTime=" + ridingTime +
                ", time=" + time +
                '}';
    }
}
