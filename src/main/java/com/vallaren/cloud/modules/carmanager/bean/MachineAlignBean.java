/*
 * Holds a vehicle's preference settings as decoded by fastjson, with each field mapped to a
 * snake_case key through @JSONField. The fields are string support flags, their matching current
 * values, two int beta fields and a nested charge power object with a selected value and a list of
 * power gears. Strings default to empty and ebsLevelValue to "5", so keys missing from the JSON
 * leave those defaults in place. copy and isChanged work as a pair: copy carries over exactly the
 * nineteen string values and the charge power object that isChanged compares, so isChanged against
 * a fresh copy returns false until one of those values is set differently. getSupCrashFunc and
 * getSupLimitSpeed report an empty string whenever AppConfig.isOverseas is true, whatever was
 * stored.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 车机偏好设置bean
 */
public class MachineAlignBean {

    /**
     * 是否支持油门刹车EBS偏好
     */
    @JSONField(name = "sup_foc_ebs_level")
    private String supEbsLevel = "";

    /**
     * Support flag read from sup_foc_temple; like every other sup field it is skipped by copy and
     * isChanged, so a snapshot made by copy leaves it empty.
     */
    @JSONField(name = "sup_foc_temple")
    private String supTemple = "";

    /**
     * 是否支持挡位记忆
     */
    @JSONField(name = "sup_foc_gear_memory")
    private String supGearMemory = "";

    /**
     * Read from sup_foc_reverse_switch; only reverseSwitchValue, not this flag, takes part in copy
     * and isChanged.
     */
    @JSONField(name = "sup_foc_reverse_switch")
    private String supFocReverseSwitch = "";

    /**
     * 是否支持 通电(多点触控)
     */
    @JSONField(name = "sup_ele_tap_lock_switch")
    private String supFocHeadLock = "";
    /**
     * 是否支持 巡航(车机)
     */
    @JSONField(name = "auto_cruise_ctrl")
    private String supFocNav = "";
    /**
     * 超低速自动开启大灯
     */
    @JSONField(name = "auto_headlights")
    private String supLowLed = "";
    /**
     * 油门刹车EBS偏好档位
     */
    @JSONField(name = "foc_ebs_level_value")
    private String ebsLevelValue = "5";

    /**
     * 车辆外观
     */
    @JSONField(name = "foc_temple_value")
    private String templeValue = "";
    /**
     * 挡位记忆
     */
    @JSONField(name = "foc_gear_memory_value")
    private String gearMemoryValue = "";
    /**
     * 倒车偏好
     */
    @JSONField(name = "foc_reverse_switch_value")
    private String reverseSwitchValue = "";
    /**
     * 通电(多点触控)
     */
    @JSONField(name = "ele_tap_lock_value")
    private String headLockValue = "";
    /**
     * 巡航
     */
    @JSONField(name = "auto_cruise_ctrl_on")
    private String navValue = "";
    /**
     * 超低速自动开启大灯
     */
    @JSONField(name = "auto_headlights_on")
    private String lowLedValue = "";

    /**
     * Int read from beta_auto_cruise_ctrl, 0 when the key is absent; copy leaves it at 0 in the
     * new bean and isChanged ignores it.
     */
    @JSONField(name = "beta_auto_cruise_ctrl")
    private int betaAutoNav;

    /**
     * 是否支持环境灯
     */
    @JSONField(name = "sup_ambience_lamp")
    private String supAmbienceLamp = "";
    /**
     * 环境灯偏好设置
     */
    @JSONField(name = "ambience_lamp_value")
    private String ambienceLampValue = "";

    /**
     * 是否支持 行驶限速设置功能
     */
    @JSONField(name = "sup_limit_speed")
    private String supLimitSpeed = "";
    /**
     * 行驶限速设置功能开关
     */
    @JSONField(name = "limit_speed_switch")
    private String limitSpeedSwitch = "";

    /**
     * 是否支持 一键启动 功能
     */
    @JSONField(name = "sup_foc_temple_start")
    private String supFocTempleStart = "";
    /**
     * 一键启动
     */
    @JSONField(name = "foc_temple_start_value")
    private String focTempleStartValue = "";

    /**
     * 是否支持 自动泊车 功能
     */
    @JSONField(name = "sup_auto_parking")
    private String supAutoParking = "";
    /**
     * 自动泊车
     */
    @JSONField(name = "auto_parking_value")
    private String autoParkingValue = "";

