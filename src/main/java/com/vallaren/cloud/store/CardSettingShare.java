package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * Which cards of the vehicle status screen the user shows, by card type and user
 * ("WEATHER_FORECASTING" + user id …), in the private "card_setting" preferences file. A card
 * never set shows.
 */
public class CardSettingShare {
    private static final String SHARE_NAME = "card_setting";
    private static final CardSettingShare instance = new CardSettingShare();

    private CardSettingShare() {
    }

    public static CardSettingShare getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isEnabled(String key) {
        return getPreferences().getBoolean(key, true);
    }

    public boolean getBoolean(String key) {
        return isEnabled(key);
    }
}
