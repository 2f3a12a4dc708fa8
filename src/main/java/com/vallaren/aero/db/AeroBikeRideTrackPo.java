/*
 * Accumulates the statistics of one bike ride. start() opens the ride and its first segment,
 * refreshTrack() folds each incoming AeroPoint into running totals, maxima and averages, and
 * stop() closes the ride. Segments (AeroSubRidePo) live in subRideList and are numbered through
 * the pre-incremented sub_index; type "2" entries are also kept in manualSubRideList so that later
 * positions can be matched against them. The checks isThroughManualSubRide,
 * isThroughStartLocation, lastSubRideMileageFarEnough and isCanCreateNewSubRide compare position,
 * mileage and elapsed time against the ride start and against the last or manual segments.
 * refreshTimestamp is the shared clock: start() resets it, and each refreshTrack measures its
 * interval from it and then moves it forward.
 */
package com.vallaren.aero.db;

import log.Logger2;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.bean.AeroPoint;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.utils.FlavorActionExecutorImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Aero 骑行轨迹
 */
public class AeroBikeRideTrackPo {
    private static final String TAG = "AeroBikeRideTrackPo";
    /**
     * 半个弧秒
     */
    private static final float aHalfArcsec = 0.1f / 720f;

    /**
     * rideState starts at 0, which matches neither constant, so a fresh object reports not cycling
     * but still lets stop() run once.
     */
    public static final int RIDE_STATE_CYCLING = 1;
    public static final int RIDE_STATE_END = 2;
    private Long id;
    private String sn;
    /**
     * start() sets this to the decimal string of the millisecond timestamp plus a random value
     * from 0 to 9999; the two are added as numbers, not concatenated. The id is also part of the
     * names of both JSON file paths.
     */
    private String trackId; //用获取到的时间戳和随机数生成 时间戳+随机数

    /**
     * 骑行状态 1开始骑行 骑行进行中。2结束骑行
     */
    private int rideState = 0;
    /**
     * 分段段落标识 id:用时间戳和随机数生成 sub_index 从1递增
     */
    private int sub_index;

    /**
     * Both maxima are kept as positive magnitudes: positive dip angles feed left_angle_max, and
     * negative ones feed right_angle_max after negation.
     */
    private int left_angle_max;
    private int right_angle_max;

    private int hrm;
    private int hrm_max;
    private float hrm_ave;
    private int rpm_max;
    private float rpm_ave;

    /**
     * Sum of every positive rpm reading, divided by validRpmPointCount to give rpm_ave.
     */
    private int rpm_total;
    private int aeroPointCount;//骑行轨迹总点数
    /**
     * The divisor of rpm_ave. It counts each point with rpm above 0, and also points with rpm of 0
     * or less when refreshTrack is called with isRpmRecordAve0 true.
     */
    private int validRpmPointCount;//踏频为大于0个数，

    private float v_max;
    /**
     * Set by refreshTrack to mileage divided by duration converted to hours.
     */
    private float v_ave;

    private float bpwr;
    private float bpwr_ave;
    private float bpwr_max;

    /**
     * Moving time in milliseconds. refreshTrack adds an interval here only when speed is positive
     * or isSpeedRecordAve0 is true, unlike total_coast_time.
     */
    private long duration;//骑行总时长-

    /**
     * 骑行开始时间戳
     */
    private long start_time;
    //骑行结束时间戳
    private long stop_time;

    private float mileage;
    private float kcal;

    /**
     * 上升距离
     */
    private float rising_distance;
    /**
     * 下降距离
     */
    private float decline_distance;

    private float temperature;

    /**
     * Grows by every interval refreshTrack measures, whatever the speed.
     */
    private long total_coast_time;//总滑行时长

    /**
     * 骑行轨迹文件存放目录
     */
    private String trackFilePath;

    /**
     * 上传失败计数
     */
    private int uploadRetryCount;

    /**
     * 骑行轨迹点文件存放目录
     */
    private String pointFilePath;

    /**
     * 第一次开始骑行的地点
     */
    private double start_lat;

    private double start_lng;

    /**
     * 骑行细分段落
     */
    @JSONField(serialize = false)
    private List<AeroSubRidePo> subRideList = new ArrayList<>();

    /**
     * 手动生成的段落列表。
     */
    @JSONField(serialize = false)
    private List<AeroSubRidePo> manualSubRideList = null;

    /**
     * 用于刷新计算 timestamp 上一次刷新记录的时间戳
     */
    @JSONField(serialize = false)
    private long refreshTimestamp;

