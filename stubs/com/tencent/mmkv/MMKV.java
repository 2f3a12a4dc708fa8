/*
 * Stand-in for Tencent's MMKV (served, but its store is native libmmkv, which does not load in a JVM). A key-value
 * store kept in process: each id names one map of values, typed as they were encoded, that lives as long as the
 * process. No native library is loaded, so the loader given to initialize is not called.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    public static String initialize(Context context, String root, LibLoader loader, MMKVLogLevel logLevel) {
        rootDir = root;
        return rootDir;
    }

    public static void registerHandler(MMKVHandler handler) {
    }

    public static MMKV mmkvWithID(String mmapId, int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return STORES.computeIfAbsent(mmapId, id -> new MMKV());
    }

    public boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, float value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, Collections.unmodifiableSet(new HashSet<>(value)));
        }
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : v instanceof Integer ? (Integer) v : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        values.remove(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            values.remove(key);
        }
    }

    public void clearAll() {
        values.clear();
    }

    /** Copies every value of the preferences in; returns how many were copied. */
    @SuppressWarnings("unchecked")
    public int importFromSharedPreferences(SharedPreferences preferences) {
        int count = 0;
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) {
                encode(e.getKey(), (boolean) (Boolean) v);
            } else if (v instanceof Integer) {
                encode(e.getKey(), (int) (Integer) v);
            } else if (v instanceof Long) {
                encode(e.getKey(), (long) (Long) v);
            } else if (v instanceof Float) {
                encode(e.getKey(), (float) (Float) v);
            } else if (v instanceof String) {
                encode(e.getKey(), (String) v);
            } else if (v instanceof Set) {
                encode(e.getKey(), (Set<String>) v);
            } else {
                continue;
            }
            count++;
        }
        return count;
    }
}
