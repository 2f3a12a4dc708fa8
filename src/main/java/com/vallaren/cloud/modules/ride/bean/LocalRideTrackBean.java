/*
 * Holds the summary of one recorded ride (maximum angles, speeds, slope, distances, times, color
 * mode) together with its ride points, and derives display data from those points on demand.
 * getCurve, getStartPoint and getLastPoint each build their value from points the first time they
 * are called with a non-empty list, then cache it in a field. setPoints does not clear those
 * caches, so points must be set before any of the three is called. Their setters can also supply
 * the cached values directly, which stops them from being rebuilt.
 */
package com.vallaren.cloud.modules.ride.bean;

import com.vallaren.cloud.bean.CarPoint;
import com.vallaren.cloud.bean.TrackPointOfCurveBean;
import com.vallaren.cloud.modules.ride.util.LocalRideTrackUtil;

import java.util.List;

public class LocalRideTrackBean {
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

    // 持续时间
    private long duration;

    // 开始时间
    private long start_time;

    // 结束时间
    private long stop_time;

    // 颜色
    private String color_mode;


    /**
     * Cached result of LocalRideTrackUtil's curve builder; stays null while points is null or
     * empty.
     */
    private List<TrackPointOfCurveBean> curve;


    private List<LocalRidePoint> points;


    // 由 points 懒加载
    private CarPoint startPoint;

    /**
     * Counterpart of startPoint, built from the final element of points.
     */
    private CarPoint lastPoint;

    /**
     * Maps a ride point onto a CarPoint: battery becomes an empty string, date the timestamp as
     * decimal text, speed the point's speedDistance, and mileage its mileage as float text such as
     * "12.5". Null in gives null out.
     */
    private CarPoint LocalRidePoint2CarPoint(LocalRidePoint ridePoint) {
        if (ridePoint == null) {
            return null;
        }
        CarPoint carPoint = new CarPoint();
        carPoint.setBattery("");
        carPoint.setDate(""+ridePoint.getTimestamp());
        carPoint.setLat(ridePoint.getLatitude());
        carPoint.setLng(ridePoint.getLongitude());
        carPoint.setMileage(""+ridePoint.getMileage());
        carPoint.setSpeed(""+ridePoint.getSpeedDistance());
        return carPoint;
    }

    public List<TrackPointOfCurveBean> getCurve() {
        if(curve == null && points != null && points.size() > 0){
            // If the builder returns null, the field stays null and the build runs again on the
            // next call.
            curve = LocalRideTrackUtil.INSTANCE.createCurvePoint(points);
        }
        return curve;
    }

    public CarPoint getLastPoint() {
        if(lastPoint ==null && points != null && points.size() > 0){
            // Reads points.size() - 1 only after the non-empty check, so an empty list returns
            // null instead of throwing.
            lastPoint = LocalRidePoint2CarPoint(points.get(points.size() - 1));
        }

        return lastPoint;
    }

    public CarPoint getStartPoint() {
        if(startPoint ==null && points != null && points.size() > 0){
            startPoint = LocalRidePoint2CarPoint(points.get(0));
        }
        return startPoint;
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

    /**
     * Compares magnitudes, so left -35 and right 20 give 35.
     */
    public int getMaxDipAngle(){
        return Math.max(Math.abs(left_angle_max), Math.abs(right_angle_max));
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

    public float getV_ave() {
        return v_ave;
    }

    public float getV_max() {
        return v_max;
    }

    public void setColor_mode(String color_mode) {
        this.color_mode = color_mode;
    }

    public void setCurve(List<TrackPointOfCurveBean> curve) {
        this.curve = curve;
    }

    public void setDecline_distance(float decline_distance) {
        this.decline_distance = decline_distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLastPoint(CarPoint lastPoint) {
        this.lastPoint = lastPoint;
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

    public void setStartPoint(CarPoint startPoint) {
        this.startPoint = startPoint;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public void setV_ave(float v_ave) {
        this.v_ave = v_ave;
    }

    public void setV_max(float v_max) {
        this.v_max = v_max;
    }
}
