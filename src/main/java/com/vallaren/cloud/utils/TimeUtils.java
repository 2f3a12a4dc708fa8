/*
 * Formats a count of seconds as mm:ss with zero padding; minutes don't roll into hours, so 3725
 * gives "62:05".
 */
package com.vallaren.cloud.utils;

public class TimeUtils {
    public static String formatDuration(long duration) {
        long min = duration / 60;
        long sec = duration % 60;
        StringBuilder builder = new StringBuilder();
        builder.append(min >= 10 ? "" : "0").append(min).append(":").append(sec >= 10 ? "" : "0").append(sec);
        return builder.toString();
    }
}
