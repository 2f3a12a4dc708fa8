/*
 * Wraps android.util.Log under one fixed tag behind a single public switch. Each logging method
 * returns Log's byte count when the switch is on and 0 when it is off. isLoggable and
 * isInfoLoggable report false while the switch is off. stackTraceOrMessage chooses between the
 * full trace and just the message.
 */
package telink;

import android.util.Log;

/**
 * Static logging helpers that only write to logcat while {@link #enabled} is true.
 */
public class TelinkLog {

    /**
     * Tag used for every log call.
     */
        private static final String TAG = "Telink-OTA";
	

    /**
     * The flag is public and non-final, so any caller can turn logging on or off at run time. It
     * starts off, so nothing reaches logcat until something sets it true.
     */
    public static boolean enabled = false;


    public static int debug(String message) {
        // A return of 0 can mean either that logging is off or that nothing was written.
        return enabled?Log.d(TAG, message):0;
    }


    public static int debugWithValue(String message, Object value) {
        // The concatenation sits in the enabled branch, so no string is built while logging is
        // off. A null value prints as "null".
        return enabled?Log.d(TAG, message + value):0;
    }

    public static int debugThrowable(String message, Throwable tr) {
        return enabled?Log.d(TAG, message,tr):0;
    }

    public static int warn(String message){
        return enabled?Log.w(TAG, message):0;
    }

    public static int error(String message,Throwable tr){
        return enabled?Log.e(TAG,message,tr) :0;
    }

    public static String stackTraceOrMessage(Throwable tr){
        // When logging is off, only getMessage() is returned, and that may be null.
        if(enabled)
            return Log.getStackTraceString(tr);
        else
            return tr.getMessage();
    }

    public static int info(String message){
        return enabled?Log.i(TAG, message):0;
    }

    public static int infoThrowable(String message,Throwable tr){
        return enabled?Log.i(TAG, message,tr):0;
    }

    public static boolean isLoggable(int level){
        // This returns false while logging is off, even if the platform level would allow TAG.
        return enabled?Log.isLoggable(TAG,level):false;
    }

    public static int printLine(int level, String message){
        // level is a Log priority constant such as Log.INFO, passed straight through to
        // Log.println.
        return enabled?Log.println(level, TAG, message):0;
    }

    public static int verbose(String message){
        return enabled?Log.v(TAG, message):0;
    }

    public static int verboseThrowable(String message, Throwable tr){
        return enabled?Log.v(TAG, message, tr):0;
    }

    public static int warnMessage(String message){
        return enabled?Log.w(TAG, message):0;
    }


    public static int warnThrowable(String message, Throwable tr){
        return enabled?Log.w(TAG, message, tr):0;
    }

    public static int warnCause(Throwable tr){
        return enabled?Log.w(TAG, tr):0;
    }

    public static boolean isInfoLoggable(){
        // This shortcut delegates to isLoggable, so it is also false whenever enabled is false.
        return isLoggable(Log.INFO);
    }
}
