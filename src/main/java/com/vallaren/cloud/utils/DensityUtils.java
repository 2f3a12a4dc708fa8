package com.vallaren.cloud.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The two date formats that the draft list and the vehicle id screen ask of this class (its density helpers
 * are com.vallaren.utils.DensityUtil).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** A time given in milliseconds, in the given pattern. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A time given in seconds, relative to now ("5 minutes ago"). */
    public static String formatTime(long seconds, Context context) {
        long millis = seconds * 1000L;
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }
}
