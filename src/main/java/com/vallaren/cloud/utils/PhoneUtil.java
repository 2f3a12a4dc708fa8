package com.vallaren.cloud.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/**
 * The phone's soft keyboard, vibration and location permission, as the older screens use
 * them; a and b are their names of hiding and showing the keyboard.
 */
public final class PhoneUtil {

    private PhoneUtil() {
    }

    private static InputMethodManager inputMethod(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(View view, int flags) {
        if (view != null && inputMethod(view) != null) {
            inputMethod(view).hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }

    public static void hideSoftInput(View view) {
        hideSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view, 0);
    }

    public static void a(View view) {
        hideSoftInput(view, 0);
    }

    public static void a(View view, int flags) {
        hideSoftInput(view, flags);
    }

    public static void showSoftInput(View view, int flags) {
        if (view != null && inputMethod(view) != null) {
            view.requestFocus();
            inputMethod(view).showSoftInput(view, flags);
        }
    }

    public static void showSoftInput(View view) {
        showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A short buzz, e.g. when the car is found.
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Whether the app may read the phone's location.
     */
    public static boolean checkGpsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
