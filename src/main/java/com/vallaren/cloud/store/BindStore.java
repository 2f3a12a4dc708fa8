package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * Per car: the beta (trial) tip of the smart sensing and launch modes, shown until the user
 * confirms or turns it off, kept in the private "bind_share" preferences file; and the count
 * of bind requests waiting, which pushes raise in AppDataStore.
 */
public class BindStore {
    private static final String SHARE_NAME = "bind_share";
    private static final String KEY_BETA_CONFIRMED = "betaConfirmed_";

    private static final BindStore instance = new BindStore();

    private BindStore() {
    }

    public static BindStore getInstance() {
        return instance;
    }

    public static int getBindRequestCount(String sn) {
        return AppDataStore.getBindRequestCount(sn);
    }

    public static void resetBindRequests(String sn, int count) {
        AppDataStore.saveBindRequestCount(sn, count);
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public void recordBetaConfirmed(String key) {
        getPreferences().edit().putBoolean(KEY_BETA_CONFIRMED + key, true).apply();
    }

    /**
     * The beta tip for this car is still to show.
     */
    public boolean needShowBetaTip(String sn) {
        return !getPreferences().getBoolean(KEY_BETA_CONFIRMED + sn, false);
    }

}
