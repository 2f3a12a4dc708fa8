/*
 * Holds one sampled riding point and converts it to and from a comma-separated line of 9 or 10
 * fields. parse reads the fields in the order listed in its javadoc. toSaveString writes the same
 * order and first converts the coordinates with GeoUtil.gcjToWgs84, while toString writes the
 * coordinates unchanged. distanceBySpeed is kept only in memory: neither output string includes
 * it, and parse never sets it. Setters fill a point in place. clone copies every primitive field
 * so a point can be handed on without sharing state.
 */
package com.vallaren.cloud.modules.riding.bean;

import androidx.annotation.Keep;

import log.Logger2;

import com.vallaren.utils.GeoUtil;

import java.io.Serializable;

/**
 * 骑行点
 * v:速度
 * mileage:里程
 * acceler_x:x轴加速度
 * acceler_y:y轴加速度
 * lat:纬度
 * lng:经度
 * bat_soc:电池电量
 * estimated_mileage:剩余续航
 * timestamp:时间 秒
 * elevation:海拔
 */

@Keep
public class GoPoint implements Serializable,Cloneable{
    /** 速度*/
    private float v = 0;
    /** 里程*/
    private float mileage = 0;
    /** x轴加速度*/
    private float acceler_x = 0;
    /** y轴加速度*/
    private float acceler_y = 0;
    /** 纬度 */
    private double lat = 0;
    /** 经度 */
    private double lng = 0;
    /** 电池电量 */
    private int bat_soc = 0;
    /** 剩余续航*/
    private float estimated_mileage = 0;
    /** 时间(秒) */
    private int timestamp = 0;
    /** 海拔 */
    private float elevation = 0;
    /** 根据速度计算出的里程*/
    private float distanceBySpeed = 0;


    /**
     * 解析逗号分隔的string 到实体，少于9项返回null
     *
     * 0 v 速度
     * 1 mileage 里程
     * 2 acceler_x x轴加速度
     * 3 acceler_y y轴加速度
     * 4 lat 纬度
     * 5 lng 经度
     * 6 bat_soc 电池电量
     * 7 estimated_mileage 剩余里程
     * 8 timestamp 时间戳（秒)
     * 9 elevation 海拔 可选
     */
    public static GoPoint parse(String strData) {
        // Null, empty and short input all return null rather than throwing, so callers must check
        // the result. A line with fewer than 9 comma-separated items is rejected.
        if(strData == null || strData.length() == 0) {
            return null;
        }
        // String.split drops trailing empty strings, so a line ending in "," still counts as 9
        // items when 9 values precede the comma.
        String[] pointArr = strData.split(",");
        if(pointArr.length < 9){
            return null;
        }
        try {
            GoPoint go = new GoPoint();
            // The literal "0.0" is matched before parsing, and any other text goes through
            // Float.parseFloat. Because bat_soc and timestamp are parsed as ints, a value such as
            // "80.0" in those positions throws and makes the whole line return null.
            go.v = "0.0".equals(pointArr[0]) ? 0 : Float.parseFloat(pointArr[0]);
            go.mileage = "0.0".equals(pointArr[1]) ? 0 : Float.parseFloat(pointArr[1]);
            go.acceler_x = "0.0".equals(pointArr[2]) ? 0 : Float.parseFloat(pointArr[2]);
            go.acceler_y = "0.0".equals(pointArr[3]) ? 0 : Float.parseFloat(pointArr[3]);
            go.lat = "0.0".equals(pointArr[4]) ? 0 : Double.parseDouble(pointArr[4]);
            go.lng = "0.0".equals(pointArr[5]) ? 0 : Double.parseDouble(pointArr[5]);
            go.bat_soc = Integer.parseInt(pointArr[6]);
            go.estimated_mileage = "0.0".equals(pointArr[7]) ? 0 : Float.parseFloat(pointArr[7]);
            go.timestamp = Integer.parseInt(pointArr[8]);
            // Elevation is optional. For "1,2,0,0,30.5,120.1,80,40,100" elevation stays 0, and a
            // tenth item such as ",12.5" fills it.
            if(pointArr.length > 9) {
                go.elevation = "0.0".equals(pointArr[9]) ? 0 : Float.parseFloat(pointArr[9]);
            }
            return go;
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric item, is logged, and the line is dropped as
            // null.
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * 格式化成保存的string 用逗号连接的字符串形式 坐标转换为wgs84坐标
     * 字段顺序同 {@link #parse(String)}
     */
    public String toSaveString(){
        // Index 0 of the converted pair is written into the lat position and index 1 into the lng
        // position, so parse reads them back in that order.
        double[] wgslonlat  = GeoUtil.gcjToWgs84(lat,lng);
        // The conditional widens the int 0 to a float, so a mileage below 0.001 is written as
        // "0.0", which parse matches directly. All ten fields are always written, so parse also
        // restores elevation.
        return new StringBuilder(100).append(v).append(",")
                .append(mileage < 0.001 ? 0 : mileage).append(",")
                .append(acceler_x).append(",")
                .append(acceler_y).append(",")
                .append(wgslonlat[0]).append(",")
                .append(wgslonlat[1]).append(",")
                .append(bat_soc).append(",")
                .append(estimated_mileage).append(",")
                .append(timestamp).append(",")
                .append(elevation)
                .toString();
    }


    @Override
    public String toString() {
        // Uses the same field order as toSaveString, but lat and lng are written as stored,
        // without the coordinate conversion.
        return new StringBuilder(100).append(v).append(",")
                .append(mileage < 0.001 ? 0 : mileage).append(",")
                .append(acceler_x).append(",")
                .append(acceler_y).append(",")
                .append(lat).append(",")
                .append(lng).append(",")
                .append(bat_soc).append(",")
                .append(estimated_mileage).append(",")
                .append(timestamp).append(",")
                .append(elevation)
                .toString();
    }

    @Override
    public GoPoint clone() {
        GoPoint go = null;
        try {
            // Object.clone copies every field here, because they are all primitives. The manual
            // copy below runs only if that call throws.
            go = (GoPoint) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(go == null){
            go = new GoPoint();
            go.v = v;
            go.mileage = mileage;
            go.acceler_x = acceler_x;
            go.acceler_y = acceler_y;
            go.lat = lat;
            go.lng = lng;
            go.bat_soc = bat_soc;
            go.estimated_mileage = estimated_mileage;
            go.elevation = elevation;
            go.distanceBySpeed = distanceBySpeed;
        }
        return go;
    }

    public float getAcceler_x() {
        return acceler_x;
    }

    public float getAcceler_y() {
        return acceler_y;
    }

    public int getBat_soc() {
        return bat_soc;
    }

    public float getDistanceBySpeed() {
        return distanceBySpeed;
    }

    public float getElevation() {
        return elevation;
    }

    public float getEstimated_mileage() {
        return estimated_mileage;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getMileage() {
        return mileage;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public float getV() {
        return v;
    }

    public void setAcceler_x(float acceler_x) {
        this.acceler_x = acceler_x;
    }

    public void setAcceler_y(float acceler_y) {
        this.acceler_y = acceler_y;
    }

    public void setBat_soc(int bat_soc) {
        this.bat_soc = bat_soc;
    }

    public void setDistanceBySpeed(float distanceBySpeed) {
        this.distanceBySpeed = distanceBySpeed;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setEstimated_mileage(float estimated_mileage) {
        this.estimated_mileage = estimated_mileage;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setV(float v) {
        this.v = v;
    }
}
