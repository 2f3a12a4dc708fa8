package com.vallaren.cloud.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * What the phone can take.
 */
public final class DeviceUtils {

    private static final long HIGH_PERFORMANCE_MEMORY = 4L * 1024 * 1024 * 1024;

    private DeviceUtils() {
    }

    /**
     * A phone that is not a low-RAM device and has at least 4 GB of memory, so large images can be
     * decoded at full quality.
     */
    public static boolean isHighPerformance(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.isLowRamDevice()) {
            return false;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem >= HIGH_PERFORMANCE_MEMORY;
    }
}