    /**
     * Overwritten with each point's elevation by refreshTrack. refreshRisingAndDecline takes its
     * elevation change as a parameter and does not read this field.
     */
    private float lastElevation;

    /**
     * Sets every persisted field. subRideList stays empty, manualSubRideList stays null and
     * refreshTimestamp stays 0, so the first refreshTrack measures a zero interval and
     * prepareManualSubRideList returns early.
     */
    public AeroBikeRideTrackPo(Long id, String trackId, int rideState, String sn, int sub_index, int left_angle_max, int right_angle_max, int hrm, int hrm_max, float hrm_ave, int rpm_max, float rpm_ave, int rpm_total, int validRpmPointCount, float v_max, float v_ave, float bpwr, float bpwr_ave, float bpwr_max, long duration, long start_time, long stop_time, long total_coast_time, float mileage, float kcal, float rising_distance, float decline_distance, float temperature, String trackFilePath, String pointFilePath, int uploadRetryCount, double start_lat, double start_lng, int aeroPointCount, float lastElevation) {
        this.id = id;
        this.trackId = trackId;
        this.rideState = rideState;
        this.sn = sn;
        this.sub_index = sub_index;
        this.left_angle_max = left_angle_max;
        this.right_angle_max = right_angle_max;
        this.hrm = hrm;
        this.hrm_max = hrm_max;
        this.hrm_ave = hrm_ave;
        this.rpm_max = rpm_max;
        this.rpm_ave = rpm_ave;
        this.rpm_total = rpm_total;
        this.validRpmPointCount = validRpmPointCount;
        this.v_max = v_max;
        this.v_ave = v_ave;
        this.bpwr = bpwr;
        this.bpwr_ave = bpwr_ave;
        this.bpwr_max = bpwr_max;
        this.duration = duration;
        this.start_time = start_time;
        this.stop_time = stop_time;
        this.total_coast_time = total_coast_time;
        this.mileage = mileage;
        this.kcal = kcal;
        this.rising_distance = rising_distance;
        this.decline_distance = decline_distance;
        this.temperature = temperature;
        this.trackFilePath = trackFilePath;
        this.pointFilePath = pointFilePath;
        this.uploadRetryCount = uploadRetryCount;
        this.start_lat = start_lat;
        this.start_lng = start_lng;
        this.aeroPointCount = aeroPointCount;
        this.lastElevation = lastElevation;
    }

    /**
     * Returns true when two positions are no more than 5 apart in the units
     * FlavorActionExecutorImpl.distanceBetween returns. Between latitudes -66.5 and 66.5, a
     * difference of half an arcsecond (0.1/720 degrees, about 0.000139) or more in either latitude
     * or longitude rejects at once without computing the distance. Beyond those latitudes the
     * distance is always computed.
     */
    private static boolean isThroughLocation(double srcLat, double srcLng, double lat, double lng) {
        //本地近距离判断，相差超过半个弧秒则不是同一个点
        if (lat <= 66.5 && lat >= -66.5) {
            if (Math.abs(srcLat - lat) >= aHalfArcsec || Math.abs(srcLng - lng) >= aHalfArcsec) {
                return false;
            }
            Logger2.log(TAG, "相距5角秒之内");
        }
        float dist = FlavorActionExecutorImpl.distanceBetween(srcLat, srcLng, lat, lng);
        return dist <= 5f;
    }

    /**
     * Empties both segment lists in place without resetting sub_index, so the next segment created
     * continues the old numbering.
     */
    public void clear() {
        subRideList.clear();
        if (manualSubRideList != null) {
            manualSubRideList.clear();
        }
    }

    /**
     * Builds the next segment, starting from the ride's current mileage and average speed. Because
     * sub_index is pre-incremented, and start() resets it to 0, the first segment gets index 1,
     * the next gets 2, and so on. A null point leaves the segment's coordinates unset. A type "2"
     * segment goes into both lists, so manualSubRideList holds the same objects as the matching
     * subRideList entries.
     */
    public AeroSubRidePo createAeroSubRidePo(long start_time, AeroPoint point, String newSubRideType) {
        AeroSubRidePo subRidePo = new AeroSubRidePo();
        subRidePo.setIndex(++sub_index);
        subRidePo.setRefTrackId(trackId);
        subRidePo.setSub_start_time(start_time);
        subRidePo.setSub_start_mileage(mileage);
        subRidePo.setSub_ave_v(v_ave);
        if (point != null) {
            subRidePo.setSub_lat(point.getLatitude());
            subRidePo.setSub_lng(point.getLongitude());
        }
        subRidePo.setSub_type(newSubRideType);

        // "2" 为手动段落
        if ("2".equals(newSubRideType)) {
            // Created on demand because the list is null on a new or restored object until
            // prepareManualSubRideList runs.
            if (manualSubRideList == null) {
                manualSubRideList = new ArrayList<>();
            }
            manualSubRideList.add(subRidePo);
        }
        subRideList.add(subRidePo);
        return subRidePo;
    }

