/*
 * Holds one scooter feature as fastjson reads and writes it: a feature name, whether the device
 * supports it, and a free-form status string. The status field is read in two ways. One is an
 * on/off switch compared case-insensitively. The other is a Bluetooth key type from "1" to "4",
 * which the getter normalises in place. The package-level constants hold feature-name strings, and
 * several identifiers differ from their values; for example, nfc_key holds "nfc_unlock". Two
 * entries are equal when their featureName matches, whatever their support flag or status.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ScooterDeviceFeatures implements Serializable {
    static final String push_setting                        = "push_setting";
    static final String acc_show                            = "acc_show";
    static final String cushion_lock_show                   = "cushion_lock_show";
    static final String battery_show                        = "battery_show";
    static final String battery_cang_lock                   = "battery_cang_lock";
    static final String fortification_show                  = "fortification_show";
    static final String fortification_switch                = "fortification_switch";
    static final String smart_key                           = "smart_key";
    static final String ble_send_location                   = "ble_send_location";
    static final String nfc_key                             = "nfc_unlock";
    static final String pwd_key                             = "password_unlock";
    /**
     * The identifier and the value differ here, so a lookup must use the string "non_custom_mode".
     */
    static final String non_custom_launch_speed             = "non_custom_mode";
    static final String restart_ecu                         = "restart_ecu";
    static final String reset_factory_setting               = "reset_factory_setting";
    static final String cruise_control                      = "cruise_control";
    static final String non_zero_start                      = "non_zero_start";
    static final String sync_cushion_lock_switch            = "sync_cushion_lock_switch";
    static final String alarm_sound_switch                  = "alarm_sound_switch";
    static final String acc_switch                          = "acc_switch";
    static final String cycling_model                       = "cycling_model";
    static final String car_machine_align                    = "car_machine_align";
    static final String cushion_lock_switch                  = "cushion_lock_switch";
    static final String dashboard_ble                       = "dashboard_ble";
    static final String bluetooth_navigation                = "bluetooth_navigation";
    static final String lamp_switch                         = "lamp_switch";
    static final String remote_lock_control                 = "remote_lock_control";
    static final String fota                                = "fota";                       // 车辆远程升级开关
    static final String time_zone_switch                    = "time_zone_switch";
    /**
     * The value is "ota", which is a separate key from the "fota" entry above.
     */
    static final String ota_auto                            = "ota";
    static final String    dashboard_speed_units             = "dashboard_speed_units";// 速度单位
    static final String    shaking_value_set                 = "shaking_value_set";// 震动值设置
    static final String    set_shutdown_time                 = "set_shutdown_time";// 设置关机时间
    static final String    gpsSwitch                         = "gpsSwitch";// 是否支持 GPS绑定
    static final String    meet_permission = "meet_permission";

    static final String    bt_key_ota                        = "bt_key_ota";// 蓝牙钥匙固件升级
    static final String    customize_dashboard              = "customize_dashboard";// 仪表精灵
    static final String    bt_alarm_sound_switch              = "bt_alarm_sound_switch";
    static final String    bt_acc_switch              = "bt_acc_switch";
    static final String    bt_cushion_lock_switch              = "bt_cushion_lock_switch"; // 蓝牙座桶锁开关
    static final String    sound_theme              = "sound_theme"; // 系统提示音设置
    static final String    bt_tire_gauge              = "bt_tire_gauge";   //胎压检测页面
    static final String    beta_item              = "beta_item";   //公测项
    /**
     * These are the switch values setStatus writes. The readers ignore case, so a stored "ON" also
     * counts as on.
     */
    private static final String    STATUS_ON                         = "on";
    private static final String    STATUS_OFF                         = "off";

    /**
     * The JSON key is pinned to "isSupport" for both reading and writing.
     */
    @JSONField(name = "isSupport")
    public boolean isSupport;
    public String  featureName;
    /**
     * Holds "on" or "off" for switch features, or "1" to "4" for the Bluetooth key type. It stays
     * null until a constructor, a setter or JSON fills it.
     */
    public String  switch_status;

    @JSONField(serialize = false)
    public boolean isStatusOff() {
        // A null status gives false here and in isStatusOn, so an unset switch is neither on nor
        // off.
        return STATUS_OFF.equalsIgnoreCase(switch_status);
    }

    @JSONField(serialize = false)
    public boolean isStatusOn() {
        return STATUS_ON.equalsIgnoreCase(switch_status);
    }

    /**
     * Returns true only when the stored value changes. For example, with status "off" and b=true
     * it stores "on" and returns true, and a second identical call returns false. The comparison
     * is case-sensitive, so a stored "ON" with b=true is rewritten to "on" and reported as a
     * change.
     */
    @JSONField(serialize = false)
    public boolean setStatus(boolean b) {
        String newStatus = b ? STATUS_ON : STATUS_OFF;
        if (!newStatus.equals(switch_status)) {
            switch_status = newStatus;
            return true;
        }

        return false;
    }

    // 蓝牙钥匙类型只接受 "1"~"4"，其他值重置为 "1"
    @JSONField(serialize = false)
    public String getBleKeyType() {
        // Null or any other string takes the else branch. Because this getter writes "1" back into
        // switch_status, one call changes what isEnablePhoneBleKey, toString and later
        // serialisation see.
        if ("1".equals(switch_status) || "2".equals(switch_status) || "3".equals(switch_status) || "4".equals(switch_status)) {
            return switch_status;
        } else {
            switch_status = "1";
            return switch_status;
        }
    }

    @JSONField(serialize = false)
    public void setBleKeyType(String bt_key_type) {
        this.switch_status = bt_key_type;
    }

    @JSONField(serialize = false)
    public boolean isEnablePhoneBleKey() {
        // Of the four accepted types, only "1" returns false. Null or unknown values also return
        // false, and unlike getBleKeyType they are not reset.
        return "2".equals(switch_status) || "3".equals(switch_status) || "4".equals(switch_status) ;
    }

    /**
     * Leaves the name and status null and isSupport false until fields are assigned.
     */
    public ScooterDeviceFeatures() {
    }

    public ScooterDeviceFeatures(String feature, boolean supported) {
        featureName = feature;
        isSupport = supported;
    }

    /**
     * The status is stored exactly as given, with no case or range normalisation.
     */
    public ScooterDeviceFeatures(String feature, boolean supported, String status) {
        featureName = feature;
        isSupport = supported;
        switch_status = status;
    }

    @Override
    public String toString() {
        // Comma-separated text such as "fota, true, on"; null parts print as "null".
        return featureName + ", " + isSupport + ", " + switch_status;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Matches on featureName alone, so a lookup by feature finds an entry whatever its support
        // flag or status. An instance with a null featureName equals nothing, not even itself.
        return obj instanceof ScooterDeviceFeatures && this.featureName != null && this.featureName.equals(((ScooterDeviceFeatures) obj).featureName);
    }
}