    /**
     * 是否支持 动力助力 功能
     */
    @JSONField(name = "sup_power_cart")
    private String supPowerCart = "";
    /**
     * 动力助力
     */
    @JSONField(name = "power_cart_value")
    private String powerCartValue = "";
    /**
     * 碰撞防护 是否支持
     */
    @JSONField(name = "sup_crash_func")
    private String supCrashFunc = "";

    /**
     * 碰撞防护
     */
    @JSONField(name = "crash_func_switch")
    private String crashFuncValue = "";


    /**
     * Int read from beta_crash_func; like betaAutoNav it is printed by toString but neither copied
     * nor compared.
     */
    @JSONField(name = "beta_crash_func")
    private int betaCrashFunc;

    /**
     * 是否支持 昼行灯
     */
    @JSONField(name = "sup_diurnal_light")
    private String supDiurnalLight = "";

    /**
     * 昼行灯
     */
    @JSONField(name = "diurnal_light_value")
    private String diurnalLightValue = "";

    /**
     * 是否支持 零启动
     */
    @JSONField(name = "non_zero_start")
    private String supNoZeroStart = "";

    /**
     * 零启动
     */
    @JSONField(name = "non_zero_start_value")
    private String nonZeroStartValue = "";

    /**
     * 起步加速档位
     */
    @JSONField(name = "starting_speed_value")
    private String launchSpeed = "";

    /**
     * 是否支持 智能充电
     */
    @JSONField(name = "sup_charging_limit")
    private String supPowerLimit = "";

    /**
     * 智能充电
     */
    @JSONField(name = "charging_limit_value")
    private String powerLimit = "";

    /**
     * 是否支持 动态模式
     */
    @JSONField(name = "sup_dynamic_mode")
    private String supModeDy = "";

    /**
     * 动态模式
     */
    @JSONField(name = "dynamic_mode_value")
    private String modeDy = "";

    /**
     * 是否支持 仪表速度单位
     */
    @JSONField(name = "sup_dashboard_speed_units")
    private String supDashboardSpeedUnits = "";

    /**
     * 当前车机速度单位
     */
    @JSONField(name = "dashboard_speed_units_value")
    private String dashboardSpeedUnitsValue = "";



    /**
     * 是否支持充电功率设置
     */
    @JSONField(name = "sup_charge_power_set")
    private String supChargePowerSet = "";

    /**
     * 充电功率设置详情
     */
    @JSONField(name = "charge_power_set_value")
    private ChargePowerBean chargePowerSetValue = new ChargePowerBean();

    /**
     * 充电功率设置状态
     */
    @JSONField(name = "charge_power_status")
    private String chargePowerStatus = "";

    /**
     * Returns an empty string whenever AppConfig.isOverseas is true, whatever the JSON or
     * setSupCrashFunc stored, and the stored flag otherwise. Example: a stored "1" with isOverseas
     * true comes back as "".
     */
    public String getSupCrashFunc() {
        if(AppConfig.isOverseas){
            return "";
        }
        return supCrashFunc;
    }

    public int getBetaCrashFunc() {
        return betaCrashFunc;
    }

    public String getCrashFuncValue() {
        return crashFuncValue;
    }

    /**
     * Stores the flag even while isOverseas is true; the value stays hidden behind getSupCrashFunc
     * but still shows in toString.
     */
    public void setSupCrashFunc(String supCrashFunc) {
        this.supCrashFunc = supCrashFunc;
    }

    public void setCrashFuncValue(String crashFuncValue) {
        this.crashFuncValue = crashFuncValue;
    }

    public void setBetaCrashFunc(int betaCrashFunc) {
        this.betaCrashFunc = betaCrashFunc;
    }

    /**
     * Same overseas gate as getSupCrashFunc: an empty string while AppConfig.isOverseas is true,
     * otherwise the stored supLimitSpeed.
     */
    public String getSupLimitSpeed() {
        if (AppConfig.isOverseas) {
            return "";
        }
        return supLimitSpeed;
    }

    /**
     * The stored value is kept as given; because the overseas check runs on each getter call, it
     * is returned whenever isOverseas is false at read time.
     */
    public void setSupLimitSpeed(String supLimitSpeed) {
        this.supLimitSpeed = supLimitSpeed;
    }

    public int getBetaAutoNav() {
        return betaAutoNav;
    }

