/*
 * Static helpers built on the context and flags that CarLink holds. They read a package's version
 * code, convert objects through Gson, test flag and feature bits, and read meta-data values.
 * notifyError sends one error to the registered callbacks, the connection listener and a debug
 * notification, each gated separately. Lookups fall back to -1, 0 or null when the context,
 * package or meta-data is unavailable.
 */
package com.oplus.ocs.carlink.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.oplus.ocs.carlink.CarConnectionListener;
import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.control.remote.CallbackBroadcaster;
import carcontrol.CarLinkStatus;

/** CarLinkUtils. */
public final class CarLinkUtils {

    /**
     * get version code of app.
     *
     * @param pkgName application package name
     * @return version code of specific application, -1 if it cannot be read
     */
    public static int getVersionCode(String pkgName) {
        // A missing context or an empty package name returns -1 before the package manager is
        // used; TextUtils.isEmpty treats null the same as "".
        Context context = CarLink.getContext();
        if (context == null || TextUtils.isEmpty(pkgName)) {
            CarLinkLogger.error("Utils", "params is null.");
            return -1;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            CarLinkLogger.error("Utils", "packageManager is null.");
            return -1;
        }

        try {
            // Flags 0 asks for no extra sections, because only versionCode is read from the
            // result.
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed lands here and falls through to the -1 below.
            CarLinkLogger.error("Utils", "name not found exception " + pkgName);
        }
        return -1;
    }

    /**
     * Convert object to T.
     *
     * @param object the object to be converted.
     * @param clazz the class to convert
     * @param <T> the type to be converted.
     * @return The result
     */
    @Nullable
    public static <T> T convertTo(@Nullable Object object, Class<T> clazz) {
        // Converts by a JSON round trip, object to string and then string to clazz, so fields are
        // matched by their JSON names.
        if (object == null) {
            return null;
        }
        return parseJson(toJson(object), clazz);
    }

