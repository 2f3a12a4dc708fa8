/*
 * Carries one ride's summary plus its point list in the form that is written to the track file.
 * create copies the summary numbers from a GoTrackPo. It leaves points null, so the caller must
 * attach them with setPoints. Ride state, track id, file paths, point count and minimum speed are
 * not carried over.
 */
package com.vallaren.cloud.modules.riding.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 轨迹文件保存的实体
 */
@Keep
public class GoTrackJson {

    /** 车辆设备sn*/
    private String sn;
    /** 时长（秒）*/
    private long duration;
    /** 开始时间*/
    private long start_time;
    /** 结束时间*/
    private long stop_time;
    /**  里程 */
    private float mileage = 0;
    /** 最大加速度 x*/
    private float max_acceler_x = 0;
    /** 最大加速度 y*/
    private float max_acceler_y = 0;
    /** 电池电量消耗(车辆电量消耗)*/
    private float bat_soc_consumption = 0;
    /** 电池电量消耗(手机电量消耗)*/
    private float bat_soc_consumption2 = 0;
    /** 最大速度*/
    private float v_max = 0;
    /** 平均速度*/
    private float v_ave = 0;
    /** 点列表*/
    private List<GoPoint> points;

    /**
     * Reads only the getters of goTrackPo and never changes it. A null argument throws
     * NullPointerException on the first getter call.
     */
    public static GoTrackJson create(GoTrackPo goTrackPo) {
        GoTrackJson json = new GoTrackJson();
        json.sn = goTrackPo.getSn();
        json.duration = goTrackPo.getDuration();
        json.start_time = goTrackPo.getStart_time();
        json.stop_time = goTrackPo.getStop_time();
        json.mileage = goTrackPo.getMileage();
        json.max_acceler_x = goTrackPo.getMax_acceler_x();
        json.max_acceler_y = goTrackPo.getMax_acceler_y();
        json.bat_soc_consumption = goTrackPo.getBat_soc_consumption();
        json.bat_soc_consumption2 = goTrackPo.getBat_soc_consumption2();
        json.v_max = goTrackPo.getV_max();
        json.v_ave = goTrackPo.getV_ave();
        return json;
    }

    public float getBat_soc_consumption() {
        return bat_soc_consumption;
    }

    public float getBat_soc_consumption2() {
        return bat_soc_consumption2;
    }

    public long getDuration() {
        return duration;
    }

    public float getMax_acceler_x() {
        return max_acceler_x;
    }

    public float getMax_acceler_y() {
        return max_acceler_y;
    }

    public float getMileage() {
        return mileage;
    }

    /**
     * Returns null until setPoints is called, because neither create nor the field declaration
     * assigns a list.
     */
    public List<GoPoint> getPoints() {
        return points;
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

    public void setBat_soc_consumption(float bat_soc_consumption) {
        this.bat_soc_consumption = bat_soc_consumption;
    }

    public void setBat_soc_consumption2(float bat_soc_consumption2) {
        this.bat_soc_consumption2 = bat_soc_consumption2;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMax_acceler_x(float max_acceler_x) {
        this.max_acceler_x = max_acceler_x;
    }

    public void setMax_acceler_y(float max_acceler_y) {
        this.max_acceler_y = max_acceler_y;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setPoints(List<GoPoint> points) {
        this.points = points;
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

    public void setV_ave(float v_ave) {
        this.v_ave = v_ave;
    }

    public void setV_max(float v_max) {
        this.v_max = v_max;
    }

}
