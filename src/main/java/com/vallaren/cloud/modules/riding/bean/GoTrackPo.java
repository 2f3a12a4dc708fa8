/*
 * Tracks one ride as a small state machine with the values idle, riding and end. start resets the
 * totals, assigns a track id and builds the point-file path, and stop marks the end and makes sure
 * a track-file path exists. While riding, each call to refreshTrack folds one GoPoint into the
 * running totals: duration in seconds, mileage, peak acceleration, vehicle and phone battery
 * drops, and maximum, minimum and average speed. Fields marked with serialize = false are left out
 * of fastjson output, so they return to their defaults after a JSON round trip.
 */
package com.vallaren.cloud.modules.riding.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.utils.MathUtil;

import app.common.JsonUtils;

import java.util.Random;

/**
 * 骑行轨迹保存的实体
 * 点数据保存在文件中 这里记录文件路径
 */
public class GoTrackPo {

    /**
     * 无状态 未骑行
     */
    public final static int RIDE_STATE_IDLE = 0;
    /**
     * 骑行中状态
     */
    public final static int RIDE_STATE_RIDING = 1;
    /**
     * 骑行结束状态
     */
    public final static int RIDE_STATE_END = 3;

    /**
     * Both the riding state and the totals are written by start, stop, reset, refreshTrack and the
     * setters. This shared mutable state has no synchronization in the class.
     */
    private Long id;
    private int rideState = RIDE_STATE_IDLE;
    /** 轨迹id*/
    private String trackId;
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
    /** 最小速度*/
    @JSONField(serialize = false)
    private float v_min = 0;

    /** 最大加速度变化标志*/
    @JSONField(serialize = false)
    private boolean maxAccelerChanged = false;

    /** 轨迹保存文件*/
    private String trackFilePath;
    /** 轨迹点保存文件*/
    private String pointFilePath;
    /** 骑行点数量*/
    private int ridePointCount;
    /** 当前车辆电池soc*/
    private int cur_bat_soc;
    /** 当前手机电池电量*/
    private int cur_phone_bat_soc;
    /** 上次刷新时间(秒)*/
    @JSONField(serialize = false)
    private int refreshTimestamp;

