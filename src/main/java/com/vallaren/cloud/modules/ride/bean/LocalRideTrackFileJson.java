/*
 * Builds the object written for a ride track file. create copies the summary values from a
 * LocalRideTrackPo, dividing its four time values by 1000, and leaves points null, so they must be
 * attached afterwards through setPoints. The snake_case field names stand alongside the getters
 * and setters, and @Keep stops the class from being removed or renamed during code shrinking.
 */
package com.vallaren.cloud.modules.ride.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 文件内容
 */
@Keep
public class LocalRideTrackFileJson {


    private String sn;

    // 左边最大陀螺仪
    private int left_angle_max;

    // 右边最大陀螺仪
    private int right_angle_max;

    // 最大速度
    private float v_max = 0;

    // 平均速度
    private float v_ave = 0;

    // 最大上下坡
    private int max_slope = 0;

    // 总里程
    private float mileage = 0;

    // 上坡
    private float rising_distance = 0;

    // 下坡
    private float decline_distance = 0;

    // 持续时间 duration / 1000
    private long duration;

    // 总耗时 total_coast_time / 1000
    private long total_coast_time;

    // 开始时间  start_time / 1000
    private long start_time;

    // 结束时间 stop_time / 1000
    private long stop_time;

    // 颜色
    private String color_mode;


    /************ 骑行点 *****************/
    private List<LocalRidePoint> points;


    /**
     * Takes every summary value from trackPo but not its points. trackPo must not be null, since
     * its getters are called without a check.
     */
    public static LocalRideTrackFileJson create(LocalRideTrackPo trackPo) {
        LocalRideTrackFileJson fileJson = new LocalRideTrackFileJson();
        fileJson.setSn(trackPo.getSn());
        fileJson.left_angle_max = trackPo.getLeft_angle_max();
        fileJson.right_angle_max = trackPo.getRight_angle_max();
        fileJson.v_max = trackPo.getV_max();
        fileJson.v_ave = trackPo.getV_ave();
        // The Po side names these getMaxSlope and getColorMode; they fill max_slope and
        // color_mode.
        fileJson.max_slope = trackPo.getMaxSlope();

        // Integer division truncates toward zero, so a duration of 125999 becomes 125 and anything
        // under 1000 becomes 0; start, stop and total time are cut the same way.
        fileJson.duration = trackPo.getDuration() / 1000;
        fileJson.start_time = trackPo.getStart_time() / 1000;
        fileJson.stop_time = trackPo.getStop_time() / 1000;
        fileJson.total_coast_time = trackPo.getTotal_coast_time() / 1000;

        // Distances are copied unchanged, with none of the scaling applied to the times above.
        fileJson.mileage = trackPo.getMileage();
        fileJson.rising_distance = trackPo.getRising_distance();
        fileJson.decline_distance = trackPo.getDecline_distance();

        fileJson.color_mode = trackPo.getColorMode();
        return fileJson;
    }

    public String getColor_mode() {
        return color_mode;
    }

    public float getDecline_distance() {
        return decline_distance;
    }

    public long getDuration() {
        return duration;
    }

    public int getLeft_angle_max() {
        return left_angle_max;
    }

    public int getMax_slope() {
        return max_slope;
    }

    public float getMileage() {
        return mileage;
    }

    public List<LocalRidePoint> getPoints() {
        return points;
    }

    public int getRight_angle_max() {
        return right_angle_max;
    }

    public float getRising_distance() {
        return rising_distance;
    }

    public String getSn() {
        return sn;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    public long getTotal_coast_time() {
        return total_coast_time;
    }

    public float getV_ave() {
        return v_ave;
    }

    public float getV_max() {
        return v_max;
    }

    public void setColor_mode(String color_mode) {
        this.color_mode = color_mode;
    }

    public void setDecline_distance(float decline_distance) {
        this.decline_distance = decline_distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLeft_angle_max(int left_angle_max) {
        this.left_angle_max = left_angle_max;
    }

    public void setMax_slope(int max_slope) {
        this.max_slope = max_slope;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setPoints(List<LocalRidePoint> points) {
        this.points = points;
    }

    public void setRight_angle_max(int right_angle_max) {
        this.right_angle_max = right_angle_max;
    }

    public void setRising_distance(float rising_distance) {
        this.rising_distance = rising_distance;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public void setTotal_coast_time(long total_coast_time) {
        this.total_coast_time = total_coast_time;
    }

    public void setV_ave(float v_ave) {
        this.v_ave = v_ave;
    }

    public void setV_max(float v_max) {
        this.v_max = v_max;
    }
}
