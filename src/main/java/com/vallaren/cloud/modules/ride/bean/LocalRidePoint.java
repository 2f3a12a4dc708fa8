/*
 * Models one ride sample as nine numbers and converts it to and from a single comma-separated
 * line. parse reads the fields in a fixed order and toString writes them in that same order, so a
 * line written by toString can be read back by parse. Bad input never throws out of parse; it
 * yields null. clone gives an independent copy, and a shallow copy is enough because every field
 * is primitive.
 */
package com.vallaren.cloud.modules.ride.bean;

import androidx.annotation.Keep;

import log.Logger2;

import java.io.Serializable;

/**
 * 骑行点, 以逗号分隔的 9 个字段存储
 */
@Keep
public class LocalRidePoint implements Serializable, Cloneable {

    /**
     * Position 0 in the line; the order of all nine fields is v, mileage, speedDistance,
     * elevation, latitude, longitude, dipAngle, slope, timestamp.
     */
    private float v = 0;

    private float mileage = 0;

    // 单位时间的里程
    private float speedDistance = 0;

    // 海拔高度
    private float elevation = 0;

    // 纬度
    private double latitude = 0;
    // 经度
    private double longitude = 0;

    // 行驶角度
    private int dipAngle = 0;

    // 路面坡度
    private int slope = 0;

    // 时间戳
    private int timestamp = 0;

    /**
     * Returns null for null or empty text, for any field count other than nine, and for any number
     * that fails to parse, after logging the exception.
     */
    public static LocalRidePoint parse(String strData) {
        if (strData == null || strData.length() == 0) {
            return null;
        }

        // split drops trailing empty strings, so a line such as "1,2,3,4,5,6,7,8," yields eight
        // parts and is rejected.
        String[] pointsSplit = strData.split(",");
        if (pointsSplit.length != 9) {
            return null;
        }

        try {
            LocalRidePoint ridePoint = new LocalRidePoint();

            // The literal "0.0" is mapped to zero without parsing; any other text goes through
            // Float.parseFloat or Double.parseDouble.
            ridePoint.v = "0.0".equals(pointsSplit[0]) ? 0 : Float.parseFloat(pointsSplit[0]);
            ridePoint.mileage = "0.0".equals(pointsSplit[1]) ? 0 : Float.parseFloat(pointsSplit[1]);
            ridePoint.speedDistance = "0.0".equals(pointsSplit[2]) ? 0 : Float.parseFloat(pointsSplit[2]);
            ridePoint.elevation = "0.0".equals(pointsSplit[3]) ? 0 : Float.parseFloat(pointsSplit[3]);
            ridePoint.latitude = "0.0".equals(pointsSplit[4]) ? 0 : Double.parseDouble(pointsSplit[4]);
            ridePoint.longitude = "0.0".equals(pointsSplit[5]) ? 0 : Double.parseDouble(pointsSplit[5]);
            // The last three fields use Integer.parseInt, so a decimal such as "12.0" there, or a
            // timestamp beyond the int range, makes the whole point null.
            ridePoint.dipAngle = Integer.parseInt(pointsSplit[6]);
            ridePoint.slope = Integer.parseInt(pointsSplit[7]);
            ridePoint.timestamp = Integer.parseInt(pointsSplit[8]);

            return ridePoint;
        } catch (Exception e) {
            Logger2.logException(e);
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(100);
        builder.append(v).append(",");
        // Mileage and speedDistance below 0.001, negatives included, are written as zero; the
        // conditional promotes the int 0 to float, so the text is "0.0", which parse maps straight
        // back to zero.
        builder.append(mileage < 0.001 ? 0 : mileage).append(",");
        builder.append(speedDistance < 0.001 ? 0 : speedDistance).append(",");
        builder.append(elevation).append(",");
        builder.append(latitude).append(",");
        builder.append(longitude).append(",");
        builder.append(dipAngle).append(",");
        builder.append(slope).append(",");
        builder.append(timestamp);

        return builder.toString();
    }


    @Override
    public LocalRidePoint clone() {
        LocalRidePoint ridePoint = null;

        try {
            // super.clone works because the class implements Cloneable; the field-by-field copy
            // below runs only if it threw.
            ridePoint = (LocalRidePoint) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ridePoint == null) {
            ridePoint = new LocalRidePoint();

            ridePoint.v = v;
            ridePoint.mileage = mileage;
            ridePoint.speedDistance = speedDistance;
            ridePoint.elevation = elevation;
            ridePoint.latitude = latitude;
            ridePoint.longitude = longitude;
            ridePoint.dipAngle = dipAngle;
            ridePoint.slope = slope;
        }

        return ridePoint;
    }

    public int getDipAngle() {
        return dipAngle;
    }

    public float getElevation() {
        return elevation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getMileage() {
        return mileage;
    }

    public int getSlope() {
        return slope;
    }

    public float getSpeedDistance() {
        return speedDistance;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public float getV() {
        return v;
    }

    public void setDipAngle(int dipAngle) {
        this.dipAngle = dipAngle;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setSlope(int slope) {
        this.slope = slope;
    }

    public void setSpeedDistance(float speedDistance) {
        this.speedDistance = speedDistance;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setV(float v) {
        this.v = v;
    }
}
