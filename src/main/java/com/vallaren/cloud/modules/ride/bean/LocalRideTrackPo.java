/*
 * Tracks the state and running statistics of one ride. start resets every statistic and creates a
 * new trackId and point file path. Each incoming LocalRidePoint then goes through refreshTrack,
 * and elevation changes go through refreshRisingAndDecline. stop ends the ride and makes sure a
 * track file path exists. The state moves from IDLE or END to RIDING through start, between RIDING
 * and PAUSE inside refreshTrack by comparing the point speed with MIN_SPEED, and to END through
 * stop. The full constructor sets every field except refreshTimestamp and v_min, so the first
 * refreshTrack after it measures no elapsed time.
 */
package com.vallaren.cloud.modules.ride.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.manager.ImageUtils;

import java.util.Random;

public class LocalRideTrackPo {

    // 判定为骑行中的最低速度，km/h
    private static final int MIN_SPEED = 5;

    /**
     * 空闲期：0
     */
    public static final int RIDE_STATE_IDLE = 0;

    /**
     * 骑行
     *
     * 骑行中：1
     */
    public static final int RIDE_STATE_RIDING = 1;

    /**
     * 暂停
     *
     * 暂停中：2
     */
    public static final int RIDE_STATE_PAUSE = 2;

    /**
     * 结束骑行：3
     */
    public static final int RIDE_STATE_END = 3;

    private Long id;
    private String trackId;
    private String sn;


    /**
     * Starts at RIDE_STATE_IDLE and is changed only by start, stop, refreshTrack and setRideState.
     */
    private int rideState = 0;
    /**
     * Holds the largest positive dip angle, while right_angle_max holds the largest magnitude of a
     * negative one; start resets both to 0.
     */
    private int left_angle_max;
    private int right_angle_max;
    private float v_max = 0;
    private float v_ave = 0;
    private int maxSlope = 0;
    /**
     * Milliseconds of moving time. refreshTrack adds every interval except those spent paused
     * below MIN_SPEED, so as long as neither field is set directly, duration never exceeds
     * total_coast_time after a start.
     */
    private long duration;
    private long start_time;
    private long stop_time;
    private long total_coast_time;// 总耗时
    /**
     * Copied from each point's cumulative mileage rather than summed here.
     */
    private float mileage = 0;// 里程，以km为单位
    /**
     * Sum of accepted climbs; decline_distance holds the sum of accepted drops as a positive
     * number.
     */
    private float rising_distance = 0;

    /**
     * 上次记录的海拔
     */
    private float lastElevation;
    private float decline_distance = 0;
    private String colorMode = "0";
    private String temperature = "";
    private int startBattery = 0;// 记录骑行开始时的电量
    private int hasStartBattery = 0;// 记录骑行开始时是否有电量
    // 不参与序列化
    @JSONField(serialize = false)
    private long refreshTimestamp;// 记录上次刷新Track的时间戳
    /**
     * A value of 0 doubles as "not set yet" in refreshTrack.
     */
    @JSONField(serialize = false)
    private float v_min = 0;// 当前骑行时间之内的最低骑行速度

    // 进入暂停的时间
    private long pauseTimestamp;

    // 最近一次恢复骑行的时间
    private long resumeTimestamp;

    private String trackFilePath;// 轨迹文件存储路径
    private String pointFilePath;// 轨迹点文件存储路径
    private int uploadRetryCount;// 上传重试次数

    private int ridePointCount;// 骑行轨迹点数量

    public LocalRideTrackPo(Long id, String trackId, int rideState, String sn, int left_angle_max,
                            int right_angle_max, float v_max, float v_ave, int maxSlope,
                            long duration, long start_time, long stop_time, long total_coast_time,
                            float mileage, float rising_distance, float decline_distance,
                            String colorMode, String temperature, int startBattery, int hasStartBattery,
                            long pauseTimestamp, long resumeTimestamp, String trackFilePath,
                            String pointFilePath, int uploadRetryCount, int ridePointCount, float lastElevation) {
        this.id = id;
        this.trackId = trackId;
        this.rideState = rideState;
        this.sn = sn;
        this.left_angle_max = left_angle_max;
        this.right_angle_max = right_angle_max;
        this.v_max = v_max;
        this.v_ave = v_ave;
        this.maxSlope = maxSlope;
        this.duration = duration;
        this.start_time = start_time;
        this.stop_time = stop_time;
        this.total_coast_time = total_coast_time;
        this.mileage = mileage;
        this.rising_distance = rising_distance;
        this.decline_distance = decline_distance;
        this.colorMode = colorMode;
        this.temperature = temperature;
        this.startBattery = startBattery;
        this.hasStartBattery = hasStartBattery;
        this.pauseTimestamp = pauseTimestamp;
        this.resumeTimestamp = resumeTimestamp;
        this.trackFilePath = trackFilePath;
        this.pointFilePath = pointFilePath;
        this.uploadRetryCount = uploadRetryCount;
        this.ridePointCount = ridePointCount;
        this.lastElevation = lastElevation;
    }