    /**
     * Empty input, which toJson returns on failure, becomes null, so a failed serialization also
     * ends as null.
     */
    private static <T> T parseJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson is made on each call, and any parse exception is caught and turned into
            // null.
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            CarLinkLogger.error("Utils", "Exception when convert string to T");
            return null;
        }
    }

    /**
     * Returns "" rather than null on failure, so parseJson's emptiness check covers both null
     * input and a serialization exception.
     */
    private static String toJson(Object json) {
        if (json == null) {
            return "";
        }
        try {
            Gson gson = new Gson();
            return gson.toJson(json);
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * notify error.
     *
     * @param code error code
     * @param message error message
     */
    public static void notifyError(int code, String message) {
        // Three outputs in a fixed order: callbacks only when flag bit 1 is set, the listener
        // whenever one is registered, and a notification when CarLink enables debug notifications.
        if (isDebugEnabled()) {
            // A new broadcaster is built on every call over the list from
            // CarLinkStatus.getCallbacks().
            new CallbackBroadcaster(CarLinkStatus.getCallbacks()).dispatchError(code, message);
        }

        CarConnectionListener listener = CarLink.getConnectionListener();
        if (listener != null) {
            listener.onError(code, message);
        }

        if (CarLink.isDebugNotificationEnabled()) {
            // Code and message are joined directly, so code 500 with "timeout" gives "code:
            // 500msg: timeout".
            showDebugNotification("code: " + code + "msg: " + message);
        }

        CarLinkLogger.debug("Utils", "on error, with code : " + code);
    }

    /**
     * Check whether bit 0 of the CarLink flags is set.
     *
     * @return true if the bit is set
     */
    public static boolean isCarServiceEnabled() {
        // Tests bit 0: flags 3 (binary 11) gives 3 & 1 = 1, so true; flags 2 gives 2 & 1 = 0, so
        // false.
        return (CarLink.getFlags() & 1) == 1;
    }

    public static boolean hasFeature(int feature) {
        // True only if every bit in feature is present. With mask 6 (binary 110), feature 2 gives
        // 6 & 2 = 2, true, and feature 3 gives 6 & 3 = 2, not 3, false. A feature of 0 is always
        // true, and a failed mask read gives 0, which makes every nonzero feature false.
        return (getCarLinkFeatureSupport() & feature) == feature;
    }

    private static void showDebugNotification(String message) {
        Context context = CarLink.getContext();
        // Without a context nothing can be posted, so the notification is skipped.
        if (context == null) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26 (O). On those versions the channel must exist before
        // notify uses its id, and on older ones the builder ignores the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification_channel_id_10";
            String channelName = "Foreground Service Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // Alternates off and on times in milliseconds: wait 0, vibrate 1000, pause 500,
            // vibrate 1000.
            notificationChannel.setVibrationPattern(new long[] {0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "notification_channel_id_10");
        builder.setContentTitle("CarLink SDK Debug");
        builder.setContentText(message);
        builder.setSmallIcon(android.R.drawable.ic_search_category_default);
        builder.setWhen(System.currentTimeMillis());
        if (notificationManager != null) {
            // The fixed id 1 makes each new debug message replace the last one instead of
            // stacking.
            notificationManager.notify(1, builder.build());
        }
    }

    /**
     * Check whether bit 1 of the CarLink flags is set.
     *
     * @return true if the bit is set
     */
    public static boolean isDebugEnabled() {
        // Tests bit 1 (value 2): flags 2 or 3 give true, and flags 1 gives 1 & 2 = 0, so false.
        return (CarLink.getFlags() & 2) == 2;
    }

    /**
     * get Company ID.
     *
     * @return company id, -1 if it cannot be read
     */
    public static int getCompanyId() {
        Context context = CarLink.getContext();
        if (context != null) {
            try {
                // Reads this app's own manifest meta-data; without GET_META_DATA the metaData
                // bundle would be null.
                ApplicationInfo appInfo =
                        context.getPackageManager()
                                .getApplicationInfo(
                                        context.getPackageName(), PackageManager.GET_META_DATA);

                // A bundle without this key yields Bundle.getInt's default of 0, not -1; if there
                // is no meta-data at all, the null bundle throws and the catch below gives -1.
                return appInfo.metaData.getInt("oplus.app.carlink.sdk.companyid");
            } catch (Throwable e) {
                // Throwable is caught, so any failure is logged with an empty message and falls
                // through to -1.
                CarLinkLogger.debug("Utils", "");
            }
        }
        return -1;
    }

    /**
     * Read the feature support flags declared in this app's meta-data.
     *
     * @return feature support flags, 0 if they cannot be read
     */
    public static int getFeatureSupport() {
        Context context = CarLink.getContext();
        if (context != null) {
            try {
                ApplicationInfo appInfo =
                        context.getPackageManager()
                                .getApplicationInfo(
                                        context.getPackageName(), PackageManager.GET_META_DATA);
                // Same lookup as getCompanyId but for the feature key; a missing key and any
                // failure both give 0.
                return appInfo.metaData.getInt("carapp.feature_support");
            } catch (Throwable e) {
                CarLinkLogger.debug("Utils", "");
            }
        }
        return 0;
    }

    /**
     * Unlike getFeatureSupport, this reads meta-data from a fixed other package instead of this
     * app, and hasFeature tests against it. If that package is absent the exception is caught and
     * 0 is returned.
     */
    private static int getCarLinkFeatureSupport() {
        Context context = CarLink.getContext();
        if (context != null) {
            try {
                ApplicationInfo appInfo =
                        context.getPackageManager()
                                .getApplicationInfo(
                                        "com.heytap.opluscarlink", PackageManager.GET_META_DATA);
                return appInfo.metaData.getInt("com.oplus.carlink.sdk.feature_support");
            } catch (Throwable e) {
                CarLinkLogger.error("Utils", "get carlink feature support feature failed!");
            }
        }

        return 0;
    }
}