    public void setBetaAutoNav(int betaAutoNav) {
        this.betaAutoNav = betaAutoNav;
    }

    public String getLimitSpeedSwitch() {
        return limitSpeedSwitch;
    }

    public void setLimitSpeedSwitch(String limitSpeedSwitch) {
        this.limitSpeedSwitch = limitSpeedSwitch;
    }

    public String getSupAmbienceLamp() {
        return supAmbienceLamp;
    }

    public void setSupAmbienceLamp(String supAmbienceLamp) {
        this.supAmbienceLamp = supAmbienceLamp;
    }

    public String getAmbienceLampValue() {
        return ambienceLampValue;
    }

    public void setAmbienceLampValue(String ambienceLampValue) {
        this.ambienceLampValue = ambienceLampValue;
    }

    public String getSupEbsLevel() {
        return supEbsLevel;
    }

    public void setSupTemple(String supTemple) {
        this.supTemple = supTemple;
    }

    public void setSupGearMemory(String supGearMemory) {
        this.supGearMemory = supGearMemory;
    }

    public void setSupFocNav(String supNav) {
        this.supFocNav = supNav;
    }

    public void setSupLowLed(String supLowLed) {
        this.supLowLed = supLowLed;
    }

    public String getSupTemple() {
        return supTemple;
    }

    public String getSupGearMemory() {
        return supGearMemory;
    }

    /**
     * Reads the flag decoded from auto_cruise_ctrl, a key without the sup_ prefix used by most
     * support flags.
     */
    public String getSupFocNav() {
        return supFocNav;
    }

    public String getSupLowLed() {
        return supLowLed;
    }

    public void setEbsLevelValue(String ebsLevelValue) {
        this.ebsLevelValue = ebsLevelValue;
    }

    public void setTempleValue(String templeValue) {
        this.templeValue = templeValue;
    }

    public void setGearMemoryValue(String gearMemoryValue) {
        this.gearMemoryValue = gearMemoryValue;
    }

    public void setReverseSwitchValue(String reverseSwitchValue) {
        this.reverseSwitchValue = reverseSwitchValue;
    }

    public void setHeadLockValue(String headLockValue) {
        this.headLockValue = headLockValue;
    }

    public void setNavValue(String navValue) {
        this.navValue = navValue;
    }

    public void setLowLedValue(String lowLedValue) {
        this.lowLedValue = lowLedValue;
    }

    /**
     * ebsLevelValue starts at "5" rather than empty, so a bean built without foc_ebs_level_value
     * still reports "5" and compares as "5" in isChanged.
     */
    public String getEbsLevelValue() {
        return ebsLevelValue;
    }

    public String getTempleValue() {
        return templeValue;
    }

    public String getGearMemoryValue() {
        return gearMemoryValue;
    }

    public String getReverseSwitchValue() {
        return reverseSwitchValue;
    }

    public String getHeadLockValue() {
        return headLockValue;
    }

    public String getNavValue() {
        return navValue;
    }

    public String getLowLedValue() {
        return lowLedValue;
    }

    /**
     * Reads the flag decoded from sup_ele_tap_lock_switch.
     */
    public String getSupFocHeadLock() {
        return supFocHeadLock;
    }

    public String getSupFocReverseSwitch() {
        return supFocReverseSwitch;
    }

    public void setSupFocReverseSwitch(String supFocReverseSwitch) {
        this.supFocReverseSwitch = supFocReverseSwitch;
    }

    public void setSupFocHeadLock(String supHeadLock) {
        this.supFocHeadLock = supHeadLock;
    }

    public void setSupEbsLevel(String supEbsLevel) {
        this.supEbsLevel = supEbsLevel;
    }

    public String getSupFocTempleStart() {
        return supFocTempleStart;
    }

    public void setSupFocTempleStart(String supFocTempleStart) {
        this.supFocTempleStart = supFocTempleStart;
    }

    public String getFocTempleStartValue() {
        return focTempleStartValue;
    }

    public void setFocTempleStartValue(String focTempleStartValue) {
        this.focTempleStartValue = focTempleStartValue;
    }

    public String getSupAutoParking() {
        return supAutoParking;
    }

    public void setSupAutoParking(String supAutoParking) {
        this.supAutoParking = supAutoParking;
    }

    public String getAutoParkingValue() {
        return autoParkingValue;
    }

    public void setAutoParkingValue(String autoParkingValue) {
        this.autoParkingValue = autoParkingValue;
    }

