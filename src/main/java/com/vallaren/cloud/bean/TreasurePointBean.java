package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The treasure points around a vehicle's place on the map. A point's type says how it shows: 0 and 1 are
 * pins a user can tap (the surprise another user left there), 2 a background mark.
 */
public class TreasurePointBean implements Serializable {
    private List<PointList> pointList;

    public List<PointList> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointList> pointList) {
        this.pointList = pointList;
    }

    /** The user whose surprise lies at a point. */
    public static class UserSurprised implements Serializable {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /** One point on the map; tapping it opens the surprise of its user. */
    public static class PointList extends UserSurprised {
        private double latitude;
        private double longitude;
        private int type;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
