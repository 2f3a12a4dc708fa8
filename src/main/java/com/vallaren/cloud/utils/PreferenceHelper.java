package com.vallaren.cloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.vallaren.utils.ActivityStack;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's general preferences file ("preference_helper"). Writes through put and remove are
 * held until commit (or commitEdits, apply); putBytes writes at once.
 */
public class PreferenceHelper {
    private static final String SHARE_NAME = "preference_helper";

    private static final PreferenceHelper instance = new PreferenceHelper();

    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getPreferences() {
        return getPreferences(ActivityStack.INSTANCE.getApplication());
    }

    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = getPreferences().edit();
        }
        return editor;
    }

    //region held writes

    public PreferenceHelper putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public PreferenceHelper putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public PreferenceHelper putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public PreferenceHelper putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public PreferenceHelper remove(String key) {
        editor().remove(key);
        return this;
    }

    /**
     * Removes every key that starts with prefix.
     */
    public PreferenceHelper removeByPrefix(String prefix) {
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                editor().remove(entry.getKey());
            }
        }
        return this;
    }

    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean done = editor.commit();
        editor = null;
        return done;
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
    //endregion

    /**
     * Writes the bytes as text at once; with encode they are kept as Base64.
     */
    public void putBytes(String key, byte[] value, boolean encode) {
        String text = encode ? Base64.encodeToString(value, Base64.NO_WRAP) : new String(value, StandardCharsets.UTF_8);
        getPreferences().edit().putString(key, text).apply();
    }

    /**
     * Reads text written by putBytes; decode as it was written.
     */
    public String getString(String key, boolean decode) {
        String text = getPreferences().getString(key, "");
        if (!decode || text == null || text.isEmpty()) {
            return text == null ? "" : text;
        }
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public String getString5(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public int getInt2(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }
}