    public String getSupPowerCart() {
        return supPowerCart;
    }

    public void setSupPowerCart(String supPowerCart) {
        this.supPowerCart = supPowerCart;
    }

    public String getPowerCartValue() {
        return powerCartValue;
    }

    public void setPowerCartValue(String powerCartValue) {
        this.powerCartValue = powerCartValue;
    }

    /**
     * Builds a new bean that carries over only the preference values isChanged compares. Support
     * flags, both beta ints and chargePowerStatus keep their defaults ("" or 0) in the result. The
     * strings are shared references, which is harmless because String is immutable. info must be
     * non-null, and so must info.chargePowerSetValue, or ChargePowerBean.copy throws
     * NullPointerException.
     */
    public static MachineAlignBean copy(MachineAlignBean info) {
        MachineAlignBean mine = new MachineAlignBean();

        // Copying ebsLevelValue overwrites the "5" the new bean starts with, so a source holding
        // "" yields "" here too.
        mine.ebsLevelValue = info.ebsLevelValue;
        mine.templeValue = info.templeValue;
        mine.gearMemoryValue = info.gearMemoryValue;
        mine.reverseSwitchValue = info.reverseSwitchValue;
        mine.headLockValue = info.headLockValue;
        mine.navValue = info.navValue;
        mine.lowLedValue = info.lowLedValue;
        mine.limitSpeedSwitch = info.limitSpeedSwitch;
        mine.focTempleStartValue = info.focTempleStartValue;
        mine.autoParkingValue = info.autoParkingValue;
        mine.powerCartValue = info.powerCartValue;
        mine.crashFuncValue = info.crashFuncValue;
        mine.ambienceLampValue = info.ambienceLampValue;
        mine.diurnalLightValue = info.diurnalLightValue;
        mine.nonZeroStartValue = info.nonZeroStartValue;
        mine.launchSpeed = info.launchSpeed;
        mine.powerLimit = info.powerLimit;
        mine.modeDy = info.modeDy;
        mine.dashboardSpeedUnitsValue = info.dashboardSpeedUnitsValue;
        // The nested object is rebuilt through ChargePowerBean.copy rather than shared. A later
        // setSetValue on the original's charge power therefore does not alter the snapshot's
        // setValue, which isChanged compares. The powerGears list inside is still the same list
        // object.
        mine.chargePowerSetValue = ChargePowerBean.copy(info.chargePowerSetValue);
        return mine;
    }

    /**
     * Returns true if any of the nineteen compared value fields, or the chosen charge power
     * setValue, differs from beanParent. The powerGears list of chargePowerSetValue is not
     * compared. Each field on this object must be non-null, because equals is called on it. A
     * null on beanParent's side just counts as a difference.
     */
    public boolean isChanged(MachineAlignBean beanParent) {
        // The || chain stops at the first differing pair, so a null field in this bean only throws
        // when every earlier pair matched. Example: snapshot ebsLevelValue "5" and edited value
        // "3" give true at the first test, without reading the rest.
        // beanParent.chargePowerSetValue must itself be non-null, since getSetValue is called on
        // it.
        if (
                !ebsLevelValue.equals(beanParent.ebsLevelValue)
                        || !templeValue.equals(beanParent.templeValue)
                        || !gearMemoryValue.equals(beanParent.gearMemoryValue)
                        || !reverseSwitchValue.equals(beanParent.reverseSwitchValue)
                        || !headLockValue.equals(beanParent.headLockValue)
                        || !navValue.equals(beanParent.navValue)
                        || !lowLedValue.equals(beanParent.lowLedValue)
                        || !limitSpeedSwitch.equals(beanParent.limitSpeedSwitch)
                        || !focTempleStartValue.equals(beanParent.focTempleStartValue)
                        || !autoParkingValue.equals(beanParent.autoParkingValue)
                        || !powerCartValue.equals(beanParent.powerCartValue)
                        || !crashFuncValue.equals(beanParent.crashFuncValue)
                        || !ambienceLampValue.equals(beanParent.ambienceLampValue)
                        || !diurnalLightValue.equals(beanParent.diurnalLightValue)
                        || !nonZeroStartValue.equals(beanParent.nonZeroStartValue)
                        || !launchSpeed.equals(beanParent.launchSpeed)
                        || !powerLimit.equals(beanParent.powerLimit)
                        || !modeDy.equals(beanParent.modeDy)
                        || !dashboardSpeedUnitsValue.equals(beanParent.dashboardSpeedUnitsValue)
                        || !chargePowerSetValue.getSetValue().equals(beanParent.chargePowerSetValue.getSetValue())
        ) {
            return true;
        }
        return false;
    }