    public LocalRideTrackPo() {
    }

    /**
     * 刷新爬坡、下坡距离
     */
    public void refreshRisingAndDecline(float rise) {
        // Elevation changes count only while RIDING, not while paused.
        if (rideState != RIDE_STATE_RIDING) return;
        // Changes smaller than 0.85 in magnitude are ignored. For example, +0.5 adds nothing, +1.2
        // adds 1.2 to rising_distance, and -1.2 adds 1.2 to decline_distance.
        if (rise >= 0.85F) {
            rising_distance += rise;
        } else if (rise <= -0.85F) {
            // Subtracting a negative rise keeps decline_distance positive.
            decline_distance -= rise;
        }
    }

    /**
     * 刷新Track信息
     * 仅在骑行中或暂停中刷新数据
     * 暂停中且速度低于MIN_SPEED时只累计总耗时，不更新骑行距离和其他数据
     *
     * @param localRidePoint 最新的骑行点
     * @return 返回true表示有更新
     */
    public boolean refreshTrack(LocalRidePoint localRidePoint) {
        // Idle and ended rides ignore points and report no update.
        if (rideState != RIDE_STATE_PAUSE && rideState != RIDE_STATE_RIDING) {
            return false;
        }
        long currentTime = System.currentTimeMillis();// 当前时间
        // With no earlier refresh (0 after a slow start or after the full constructor), the
        // interval becomes 0, so the first point adds no time.
        long refreshTimestamp = this.refreshTimestamp == 0 ? currentTime : this.refreshTimestamp;// 上次刷新时间
        // Clamped so a clock moved backwards never subtracts time.
        long rideInterval_ = Math.max(currentTime - refreshTimestamp, 0);// 距离上次刷新的间隔
        // Overwrites the point's timestamp with the current time in whole seconds, truncated to
        // int.
        localRidePoint.setTimestamp((int) (currentTime / 1000l));

        float riseSpeed = localRidePoint.getV();// 最新的骑行速度，以km/h为单位
        // Total time grows on every accepted refresh, including slow paused intervals.
        total_coast_time += rideInterval_;
        boolean isRiding = riseSpeed >= MIN_SPEED;
        // When paused and still slow, the time goes only into the total. The point's mileage is
        // set to the ride mileage so it shows no new distance, and the state stays PAUSE.
        if (!isRiding && rideState == RIDE_STATE_PAUSE) {// 暂停中且速度过低，只刷新海拔和刷新时间
            this.lastElevation = localRidePoint.getElevation();// 记录最新海拔
            this.refreshTimestamp = currentTime;
            localRidePoint.setMileage(mileage);// 暂停中的点不计入骑行里程
            return false;
        }
        // Reached while riding at any speed or while paused at MIN_SPEED or above. A slow RIDING
        // interval still counts here before the state switches to PAUSE below.
        duration += rideInterval_;// 更新当前骑行的时间
        // Values under 0.001 km are clamped to 0.
        mileage = localRidePoint.getMileage();
        if (mileage < 0.001) {
            mileage = 0;
        }
        // 刷新最大骑行速度、平均骑行速度

        if (riseSpeed > v_max) {
            v_max = riseSpeed;
        }
        // Because 0 also means "not set", a reading of 0 is replaced by the next reading. For
        // example, speeds 12, 8, 0, 10 leave v_min at 10.
        if (riseSpeed < v_min) {
            v_min = riseSpeed;
        } else if (v_min == 0) {
            v_min = riseSpeed;
        }
        if (duration > 0) {
            // Dividing duration by 3.6e6 converts milliseconds to hours. For example, 5 km over
            // 1,200,000 ms (0.333 h) gives 15 km/h.
            v_ave = mileage / (duration / 3.6E06F);// 骑行平均速度，duration换算成小时
            // If the average exceeds the highest speed seen, it is replaced by the midpoint of
            // v_max and v_min, so v_max 20 and v_min 10 give 15.
            if (v_max > 0 && v_ave > v_max) {
                v_ave = (v_max + v_min) / 2;
            }
        } else {
            // With no moving time yet, the current speed stands in as the average.
            v_ave = riseSpeed;
        }
        // 刷新倾斜角度
        int cur_angle = localRidePoint.getDipAngle();
        // A positive angle updates the left maximum and a negative one updates the right maximum
        // as a magnitude, so -30 sets right_angle_max to 30; an angle of 0 changes neither.
        if (cur_angle > 0) {
            if (left_angle_max < cur_angle) {
                left_angle_max = cur_angle;
            }
        } else if (cur_angle < 0) {// 右倾角度取正数存储
            if (right_angle_max < -cur_angle) {
                right_angle_max = -cur_angle;
            }
        }
        int curSlope = localRidePoint.getSlope();
        // maxSlope starts at 0, so negative slopes are never recorded.
        if (curSlope > maxSlope) {// 刷新最大坡度
            maxSlope = curSlope;
        }
        lastElevation = localRidePoint.getElevation();
        this.refreshTimestamp = currentTime;//刷新
        // The state switches only after the statistics are updated: reaching MIN_SPEED moves PAUSE
        // to RIDING and stamps the resume time, while falling below it moves RIDING to PAUSE and
        // stamps the pause time.
        if (isRiding) {// 速度大于等于5km/h
            if (rideState == RIDE_STATE_PAUSE) {// 由暂停恢复为骑行中，清空暂停时间并记录恢复时间
                rideState = RIDE_STATE_RIDING;
                pauseTimestamp = 0l;
                resumeTimestamp = currentTime;
            }
        } else {
            if (rideState == RIDE_STATE_RIDING) {
                rideState = RIDE_STATE_PAUSE;
                pauseTimestamp = currentTime;
            }
        }
        return true;
    }

