package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * Where the phone and the current car were last seen, kept in the private "location_share"
 * preferences file: the phone's fix (with city, province and place), the car's position from
 * the status socket, and a test point that debug builds may use instead of the phone's fix.
 */
public class LocationStore {
    private static final String SHARE_NAME = "location_share";

    private static final String KEY_LAT = "lat";
    private static final String KEY_LNG = "lng";
    private static final String KEY_CITY = "locationCity";
    private static final String KEY_PROVINCE = "locationProvince";
    private static final String KEY_POI_NAME = "poiName";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_SOCKET_LAT = "socketLat";
    private static final String KEY_SOCKET_LNG = "socketLng";
    private static final String KEY_SOCKET_GPS_TIMESTAMP = "socketGpsTimestamp";
    private static final String KEY_SOCKET_LOCATION_TIME = "socketLocationTime";
    private static final String KEY_TEST_LAT = "testLat";
    private static final String KEY_TEST_LNG = "testLng";

    public static final LocationStore instance = new LocationStore();

    private LocationStore() {
    }

    public static LocationStore getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    private double getDouble(String key) {
        return Double.longBitsToDouble(getPreferences().getLong(key, Double.doubleToLongBits(0)));
    }

    private static void putDouble(SharedPreferences.Editor editor, String key, double value) {
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    private String getString(String key) {
        String value = getPreferences().getString(key, "");
        return value == null ? "" : value;
    }

    private void putString(String key, String value) {
        getPreferences().edit().putString(key, value == null ? "" : value).apply();
    }

    //region the phone

    public void saveLocation(double lat, double lng) {
        SharedPreferences.Editor editor = getPreferences().edit();
        putDouble(editor, KEY_LAT, lat);
        putDouble(editor, KEY_LNG, lng);
        editor.apply();
    }

    public void saveLocationWithPoi(double lat, double lng, String city, String province, String poiName, String address) {
        SharedPreferences.Editor editor = getPreferences().edit();
        putDouble(editor, KEY_LAT, lat);
        putDouble(editor, KEY_LNG, lng);
        editor.putString(KEY_CITY, city == null ? "" : city)
                .putString(KEY_PROVINCE, province == null ? "" : province)
                .putString(KEY_POI_NAME, poiName == null ? "" : poiName)
                .putString(KEY_ADDRESS, address == null ? "" : address)
                .apply();
    }

    public double getLat() {
        return getDouble(KEY_LAT);
    }

    public double getLng() {
        return getDouble(KEY_LNG);
    }

    /**
     * {latitude, longitude}; {0, 0} before the first fix.
     */
    public double[] getLatLng() {
        return new double[]{getLat(), getLng()};
    }

    public String getLocationCity() {
        return getString(KEY_CITY);
    }

    public void setLocationCity(String city) {
        putString(KEY_CITY, city);
    }

    public String getLocationProvince() {
        return getString(KEY_PROVINCE);
    }

    public void setLocationProvince(String province) {
        putString(KEY_PROVINCE, province);
    }

    public String getPoiName() {
        return getString(KEY_POI_NAME);
    }

    public void setPoiName(String poiName) {
        putString(KEY_POI_NAME, poiName);
    }

    public String getAddress() {
        return getString(KEY_ADDRESS);
    }

    public void setAddress(String address) {
        putString(KEY_ADDRESS, address);
    }
    //endregion

    //region the car, as the status socket reports it

    public void saveSocketLocation(double lat, double lng) {
        SharedPreferences.Editor editor = getPreferences().edit();
        putDouble(editor, KEY_SOCKET_LAT, lat);
        putDouble(editor, KEY_SOCKET_LNG, lng);
        editor.apply();
    }

    public double getSocketLat() {
        return getDouble(KEY_SOCKET_LAT);
    }

    public double getSocketLng() {
        return getDouble(KEY_SOCKET_LNG);
    }

    public void saveSocketGpsTimestamp(long timestamp) {
        getPreferences().edit().putLong(KEY_SOCKET_GPS_TIMESTAMP, timestamp).apply();
    }

    public long getSocketGpsTimestamp() {
        return getPreferences().getLong(KEY_SOCKET_GPS_TIMESTAMP, 0);
    }

    public void saveSocketLocationTime(long time) {
        getPreferences().edit().putLong(KEY_SOCKET_LOCATION_TIME, time).apply();
    }

    public void clearSocketLocation() {
        getPreferences().edit().remove(KEY_SOCKET_LAT).remove(KEY_SOCKET_LNG)
                .remove(KEY_SOCKET_GPS_TIMESTAMP).remove(KEY_SOCKET_LOCATION_TIME).apply();
    }
    //endregion

    //region a test point picked on the map (debug builds)

    public void saveTestLocation(double lat, double lng) {
        SharedPreferences.Editor editor = getPreferences().edit();
        putDouble(editor, KEY_TEST_LAT, lat);
        putDouble(editor, KEY_TEST_LNG, lng);
        editor.apply();
    }

    /**
     * {latitude, longitude} of the test point; {0, 0} when none is picked.
     */
    public double[] getTestLatLng() {
        return new double[]{getDouble(KEY_TEST_LAT), getDouble(KEY_TEST_LNG)};
    }

    public void clearTestLocation() {
        getPreferences().edit().remove(KEY_TEST_LAT).remove(KEY_TEST_LNG).apply();
    }
    //endregion
}
