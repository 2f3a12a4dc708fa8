/*
 * Holds one telemetry sample: engine speed, speed, acceleration, mileage, kcal, elevation,
 * position, lateral acceleration, dip angle, slope, GPS speed and a report timestamp. parse reads
 * a 13-field comma-separated line into a point. toString writes the same fields back in the same
 * order, so its output has the layout parse expects. clone gives a separate copy, and because
 * every field is a primitive, a field-level copy is enough.
 */
package com.vallaren.cloud.bean;

import log.Logger2;

import java.io.Serializable;

public class AeroPoint implements Serializable, Cloneable {
    // 转速
    private int rpm = 0;
    // 时速
    private float v = 0;
    // 加速度
    private float acceleration = 0;
    // 里程
    private float mileage = 0;
    // 卡路里(千卡)
    private float kcal = 0;
    // 海拔
    private float elevation = 0;
    // 纬度
    private double latitude = 0;
    // 经度
    private double longitude = 0;
    // 横向加速度
    private float lateralAcceleration = 0;
    // 俯仰角度
    private int dipAngle = 0;
    // 坡度
    private int slope = 0;
    // GPS速度
    private float gpsSpeed = 0;
    // 上报时间戳
    private int timestamp = 0;

    /**
     * Returns null for null or empty input, for a field count other than 13, or when any field
     * fails to parse. For example, "3000,25.5,0.3,12.0,1.2,40.0,31.2,121.5,0.1,5,2,25.0,1000"
     * gives rpm 3000, v 25.5, dipAngle 5 and timestamp 1000.
     */
    public static AeroPoint parse(String strData) {
        if (strData == null || strData.length() == 0) {
            return null;
        }
        // split drops trailing empty strings, so a line whose last field is blank yields 12 parts
        // and is rejected below.
        String[] datas = strData.split(",");
		/* rpm
         v   速度
         加速度 acceleration
         里程
         卡路里
        海拔
        纬度
        经度
        横向加速度
        俯仰角度
        坡度
        GPS速度
        上报时间戳
         */
        if (datas.length != 13) {
            // The count check runs before any parsing, so lines with 12 or 14 fields never reach
            // the parsers.
            return null;
        }
        try {
            AeroPoint point = new AeroPoint();
            point.rpm = Integer.parseInt(datas[0]);
            // Only the exact text "0.0" takes the shortcut to zero. Other spellings such as "0" or
            // "0.00" go through Float.parseFloat and give the same value.
            point.v = "0.0".equals(datas[1]) ? 0 : Float.parseFloat(datas[1]);
            point.acceleration = "0.0".equals(datas[2]) ? 0 : Float.parseFloat(datas[2]);
            point.mileage = "0.0".equals(datas[3]) ? 0 : Float.parseFloat(datas[3]);
            point.kcal = "0.0".equals(datas[4]) ? 0 : Float.parseFloat(datas[4]);
            point.elevation = "0.0".equals(datas[5]) ? 0 : Float.parseFloat(datas[5]);
            point.latitude = "0.0".equals(datas[6]) ? 0 : Double.parseDouble(datas[6]);
            point.longitude = "0.0".equals(datas[7]) ? 0 : Double.parseDouble(datas[7]);
            point.lateralAcceleration = "0.0".equals(datas[8]) ? 0 : Float.parseFloat(datas[8]);
            // dipAngle, slope, rpm and timestamp use Integer.parseInt, so a decimal such as "5.0"
            // in these slots throws and the whole result becomes null.
            point.dipAngle = Integer.parseInt(datas[9]);
            point.slope = Integer.parseInt(datas[10]);
            point.gpsSpeed = "0.0".equals(datas[11]) ? 0 : Float.parseFloat(datas[11]);
            point.timestamp = Integer.parseInt(datas[12]);
            return point;
        } catch (Exception e) {
            // Any parse error is logged and leads to the null return, so a partly filled point is
            // never returned.
            Logger2.logException(e);
        }
        return null;
    }

    @Override
    public String toString() {
        // Mileage and kcal below 0.001, negatives included, print as 0.0 because the conditional
        // promotes the int 0 to float. For example, mileage 0.0004 prints "0.0", which parse reads
        // back as 0.
        return new StringBuilder(120)
                .append(rpm).append(",")
                .append(v).append(",")
                .append(acceleration).append(",")
                .append(mileage < 0.001 ? 0 : mileage).append(",")
                .append(kcal < 0.001 ? 0 : kcal).append(",")
                .append(elevation).append(",")
                .append(latitude).append(",")
                .append(longitude).append(",")
                .append(lateralAcceleration).append(",")
                .append(dipAngle).append(",")
                .append(slope).append(",")
                .append(gpsSpeed).append(",")
                .append(timestamp)
                .toString();
    }


    @Override
    public AeroPoint clone() {
        AeroPoint point = null;

        try {
            point = (AeroPoint) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If super.clone fails, a new point is built here and filled by copying values from this
        // one.
        if (point == null) {
            point = new AeroPoint();
            point.rpm = this.rpm;
            point.v = this.v;
            point.acceleration = this.acceleration;
            point.mileage = this.mileage;
            point.kcal = this.kcal;
            point.elevation = this.elevation;
            point.latitude = this.latitude;
            point.longitude = this.longitude;
            point.lateralAcceleration = this.lateralAcceleration;
            point.dipAngle = this.dipAngle;
            point.slope = this.slope;
            point.gpsSpeed = this.gpsSpeed;
        }

        return point;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public int getDipAngle() {
        return dipAngle;
    }

    public float getElevation() {
        return elevation;
    }

    public float getGpsSpeed() {
        return gpsSpeed;
    }

    public float getKcal() {
        return kcal;
    }

    public float getLateralAcceleration() {
        return lateralAcceleration;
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

    public int getRpm() {
        return rpm;
    }

    public int getSlope() {
        return slope;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public float getV() {
        return v;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public void setDipAngle(int dipAngle) {
        this.dipAngle = dipAngle;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setGpsSpeed(float gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setKcal(float kcal) {
        // Any value below 0.001, negatives included, is stored as 0, so setKcal(-2) leaves kcal at
        // 0. parse does not apply this clamp.
        this.kcal = kcal < 0.001 ? 0 : kcal;
    }

    public void setLateralAcceleration(float lateralAcceleration) {
        this.lateralAcceleration = lateralAcceleration;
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

    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    public void setSlope(int slope) {
        this.slope = slope;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setV(float v) {
        this.v = v;
    }
}