    /**
     * Builds the path from sn + trackId only when it is null or empty, then stores it. Later calls
     * return the same path until start clears it.
     */
    public String safetyGetTrackFilePath() {
        if (trackFilePath == null || trackFilePath.length() == 0) {
            trackFilePath = ImageUtils.createJsonFilePath(sn + trackId);
        }
        return trackFilePath;
    }

    /**
     * Counts PAUSE as riding too; it is excluded from fastjson serialization, so no property is
     * written for it.
     */
    @JSONField(serialize = false)
    public boolean isRiding() {//骑行中 or 骑行暂停
        return rideState == RIDE_STATE_RIDING || rideState == RIDE_STATE_PAUSE;
    }

    /**
     * 开始单次骑行，骑行中或暂停中时不重复开始
     */
    public void start(String sn, float curV) {
        // Ignored while a ride is RIDING or PAUSE; from IDLE or END it starts a fresh ride.
        if (rideState == RIDE_STATE_RIDING || rideState == RIDE_STATE_PAUSE) {
            return;
        }
        rideState = RIDE_STATE_RIDING;
        this.sn = sn;
        long currentTime = System.currentTimeMillis();
        // A ride started at MIN_SPEED or above counts time from this moment. Otherwise
        // refreshTimestamp is 0, and the first refresh adds no time.
        if (curV >= MIN_SPEED) {// 开始时已在骑行，从当前时间开始计时
            refreshTimestamp = currentTime;
        } else {
            refreshTimestamp = 0;
        }
        // The long sum is computed before the string concatenation, so the id is the decimal text
        // of currentTime plus a random value from 0 to 9999.
        trackId = currentTime + new Random().nextInt(10000) + "";
        duration = 0;
        total_coast_time = 0;//新的骑行，总骑行耗时为0
        mileage = 0;
        v_max = 0;
        v_ave = 0;
        v_min = 0;
        left_angle_max = 0;
        right_angle_max = 0;
        maxSlope = 0;
        rising_distance = 0;
        decline_distance = 0;
        start_time = currentTime;
        // Cleared so that stop rebuilds it with the new trackId. The point path is fixed here from
        // the sn argument. startBattery, hasStartBattery, ridePointCount, uploadRetryCount,
        // lastElevation and stop_time keep their values.
        trackFilePath = null;
        pointFilePath = ImageUtils.createJsonFilePath(sn + trackId + "point");// 轨迹点文件路径仅在开始骑行时生成
        pauseTimestamp = 0;// 开始骑行刷新暂停时间为0
        this.resumeTimestamp = currentTime;//记录恢复时间
    }

