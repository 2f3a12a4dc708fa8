package com.vallaren.utils;

import java.util.Calendar;

/**
 * Calendar helpers.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * A calendar in the phone's time zone set to the given time (milliseconds since the epoch).
     */
    public static Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
