/*
 * Holds one ride's summary statistics together with its per-segment breakdown, start and last
 * positions and two point lists, as a plain data holder with one getter and one setter per field.
 * Nothing is computed or checked here: callers fill it through the setters, or through a tool that
 * uses them, and read it back through the getters. Scalar statistics start at zero and the two id
 * strings start empty, while the list and position references start null until set.
 */
package com.vallaren.aero.bean;

import com.vallaren.cloud.bean.CarPoint;
import com.vallaren.cloud.bean.TrackPointOfCurveBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the objects held in its CarPoint and list
 * fields are serializable too.
 */
public class AeroRidingTrackDetailsBean implements Serializable {

    /**
     * As a static nested class it has no link to an enclosing instance, so it can be built and
     * serialized on its own; its four values are stored as given, and the class does not relate
     * the average speed to the mileage and times.
     */
    public static class SubRiding implements Serializable {
        //骑行段开始时间
        private long sub_start_time;
        //骑行段结束时间
        private long sub_end_time;
        //骑行段里程
        private float sub_mileage;
        //骑行段平均速度
        private float sub_ave_v;

        public float getSub_ave_v() {
            return sub_ave_v;
        }

        public long getSub_end_time() {
            return sub_end_time;
        }

        public float getSub_mileage() {
            return sub_mileage;
        }

        public long getSub_start_time() {
            return sub_start_time;
        }

        /**
         * Setters store the value unchecked, so negative or out-of-order values pass straight
         * through.
         */
        public void setSub_ave_v(float sub_ave_v) {
            this.sub_ave_v = sub_ave_v;
        }

        public void setSub_end_time(long sub_end_time) {
            this.sub_end_time = sub_end_time;
        }

        public void setSub_mileage(float sub_mileage) {
            this.sub_mileage = sub_mileage;
        }

        public void setSub_start_time(long sub_start_time) {
            this.sub_start_time = sub_start_time;
        }
    }

    //骑行id
    private String id = "";
    //骑行未被修改的id
    private String trackId = "";
    //骑行开始时间
    private long start_time = 0;
    //骑行结束时间
    private long stop_time = 0;
    //骑行时长
    private int duration = 0;
    //骑行日期
    private String date = "";
    //骑行总里程
    private float mileage = 0f;
    //平均速度
    private float v_ave = 0f;
    //最大速度
    private float v_max = 0f;
    //平均RPM
    private float rpm_ave = 0f;
    //最大RPM
    private int rpm_max = 0;
    //最大左倾角度
    private int left_angle_max = 0;
    //最大右倾角度
    private int right_angle_max = 0;
    //上升距离
    private float rising_distance = 0f;
    //下降距离
    private float decline_distance = 0f;
    //消耗热量
    private float kcal = 0f;
    //平均心率
    private float hrm_ave = 0f;
    //最大心率
    private float hrm_max = 0f;
    //平均功率
    private float bpwr_ave = 0f;
    //最大功率
    private float bpwr_max = 0f;
    //骑行段数据
    private List<SubRiding> sub;

    /**
     * Unlike the statistics above it has no explicit initializer, so it reads 0 until set; no unit
     * is fixed by this class.
     */
    private float temperature;

    /**
     * Both positions are null until their setters run, so callers must check before reading from
     * them.
     */
    private CarPoint startPoint;
    private CarPoint lastPoint;

    //详情点
    private List<TrackPointOfCurveBean> points;
    //曲线图数据
    private List<TrackPointOfCurveBean> curve;

    public float getBpwr_ave() {
        return bpwr_ave;
    }

    public float getBpwr_max() {
        return bpwr_max;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; null if
     * setCurve was never called.
     */
    public List<TrackPointOfCurveBean> getCurve() {
        return curve;
    }

    public String getDate() {
        return date;
    }

    public float getDecline_distance() {
        return decline_distance;
    }

    /**
     * Duration is an int kept apart from start_time and stop_time and is not derived from them
     * here.
     */
    public int getDuration() {
        return duration;
    }

    public float getHrm_ave() {
        return hrm_ave;
    }

    public float getHrm_max() {
        return hrm_max;
    }

    /**
     * id and trackId start as empty strings rather than null, but their setters accept null.
     */
    public String getId() {
        return id;
    }

    public float getKcal() {
        return kcal;
    }

    public CarPoint getLastPoint() {
        return lastPoint;
    }

    public int getLeft_angle_max() {
        return left_angle_max;
    }

    public float getMileage() {
        return mileage;
    }

    /**
     * Same as getCurve: the live list, or null before setPoints.
     */
    public List<TrackPointOfCurveBean> getPoints() {
        return points;
    }

    public int getRight_angle_max() {
        return right_angle_max;
    }

    public float getRising_distance() {
        return rising_distance;
    }

    public float getRpm_ave() {
        return rpm_ave;
    }

    /**
     * Maximum RPM and the lean angles are ints while the averages are floats, so fractional values
     * cannot be held in them.
     */
    public int getRpm_max() {
        return rpm_max;
    }

    public CarPoint getStartPoint() {
        return startPoint;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    /**
     * Null until setSub is called; an empty list and null mean different things to a caller that
     * iterates.
     */
    public List<SubRiding> getSub() {
        return sub;
    }

    public float getTemperature() {
        return temperature;
    }

    public String getTrackId() {
        return trackId;
    }

    public float getV_ave() {
        return v_ave;
    }

    public float getV_max() {
        return v_max;
    }

    public void setBpwr_ave(float bpwr_ave) {
        this.bpwr_ave = bpwr_ave;
    }

    public void setBpwr_max(float bpwr_max) {
        this.bpwr_max = bpwr_max;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * change this bean.
     */
    public void setCurve(List<TrackPointOfCurveBean> curve) {
        this.curve = curve;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDecline_distance(float decline_distance) {
        this.decline_distance = decline_distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHrm_ave(float hrm_ave) {
        this.hrm_ave = hrm_ave;
    }

    public void setHrm_max(float hrm_max) {
        this.hrm_max = hrm_max;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public void setLastPoint(CarPoint lastPoint) {
        this.lastPoint = lastPoint;
    }

    public void setLeft_angle_max(int left_angle_max) {
        this.left_angle_max = left_angle_max;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setPoints(List<TrackPointOfCurveBean> points) {
        this.points = points;
    }

    public void setRight_angle_max(int right_angle_max) {
        this.right_angle_max = right_angle_max;
    }

    public void setRising_distance(float rising_distance) {
        this.rising_distance = rising_distance;
    }

    public void setRpm_ave(float rpm_ave) {
        this.rpm_ave = rpm_ave;
    }

    public void setRpm_max(int rpm_max) {
        this.rpm_max = rpm_max;
    }

    public void setStartPoint(CarPoint startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Start and stop times are set independently; nothing here enforces that stop_time is not
     * before start_time.
     */
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public void setSub(List<SubRiding> sub) {
        this.sub = sub;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setV_ave(float v_ave) {
        this.v_ave = v_ave;
    }

    public void setV_max(float v_max) {
        this.v_max = v_max;
    }
}
