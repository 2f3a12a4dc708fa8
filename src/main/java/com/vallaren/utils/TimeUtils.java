package com.vallaren.utils;

import java.util.Calendar;

/**
 * Day boundaries of times given in milliseconds, in the phone's time zone.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** 00:00:00.000 of the day the time falls on. */
    public static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 23:59:59.999 of the day the time falls on. */
    public static long getDayEnd(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDayStart(millis));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static boolean isSameDay(long first, long second) {
        return getDayStart(first) == getDayStart(second);
    }
}
