package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * Place names of the vehicle's tracks, kept by track ("…start", "…end") in the private
 * "vehicle_des" preferences file so the track screens need not look them up again.
 */
public class VehicleDesShare {
    private static final String SHARE_NAME = "vehicle_des";
    private static final VehicleDesShare instance = new VehicleDesShare();

    private VehicleDesShare() {
    }

    public static VehicleDesShare getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void clearAll() {
        getPreferences().edit().clear().apply();
    }
}