    /**
     * 加速度变化
     */
    public void refreshAcceler(float acceler_x,float acceler_y) {
        // Acceleration updates outside the riding state are ignored. The stored pair is replaced
        // only when its squared magnitude grows. For example, with a stored pair (3,4) of
        // magnitude 25, the input (1,5) at 26 replaces it, while (4,3) at 25 does not.
        if(rideState == RIDE_STATE_RIDING){
            if((this.max_acceler_x != acceler_x || this.max_acceler_y != acceler_y)){
                if(Math.abs(this.max_acceler_x * this.max_acceler_x) + Math.abs(this.max_acceler_y * this.max_acceler_y) <
                        Math.abs(acceler_x * acceler_x) + Math.abs(acceler_y * acceler_y)){
                    this.max_acceler_x = acceler_x;
                    this.max_acceler_y = acceler_y;
                    // Stays true until reset or setMaxAccelerChanged clears it, so it marks that a
                    // new peak appeared since the flag was last cleared.
                    this.maxAccelerChanged = true;
                }
            }
        }
    }
    /**
     * 刷新骑行中数据 更新实体数据
     * @param goPoint 骑行点 速度和加速度等值
     * @param isInPhoneHolderMode 是否计算手机电池电量消耗
     */
    public boolean refreshTrack(GoPoint goPoint,boolean isInPhoneHolderMode) {

        //状态不是正在骑行忽略 不刷新骑行数据
        if(rideState != RIDE_STATE_RIDING){
            return false;
        }
        // stop_time is kept in milliseconds, while the point timestamp and refreshTimestamp are in
        // whole seconds.
        long curTime = System.currentTimeMillis();
        int timestamp = (int) (curTime / 1000);
        goPoint.setTimestamp(timestamp);
        stop_time = curTime;
        // The first refresh after a reset only records its time. Each later refresh adds the
        // seconds since the previous one, so refreshes at 100 s and then 103 s add 3 to duration.
        if(refreshTimestamp > 0){
            duration += timestamp - refreshTimestamp; // 单位为秒
        }
        refreshTimestamp = timestamp;
        //总里程
        mileage = goPoint.getMileage();
        if(mileage < 0.001){
            mileage = 0;
        }
        //最大加速度
        float goAcceler_x = goPoint.getAcceler_x();
        float goAcceler_y = goPoint.getAcceler_y();
        if((this.max_acceler_x != goAcceler_x || this.max_acceler_y != goAcceler_y)){
            if(Math.abs(this.max_acceler_x * this.max_acceler_x) + Math.abs(this.max_acceler_y * this.max_acceler_y) <
                    Math.abs(goAcceler_x * goAcceler_x) + Math.abs(goAcceler_y * goAcceler_y)){
                this.max_acceler_x = goAcceler_x;
                this.max_acceler_y = goAcceler_y;
                this.maxAccelerChanged = true;
            }
        }
        //电池消耗量
        int bat_soc = goPoint.getBat_soc();
        // A battery drop is counted only when both readings are positive and the drop is at most
        // 5. A change from 80 to 78 adds 2. A change from 80 to 70 adds nothing, but 70 still
        // becomes the new baseline. A rise in the reading is never counted.
        if(cur_bat_soc > 0 && cur_bat_soc > bat_soc){
            if(bat_soc > 0 && (cur_bat_soc - bat_soc) <= 5) { // 数据突然跳变数值时忽略
                bat_soc_consumption += cur_bat_soc - bat_soc;
            }
        }
        cur_bat_soc = bat_soc;
        //手机电池
        if(isInPhoneHolderMode){
            // The phone battery drop has no jump limit. It is counted only in phone-holder mode,
            // and the baseline is only updated while in that mode.
            int cur_phone_soc = JsonUtils.getInstance().getBatteryLevel();
            if(cur_phone_bat_soc > 0 && cur_phone_bat_soc > cur_phone_soc){
                bat_soc_consumption2 += cur_phone_bat_soc - cur_phone_soc;
            }
            cur_phone_bat_soc = cur_phone_soc;
        }
        //最大速度
        float goPointV = goPoint.getV();
        if(v_max < goPointV){
            v_max = goPointV;
        }
        //最小速度
        if(goPointV < v_min){
            v_min = goPointV;
        } else if(v_min == 0){
            v_min = goPointV;
        }
        //平均速度  总里程 / 总时间（小时）
        if(duration > 0) {
            // The average is mileage per hour of elapsed duration. For example, mileage 5 over
            // 1800 s gives 5 / 0.5 = 10. When the average exceeds a positive v_max, the midpoint
            // of v_max and v_min is used instead.
            v_ave = mileage / (duration / 3600f);
            //平均速度 > 最大速度 时取（最大速度 + 最小速度）/ 2
            if(v_max > 0 && v_ave > v_max){
                v_ave = (v_max + v_min) / 2;
            }
        } else {
            // With no elapsed duration yet, the current point's speed serves as the average.
            v_ave = goPointV;
        }
        return true;
    }

    /**
     * 重置相关状态 未骑行
     */
    public void reset() {
        // Only per-ride values are cleared. id, sn and stop_time keep their values, and trackId
        // and the two paths become empty strings rather than null.
        rideState = RIDE_STATE_IDLE;
        trackId = "";
        start_time = 0;
        duration = 0;
        mileage = 0;
        max_acceler_x = 0;
        max_acceler_y = 0;
        bat_soc_consumption = 0;
        bat_soc_consumption2 = 0;
        v_max = 0;
        v_ave = 0;
        v_min = 0;
        pointFilePath = "";
        trackFilePath = "";
        ridePointCount = 0;
        cur_bat_soc = 0;
        cur_phone_bat_soc = 0;
        refreshTimestamp = 0;
        maxAccelerChanged = false;
    }

    /**
     * 安全获取轨迹文件路径 为空时生成
     */
    public String safetyGetTrackFilePath() {
        if(trackFilePath == null || trackFilePath.length() == 0){
            // trackId is null until reset(), start() or a setter gives it a value.
            if(trackId == null || trackId.isEmpty()){
                //路径临时ID
                trackId = "" + System.currentTimeMillis();
            }
            // Built from sn plus trackId, so a track started with start() gets its track file
            // named after the same id as its point file.
            trackFilePath = ImageUtils.createJsonFilePath(sn + trackId);
        }
        return trackFilePath;
    }

    public void start() {
        // Calling start while riding is a no-op, so a running ride is never reset by a second
        // start.
        if(rideState == RIDE_STATE_RIDING){
            return;
        }
        reset();
        rideState = RIDE_STATE_RIDING;
        long startTime = System.currentTimeMillis();
        // The random offset of 0 to 9999 is added to the start time, so two rides started in the
        // same millisecond still get different ids.
        trackId = "" + (startTime + new Random().nextInt(10000));
        start_time = startTime;
        // The "point" suffix separates the point file's name from the track file that
        // safetyGetTrackFilePath creates for the same sn and trackId.
        pointFilePath = ImageUtils.createJsonFilePath(sn + trackId + "point");
    }

