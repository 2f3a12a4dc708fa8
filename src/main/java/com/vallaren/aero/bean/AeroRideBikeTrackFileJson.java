/*
 * Builds the JSON form of one ride track from a database track object. The static create copies
 * the track's summary values field by field, divides its four time values and each sub-ride's two
 * times by 1000 with integer truncation, and builds one Sub per sub-ride with a non-negative
 * mileage. Points are not filled by create; they are attached afterwards through setPoints. The
 * remaining accessors expose every field under its underscore name.
 */
package com.vallaren.aero.bean;

import com.vallaren.aero.db.AeroBikeRideTrackPo;
import com.vallaren.aero.db.AeroSubRidePo;
import com.vallaren.cloud.bean.AeroPoint;

import java.util.ArrayList;
import java.util.List;

public class AeroRideBikeTrackFileJson {

    private int sub_index;//轨迹内部的子轨迹索引
    private int left_angle_max;//左旋最大的角度
    private int right_angle_max;//右旋最大的角度
    private int hrm;//心率
    private int hrm_max;//最大心率
    private float hrm_ave;//平均心率
    private int rpm_max;//最大转速
    private float rpm_ave;//平均转速
    private float v_max = 0;//最大速度
    private float v_ave = 0;//平均速度
    private float bpwr = 0;//骑行功率
    private float bpwr_ave = 0;//平均功率
    private float bpwr_max = 0;//最大骑行功率
    private long duration;//总骑行时耗
    private long start_time;//骑行开始时间
    private long stop_time;//骑行结束时间
    private long total_coast_time;//总滑行时耗
    private float mileage = 0;//里程
    private float kcal = 0;//卡路里
    private float rising_distance = 0;//上升距离
    private float decline_distance = 0;//下降距离
    private float temperature = 0;//气温
    /**
     * Entry order matches the track's sub-ride list, since create adds entries in iteration order.
     */
    private List<Sub> sub;
    /**
     * Never set by create; stays null unless setPoints is called.
     */
    private List<AeroPoint> points;


    /**
     * Reads every value from trackPo, which must be non-null; a null argument throws
     * NullPointerException at the first getter call.
     */
    public static AeroRideBikeTrackFileJson create(AeroBikeRideTrackPo trackPo){
        AeroRideBikeTrackFileJson trackDataFileJson = new AeroRideBikeTrackFileJson();
        trackDataFileJson.sub_index = trackPo.getSub_index();
        trackDataFileJson.left_angle_max = trackPo.getLeft_angle_max();
        trackDataFileJson.right_angle_max = trackPo.getRight_angle_max();
        trackDataFileJson.hrm = trackPo.getHrm();
        trackDataFileJson.hrm_max = trackPo.getHrm_max();
        trackDataFileJson.hrm_ave = trackPo.getHrm_ave();
        trackDataFileJson.rpm_max = trackPo.getRpm_max();
        trackDataFileJson.rpm_ave = trackPo.getRpm_ave();
        trackDataFileJson.v_max = trackPo.getV_max();
        trackDataFileJson.v_ave = trackPo.getV_ave();
        trackDataFileJson.bpwr = trackPo.getBpwr();
        trackDataFileJson.bpwr_ave = trackPo.getBpwr_ave();
        trackDataFileJson.bpwr_max = trackPo.getBpwr_max();
        // Integer division by 1000 truncates toward zero: a duration of 90500 becomes 90 and 999
        // becomes 0. The same division applies to the start, stop and coast times, so any
        // remainder below 1000 is lost in the output.
        trackDataFileJson.duration = trackPo.getDuration()/1000L;
        trackDataFileJson.start_time = trackPo.getStart_time()/1000L;
        trackDataFileJson.stop_time = trackPo.getStop_time()/1000L;
        trackDataFileJson.total_coast_time = trackPo.getTotal_coast_time()/1000L;
        trackDataFileJson.mileage = trackPo.getMileage();
        trackDataFileJson.kcal = trackPo.getKcal();
        trackDataFileJson.rising_distance = trackPo.getRising_distance();
        trackDataFileJson.decline_distance = trackPo.getDecline_distance();
        trackDataFileJson.temperature = trackPo.getTemperature();

        List<AeroSubRidePo> subRidePoList = trackPo.getSubRideList();
        // A null or empty sub-ride list skips this block entirely, leaving sub null rather than an
        // empty list.
        if(subRidePoList != null && subRidePoList.size() > 0) {
            // Capacity is preset to the source size, since exactly one Sub is added per sub-ride.
            List<Sub> subs = new ArrayList<>(subRidePoList.size());
            for (AeroSubRidePo ride : subRidePoList){
                Sub sub = new Sub();
                // Sub times get the same divide-by-1000 truncation as the track times, for example
                // 61999 becomes 61.
                sub.sub_start_time = ride.getSub_start_time()/1000L;
                sub.sub_end_time = ride.getSub_end_time()/1000L;
                sub.sub_ave_v = ride.getSub_ave_v();
                // getSub_mileage minus getSub_start_mileage, clamped at 0: 12.5 minus 10.0 gives
                // 2.5, while 8.0 minus 10.0 gives -2.0 and is stored as 0.
                sub.sub_mileage = Math.max(ride.getSub_mileage() - ride.getSub_start_mileage(), 0f);
                subs.add(sub);
            }
            trackDataFileJson.setSub(subs);
        }

        // Returns a new object on each call; fields with no source here, such as points, keep
        // their defaults.
        return trackDataFileJson;
    }

