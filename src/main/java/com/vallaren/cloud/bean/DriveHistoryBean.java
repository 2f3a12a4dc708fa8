/*
 * Serializable record of one drive: ids, date, riding time, distance, average speed, start and end
 * times, track positions and the start and end points, all held as public fields.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class DriveHistoryBean implements Serializable {
    public String id;
    public String date;
    public String trackId;
    public int ridingtime;
    public List<PositionBean> trackItems;
    public float distance;
    public float avespeed;
    public long endTime;
    public long startTime;
    public CarPoint lastPoint;
    public CarPoint startPoint;
}
