package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.cloud.bean.PushSettingsBean;
import com.vallaren.utils.ActivityStack;

/**
 * The user's push and anti-theft settings as the server last gave them, in the private
 * "setting_share" preferences file: each push switch by its key, the anti-theft alarms' switch,
 * shown state ("…_is_show") and supported types ("…_support"), the alarm mode and the unit setting.
 */
public class SettingShare {
    private static final String SHARE_NAME = "setting_share";
    private static final String KEY_ANTI_THEFT_MODE = "antiTheftMode";
    private static final String KEY_UNIT_TYPE = "unitType";

    /** The push settings as the server sends them. */
    public static class PushSettings extends PushSettingsBean {
    }

    private static final SettingShare instance = new SettingShare();

    private SettingShare() {
    }

    public static SettingShare getInstance() {
        return instance;
    }

    public static SettingShare a() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    /** A push switch; on until set. */
    public boolean getSwitch(String key) {
        return getPreferences().getBoolean(key, true);
    }

    public void setSwitch(boolean checked, String key) {
        getPreferences().edit().putBoolean(key, checked).apply();
    }

    /** Keeps a text setting, such as the alarm types a vehicle supports. */
    public void setSwitch(String value, String key) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void setShowState(boolean show, String key) {
        getPreferences().edit().putBoolean(key, show).apply();
    }

    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public int getAntiTheftMode() {
        return getPreferences().getInt(KEY_ANTI_THEFT_MODE, 0);
    }

    public void setAntiTheftMode(int mode) {
        getPreferences().edit().putInt(KEY_ANTI_THEFT_MODE, mode).apply();
    }

    public int getUnitType() {
        return getPreferences().getInt(KEY_UNIT_TYPE, 0);
    }

    public void setUnitType(int unitType) {
        getPreferences().edit().putInt(KEY_UNIT_TYPE, unitType).apply();
    }

    public void a(int value) {
        setUnitType(value);
    }

    /** Keeps every switch of the settings under the keys the settings screens read. */
    public void savePushSettings(PushSettingsBean settings) {
        if (settings == null) {
            return;
        }
        setSwitch(settings.fault, "fault");
        setSwitch(settings.antiTheft, "antiTheft");
        setSwitch(settings.genericNotification, "genericNotification");
        setSwitch(settings.concern, "concern");
        setSwitch(settings.serviceProgress, "serviceProgress");
        setSwitch(settings.feedback, "feedback");
        setSwitch(settings.activity, "activity");
        setSwitch(settings.mainSwitch, "mainSwitch");
        if (settings.safeguard != null) {
            saveSafeguard(settings.safeguard.shock, "shock");
            saveSafeguard(settings.safeguard.tipper, "tipper");
            saveSafeguard(settings.safeguard.gyro, "gyro");
            saveSafeguard(settings.safeguard.umd, "umd");
        }
    }

    private void saveSafeguard(PushSettingsBean.SafeguardItem item, String key) {
        if (item == null) {
            return;
        }
        setSwitch(item.isOpen, key);
        setShowState(item.isShow, key + "_is_show");
        setSwitch(item.support, key + "_support");
    }

    public void a(PushSettingsBean settings) {
        savePushSettings(settings);
    }

    /** Forgets every setting (log-out). */
    public void clear() {
        getPreferences().edit().clear().apply();
    }

}
