/*
 * Rejects a tap that comes too soon after the last accepted tap. Both checks read and update one
 * shared static timestamp.
 */
package com.vallaren.utils;

public final class ClickUtil {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long current = System.currentTimeMillis();
        // A gap of zero or less, as after a clock change, counts as slow. Only accepted taps move
        // the timestamp, so a second tap 150 ms later is rejected.
        if (0 < current - lastClickTime && current - lastClickTime < 200) {
            return true;
        } else {
            lastClickTime = current;
        }
        return false;
    }

    public static boolean isFastClickInterval(int timeLong) {
        long current = System.currentTimeMillis();
        if (0 < current - lastClickTime && current - lastClickTime < timeLong) {
            return true;
        } else {
            lastClickTime = current;
        }
        return false;
    }
}
