/*
 * Keeps one process-wide instance holding app runtime state, plus a static key-to-object store for
 * handing objects between callers. put or putWithTimeKey stores an object and returns its key, and
 * take removes it, so each stored object can be fetched once. The instance caches the network
 * connectivity and battery readings with timestamps, so queries inside a time window reuse the
 * last reading. reset clears the store and the connectivity cache, and resetFinalizeDaemons
 * changes the runtime's finalizer watchdog by reflection on selected older devices.
 */
package app.common;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import app.config.ThemeManager;
import com.vallaren.cloud.LottieLoadingCache;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.NetworkUtils;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;
import com.vallaren.utils.ActivityStack;
import log.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class JsonUtils {
    private static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<>();
    private static final JsonUtils INSTANCE = new JsonUtils();
    public boolean ready = false;
    private long connectCheckTime = 0;
    private boolean connected = false;
    private long batteryReadTime = 0;
    private int batteryLevel = 0;

    @Nullable
    public static <T> T take(String key) {
        // Removing rather than reading makes the handoff one-shot: a second take with the same key
        // returns null. A null or empty key returns null without touching the map.
        if (key != null && key.length() != 0) {
            Object value = CACHE.remove(key);
            return value == null ? null : (T) value;
        }
        return null;
    }

    public static String put(String key, Object object) {
        // A null or empty key, or a null object, is not stored, yet the key is still returned, so
        // a later take with it yields null.
        if (key != null && key.length() != 0 && object != null) {
            CACHE.put(key, object);
        }
        return key;
    }

    /**
     * Acts only on API levels up to O_MR1, and only when Build.DEVICE contains "A57", or contains
     * "R9" and the DeviceSettingsHelper family check passes. It sets MAX_FINALIZE_NANOS in
     * java.lang.Daemons to Long.MAX_VALUE, then calls the inherited stop method on the
     * FinalizerWatchdogDaemon instance. Each step has its own try, so a failure in the first still
     * lets the second run, and failures are only printed.
     */
    public static void resetFinalizeDaemons() {
        Logger2.log("NiuRuntime", "resetFinalizeDaemons");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if ((DeviceSettingsHelper.INSTANCE.isColorOsFamily() && Build.DEVICE.contains("R9")) || Build.DEVICE.contains("A57")) {
                Logger2.log("NiuRuntime", "do resetFinalizeDaemons");
                try {
                    Field field = Class.forName("java.lang.Daemons").getDeclaredField("MAX_FINALIZE_NANOS");
                    field.setAccessible(true);
                    field.set(null, Long.MAX_VALUE);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                try {
                    Class<?> cls = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                    Method m = cls.getSuperclass().getDeclaredMethod("stop");
                    m.setAccessible(true);
                    Field field2 = cls.getDeclaredField("INSTANCE");
                    field2.setAccessible(true);
                    m.invoke(field2.get(null));
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    /**
     * Battery level from PermissionUtils, re-read at most every 120000 ms (2 min). A batteryReadTime of
     * 0 forces the first read. reset() leaves this cache untouched.
     */
    public int getBatteryLevel() {
        if (batteryReadTime == 0 || batteryReadTime + 120000 < System.currentTimeMillis()) {
            batteryLevel = PermissionUtils.INSTANCE.getBatteryLevel(ActivityStack.INSTANCE.getApplication());
            batteryReadTime = System.currentTimeMillis();
        }
        return batteryLevel;
    }

    /**
     * The preload is passed to ThreadUtils.execute, and ThemeManager is initialized on the calling
     * thread right after.
     */
    public void init(Context context) {
        ThreadUtils.execute(() -> initCloud(context));
        ThemeManager.getInstance().init();
    }


    /**
     * Re-reads NetworkUtils only when no check has happened yet (time 0) or the last check is more
     * than timeout ms old. With timeout 500 and a check at time 1000, a call at 1400 returns the
     * cached value and a call at 1501 queries again.
     */
    public boolean isConnected(long timeout) {
        if (connectCheckTime == 0 || connectCheckTime + timeout < System.currentTimeMillis()) {
            connected = NetworkUtils.isNetworkConnected(ActivityStack.INSTANCE.getApplication());
            connectCheckTime = System.currentTimeMillis();
        }
        return connected;
    }

    /** Whether the device is online now, as isConnectedNow (the callers ask under these names too). */
    public boolean isAvailable() {
        return isConnectedNow();
    }

    public boolean isNetworkAvailable() {
        return isConnectedNow();
    }

    public boolean isNetworkConnected() {
        return isConnectedNow();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Leaves batteryLevel, batteryReadTime and refreshingToken unchanged.
     */
    public void reset() {
        CACHE.clear();
        ready = false;
        connectCheckTime = 0;
        connected = false;
    }

    /**
     * Stamps the current time so isConnected returns the given value until its timeout passes,
     * instead of overwriting it on the next call.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        connectCheckTime = System.currentTimeMillis();
    }

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    private static void initCloud(Context context) {
        LottieLoadingCache.INSTANCE.preload(context);
    }

    /**
     * The key is System.nanoTime as a decimal string, so the caller must keep the returned key to
     * take the object back.
     */
    public static String putWithTimeKey(Object object) {
        return put(System.nanoTime() + "", object);
    }

    public boolean isConnectedNow() {
        return isConnected(500);
    }

    private boolean refreshingToken;

    public boolean isRefreshingToken() {
        return refreshingToken;
    }

    public void setRefreshingToken(boolean refreshingToken) {
        this.refreshingToken = refreshingToken;
    }
}
