package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * Seconds that a running sensor calibration has lasted, and the id of its command, per car SN, in
 * the private "verify_sensor" preferences file, so that the calibration screen resumes its
 * countdown and polling when it is opened again. 0 means no calibration is running.
 */
public class VerifySensorShare {
    private static final String SHARE_NAME = "verify_sensor";
    private static final VerifySensorShare instance = new VerifySensorShare();

    private VerifySensorShare() {
    }

    public static VerifySensorShare getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public void saveProgress(String sn, int seconds) {
        getPreferences().edit().putInt(sn, seconds).apply();
    }

    public int getProgress(String sn) {
        return getPreferences().getInt(sn, 0);
    }

    public void saveVerifyId(String sn, String verifyId) {
        getPreferences().edit().putString(sn + "_id", verifyId).apply();
    }

    public String getVerifyId(String sn) {
        return getPreferences().getString(sn + "_id", "");
    }
}
