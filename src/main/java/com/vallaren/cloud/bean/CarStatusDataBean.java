/*
 * Holds a vehicle status snapshot read from JSON: lock, charging, ignition and alarm flags, signal
 * levels, report timestamps, batteries in two compartments, range, last-ride figures, front and
 * back tire data, and a position. Getters marked serialize=false derive values from the stored
 * fields, such as the average level of the connected batteries or the last-ride distance, and are
 * kept out of the JSON output. toStatusUpdatedBean copies most fields into a StatusUpdatedBean,
 * and toString emits the object as JSON through JsonUtils2.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;
import java.util.HashMap;

public class CarStatusDataBean implements Serializable {

    @JSONField(name = "alarm_sound_status")
    private boolean alarmSoundOn;//声音报警提示，0-关、1-开

    private int ss_protocol_ver;
    @JSONField(name = "battery_cang_lock")
    private boolean battCompartmentOn;//电池仓锁打开关闭状态 0-关、1-开
    @JSONField(name = "is_cushion_lock_on")
    private boolean cushionLockOn; //主坐垫打开关闭状态 0-关、1-开
    /**
     * Kept as the server's text rather than as a boolean, and passed unchanged to
     * StatusUpdatedBean.
     */
    @JSONField(name = "isFortificationOn")
    private String isFortificationOn; //设防、撤防状态

    /**
     * Stored as an int. isCharging() counts only the value 1 as charging, so 0, 2 or any other
     * value reads as not charging, while getIsCharging returns the raw number.
     */
    @JSONField(name = "isCharging")
    private int isCharging;//是否充电状态
    private int locationType; //定位方式
    @JSONField(name = "isAccOn")
    private int isAccOn;//电门状态
    private int gps;// gps强度
    private int gsm;//gsm信号强度
    /**
     * Both timestamps are longs copied unchanged into StatusUpdatedBean; nothing here converts
     * their unit.
     */
    private long gpsTimestamp;//当前GPS上报时间戳
    private long infoTimestamp;//当前数据信息上报戳
    private float hdop;
    private int lockStatus;// 车辆锁车状态 0：未锁车   1：锁车
    private int battery_level;//整车电量
    private int centreCtrlBattery;// 蓝牙模块电量

    /**
     * Null until it is set from JSON or through setBatteries. getBatteryA, getBatteryB and
     * getBatteryLevel check for null before reaching the compartments.
     */
    private StatusUpdatedBatteries batteries;// 电池信息
    private float estimatedMileageRatio; //续航比例
    private boolean batteryDetail;//是否获取电池详情
    /**
     * Bound to the charging_time key.
     */
    @JSONField(name = "charging_time")
    private String leftTime = "";//充满剩余时间
    private String estimatedMileage = ""; // 续航距离
    /**
     * Defaults to an empty string, like leftTime and estimatedMileage, so these three text fields
     * are "" rather than null when their keys are absent.
     */
    private String ss_online_sta="";//整车在线状态

    /**
     * This class uses the keys "ridingTime" and "distance". setLastTrack(long, long) writes both,
     * and the last-track getters read them, giving 0 for a missing key.
     */
    private HashMap<String, Long> lastTrack;
    /**
     * Starts at 3 and keeps that value when the JSON has no matching key.
     */
    private int shakingValue = 3;//震动等级

    /**
     * The front and back wheel groups use the same five fields each, and toStatusUpdatedBean
     * copies them field by field.
     */
    @JSONField(name = "front_wheel_status")
    private TirePressureStatus frontWheelStatus;
    @JSONField(name = "front_wheel_temperature")
    private float frontWheelTemperature;
    @JSONField(name = "front_wheel_pressure")
    private float frontWheelPressure;
    @JSONField(name = "front_wheel_id")
    private String frontWheelId;
    @JSONField(name = "front_wheel_update_timestamp")
    private long frontWheelUpdateTimestamp;

    @JSONField(name = "back_wheel_status")
    private TirePressureStatus backWheelStatus;
    @JSONField(name = "back_wheel_temperature")
    private float backWheelTemperature;
    @JSONField(name = "back_wheel_pressure")
    private float backWheelPressure;
    @JSONField(name = "back_wheel_id")
    private String backWheelId;
    @JSONField(name = "back_wheel_update_timestamp")
    private long backWheelUpdateTimestamp;
    
    @JSONField(name = "bcs_soc_rt")
    private float bcsSocRt;

    /**
     * Spelled postion in the field, the getter and the setter. It stays null until getPostion
     * fills it or setPostion assigns it.
     */
    private LatLng postion;//定位

    /**
     * Returns compartment A, or null when no batteries object is set. serialize=false keeps this
     * derived getter out of the JSON output.
     */
    @JSONField(serialize = false)
    public StatusUpdatedBatteries.Battery getBatteryA() {
        if (batteries == null) {
            return null;
        }
        return batteries.compartmentA;
    }

    /**
     * Same as getBatteryA, for compartment B.
     */
    @JSONField(serialize = false)
    public StatusUpdatedBatteries.Battery getBatteryB() {
        if (batteries == null) {
            return null;
        }
        return batteries.compartmentB;
    }

    /**
     * @return 获取电池是否连接了
     */
    @JSONField(serialize = false)
    public boolean isBatteryConnect() {
        // Checks compartment A first and returns as soon as it is connected; B is read only when A
        // is absent or disconnected.
        StatusUpdatedBatteries.Battery batteryA = getBatteryA();
        if (batteryA != null && batteryA.isConnected) {
            return true;
        }
        StatusUpdatedBatteries.Battery batteryB = getBatteryB();
        return batteryB != null && batteryB.isConnected;
    }

    /**
     * Averages batteryCharging over the connected compartments only and ignores the battery_level
     * field. With A connected at 80 and B at 61, the sum of 141 divided by 2 gives 70, because int
     * division drops the fraction. With only A connected, the result is 80.
     */
    @JSONField(serialize = false)
    public int getBatteryLevel() {

        StatusUpdatedBatteries battery = this.batteries;
        if (battery == null) {
            return 0;
        }
        int level = 0;
        int count = 0;
        StatusUpdatedBatteries.Battery batteryA = battery.compartmentA;
        // A compartment counts only if it exists and reports isConnected; a disconnected one adds
        // nothing to the sum or to the divisor.
        if (batteryA != null && batteryA.isConnected) {
            level += batteryA.batteryCharging;
            count++;
        }
        StatusUpdatedBatteries.Battery batteryB = battery.compartmentB;
        if (batteryB != null && batteryB.isConnected) {
            level += batteryB.batteryCharging;
            count++;
        }
        // A count of 0, as when neither compartment is connected, returns 0 instead of dividing by
        // zero.
        return count == 0 ? 0 : level / count;
    }

    /**
     * Returns 0 when the map is null, empty or has no "distance" entry; otherwise the stored Long
     * is unboxed.
     */
    @JSONField(serialize = false)
    public long getLastTrackRidingDistance() {
        long distance = 0;
        if (lastTrack != null && lastTrack.size() > 0) {
            Long bigValue = lastTrack.get("distance");
            if (bigValue != null) {
                distance = bigValue;
            }
        }
        return distance;
    }

    /**
     * Reads "ridingTime" the same way, with 0 as the fallback.
     */
    @JSONField(serialize = false)
    public long getLastTrackRidingTime() {
        long time = 0;
        if (lastTrack != null && lastTrack.size() > 0) {
            Long aLong = lastTrack.get("ridingTime");
            if (aLong != null) {
                time = aLong;
            }
        }
        return time;
    }

    /**
     * Creates and stores an empty LatLng on the first call when none is set, so it never returns
     * null and later calls return that same instance.
     */
    public LatLng getPostion() {
        if (postion == null) {
            postion = new LatLng();
        }
        return postion;
    }

    /**
     * Uses the same null-and-empty test as the last-track getters, so it is true even when the map
     * lacks both keys, in which case those getters return 0.
     */
    @JSONField(serialize = false)
    public boolean hasLastTrack() {
        return this.lastTrack != null && lastTrack.size() > 0;
    }

    /**
     *
     * @return 声音报警提示，0-关、1-开
     */
    public boolean isAlarmSoundOn() {
        return alarmSoundOn;
    }

    /**
     *
     * @return 电池仓锁打开关闭状态 0-关、1-开
     */
    public boolean isBattCompartmentOn() {
        return battCompartmentOn;
    }

    /**
     *
     * @return 是否获取电池详情
     */
    public boolean isBatteryDetail() {
        return batteryDetail;
    }

    /**
     *
     * @return 是否充电中
     */
    @JSONField(serialize = false)
    public boolean isCharging() {
        return isCharging == 1;
    }

    /**
     *
     * @return 主坐垫打开关闭状态 0-关、1-开
     */
    public boolean isCushionLockOn() {
        return cushionLockOn;
    }

    /**
     *设置声音报警提示，0-关、1-开
     */
    public void setAlarmSoundOn(boolean alarmSoundOn) {
        this.alarmSoundOn = alarmSoundOn;
    }

    /**
     * 设置电池仓锁打开关闭状态 0-关、1-开
     */
    public void setBattCompartmentOn(boolean battCompartmentOn) {
        this.battCompartmentOn = battCompartmentOn;
    }

    public void setBatteries(StatusUpdatedBatteries batteries) {
        this.batteries = batteries;
    }

    /**
     * 设置是否获取电池详情
     */
    public void setBatteryDetail(boolean batteryDetail) {
        this.batteryDetail = batteryDetail;
    }

    public void setCushionLockOn(boolean cushionLockOn) {
        this.cushionLockOn = cushionLockOn;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show through the
     * last-track getters.
     */
    public void setLastTrack(HashMap<String, Long> lastTrack) {
        this.lastTrack = lastTrack;
    }

    /**
     * Builds a fresh map with both keys and replaces any earlier one, so a map passed to the other
     * setter is no longer referenced.
     */
    @JSONField(serialize = false)
    public void setLastTrack(long ridingTime, long distance) {
        HashMap<String, Long> hashMap = new HashMap<>();
        hashMap.put("ridingTime", ridingTime);
        hashMap.put("distance", distance);
        this.lastTrack = hashMap;
    }

    public void setPostion(LatLng postion) {
        this.postion = postion;
    }

    /**
     * Returns the JSON text from JsonUtils2.toJson rather than a list of fields.
     */
    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }

    public String getBackWheelId() {
        return backWheelId;
    }

    public float getBackWheelPressure() {
        return backWheelPressure;
    }

    public TirePressureStatus getBackWheelStatus() {
        return backWheelStatus;
    }

    public float getBackWheelTemperature() {
        return backWheelTemperature;
    }

    public long getBackWheelUpdateTimestamp() {
        return backWheelUpdateTimestamp;
    }

    public StatusUpdatedBatteries getBatteries() {
        return batteries;
    }

    /**
     * Raw battery_level, as read or set. It is independent of getBatteryLevel, which averages the
     * compartments.
     */
    public int getBattery_level() {
        return battery_level;
    }

    public float getBcsSocRt() {
        return bcsSocRt;
    }

    public int getCentreCtrlBattery() {
        return centreCtrlBattery;
    }

    public String getEstimatedMileage() {
        return estimatedMileage;
    }

    /**
     *
     * @return 续航比例
     */
    public float getEstimatedMileageRatio() {
        return estimatedMileageRatio;
    }
    public String getFrontWheelId() {
        return frontWheelId;
    }

    public float getFrontWheelPressure() {
        return frontWheelPressure;
    }

    public TirePressureStatus getFrontWheelStatus() {
        return frontWheelStatus;
    }

    public float getFrontWheelTemperature() {
        return frontWheelTemperature;
    }

    public long getFrontWheelUpdateTimestamp() {
        return frontWheelUpdateTimestamp;
    }

    public int getGps() {
        return gps;
    }

    public long getGpsTimestamp() {
        return gpsTimestamp;
    }

    public int getGsm() {
        return gsm;
    }

    public float getHdop() {
        return hdop;
    }

    public long getInfoTimestamp() {
        return infoTimestamp;
    }

    public int getIsAccOn() {
        return isAccOn;
    }

    public int getIsCharging() {
        return isCharging;
    }

    public String getIsFortificationOn() {
        return isFortificationOn;
    }

    public HashMap<String, Long> getLastTrack() {
        return lastTrack;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getShakingValue() {
        return shakingValue;
    }

    public String getSs_online_sta() {
        return ss_online_sta;
    }

    public int getSs_protocol_ver() {
        return ss_protocol_ver;
    }

    public void setBackWheelId(String backWheelId) {
        this.backWheelId = backWheelId;
    }

    public void setBackWheelPressure(float backWheelPressure) {
        this.backWheelPressure = backWheelPressure;
    }

    public void setBackWheelStatus(TirePressureStatus backWheelStatus) {
        this.backWheelStatus = backWheelStatus;
    }

    public void setBackWheelTemperature(float backWheelTemperature) {
        this.backWheelTemperature = backWheelTemperature;
    }

    public void setBackWheelUpdateTimestamp(long backWheelUpdateTimestamp) {
        this.backWheelUpdateTimestamp = backWheelUpdateTimestamp;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public void setBcsSocRt(float bcsSocRt) {
        this.bcsSocRt = bcsSocRt;
    }

    public void setCentreCtrlBattery(int centreCtrlBattery) {
        this.centreCtrlBattery = centreCtrlBattery;
    }

    public void setEstimatedMileage(String estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public void setEstimatedMileageRatio(float estimatedMileageRatio) {
        this.estimatedMileageRatio = estimatedMileageRatio;
    }
    public void setFrontWheelId(String frontWheelId) {
        this.frontWheelId = frontWheelId;
    }

    public void setFrontWheelPressure(float frontWheelPressure) {
        this.frontWheelPressure = frontWheelPressure;
    }

    public void setFrontWheelStatus(TirePressureStatus frontWheelStatus) {
        this.frontWheelStatus = frontWheelStatus;
    }

    public void setFrontWheelTemperature(float frontWheelTemperature) {
        this.frontWheelTemperature = frontWheelTemperature;
    }

    public void setFrontWheelUpdateTimestamp(long frontWheelUpdateTimestamp) {
        this.frontWheelUpdateTimestamp = frontWheelUpdateTimestamp;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public void setGpsTimestamp(long gpsTimestamp) {
        this.gpsTimestamp = gpsTimestamp;
    }

    public void setGsm(int gsm) {
        this.gsm = gsm;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setInfoTimestamp(long infoTimestamp) {
        this.infoTimestamp = infoTimestamp;
    }

    public void setIsAccOn(int isAccOn) {
        this.isAccOn = isAccOn;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public void setIsFortificationOn(String isFortificationOn) {
        this.isFortificationOn = isFortificationOn;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setShakingValue(int shakingValue) {
        this.shakingValue = shakingValue;
    }

    public void setSs_online_sta(String ss_online_sta) {
        this.ss_online_sta = ss_online_sta;
    }

    public void setSs_protocol_ver(int ss_protocol_ver) {
        this.ss_protocol_ver = ss_protocol_ver;
    }

    /**
     * Builds a StatusUpdatedBean: setByHttp is called first, then the fields are copied one by
     * one. ss_protocol_ver, locationType, batteryDetail, lastTrack and shakingValue are not
     * carried over.
     */
    public StatusUpdatedBean toStatusUpdatedBean(){
        StatusUpdatedBean bean = new StatusUpdatedBean();
        bean.setByHttp();
        bean.setIsCharging(isCharging);
        bean.setLockStatus(lockStatus);
        bean.setIsAccOn(isAccOn);
        bean.setIsFortificationOn(isFortificationOn);
        bean.setAlarmSoundOn(alarmSoundOn);
        // Goes through getPostion, so the new bean always receives a non-null LatLng, and it
        // receives the same instance this object holds.
        bean.setPostion(getPostion());

        // The batteries object is passed as is; this method makes no copy of it.
        bean.setBatteries(batteries);
        bean.setBattery_level(battery_level);
        bean.setEstimatedMileageRatio(estimatedMileageRatio);
        bean.setLeftTime(leftTime);
        bean.setEstimatedMileage(estimatedMileage);

        bean.setSs_online_sta(ss_online_sta);

        bean.setCentreCtrlBattery(centreCtrlBattery);
        bean.setGps(gps);
        bean.setGsm(gsm);
        bean.setGpsTimestamp(gpsTimestamp);
        bean.setInfoTimestamp(infoTimestamp);
        bean.setHdop(hdop);
        bean.setCushionLockOn(cushionLockOn);
        bean.setBattCompartmentOn(battCompartmentOn);

        bean.setFrontWheelId(frontWheelId);
        bean.setFrontWheelStatus(frontWheelStatus);
        bean.setFrontWheelPressure(frontWheelPressure);
        bean.setFrontWheelTemperature(frontWheelTemperature);
        bean.setFrontWheelUpdateTimestamp(frontWheelUpdateTimestamp);

        bean.setBackWheelId(backWheelId);
        bean.setBackWheelStatus(backWheelStatus);
        bean.setBackWheelPressure(backWheelPressure);
        bean.setBackWheelTemperature(backWheelTemperature);
        bean.setBackWheelUpdateTimestamp(backWheelUpdateTimestamp);
        bean.setBcsSocRt(bcsSocRt);
        return bean;
    }
}