    public String getSupDiurnalLight() {
        return supDiurnalLight;
    }

    public void setSupDiurnalLight(String supDiurnalLight) {
        this.supDiurnalLight = supDiurnalLight;
    }

    public String getDiurnalLightValue() {
        return diurnalLightValue;
    }

    public void setDiurnalLightValue(String diurnalLightValue) {
        this.diurnalLightValue = diurnalLightValue;
    }

    public String getSupNoZeroStart() {
        return supNoZeroStart;
    }

    public void setSupNoZeroStart(String supNoZeroStart) {
        this.supNoZeroStart = supNoZeroStart;
    }

    public String getNonZeroStartValue() {
        return nonZeroStartValue;
    }

    public void setNonZeroStartValue(String nonZeroStartValue) {
        this.nonZeroStartValue = nonZeroStartValue;
    }

    /**
     * launchSpeed, powerLimit and modeDy lack a Value suffix but are still preference values: copy
     * carries them and isChanged compares them.
     */
    public String getLaunchSpeed() {
        return launchSpeed;
    }

    public void setLaunchSpeed(String launchSpeed) {
        this.launchSpeed = launchSpeed;
    }

    public String getSupPowerLimit() {
        return supPowerLimit;
    }

    public void setSupPowerLimit(String supPowerLimit) {
        this.supPowerLimit = supPowerLimit;
    }

    public String getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public String getDashboardSpeedUnitsValue() {
        return dashboardSpeedUnitsValue;
    }

    public void setDashboardSpeedUnitsValue(String dashboardSpeedUnitsValue) {
        this.dashboardSpeedUnitsValue = dashboardSpeedUnitsValue;
    }

    public String getSupDashboardSpeedUnits() {
        return supDashboardSpeedUnits;
    }

    public void setSupDashboardSpeedUnits(String supDashboardSpeedUnits) {
        this.supDashboardSpeedUnits = supDashboardSpeedUnits;
    }

    public String getSupModeDy() {
        return supModeDy;
    }

    public void setSupModeDy(String supModeDy) {
        this.supModeDy = supModeDy;
    }

    public String getModeDy() {
        return modeDy;
    }

    public void setModeDy(String modeDy) {
        this.modeDy = modeDy;
    }

    /**
     * Like the other support flags, supChargePowerSet is not part of copy or isChanged.
     */
    public String getSupChargePowerSet() {
        return supChargePowerSet;
    }

    public void setSupChargePowerSet(String supChargePowerSet) {
        this.supChargePowerSet = supChargePowerSet;
    }

    /**
     * Returns the live nested object, so changing its setValue through this reference changes what
     * isChanged sees for this bean.
     */
    public ChargePowerBean getChargePowerSetValue() {
        return chargePowerSetValue;
    }

    /**
     * A null here makes a later copy of this bean throw NullPointerException, and can make
     * isChanged on it throw, since both dereference the nested object.
     */
    public void setChargePowerSetValue(ChargePowerBean chargePowerSetValue) {
        this.chargePowerSetValue = chargePowerSetValue;
    }

    /**
     * chargePowerStatus is left out of copy, isChanged and toString.
     */
    public String getChargePowerStatus() {
        return chargePowerStatus;
    }

