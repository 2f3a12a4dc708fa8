/*
 * Stand-in for AMap's AMapLocationClient (the real one is served but is a location device: in a JVM it never
 * delivers a fix). This plain stand-in gives the location from the setting amap.location, a system property
 * "latitude,longitude[,province,city,district,address,poiName]" that tests and the start set: startLocation hands
 * a fix to the listener on the main thread, once or every interval (as the option says) until stopLocation, with
 * the speed a receiver reports: the way from the last fix over the time since it. With no setting, each fix carries
 * ERROR_CODE_FAILURE_LOCATION.
 */
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {
    public static final String LOCATION_SETTING = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnown;
    private long lastKnownAt;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation fix = fromSetting();
        if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            long now = SystemClock.elapsedRealtime();
            if (lastKnown != null && now > lastKnownAt) {
                fix.setSpeed(lastKnown.distanceTo(fix) * 1000f / (now - lastKnownAt));
            }
            lastKnown = fix;
            lastKnownAt = now;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(tick, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }

    private static AMapLocation fromSetting() {
        AMapLocation location = new AMapLocation("gps");
        String setting = System.getProperty(LOCATION_SETTING);
        String[] parts = setting == null ? new String[0] : setting.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location: set " + LOCATION_SETTING + " to \"latitude,longitude\"");
            return location;
        }
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setProvince(parts.length > 2 ? parts[2] : "");
        location.setCity(parts.length > 3 ? parts[3] : "");
        location.setDistrict(parts.length > 4 ? parts[4] : "");
        location.setAddress(parts.length > 5 ? parts[5] : "");
        location.setPoiName(parts.length > 6 ? parts[6] : "");
        return location;
    }
}
