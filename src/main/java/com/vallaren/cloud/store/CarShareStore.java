package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.utils.ActivityStack;

/**
 * The car the app is showing now (the selected or default car), kept in the private
 * "car_share" preferences file so that it is known again on the next start.
 */
public class CarShareStore {
    private static final String SHARE_NAME = "car_share";

    static final String KEY_SN = "sn";
    static final String KEY_PRODUCT_TYPE = "productType";
    static final String KEY_SKU_NAME = "skuName";
    static final String KEY_DEVICE_NAME = "deviceName";
    static final String KEY_FRAME_NO = "frameNo";
    static final String KEY_MASTER = "isMaster";
    static final String KEY_DOUBLE_BATTERY = "isDoubleBattery";
    static final String KEY_BUS_PROTOCOL_TYPE = "busProtocolType";
    static final String KEY_SCOOTER_TYPE = "scooterType";
    static final String KEY_SCOOTER_VERSION = "scooterVersion";
    static final String KEY_CAR_IMAGE = "carImage";
    static final String KEY_CAR_TYPE_CODE = "carTypeCode";
    static final String KEY_PROCESS = "process";

    public static final CarShareStore instance = new CarShareStore();

    protected CarShareStore() {
    }

    public static CarShareStore getInstance() {
        return instance;
    }

    protected SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    protected String getString(String key) {
        String value = getPreferences().getString(key, "");
        return value == null ? "" : value;
    }

    protected void putString(String key, String value) {
        getPreferences().edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Makes the car the current one; from names the caller, for the log only.
     */
    public void saveCarInfo(CarManageBean car, String from) {
        if (car == null) {
            return;
        }
        getPreferences().edit()
                .putString(KEY_SN, nonNull(car.getSn()))
                .putString(KEY_PRODUCT_TYPE, nonNull(car.getProductType()))
                .putString(KEY_SKU_NAME, nonNull(car.getSkuName()))
                .putString(KEY_DEVICE_NAME, nonNull(car.getName()))
                .putString(KEY_FRAME_NO, nonNull(car.getFrameNo()))
                .putBoolean(KEY_MASTER, car.isMaster())
                .putBoolean(KEY_DOUBLE_BATTERY, car.isDoubleBattery())
                .putInt(KEY_BUS_PROTOCOL_TYPE, car.getBusProtocolType())
                .putString(KEY_SCOOTER_TYPE, nonNull(car.getScooterType()))
                .putString(KEY_SCOOTER_VERSION, nonNull(car.getScooterVersion()))
                .putString(KEY_CAR_IMAGE, nonNull(car.getIndexScooterImg()))
                .putString(KEY_CAR_TYPE_CODE, nonNull(car.getCarTypeCode()))
                .putInt(KEY_PROCESS, car.getProcess())
                .apply();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * No car is current any more (logout, or the last car was unbound).
     */
    public void clearCarInfo() {
        getPreferences().edit().clear().apply();
    }

    public String getSn() {
        return getString(KEY_SN);
    }

    public void setSn(String sn) {
        putString(KEY_SN, sn);
    }

    public String getProductType() {
        return getString(KEY_PRODUCT_TYPE);
    }

    public String getSkuName() {
        return getString(KEY_SKU_NAME);
    }

    /**
     * The name the owner gave the car.
     */
    public String getDeviceName() {
        return getString(KEY_DEVICE_NAME);
    }

    public void setDeviceName(String name) {
        putString(KEY_DEVICE_NAME, name);
    }

    public String getFrameNo() {
        return getString(KEY_FRAME_NO);
    }

    public boolean isMaster() {
        return getPreferences().getBoolean(KEY_MASTER, false);
    }

    public boolean hasSecondBattery() {
        return getPreferences().getBoolean(KEY_DOUBLE_BATTERY, false);
    }

    /**
     * 1 when the car talks CAN on its bus.
     */
    public int getBusProtocolType() {
        return getPreferences().getInt(KEY_BUS_PROTOCOL_TYPE, 0);
    }

    public String getScooterType() {
        return getString(KEY_SCOOTER_TYPE);
    }

    public String getScooterVersion() {
        return getString(KEY_SCOOTER_VERSION);
    }

    public String getCarImageUrl() {
        return getString(KEY_CAR_IMAGE);
    }

    public String getCarTypeCode() {
        return getString(KEY_CAR_TYPE_CODE);
    }

    /**
     * How far the retrofit kit's set-up has come (CarManageBean.getProcess): 1 brand chosen next,
     * 2 sensor calibration next, 3 done.
     */
    public int getProcess() {
        return getPreferences().getInt(KEY_PROCESS, 0);
    }

    /**
     * The current device is the bike computer's bike rather than a scooter with a tbox.
     */
    public boolean isScooterType() {
        return CarType.BIKE.typeKey.equalsIgnoreCase(getProductType());
    }
}
