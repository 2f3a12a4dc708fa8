/*
 * Formats time values as text. A count of seconds becomes zero-padded HH:MM:SS, and an
 * epoch-millisecond timestamp is formatted with any pattern under the China locale. formatDate
 * applies formatTime with the pattern yyyy-MM-dd.
 */
package media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatDuration(int duration){
        // For example, 3725 gives hour 1, minute 3725 % 3600 / 60 = 2 and sec 5, producing
        // "01:02:05".
        int hour = duration / 3600;
        int minute = duration % 3600 / 60;
        int sec = duration % 3600 % 60;

        StringBuilder builder = new StringBuilder(8);
        // Only values below 10 get a leading zero, so large hours print in full, and 360000 gives
        // "100:00:00".
        if(hour < 10){
            builder.append("0").append(hour);
        }else{
            builder.append(hour);
        }
        builder.append(":");
        if(minute < 10){
            builder.append("0").append(minute);
        }else{
            builder.append(minute);
        }
        builder.append(":");
        if(sec < 10){
            builder.append("0").append(sec);
        }else{
            builder.append(sec);
        }
        return builder.toString();
    }

    public static String formatTime(long time, String pattern){
        // A new formatter is built on each call, so calls share no formatter state, and the JVM
        // default time zone applies.
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        return df.format(new Date(time));
    }

    public static String formatDate(long time){
        return formatTime(time, "yyyy-MM-dd");
    }
}
