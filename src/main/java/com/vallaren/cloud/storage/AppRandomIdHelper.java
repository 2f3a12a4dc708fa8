package com.vallaren.cloud.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * The launch screen's stored mark, kept in the private "app_random_id" preferences: "1" once the
 * first-run guide has been dismissed, empty before.
 */
public final class AppRandomIdHelper {
    private static final String KEY_RANDOM_ID = "randomId";

    private AppRandomIdHelper() {
    }

    private static SharedPreferences preferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences("app_random_id", Context.MODE_PRIVATE);
    }

    public static String getRandomId() {
        return preferences().getString(KEY_RANDOM_ID, "");
    }

    public static void setRandomId(String randomId) {
        preferences().edit().putString(KEY_RANDOM_ID, randomId).apply();
    }
}
