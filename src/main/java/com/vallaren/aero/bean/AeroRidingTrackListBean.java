/*
 * Holds a count and a list of ride items, each item carrying a ride's ids, date, start and end
 * times, distance, riding time, average speed and start and last positions. Nothing is computed;
 * fields are filled through setters or by a JSON library and read back through getters. Each
 * item's invalidate flag is kept out of both fastjson output and Java serialization.
 */
package com.vallaren.aero.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.bean.CarPoint;

import java.io.Serializable;
import java.util.List;

public class AeroRidingTrackListBean implements Serializable {

    /**
     * Item fields have no initializers, so the strings and positions stay null until set.
     */
    public static class RideTrackItem implements Serializable {
        //骑行编号
        private String id;
        //原始骑行编号
        private String trackId;
        private String date;
        //开始时间
        private long startTime;
        //结束时间
        private long endTime;
        //骑行里程
        private float distance;
        //骑行时间
        private int ridingtime;
        //均速
        private float avespeed;

        private CarPoint startPoint;
        private CarPoint lastPoint;

        /**
         * serialize = false stops fastjson from writing the flag and transient stops Java
         * serialization from writing it, so after either round trip it reads false; it is a public
         * field with no accessor.
         */
        @JSONField(serialize = false)
        public transient boolean invalidate = false;


        /**
         * Average speed is stored, not computed from distance and ridingtime.
         */
        public float getAvespeed() {
            return avespeed;
        }

        public String getDate() {
            return date;
        }

        public float getDistance() {
            return distance;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public CarPoint getLastPoint() {
            return lastPoint;
        }

        public int getRidingtime() {
            return ridingtime;
        }

        public CarPoint getStartPoint() {
            return startPoint;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTrackId() {
            return trackId;
        }


        public void setAvespeed(float avespeed) {
            this.avespeed = avespeed;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastPoint(CarPoint lastPoint) {
            this.lastPoint = lastPoint;
        }

        public void setRidingtime(int ridingtime) {
            this.ridingtime = ridingtime;
        }

        public void setStartPoint(CarPoint startPoint) {
            this.startPoint = startPoint;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

    }

    /**
     * Stored apart from tracks, so it need not equal tracks.size().
     */
    private long count;
    /**
     * Null until setTracks is called; callers that iterate it must check first.
     */
    private List<RideTrackItem> tracks;

    public long getCount() {
        return count;
    }

    public List<RideTrackItem> getTracks() {
        return tracks;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setTracks(List<RideTrackItem> tracks) {
        this.tracks = tracks;
    }
}