    /**
     * Most recent segment, or null when there is none; refreshTrack and stop() update this same
     * entry.
     */
    @JSONField(serialize = false)
    public AeroSubRidePo getLastAeroSubRidePo() {
        if (subRideList.size() > 0) {
            return subRideList.get(subRideList.size() - 1);
        }
        return null;
    }

    /**
     * 判断是否可以创建新的段落
     * 需要距离上一个段落开始的时间大于30毫秒才可以创建一个新的段落
     */
    @JSONField(serialize = false)
    public boolean isCanCreateNewSubRide() {
        // With no segment yet, a new one is always allowed. Otherwise more than 30 ms must have
        // passed since the last segment's sub_start_time: 31 ms passes, exactly 30 does not. The
        // check uses wall-clock milliseconds, the same clock start() uses for the first segment's
        // start time.
        AeroSubRidePo aeroSubRidePo = getLastAeroSubRidePo();
        if (aeroSubRidePo == null) {
            return true;
        }
        long time = System.currentTimeMillis() - aeroSubRidePo.getSub_start_time();
        return time > 30;
    }

    @JSONField(serialize = false)
    public boolean isThroughManualSubRide(double lat, double lng) {
        // A coordinate of exactly 0 is treated as having no position, so nothing matches.
        if (lat == 0 || lng == 0)
            return false;
        if (manualSubRideList == null || manualSubRideList.isEmpty())
            return false;
        // The first manual segment within range ends the search with true.
        for (AeroSubRidePo aeroSubRidePo : manualSubRideList) {
            if (isThroughLocation(aeroSubRidePo.getSub_lat(), aeroSubRidePo.getSub_lng(), lat, lng)) {
                //经过了一个手动段落标记点，然后不创建新段落
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize = false)
    public boolean isThroughStartLocation(double lat, double lng) {
        if (lat == 0 || lng == 0)
            return false;
        // A start location with a zero coordinate counts as not yet recorded.
        if (start_lat == 0 || start_lng == 0)
            return false;
        //判断距离进行分段
        return isThroughLocation(start_lat, start_lng, lat, lng);
    }

    @JSONField(serialize = false)
    public boolean lastSubRideMileageFarEnough() {
        AeroSubRidePo poLast = getLastAeroSubRidePo();
        if (poLast == null)
            return true;
        // Distance covered inside the last segment is its latest mileage minus its starting
        // mileage, and it must exceed 0.02 (20 m by the existing note). A segment that has covered
        // 0.015 gives false. No segment at all gives true.
        float mileage = poLast.getSub_mileage() - poLast.getSub_start_mileage();
        return mileage > 0.02f;//20米距离
    }

    /**
     * 准备创建手动段落地点列表
     */
    public void prepareManualSubRideList() {
        // Rebuilds manualSubRideList from the type "2" entries of subRideList, for example after
        // setSubRideList restores segments. A null or empty subRideList returns early and leaves
        // the current manual list as it was.
        if (subRideList == null || subRideList.isEmpty())
            return;
        manualSubRideList = new ArrayList<>();
        for (AeroSubRidePo aeroSubRidePo : subRideList) {
            if ("2".equals(aeroSubRidePo.getSub_type()))
                manualSubRideList.add(aeroSubRidePo);
        }
        Logger2.log(TAG, "manualSubRideList.size=" + manualSubRideList.size());
    }

    /**
     * Changes with a magnitude below 0.85 are dropped. A rise is added to rising_distance, and a
     * fall is subtracted from decline_distance, so both totals grow: -1.2 adds 1.2 to
     * decline_distance, while 0.5 changes nothing.
     */
    public void refreshRisingAndDecline(float alterationElevation) {
        if (alterationElevation >= 0.85f)
            rising_distance += alterationElevation;
        else if (alterationElevation <= -0.85f)
            decline_distance -= alterationElevation;
    }

    /**
     * 骑行中刷新数据
     *
     * @param aeroPoint 点api
     */
    public void refreshTrack(AeroPoint aeroPoint, boolean isRpmRecordAve0, boolean isSpeedRecordAve0) {
        long timestamp = System.currentTimeMillis();
        // On the first call after construction, the interval is 0 instead of the whole epoch time.
        if (refreshTimestamp == 0)
            refreshTimestamp = timestamp;

        // Clamped at 0 so that a clock moving backwards cannot shrink the accumulated times.
        long duration = Math.max((timestamp - refreshTimestamp), 0);

        //更新点时间戳
        aeroPoint.setTimestamp((int) (timestamp / 1000));

        float v = aeroPoint.getV();

        total_coast_time += duration;    //总滑行
        // Mileage and kcal are cumulative values taken from the point, so they replace the stored
        // ones rather than being added to them.
        mileage = aeroPoint.getMileage();
        kcal = aeroPoint.getKcal();

        // Average speed is mileage over riding hours: a mileage of 3 after 1,800,000 ms of
        // duration gives 3 / 0.5 = 6. Stationary points add neither time nor a new average unless
        // isSpeedRecordAve0 is true; in that case stopped time also counts and lowers the average.
        if (v > 0) {
            if (v > v_max)
                v_max = v;

            this.duration += duration;     //骑行
            // While duration is still 0, the division would give an infinite or NaN value, so the
            // current speed is used instead.
            if (this.duration > 0)
                v_ave = mileage / (this.duration / (60f * 60f * 1000f));//公里速
            else
                v_ave = v;
        } else if (isSpeedRecordAve0) {
            this.duration += duration;     //骑行
            if (this.duration > 0)
                v_ave = mileage / (this.duration / (60f * 60f * 1000f));//公里速
            else
                v_ave = v;
        }


        int rpm = aeroPoint.getRpm();

        // Example: readings of 90, 0 and 60 give a total of 150. With isRpmRecordAve0 true the
        // zero is counted, so 150 / 3 = 50; otherwise 150 / 2 = 75.
        if (rpm > 0) {

            this.rpm_total += rpm;
            if (rpm > this.rpm_max)
                this.rpm_max = rpm;

            validRpmPointCount++;

            rpm_ave = this.rpm_total * 1f / validRpmPointCount;//每秒踏频之和/采样次数

        } else if (isRpmRecordAve0) {
            validRpmPointCount++;
            rpm_ave = this.rpm_total * 1f / validRpmPointCount;//每秒踏频之和/采样次数
        }

        /*倾角 0无倾角  大于0左倾角 小于0右倾角*/
        int dip_angle = aeroPoint.getDipAngle();

        // A dip angle of 0 changes neither maximum.
        if (dip_angle > 0) {
            if (left_angle_max < dip_angle) left_angle_max = dip_angle;
        } else if (dip_angle < 0) {
            if (right_angle_max < -dip_angle) right_angle_max = -dip_angle;
        }

        // Keeps the open segment in step with the ride: its end time and mileage follow every
        // refresh, so its average speed stays current.
        if (subRideList.size() > 0) {
            AeroSubRidePo lastSubRidePo = subRideList.get(subRideList.size() - 1);
            lastSubRidePo.setSub_mileage(mileage);
            lastSubRidePo.setSub_end_time(timestamp);
            lastSubRidePo.calculationSubAveV();
        }

        lastElevation = aeroPoint.getElevation();
        // Updated last, so the next call measures only the time since this one.
        refreshTimestamp = timestamp;
    }

    public String safetyGetTrackFilePath() {
        // Created lazily from sn and trackId when empty; stop() calls this, so a ride ended
        // through stop() gets a path requested.
        if (trackFilePath == null || trackFilePath.length() == 0)
            trackFilePath = ImageUtils.createJsonFilePath(sn + trackId);
        return trackFilePath;
    }

    public void start(String sn, AeroPoint point) {

        // Repeated calls while cycling are ignored and keep the current trackId.
        if (rideState == RIDE_STATE_CYCLING)
            return;

        this.rideState = RIDE_STATE_CYCLING;
        this.sn = sn;
        long timestamp = System.currentTimeMillis();
        this.refreshTimestamp = timestamp;

        this.trackId = "" + (timestamp + new Random().nextInt(10000));

        // Timers, rpm totals and segment numbering are reset here; mileage, kcal, the maxima, the
        // angles and subRideList are not.
        this.duration = 0;
        this.total_coast_time = 0;

        this.start_time = timestamp;
        this.validRpmPointCount = 0;
        this.rpm_total = 0;

        this.sub_index = 0;

        // The opening segment has type "1", so it is never added to manualSubRideList.
        createAeroSubRidePo(timestamp, point, "1");

        //骑行轨迹文件存储 sn + id + point
        this.pointFilePath = ImageUtils.createJsonFilePath(sn + trackId + "point");

        //如果开始位置为空，就记录开始位置
        if (point != null && (Double.compare(start_lat, 0d) == 0 || Double.compare(start_lng, 0d) == 0)) {
            // Only reached while a coordinate is still 0, so a start location that is already
            // recorded survives later start() calls.
            start_lat = point.getLatitude();
            start_lng = point.getLongitude();
        }
    }

    public void stop() {
        // Ending twice is ignored, but an object that was never started (rideState 0) is still
        // ended.
        if (rideState == RIDE_STATE_END)
            return;
        long timestamp = System.currentTimeMillis();
        this.rideState = RIDE_STATE_END;

        this.stop_time = timestamp;
        safetyGetTrackFilePath();

        // Closes the last segment with the stop time and final mileage, the same updates
        // refreshTrack makes.
        if (subRideList.size() > 0) {
            AeroSubRidePo lastSubRidePo = subRideList.get(subRideList.size() - 1);
            lastSubRidePo.setSub_end_time(timestamp);
            lastSubRidePo.setSub_mileage(mileage);
            lastSubRidePo.calculationSubAveV();
        }
    }

    public AeroBikeRideTrackPo() {}

    public int getAeroPointCount() {
        return aeroPointCount;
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

    public Long getId() {
        return id;
    }

    public float getKcal() {
        return kcal;
    }

    public float getLastElevation() {
        return lastElevation;
    }

    public int getLeft_angle_max() {
        return left_angle_max;
    }

    public float getMileage() {
        return mileage;
    }

    public String getPointFilePath() {
        return pointFilePath;
    }

    public long getRefreshTimestamp() {
        return refreshTimestamp;
    }

    public int getRideState() {
        return rideState;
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

    public int getRpm_total() {
        return rpm_total;
    }

    public String getSn() {
        return sn;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    public List<AeroSubRidePo> getSubRideList() {
        return subRideList;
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

    public String getTrackFilePath() {
        return trackFilePath;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getUploadRetryCount() {
        return uploadRetryCount;
    }

    public float getV_ave() {
        return v_ave;
    }

    public float getV_max() {
        return v_max;
    }

    public int getValidRpmPointCount() {
        return validRpmPointCount;
    }

    /**
     * True only for RIDE_STATE_CYCLING; both the initial 0 and RIDE_STATE_END give false.
     */
    @JSONField(serialize = false)
    public boolean isBikeCycling() {
        return rideState == RIDE_STATE_CYCLING;
    }

    public void setAeroPointCount(int aeroPointCount) {
        this.aeroPointCount = aeroPointCount;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public void setLastElevation(float lastElevation) {
        this.lastElevation = lastElevation;
    }

    public void setLeft_angle_max(int left_angle_max) {
        this.left_angle_max = left_angle_max;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setPointFilePath(String pointFilePath) {
        this.pointFilePath = pointFilePath;
    }

    public void setRefreshTimestamp(long refreshTimestamp) {
        this.refreshTimestamp = refreshTimestamp;
    }

    public void setRideState(int rideState) {
        this.rideState = rideState;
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

    public void setRpm_total(int rpm_total) {
        this.rpm_total = rpm_total;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    /**
     * Replaces the list that createAeroSubRidePo, refreshTrack and stop() work on.
     * manualSubRideList is not rebuilt here; prepareManualSubRideList does that.
     */
    public void setSubRideList(List<AeroSubRidePo> subRideList) {
        this.subRideList = subRideList;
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

    public void setTrackFilePath(String trackFilePath) {
        this.trackFilePath = trackFilePath;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUploadRetryCount(int uploadRetryCount) {
        this.uploadRetryCount = uploadRetryCount;
    }

    public void setV_ave(float v_ave) {
        this.v_ave = v_ave;
    }

    public void setV_max(float v_max) {
        this.v_max = v_max;
    }

    public void setValidRpmPointCount(int validRpmPointCount) {
        this.validRpmPointCount = validRpmPointCount;
    }

    /**
     * Prints only id, sn and trackId, separated by "|".
     */
    @Override
    public String toString() {
        return id + "|" + sn + "|" + trackId;
    }

}