    public void stop() {
        // stop also works from the idle state, and in either case it ensures that trackFilePath
        // exists.
        if(rideState == RIDE_STATE_END){
            return;
        }
        rideState = RIDE_STATE_END;
        safetyGetTrackFilePath();
    }

    public GoTrackPo(){}

    /**
     * This constructor does not set the current battery baselines, refreshTimestamp, v_min or the
     * change flag, so they start at their defaults.
     */
    public GoTrackPo(Long id, int rideState, String trackId, String sn,
            long duration, long start_time, long stop_time, float mileage,
            float max_acceler_x, float max_acceler_y, float bat_soc_consumption,
            float bat_soc_consumption2, float v_max, float v_ave,
            String trackFilePath, String pointFilePath, int ridePointCount) {
        this.id = id;
        this.rideState = rideState;
        this.trackId = trackId;
        this.sn = sn;
        this.duration = duration;
        this.start_time = start_time;
        this.stop_time = stop_time;
        this.mileage = mileage;
        this.max_acceler_x = max_acceler_x;
        this.max_acceler_y = max_acceler_y;
        this.bat_soc_consumption = bat_soc_consumption;
        this.bat_soc_consumption2 = bat_soc_consumption2;
        this.v_max = v_max;
        this.v_ave = v_ave;
        this.trackFilePath = trackFilePath;
        this.pointFilePath = pointFilePath;
        this.ridePointCount = ridePointCount;
    }

    public GoTrackPo(String sn){
        this.sn = sn;
    }

    @JSONField(serialize = false)
    public float accelerationValue() {
        // For example, a peak of (3,4) gives sqrt(9 + 16) = 5. The result is passed to
        // MathUtil.roundFloat with 2.
        return MathUtil.roundFloat((float) Math.sqrt(Math.abs(max_acceler_x * max_acceler_x) + Math.abs(max_acceler_y * max_acceler_y)), 2);
    }

    /**
     * 是否在骑行过程中
     */
    @JSONField(serialize = false)
    public boolean isRiding() {
        return rideState == RIDE_STATE_RIDING;
    }

    @JSONField(serialize = false)
    public boolean isValidTrack(){
        // A track counts as valid only when it has at least 2 points and positive mileage.
        // ridePointCount is only changed through the constructor, setRidePointCount and reset.
        return ridePointCount >= 2 && mileage > 0;
    }

    public float getBat_soc_consumption() {
        return bat_soc_consumption;
    }

    public float getBat_soc_consumption2() {
        return bat_soc_consumption2;
    }

    public int getCur_bat_soc() {
        return cur_bat_soc;
    }

    public int getCur_phone_bat_soc() {
        return cur_phone_bat_soc;
    }

    public long getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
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

    public String getPointFilePath() {
        return pointFilePath;
    }

    public int getRidePointCount() {
        return ridePointCount;
    }

    public int getRideState() {
        return rideState;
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

    public String getTrackFilePath() {
        return trackFilePath;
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

    public boolean isMaxAccelerChanged() {
        return maxAccelerChanged;
    }

    public void setBat_soc_consumption(float bat_soc_consumption) {
        this.bat_soc_consumption = bat_soc_consumption;
    }

    public void setBat_soc_consumption2(float bat_soc_consumption2) {
        this.bat_soc_consumption2 = bat_soc_consumption2;
    }

    public void setCur_bat_soc(int cur_bat_soc) {
        this.cur_bat_soc = cur_bat_soc;
    }

    public void setCur_phone_bat_soc(int cur_phone_bat_soc) {
        this.cur_phone_bat_soc = cur_phone_bat_soc;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxAccelerChanged(boolean maxAccelerChanged) {
        this.maxAccelerChanged = maxAccelerChanged;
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

    public void setPointFilePath(String pointFilePath) {
        this.pointFilePath = pointFilePath;
    }

    public void setRidePointCount(int ridePointCount) {
        this.ridePointCount = ridePointCount;
    }

    public void setRideState(int rideState) {
        this.rideState = rideState;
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

    public void setTrackFilePath(String trackFilePath) {
        this.trackFilePath = trackFilePath;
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

    @Override
    public String toString() {
        // Produces id, sn and trackId joined by "|". Null values appear as "null".
        return id + "|" + sn + "|" + trackId;
    }
}
