/*
 * Static helpers that read the default locale's language, the installed locales, and the device's
 * OS release, model and brand from the platform.
 */
package com.vallaren.cloud.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class SystemUtil {

    public static String getLanguage(){
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales(){
       return Locale.getAvailableLocales();
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Yields null when the system offers no telephony service.
        return telephonyManager != null ? telephonyManager.getDeviceId() : null;
    }
}