    public void setChargePowerStatus(String chargePowerStatus) {
        this.chargePowerStatus = chargePowerStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints raw field values, so supCrashFunc and supLimitSpeed appear even when the overseas
        // getters hide them; chargePowerSetValue is rendered by ChargePowerBean.toString.
        return "MachineAlignBean{" +
                "supEbsLevel='" + supEbsLevel + '\'' +
                ", supTemple='" + supTemple + '\'' +
                ", supGearMemory='" + supGearMemory + '\'' +
                ", supFocReverseSwitch='" + supFocReverseSwitch + '\'' +
                ", supFocHeadLock='" + supFocHeadLock + '\'' +
                ", supFocNav='" + supFocNav + '\'' +
                ", supLowLed='" + supLowLed + '\'' +
                ", ebsLevelValue='" + ebsLevelValue + '\'' +
                ", templeValue='" + templeValue + '\'' +
                ", gearMemoryValue='" + gearMemoryValue + '\'' +
                ", reverseSwitchValue='" + reverseSwitchValue + '\'' +
                ", headLockValue='" + headLockValue + '\'' +
                ", navValue='" + navValue + '\'' +
                ", lowLedValue='" + lowLedValue + '\'' +
                ", betaAutoNav=" + betaAutoNav +
                ", supAmbienceLamp='" + supAmbienceLamp + '\'' +
                ", ambienceLampValue='" + ambienceLampValue + '\'' +
                ", supLimitSpeed='" + supLimitSpeed + '\'' +
                ", limitSpeedSwitch='" + limitSpeedSwitch + '\'' +
                ", supFocTempleStart='" + supFocTempleStart + '\'' +
                ", focTempleStartValue='" + focTempleStartValue + '\'' +
                ", supAutoParking='" + supAutoParking + '\'' +
                ", autoParkingValue='" + autoParkingValue + '\'' +
                ", supPowerCart='" + supPowerCart + '\'' +
                ", powerCartValue='" + powerCartValue + '\'' +
                ", supCrashFunc='" + supCrashFunc + '\'' +
                ", crashFuncValue='" + crashFuncValue + '\'' +
                ", betaCrashFunc=" + betaCrashFunc +
                ", supDiurnalLight='" + supDiurnalLight + '\'' +
                ", diurnalLightValue='" + diurnalLightValue + '\'' +
                ", supNoZeroStart='" + supNoZeroStart + '\'' +
                ", nonZeroStartValue='" + nonZeroStartValue + '\'' +
                ", launchSpeed='" + launchSpeed + '\'' +
                ", supPowerLimit='" + supPowerLimit + '\'' +
                ", powerLimit='" + powerLimit + '\'' +
                ", supModeDy='" + supModeDy + '\'' +
                ", modeDy='" + modeDy + '\'' +
                ", supDashboardSpeedUnits='" + supDashboardSpeedUnits + '\'' +
                ", dashboardSpeedUnitsValue='" + dashboardSpeedUnitsValue + '\'' +
                ", supChargePowerSet='" + supChargePowerSet + '\'' +
                ", chargePowerSetValue=" + chargePowerSetValue +
                '}';
    }

    /**
     * Nested charge power setting: setValue is the string the parent's isChanged compares, and
     * powerGears is the list decoded from power_gears.
     */
    public static class ChargePowerBean {

        @JSONField(name = "set_value")
        private String setValue = "";

        /**
         * Starts as an empty list, so a bean built without power_gears does not hold a null list.
         */
        @JSONField(name = "power_gears")
        private List<PowerGearBean> powerGears = new ArrayList<>();

        /**
         * Returns a new holder with the same setValue and the very same powerGears list, not a
         * copy of it, so adding or removing gears through either holder shows in both. info must
         * be non-null.
         */
        public static ChargePowerBean copy(ChargePowerBean info) {
            ChargePowerBean mine = new ChargePowerBean();
            mine.setValue = info.setValue;
            mine.powerGears = info.powerGears;
            return mine;
        }

        public List<PowerGearBean> getPowerGears() {
            return powerGears;
        }

        public void setPowerGears(List<PowerGearBean> powerGears) {
            this.powerGears = powerGears;
        }

        public String getSetValue() {
            return setValue;
        }

        public void setSetValue(String setValue) {
            this.setValue = setValue;
        }

        @Override
        public String toString() {
            // powerGears is printed through the list's toString inside quotes. PowerGearBean has
            // no toString of its own, so each gear appears in Object's default class-and-hash
            // form.
            return "ChargePowerBean{" +
                    "setValue='" + setValue + '\'' +
                    ", powerGears='" + powerGears + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the power_gears list; its fields are plain values read and written only through
     * getters and setters.
     */
    public static class PowerGearBean {
        // 电流
        @JSONField(name = "cur")
        private double cur;

        // 功率
        @JSONField(name = "power")
        private String power = "";

        /**
         * Decoded from left_time; like cur it stays 0.0 when its key is absent, while power
         * defaults to an empty string.
         */
        @JSONField(name = "left_time")
        private double leftTime;

        public double getCur() {
            return cur;
        }

        public void setCur(double cur) {
            this.cur = cur;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public double getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(double leftTime) {
            this.leftTime = leftTime;
        }
    }
}
