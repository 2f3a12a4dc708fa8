/*
 * Holds one vehicle status snapshot, filled from JSON through fastjson names or built in code,
 * plus local flags that are kept out of JSON output. Raw wire values stay as ints and "0"/"1"
 * strings, and the boolean helpers read and write those codes. source records whether the snapshot
 * came from the socket, HTTP or Bluetooth path. Battery compartments sit in a transient container
 * that can be null at either level: checkBatteries fills it before writes, and
 * getBatteryChargeValue turns it, bcsSocRt or battery_level into one charge number. isChanged
 * compares a new snapshot with the previous one using that number, and clone gives an independent
 * copy of the compartments so the copy can serve as that previous snapshot.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

public class StatusUpdatedBean implements Serializable, Cloneable {
    /**
     * Local flag that is excluded from JSON output; it is read through isInvalidate and changed
     * through setInvalidate or directly, since it is public.
     */
    @JSONField(serialize = false)
    public boolean invalidate = false;

    /**
     * Raw wire value; isCharging() is true only for exactly 1, so any other number reads as not
     * charging.
     */
    @JSONField(name = "isCharging")
    private int isCharging;//1 正在充电
    /**
     * Raw wire value; isAccOn() is true for 1 and isAccOff() is true for 0, so any other number
     * makes both false.
     */
    @JSONField(name = "isAccOn")
    private int isAccOn; //1 车辆已开启
    /**
     * Kept as text. isFortificationOn() compares with "1" and isFortificationOff() with "0", so
     * null or any other text makes both false. This field also backs the alarm switch when
     * isNotSupportAlarmSound is true.
     */
    @JSONField(name = "isFortificationOn")
    private String isFortificationOn;//0:关；1:开
    /**
     * getBatteryChargeValue(true, ...) returns this value unchanged and skips the compartment and
     * BMS calculation.
     */
    private int battery_level; //电池电量
    /**
     * Read from the JSON key charging_time and empty by default; isChanged compares it as text, so
     * null and "" count as different values.
     */
    @JSONField(name = "charging_time")
    private String leftTime = "";
    /**
     * Kept as text; isEstimatedMileage0 treats only null, "", "0" and "0.0" as empty.
     */
    private String estimatedMileage = "";//预计里程
    /**
     * isOnline() accepts only "1"; setOnline writes "1" or "0".
     */
    private String ss_online_sta = ""; //1 在线
    private int centreCtrlBattery; //中控电池电量
    private int gps;
    private int gsm;
    private long gpsTimestamp;
    private long infoTimestamp;
    //定位来源
    private int locationType;
    /**
     * May be null; getPositionLat and getPositionLng then return 0 instead of failing.
     */
    private LatLng postion; //当前位置
    //定位精度
    private float hdop;
    //电池仓锁
    @JSONField(name = "battery_cang_lock")
    private boolean battCompartmentOn;

    //BMS实时soc
    @JSONField(name = "bcs_soc_rt")
    private float bcsSocRt;

    //此处标识坐垫锁
    @JSONField(name = "is_cushion_lock_on")
    private boolean cushionLockOn;

    //警报音的开关：是否支持报警开关，即警报音。如果支持，使用该字段，如果不支持， 使用(isFortificationOn())的值
    @JSONField(name = "alarm_sound_status")
    private boolean alarmSoundOn;

    /**
     * None of the rear or front tire fields is compared in isChanged, so an update that touches
     * only tire data does not count as a change.
     */
    @JSONField(name = "back_wheel_id")
    private String backWheelId;// 后轮ID

    @JSONField(name = "back_wheel_pressure")
    private float backWheelPressure;  // 后轮压力值

    @JSONField(name = "back_wheel_status")
    private TirePressureStatus backWheelStatus; //后轮胎压传感器状态

    @JSONField(name = "back_wheel_temperature")
    private float backWheelTemperature; //后轮温度值

    @JSONField(name = "back_wheel_update_timestamp")
    private long backWheelUpdateTimestamp;

    @JSONField(name = "front_wheel_id")
    private String frontWheelId;// 前轮ID

    @JSONField(name = "front_wheel_pressure")
    private float frontWheelPressure;// 前轮压力值

    @JSONField(name = "front_wheel_status")
    private TirePressureStatus frontWheelStatus;//前轮胎压传感器状态

    @JSONField(name = "front_wheel_temperature")
    private float frontWheelTemperature;//前轮温度值

    @JSONField(name = "front_wheel_update_timestamp")
    private long frontWheelUpdateTimestamp;

    private float estimatedMileageRatio; //预估里程比例
    /**
     * isLocked() is true for 1 and isUnLocked() is true for 0; any other value makes both false.
     */
    private int lockStatus; //车锁状态（0:未锁；1:已锁）

    //数据来源：0 socket，1 http，2 蓝牙
    @JSONField(serialize = false)
    public int source = 0;

    /**
     * Chooses which field backs the alarm switch: when true, isAlarmSoundOn and setAlarmSoundOn
     * use isFortificationOn and ignore alarmSoundOn. Set this flag before calling either method,
     * or the setter writes the other field.
     */
    @JSONField(serialize = false)
    public boolean isNotSupportAlarmSound = false;   //是否不支持报警开关，即警报音

    //蓝牙更新的信息时间戳
    @JSONField(serialize = false)
    public long infoTimestampByBle = 0;

    /**
     * Transient, so Java serialization of the bean drops it. It starts null, and even a non-null
     * container may hold a null compartment, which is why each reader checks both levels.
     */
    private transient StatusUpdatedBatteries batteries;//电池详情，A仓和B仓

    /**
     * Returns a container with both compartments already allocated, so callers can write
     * compartment fields without null checks.
     */
    public static StatusUpdatedBatteries createBatteries() {
        StatusUpdatedBatteries batteries = new StatusUpdatedBatteries();
        batteries.compartmentA = new StatusUpdatedBatteries.Battery();
        batteries.compartmentB = new StatusUpdatedBatteries.Battery();
        return batteries;
    }

    /**
     * Ensures the container and both compartments are non-null and keeps any existing ones, so
     * stored values survive. Call it before writing through getBatteryA or getBatteryB.
     */
    public void checkBatteries() {
        if (batteries == null) {
            batteries = createBatteries();
        } else {
            if (batteries.compartmentA == null) {
                batteries.compartmentA = new StatusUpdatedBatteries.Battery();
            }
            if (batteries.compartmentB == null) {
                batteries.compartmentB = new StatusUpdatedBatteries.Battery();
            }
        }
    }

    @JSONField(serialize = false)
    @Nullable
    public StatusUpdatedBatteries.Battery getBatteryA() {
        return batteries == null ? null : batteries.compartmentA;
    }

    @JSONField(serialize = false)
    @Nullable
    public StatusUpdatedBatteries.Battery getBatteryB() {
        return batteries == null ? null : batteries.compartmentB;
    }

    /**
     * @param needSOC   true 时返回battery_level
     * @param isDualMod true 是否是双电池模式
     * @return 当前电量
     */
    public int getBatteryChargeValue(boolean needSOC, boolean isDualMod) {
        // When needSOC is true, battery_level is returned and isDualMod is ignored; otherwise the
        // one-argument overload computes the value.
        return needSOC ? battery_level : getBatteryChargeValue(isDualMod);
    }

    /**
     * @param isDualMod 是否是双电池模式
     * @return 当前电量
     */
    public int getBatteryChargeValue(boolean isDualMod) {
        if (isDualMod) {
            // Dual mode prefers bcsSocRt whenever it is above 0, and the cast truncates it, so
            // 63.8 gives 63.
            if (this.bcsSocRt > 0) { //优先取真实电量
                return (int) this.bcsSocRt;
            } else {
                // Otherwise the method averages only the connected compartments. With A at 80 and
                // B at 65, the result is (80+65)/2 = 72.5, truncated to 72. With only A connected
                // at 80, the result is 80.
                int num = 0;
                float levelA = 0;
                float levelB = 0;
                StatusUpdatedBatteries.Battery battery = getBatteryA();
                if (battery != null && battery.isConnected) {
                    num++;
                    levelA = battery.batteryCharging;
                }
                battery = getBatteryB();
                if (battery != null && battery.isConnected) {
                    num++;
                    levelB = battery.batteryCharging;
                }
                // When no compartment is connected, num stays 0, the divisor becomes 1 and the
                // result is 0.
                return (int) ((levelA + levelB) / (num == 0 ? 1 : num));
            }
        } else {
            // Single mode reads compartment A only and ignores B; a missing or disconnected A
            // gives 0.
            StatusUpdatedBatteries.Battery battery = getBatteryA();
            return battery != null && battery.isConnected ? (int) battery.batteryCharging : 0;
        }
    }

    @JSONField(serialize = false)
    public boolean isBatteryConnect() {
        // Returns true when either compartment exists and reports connected; A is checked first
        // and B is the fallback.
        StatusUpdatedBatteries.Battery battery = getBatteryA();
        if (battery != null && battery.isConnected)
            return true;

        battery = getBatteryB();
        return battery != null && battery.isConnected;
    }

    /**
     * 判断当前更新的数据改变
     * 如果返回true，则更新界面
     */
    public boolean isChanged(StatusUpdatedBean last, boolean dualMod) {
        // last must not be null, because its fields are read directly. Position, hdop,
        // gpsTimestamp, locationType, tire data, battCompartmentOn and estimatedMileageRatio are
        // not compared, and floats are compared exactly. The final term catches compartment
        // changes, but in dual mode with bcsSocRt above 0 it only follows bcsSocRt.
        return isAccOn != last.isAccOn
                || alarmSoundOn != last.alarmSoundOn
                || lockStatus != last.lockStatus
                || cushionLockOn != last.cushionLockOn
                || isCharging != last.isCharging
                || !TextUtils.equals(ss_online_sta, last.ss_online_sta)
                || !TextUtils.equals(isFortificationOn, last.isFortificationOn)
                || !TextUtils.equals(leftTime, last.leftTime)
                || !TextUtils.equals(estimatedMileage, last.estimatedMileage)
                || gsm != last.gsm
                || gps != last.gps
                || infoTimestamp != last.infoTimestamp
                || bcsSocRt != last.bcsSocRt
                || centreCtrlBattery != last.centreCtrlBattery
                || battery_level != last.battery_level
                ||
                getBatteryChargeValue(dualMod) != last.getBatteryChargeValue(dualMod); //电池电量变化了
    }

    /**
     * 是否报警音开关；根据设备特性判断isAlarmSound或isFortificationOn
     *
     * @return true 报警音开启
     */
    @JSONField(serialize = false)
    public boolean isAlarmSoundOn() {
        // When isNotSupportAlarmSound is true, the stored alarmSoundOn is not consulted at all.
        return isNotSupportAlarmSound ? isFortificationOn() : alarmSoundOn;
    }

    /**
     * 是否报警音开关；根据设备特性设置isAlarmSound或isFortificationOn
     */
    @JSONField(serialize = false)
    public void setAlarmSoundOn(boolean alarmSoundOn) {
        // Writes only one of the two fields. With isNotSupportAlarmSound true it stores "1" or "0"
        // in isFortificationOn and leaves alarmSoundOn unchanged.
        if (isNotSupportAlarmSound) {
            setIsFortificationOn(alarmSoundOn);
        } else this.alarmSoundOn = alarmSoundOn;
    }

    /**
     * 设置车开关状态
     *
     * @param isAccOn true 打开状态
     */
    @JSONField(serialize = false)
    public void setIsAccOn(boolean isAccOn) {
        this.isAccOn = isAccOn ? 1 : 0;
    }

    /**
     * 设置防盗模式
     *
     * @param isFortificationOn true 设置防盗模式
     */
    @JSONField(serialize = false)
    public void setIsFortificationOn(boolean isFortificationOn) {
        this.isFortificationOn = isFortificationOn ? "1" : "0";
    }

    @NonNull
    @Override
    public StatusUpdatedBean clone() {
        StatusUpdatedBean statusUpdatedBean;
        try {
            // super.clone copies every field, including the batteries reference; the compartment
            // handling below then gives the copy its own compartment objects.
            statusUpdatedBean = (StatusUpdatedBean) super.clone();
        } catch (Exception e) {
            // The fallback builds a fresh bean and copies the status fields one at a time.
            statusUpdatedBean = new StatusUpdatedBean();
            statusUpdatedBean.isCharging = isCharging;
            statusUpdatedBean.lockStatus = lockStatus;
            statusUpdatedBean.isAccOn = isAccOn;
            statusUpdatedBean.isFortificationOn = isFortificationOn;
            statusUpdatedBean.alarmSoundOn = alarmSoundOn;
            statusUpdatedBean.battery_level = battery_level;
            statusUpdatedBean.leftTime = leftTime;
            statusUpdatedBean.estimatedMileage = estimatedMileage;
            statusUpdatedBean.ss_online_sta = ss_online_sta;
            statusUpdatedBean.centreCtrlBattery = centreCtrlBattery;
            statusUpdatedBean.gps = gps;
            statusUpdatedBean.gsm = gsm;
            statusUpdatedBean.gpsTimestamp = gpsTimestamp;
            statusUpdatedBean.infoTimestamp = infoTimestamp;
            statusUpdatedBean.locationType = locationType;
            statusUpdatedBean.hdop = hdop;
            statusUpdatedBean.battCompartmentOn = battCompartmentOn;
            statusUpdatedBean.bcsSocRt = bcsSocRt;
            statusUpdatedBean.cushionLockOn = cushionLockOn;
            statusUpdatedBean.isNotSupportAlarmSound = isNotSupportAlarmSound;
        }
        StatusUpdatedBatteries.Battery battery = getBatteryA();
        StatusUpdatedBatteries.Battery battery2 = getBatteryB();

        // A new container is made only when the original has at least one compartment.
        // createBatteries allocates both compartments, so the absent one is set back to null
        // below.
        if (battery != null || battery2 != null) {
            statusUpdatedBean.batteries = StatusUpdatedBean.createBatteries();
        }
        if (battery != null) {
            // Copies bmsId, isConnected and batteryCharging into the clone's own Battery, so later
            // edits to either bean's compartment do not reach the other bean.
            statusUpdatedBean.batteries.compartmentA.bmsId = battery.bmsId;
            statusUpdatedBean.batteries.compartmentA.isConnected = battery.isConnected;
            statusUpdatedBean.batteries.compartmentA.batteryCharging = battery.batteryCharging;
        } else if (statusUpdatedBean.batteries != null) {
            // Keeps a missing A compartment as null in the clone, so getBatteryA() matches the original.
            statusUpdatedBean.batteries.compartmentA = null;
        }
        if (battery2 != null) {
            statusUpdatedBean.batteries.compartmentB.bmsId = battery2.bmsId;
            statusUpdatedBean.batteries.compartmentB.isConnected = battery2.isConnected;
            statusUpdatedBean.batteries.compartmentB.batteryCharging = battery2.batteryCharging;
        } else if (statusUpdatedBean.batteries != null) {
            statusUpdatedBean.batteries.compartmentB = null;
        }
        return statusUpdatedBean;
    }

    public void setInvalidate(boolean invalidate) {
        this.invalidate = invalidate;
    }

    public boolean isInvalidate() {
        return invalidate;
    }

    @JSONField(serialize = false)
    public boolean bySocket() {
        // source 0, the default, means the socket path; byHttp checks for 1 and byBle checks for
        // 2.
        return source == 0;
    }

    @JSONField(serialize = false)
    public boolean byHttp() {
        return source == 1;
    }

    @JSONField(serialize = false)
    public boolean byBle() {
        return source == 2;
    }

    @JSONField(serialize = false)
    public void setByBle() {
        // Only the Bluetooth and HTTP sources have setters here; a bean reads as socket until one
        // of them is called.
        this.source = 2;
    }

    /**
     * 设置来源为Http更新
     */
    @JSONField(serialize = false)
    public void setByHttp() {
        this.source = 1;
    }

    @JSONField(serialize = false)
    public double getPositionLat() {
        return postion != null ? postion.getLat() : 0;
    }

    @JSONField(serialize = false)
    public double getPositionLng() {
        return postion != null ? postion.getLng() : 0;
    }

    @JSONField(serialize = false)
    public boolean isUnLocked() {
        return lockStatus == 0;
    }

    @JSONField(serialize = false)
    public boolean isLocked() {
        return lockStatus == 1;
    }

    /**
     * @return 车是否在线
     */
    @JSONField(serialize = false)
    public boolean isOnline() {
        return "1".equals(ss_online_sta);
    }

    /**
     * 预计里程是否为空或0
     *
     * @return true 为空或0
     */
    @JSONField(serialize = false)
    public boolean isEstimatedMileage0() {
        // Only these four forms match; a value such as "0.00" or " 0" counts as non-empty.
        return estimatedMileage == null || "".equals(estimatedMileage) || "0".equals(estimatedMileage) || "0.0".equals(estimatedMileage);
    }

    /**
     * 是否充电
     *
     * @return true 充电
     */
    @JSONField(serialize = false)
    public boolean isCharging() {
        return isCharging == 1;
    }

    /**
     * 是否开车
     *
     * @return true 开车
     */
    @JSONField(serialize = false)
    public boolean isAccOn() {
        return isAccOn == 1;
    }

    /**
     * 是否关车
     *
     * @return true 关车
     */
    @JSONField(serialize = false)
    public boolean isAccOff() {
        return isAccOn == 0;
    }

    @JSONField(serialize = false)
    public boolean isFortificationOn() {
        return "1".equals(isFortificationOn);
    }

    /**
     * 是否关闭了防盗模式
     *
     * @return true 已关闭
     */
    @JSONField(serialize = false)
    public boolean isFortificationOff() {
        return "0".equals(isFortificationOn);
    }

    public int getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public int getIsAccOn() {
        return isAccOn;
    }

    /**
     * Stores the raw value as given, unlike the boolean overload, which maps to 1 or 0.
     */
    public void setIsAccOn(int isAccOn) {
        this.isAccOn = isAccOn;
    }

    public String getIsFortificationOn() {
        return isFortificationOn;
    }

    /**
     * Stores any string, but the readers recognise only "1" and "0".
     */
    public void setIsFortificationOn(String isFortificationOn) {
        this.isFortificationOn = isFortificationOn;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getEstimatedMileage() {
        return estimatedMileage;
    }

    public void setEstimatedMileage(String estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public String getSs_online_sta() {
        return ss_online_sta;
    }

    public void setSs_online_sta(String ss_online_sta) {
        this.ss_online_sta = ss_online_sta;
    }

    public int getCentreCtrlBattery() {
        return centreCtrlBattery;
    }

    public void setCentreCtrlBattery(int centreCtrlBattery) {
        this.centreCtrlBattery = centreCtrlBattery;
    }

    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public int getGsm() {
        return gsm;
    }

    public void setGsm(int gsm) {
        this.gsm = gsm;
    }

    public long getGpsTimestamp() {
        return gpsTimestamp;
    }

    public void setGpsTimestamp(long gpsTimestamp) {
        this.gpsTimestamp = gpsTimestamp;
    }

    public long getInfoTimestamp() {
        return infoTimestamp;
    }

    public void setInfoTimestamp(long infoTimestamp) {
        this.infoTimestamp = infoTimestamp;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public LatLng getPostion() {
        return postion;
    }

    public void setPostion(LatLng postion) {
        this.postion = postion;
    }

    @JSONField(serialize = false)
    public void setOnline(boolean isOnline) {
        this.ss_online_sta = isOnline ? "1" : "0";
    }

    @JSONField(serialize = false)
    public void setIsLockStatus(boolean isLockOff) {
        // true stores 1, which isLocked() reports as locked; false stores 0.
        this.lockStatus = isLockOff ? 1 : 0;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public boolean isBattCompartmentOn() {
        return battCompartmentOn;
    }

    public void setBattCompartmentOn(boolean battCompartmentOn) {
        this.battCompartmentOn = battCompartmentOn;
    }

    public float getBcsSocRt() {
        return bcsSocRt;
    }

    public void setBcsSocRt(float bcsSocRt) {
        this.bcsSocRt = bcsSocRt;
    }

    public String getBackWheelId() {
        return backWheelId;
    }

    public void setBackWheelId(String wheelId) {
        this.backWheelId = wheelId;
    }

    public float getBackWheelPressure() {
        return backWheelPressure;
    }

    public void setBackWheelPressure(float backWheelPressure) {
        this.backWheelPressure = backWheelPressure;
    }

    public TirePressureStatus getBackWheelStatus() {
        return backWheelStatus;
    }

    public void setBackWheelStatus(TirePressureStatus wheelStatus) {
        this.backWheelStatus = wheelStatus;
    }

    public float getBackWheelTemperature() {
        return backWheelTemperature;
    }

    public void setBackWheelTemperature(float backWheelTemperature) {
        this.backWheelTemperature = backWheelTemperature;
    }

    public String getFrontWheelId() {
        return frontWheelId;
    }

    public void setFrontWheelId(String wheelId) {
        this.frontWheelId = wheelId;
    }

    public float getFrontWheelPressure() {
        return frontWheelPressure;
    }

    public void setFrontWheelPressure(float frontWheelPressure) {
        this.frontWheelPressure = frontWheelPressure;
    }

    public TirePressureStatus getFrontWheelStatus() {
        return frontWheelStatus;
    }

    public void setFrontWheelStatus(TirePressureStatus wheelStatus) {
        this.frontWheelStatus = wheelStatus;
    }

    public float getFrontWheelTemperature() {
        return frontWheelTemperature;
    }

    public void setFrontWheelTemperature(float frontWheelTemperature) {
        this.frontWheelTemperature = frontWheelTemperature;
    }

    public boolean isCushionLockOn() {
        return cushionLockOn;
    }

    public void setCushionLockOn(boolean cushionLockOn) {
        this.cushionLockOn = cushionLockOn;
    }

    public long getBackWheelUpdateTimestamp() {
        return backWheelUpdateTimestamp;
    }

    public void setBackWheelUpdateTimestamp(long backWheelUpdateTimestamp) {
        this.backWheelUpdateTimestamp = backWheelUpdateTimestamp;
    }

    public long getFrontWheelUpdateTimestamp() {
        return frontWheelUpdateTimestamp;
    }

    public void setFrontWheelUpdateTimestamp(long frontWheelUpdateTimestamp) {
        this.frontWheelUpdateTimestamp = frontWheelUpdateTimestamp;
    }

    public float getHdop() {
        return hdop;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public float getEstimatedMileageRatio() {
        return estimatedMileageRatio;
    }

    public void setEstimatedMileageRatio(float estimatedMileageRatio) {
        this.estimatedMileageRatio = estimatedMileageRatio;
    }

    /**
     * Returns the live container rather than a copy, so edits made through it change this bean.
     */
    public StatusUpdatedBatteries getBatteries() {
        return batteries;
    }

    /**
     * The given container is stored as is and its compartments may still be null, so call
     * checkBatteries before writing into them.
     */
    public void setBatteries(StatusUpdatedBatteries batteries) {
        this.batteries = batteries;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }

}
