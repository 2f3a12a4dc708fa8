package com.vallaren.cloud.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times as the screens show them. Times are milliseconds since the epoch unless a
 * name says seconds; durations of tracks are seconds. Texts in patterns follow the phone's
 * locale; names of days and months come from the locale too.
 */
public final class DateUtils {

    public static final String PATTERN1 = "yyyy-MM-dd";
    public static final String PATTERN2 = "yyyy-MM-dd HH:mm";
    public static final String PATTERN3 = "yyyy-MM-dd, HH:mm";
    private static final String SERVER_DATE = "yyyyMMdd";

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final DateUtils instance = new DateUtils();

    private DateUtils() {
    }

    /**
     * For the older screens that call the helpers on an instance.
     */
    public static DateUtils getInstance() {
        return instance;
    }

    //region formats

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(localizePattern(pattern), Locale.getDefault());
    }

    /**
     * The pattern as given; a locale that writes dates otherwise still gets its own digits and
     * names through SimpleDateFormat.
     */
    public static String localizePattern(String pattern) {
        return pattern == null ? PATTERN1 : pattern;
    }
    //endregion

    //region millis to text

    public static String formatDate(long millis, String pattern) {
        return getDateFormat(pattern).format(new Date(millis));
    }

    public static String formatDate(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return formatDate(millis, PATTERN1);
    }

    public static String formatDate(Date date) {
        return date == null ? "" : getDateFormat(PATTERN1).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : getDateFormat(pattern).format(date);
    }

    /**
     * millis given as text (digits); text that is no number gives "".
     */
    public static String formatDate(String millis, String pattern) {
        try {
            return formatDate(Long.parseLong(millis.trim()), pattern);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A date written in one pattern, written again in another; text that does not parse is
     * returned as it is.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        return convertDateFormat(date, fromPattern, toPattern);
    }

    /**
     * How long ago, e.g. "5 minutes ago", and the date once it is more than a week old.
     */
    public static String formatDate(long millis, long now, Context context) {
        return formatRelativeTime(millis, now, context);
    }

    /**
     * The day of a track: today, yesterday or the date.
     */
    public static String formatDate(Context context, long millis) {
        return formatVariedDate(context, millis);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatTime(long millis) {
        return formatDate(millis, PATTERN2);
    }

    public static String formatTime(long millis, Context context) {
        return formatPublishTime(millis, context);
    }

    public static String formatDateTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis, "yyyy-MM-dd, HH:mm:ss");
    }

    public static String formatDateTimeMinute(long millis) {
        return formatDate(millis, PATTERN2);
    }

    public static String formatDay(long millis) {
        return formatDate(millis, PATTERN1);
    }

    public static String formatSignalTime(long millis) {
        return formatDate(millis, "MM-dd, HH:mm:ss");
    }

    /**
     * A birthday picked on the phone as the server keeps it ("yyyyMMdd").
     */
    public static String formatServerDate(Date date) {
        return formatDate(date, SERVER_DATE);
    }

    public static String toDateString(Date date) {
        return formatDate(date, SERVER_DATE);
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis(), PATTERN1);
    }

    public static String getCurrentDateTimeString() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public String getDateString(Date date) {
        return formatDate(date, PATTERN1);
    }

    public String getHourString(Date date) {
        return formatDate(date, "HH:mm");
    }

    /**
     * "HH:mm-HH:mm" of a track, from start and end millis.
     */
    public static String formatTimeRange(long start, long end) {
        return formatDate(start, "HH:mm") + "-" + formatDate(end, "HH:mm");
    }

    //endregion

    //region text to millis or dates

    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A date and time as the server writes them ("yyyy-MM-dd HH:mm:ss"), or just a date.
     */
    public static Date parseDate(String text) {
        Date date = parseDate(text, "yyyy-MM-dd HH:mm:ss");
        return date != null ? date : parseDate(text, PATTERN1);
    }

    /**
     * The millis of a text in the pattern; 0 when it does not parse.
     */
    public static long parseToMillis(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        Date parsed = parseDate(date, fromPattern);
        return parsed == null ? (date == null ? "" : date) : formatDate(parsed, toPattern);
    }

    /**
     * A time written by the server in UTC ("yyyy-MM-dd'T'HH:mm:ss" or "yyyy-MM-dd HH:mm:ss"),
     * shown in the phone's time zone.
     */
    public static String formatUtcDate(String utcText, String pattern) {
        if (TextUtils.isEmpty(utcText)) {
            return "";
        }
        for (String from : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            SimpleDateFormat format = new SimpleDateFormat(from, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return formatDate(format.parse(utcText), pattern);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return utcText;
    }

    public static String formatDateTimeString(String text, String pattern) {
        Date date = parseDate(text);
        return date == null ? (text == null ? "" : text) : formatDate(date, pattern);
    }
    //endregion

    //region days

    public static Calendar getCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static long getStartOfDayMillis(long millis) {
        Calendar calendar = getCalendar(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The last millisecond of the day.
     */
    public static long getDayEnd(long millis) {
        return getStartOfDayMillis(millis) + DAY - 1;
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = getCalendar(a);
        Calendar cb = getCalendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isDifferentDay(long a, long b) {
        return !isSameDay(a, b);
    }

    public static boolean isSameMonth(long a, long b) {
        Calendar ca = getCalendar(a);
        Calendar cb = getCalendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    public static boolean isYesterday(long millis) {
        return isSameDay(millis, System.currentTimeMillis() - DAY);
    }

    /**
     * Whether from lies within hours before to.
     */
    public static boolean isWithinHours(long from, long to, int hours) {
        return Math.abs(to - from) <= hours * HOUR;
    }

    public static boolean isWithinDays(long from, long to, int days) {
        return Math.abs(to - from) <= days * DAY;
    }

    public static boolean exceedsOneWeek(long from, long to) {
        return to - from > 7 * DAY;
    }

    /**
     * Whether a day has passed since last (a reminder is shown at most once a day).
     */
    public static boolean isIntervalPassed(long last, long now) {
        return now - last >= DAY;
    }

    /**
     * Whole days from the first date to the second, counted by calendar days; dates as
     * "yyyy-MM-dd" (a time after them is ignored). Negative when the first is earlier; "" when
     * either does not parse.
     */
    public static String getDaysBetween(String endDate, String startDate) {
        Date end = parseDate(endDate == null ? null : endDate.trim().split(" ")[0], PATTERN1);
        Date start = parseDate(startDate == null ? null : startDate.trim().split(" ")[0], PATTERN1);
        if (end == null || start == null) {
            return "";
        }
        return String.valueOf((getStartOfDayMillis(end.getTime()) - getStartOfDayMillis(start.getTime()) + DAY / 2) / DAY);
    }

    /**
     * Days from one time to another; with roundUp a started day counts whole.
     */
    public static long daysBetween(long from, long to, boolean roundUp) {
        long diff = to - from;
        long days = diff / DAY;
        if (roundUp && diff % DAY > 0) {
            days++;
        }
        return days;
    }

    /**
     * Days left until deadline for a service of the given length in days; 0 when it is over.
     */
    public static long computeExpire(Date deadline, long days) {
        if (deadline == null) {
            return 0;
        }
        long left = daysBetween(getStartOfDayMillis(System.currentTimeMillis()), deadline.getTime(), true);
        return Math.max(0, Math.min(left, days > 0 ? days : left));
    }

    /**
     * The current time less the phone's time zone offset, so that now minus it is the offset
     * that the car's clock adds to UTC.
     */
    public static long getUtcTimeMillis() {
        return System.currentTimeMillis() - TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static int getDayOfWeek(long millis) {
        return getCalendar(millis).get(Calendar.DAY_OF_WEEK) - 1;
    }
    //endregion

    //region names

    private static String[] weekdayNames() {
        return DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
    }

    /**
     * The short name of a weekday: 0 Sunday to 6 Saturday; other numbers wrap round.
     */
    public static String weekDayName(Context context, int index) {
        return weekdayNames()[Calendar.SUNDAY + Math.floorMod(index, 7)];
    }

    public static String getWeekDay(Context context, long millis, String pattern) {
        return weekDayName(context, getDayOfWeek(millis));
    }

    public static String formatWeekday(Context context, long millis) {
        return weekDayName(context, getDayOfWeek(millis));
    }

    public static String formatWithWeekDay(Context context, long millis, String pattern) {
        return formatDate(millis, PATTERN1) + " " + weekDayName(context, getDayOfWeek(millis));
    }

    /**
     * The name of a month: 0 January to 11 December.
     */
    public static String getMonthName(Context context, int month) {
        return DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths()[Math.floorMod(month, 12)];
    }

    /**
     * Today, yesterday or the weekday of a time.
     */
    public static String getDayText(Context context, long millis) {
        if (isToday(millis) || isYesterday(millis)) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                    DAY, android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY).toString();
        }
        return formatWeekday(context, millis);
    }

    /**
     * The weekday of a date as the weather gives it ("yyyy-MM-dd").
     */
    public static String getDayName(Context context, String date) {
        Date parsed = parseDate(date, PATTERN1);
        return parsed == null ? "" : getDayText(context, parsed.getTime());
    }

    /**
     * Today or yesterday as words, otherwise the date.
     */
    public static String formatVariedDate(Context context, long millis) {
        if (isToday(millis) || isYesterday(millis)) {
            return getDayText(context, millis);
        }
        return formatDate(millis, PATTERN1);
    }
    //endregion

    //region how long ago

    /**
     * "Just now", minutes and hours ago as words of the locale; after a week the date.
     */
    public static String formatRelativeTime(long millis, long now, Context context) {
        if (now - millis > 7 * DAY) {
            return formatDate(millis, PATTERN1);
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis, now, MINUTE).toString();
    }

    /**
     * When a post was published, in millis: how long ago while it is recent.
     */
    public static String formatPublishTime(long millis, Context context) {
        return formatRelativeTime(millis, System.currentTimeMillis(), context);
    }

    /**
     * When a message came, in seconds.
     */
    public static String formatMessageTime(long seconds, Context context) {
        return formatPublishTime(seconds * SECOND, context);
    }
    //endregion

    //region durations

    /**
     * A duration in seconds as "HH:mm:ss" (hours may pass 99).
     */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * The time between two millis as "HH:mm:ss".
     */
    public static String formatDuration(long startMillis, long endMillis) {
        return formatDuration((endMillis - startMillis) / SECOND);
    }

    /**
     * A duration in millis in words of the locale, e.g. "3 hours".
     */
    public static String formatDuration(Context context, long millis) {
        return getDurationDescription(context, millis);
    }

    public static String getDurationDescription(Context context, long millis) {
        long now = System.currentTimeMillis();
        return android.text.format.DateUtils.getRelativeTimeSpanString(now - Math.max(0, millis), now, MINUTE).toString();
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatSeconds(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatRidingTime(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatSeconds(long seconds) {
        return formatDuration(seconds);
    }

    public static String formatRidingTime(long seconds) {
        return formatDuration(seconds);
    }

    /**
     * Minutes as "HH:mm".
     */
    public static String formatMinute(int minutes) {
        int m = Math.max(0, minutes);
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }
    //endregion
}