    /**
     * 结束骑行
     * 已结束时不做处理
     */
    public void stop() {
        // Repeated calls do nothing; from any other state, including IDLE, the ride is ended.
        // resumeTimestamp is left as it is.
        if (rideState == RIDE_STATE_END) {
            return;// 骑行状态为已经结束，不做操作
        }
        long currentTime = System.currentTimeMillis();
        rideState = RIDE_STATE_END;// 骑行完成
        stop_time = currentTime;
        pauseTimestamp = 0;//停止骑行把暂停时间置为0

        // 生成轨迹文件路径
        safetyGetTrackFilePath();
    }

    public float getDecline_distance() {
        return decline_distance;
    }

    public String getColorMode() {
        return colorMode;
    }

    public long getDuration() {
        return duration;
    }

    public int getHasStartBattery() {
        return hasStartBattery;
    }

    public int getLeft_angle_max() {
        return left_angle_max;
    }

    public int getMaxSlope() {
        return maxSlope;
    }

    public float getMileage() {
        return mileage;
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

    public int getStartBattery() {
        return startBattery;
    }

    public String getTemperature() {
        return temperature;
    }

    public long getTotal_coast_time() {
        return total_coast_time;
    }

    public String getTrackFilePath() {
        return trackFilePath;
    }

    public float getV_ave() {
        return v_ave;
    }

    public float getV_max() {
        return v_max;
    }

    public Long getId() {
        return id;
    }

    public String getPointFilePath() {
        return pointFilePath;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getUploadRetryCount() {
        return uploadRetryCount;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public void setDecline_distance(float decline_distance) {
        this.decline_distance = decline_distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHasStartBattery(int hasStartBattery) {
        this.hasStartBattery = hasStartBattery;
    }

    public void setLeft_angle_max(int left_angle_max) {
        this.left_angle_max = left_angle_max;
    }

    public void setMaxSlope(int maxSlope) {
        this.maxSlope = maxSlope;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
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

    public void setStartBattery(int startBattery) {
        this.startBattery = startBattery;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTotal_coast_time(long total_coast_time) {
        this.total_coast_time = total_coast_time;
    }

    public void setTrackFilePath(String trackFilePath) {
        this.trackFilePath = trackFilePath;
    }

    public void setV_ave(float v_ave) {
        this.v_ave = v_ave;
    }

    public void setV_max(float v_max) {
        this.v_max = v_max;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public long getRefreshTimestamp() {
        return refreshTimestamp;
    }

    public void setRefreshTimestamp(long refreshTimestamp) {
        this.refreshTimestamp = refreshTimestamp;
    }

    public int getRideState() {
        return rideState;
    }

    public void setRideState(int rideState) {
        this.rideState = rideState;
    }

    public void setPointFilePath(String pointFilePath) {
        this.pointFilePath = pointFilePath;
    }

    public long getPauseTimestamp() {
        return pauseTimestamp;
    }

    public void setPauseTimestamp(long pauseTimestamp) {
        this.pauseTimestamp = pauseTimestamp;
    }

    public void setUploadRetryCount(int uploadRetryCount) {
        this.uploadRetryCount = uploadRetryCount;
    }

    public int getRidePointCount() {
        return ridePointCount;
    }

    public void setRidePointCount(int ridePointCount) {
        this.ridePointCount = ridePointCount;
    }

    public float getLastElevation() {
        return lastElevation;
    }

    public void setLastElevation(float lastElevation) {
        this.lastElevation = lastElevation;
    }

    public long getResumeTimestamp() {
        return resumeTimestamp;
    }

    public void setResumeTimestamp(long resumeTimestamp) {
        this.resumeTimestamp = resumeTimestamp;
    }

    @Override
    public String toString() {
        // Compact form id|sn|trackId; a null id or sn prints as "null".
        return id + "|" + sn + "|" + trackId;
    }
}
