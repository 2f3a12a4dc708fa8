package log;

import android.util.Log;

import com.vallaren.cloud.BuildConfig;

import kotlin.jvm.functions.Function0;

/**
 * The app's logger: every call writes through android.util.Log at its level. A call takes a tag and one or
 * more parts of a message, which are joined with " | "; a Throwable among them is written with its stack trace.
 * A call with a single argument logs it under the default tag. The flags tell whether this is a debug build.
 */
public final class Logger2 {

    private static final String DEFAULT_TAG = "Logger2";

    public static boolean isDebug = BuildConfig.DEBUG;
    public static boolean DEBUG = isDebug;
    public static boolean debugEnabled = isDebug;
    public static boolean isDebugEnabled = isDebug;
    public static boolean enabled = isDebug;
    public static boolean isEnabled = isDebug;
    public static boolean a = isDebug;

    private Logger2() {
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static boolean isDebugEnabled() {
        return isDebug;
    }

    public static boolean isEnabled() {
        return isDebug;
    }

    public static boolean isLoggable() {
        return isDebug;
    }

    public static boolean isLogEnabled() {
        return isDebug;
    }

    public static boolean isDebugMode() {
        return isDebug;
    }

    public static boolean isDebuggable() {
        return isDebug;
    }

    public static boolean e() {
        return isDebug;
    }

    // verbose
    public static void v(Object tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void verbose(Object tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void trace(Object tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void t(Object tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    // debug
    public static void d(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void a(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void f(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void addFunction(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void record(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void writeLog(Object tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    // info
    public static void i(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    /** The message is built only when it is written. */
    public static void info(String tag, Function0<?> msg) {
        write(Log.INFO, tag, msg.invoke());
    }

    public static void log(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logMessage(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void notice(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void c(Object tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    // warn
    public static void w(Object tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(Object tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    public static void logWarning(Object tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    public static void important(Object tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    public static void m(Object tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    // error
    public static void e(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void errorWithThrowable(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void severe(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void printError(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logException(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logThrowable(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void printException(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void printThrowable(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void printStackTrace(Object tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, Object tag, Object... msg) {
        String tagText;
        StringBuilder text = new StringBuilder();
        if (msg == null || msg.length == 0) {
            // a single argument: the message (or throwable) under the default tag
            tagText = DEFAULT_TAG;
            append(text, tag);
        } else {
            tagText = String.valueOf(tag);
            for (Object part : msg) {
                if (text.length() > 0) {
                    text.append(" | ");
                }
                append(text, part);
            }
        }
        Log.println(priority, tagText, text.toString());
    }

    private static void append(StringBuilder text, Object part) {
        if (part instanceof Throwable) {
            text.append(Log.getStackTraceString((Throwable) part));
        } else {
            text.append(part);
        }
    }
}