    /**
     * Holds one sub-ride's converted start and end times, sub_ave_v and clamped mileage. It is
     * final, so it cannot be subclassed.
     */
    public static final class Sub{
        /**
         * These defaults of 0 remain only when a Sub is built outside create, since create sets
         * all four fields.
         */
        private long sub_start_time = 0L;//子轨迹的骑行开始时间
        private long sub_end_time = 0L;//子轨迹的骑行结束时间
        private float sub_ave_v = 0f;//子轨迹骑行平均速度
        private float sub_mileage = 0f;//子轨迹骑行的里程数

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

    public float getBpwr() {
        return bpwr;
    }

    public float getBpwr_ave() {
        return bpwr_ave;
    }

    public float getBpwr_max() {
        return bpwr_max;
    }

    public float getDecline_distance() {
        return decline_distance;
    }

    public long getDuration() {
        return duration;
    }

    public int getHrm() {
        return hrm;
    }

    public float getHrm_ave() {
        return hrm_ave;
    }

    public int getHrm_max() {
        return hrm_max;
    }

    public float getKcal() {
        return kcal;
    }

    public int getLeft_angle_max() {
        return left_angle_max;
    }

    public float getMileage() {
        return mileage;
    }

    public List<AeroPoint> getPoints() {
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

    public int getRpm_max() {
        return rpm_max;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object.
     */
    public List<Sub> getSub() {
        return sub;
    }

    public int getSub_index() {
        return sub_index;
    }

    public float getTemperature() {
        return temperature;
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

    public void setBpwr(float bpwr) {
        this.bpwr = bpwr;
    }

    public void setBpwr_ave(float bpwr_ave) {
        this.bpwr_ave = bpwr_ave;
    }

    public void setBpwr_max(float bpwr_max) {
        this.bpwr_max = bpwr_max;
    }

    public void setDecline_distance(float decline_distance) {
        this.decline_distance = decline_distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHrm(int hrm) {
        this.hrm = hrm;
    }

    public void setHrm_ave(float hrm_ave) {
        this.hrm_ave = hrm_ave;
    }

    public void setHrm_max(int hrm_max) {
        this.hrm_max = hrm_max;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public void setLeft_angle_max(int left_angle_max) {
        this.left_angle_max = left_angle_max;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * here.
     */
    public void setPoints(List<AeroPoint> points) {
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

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    /**
     * Replaces the whole sub list; passing null restores the state create leaves for a track
     * without sub-rides.
     */
    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

    public void setSub_index(int sub_index) {
        this.sub_index = sub_index;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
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
