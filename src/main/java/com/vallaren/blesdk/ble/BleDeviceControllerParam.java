/*
 * Holds the connection settings for one BLE device. The mac and the service, notify and write
 * UUIDs are fixed at construction. Timeouts, frame and command intervals, the pairing password and
 * keys, the auto-connect flag and three callbacks are optional. Every setter returns this, so
 * settings can be chained after the constructor. Three setters raise input below a floor; the
 * others store the value unchanged, null included. Times are in milliseconds, as the default
 * comments show.
 */
package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;

public final class BleDeviceControllerParam {

    /**
     * Final and set only by the constructor, so one param object always describes the same device
     * address.
     */
    private final String mac;
    //对接的是哪台蓝牙
    private boolean isSw = false;
    /**
     * These UUIDs are not final, but no setter changes them, so the values given to the
     * constructor stay for the object's whole life.
     */
    private String mServiceUuid;
    private String mCharacteristicNotifyUuid;
    private String mCharacteristicWriteUuid;
    //两帧数据之间的间隔时间，默认10毫秒
    private long mIntervalBetweenTwoFrame = 10L;
    //两条命令之间的间隔时间，默认10毫秒
    private long mIntervalBetweenTwoCmd = 10L;
    //设备响应超时时间，默认是6秒
    private long mBleResponseTimeout = 6000L;
    //APP配对车用到的密码
    private String mPwd = "";
    //APP配对车用到的密码加密密钥
    private String mPwdEncryptKey = "";
    //APP与车交互的加密密钥
    private String mEncryptKey = "";
    //是否自动连接蓝牙设备
    private boolean mAutoConnect = true;
    //扫描超时时间 默认15秒
    private long mScanTimeout = 15000L;
    //连接超时时间，默认10秒
    private long mConnectTimeout = 10000L;
    /**
     * The three callbacks stay null until their setters run, so their getters can return null and
     * callers must check.
     */
    private OnBleConnectStateChangedListener mOnConnectStateChangedListener;
    private RequiredServiceSupportedInterceptor mRequiredServiceSupportedInterceptor;
    private CharacteristicNotificationInterceptor mCharacteristicNotificationInterceptor;

    /**
     * Only the address and UUIDs are required; every other field keeps the default written on its
     * declaration.
     */
    public BleDeviceControllerParam(@NonNull String mac, @NonNull String serviceUuid, @NonNull String notifyUuid, @NonNull String writeUuid) {
        this.mac = mac;
        this.mServiceUuid = serviceUuid;
        this.mCharacteristicNotifyUuid = notifyUuid;
        this.mCharacteristicWriteUuid = writeUuid;
    }


    public long getBleResponseTimeout() {
        return mBleResponseTimeout;
    }

    public CharacteristicNotificationInterceptor getCharacteristicNotificationInterceptor() {
        return mCharacteristicNotificationInterceptor;
    }

    public String getCharacteristicNotifyUuid() {
        return mCharacteristicNotifyUuid;
    }

    public String getCharacteristicWriteUuid() {
        return mCharacteristicWriteUuid;
    }

    public long getConnectTimeout() {
        return mConnectTimeout;
    }

    public String getEncryptKey() {
        return mEncryptKey;
    }

    public long getIntervalBetweenTwoCmd() {
        return mIntervalBetweenTwoCmd;
    }

    public long getIntervalBetweenTwoFrame() {
        return mIntervalBetweenTwoFrame;
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public OnBleConnectStateChangedListener getOnConnectStateChangedListener() {
        return mOnConnectStateChangedListener;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getPwdEncryptKey() {
        return mPwdEncryptKey;
    }

    public RequiredServiceSupportedInterceptor getRequiredServiceSupportedInterceptor() {
        return mRequiredServiceSupportedInterceptor;
    }

    public long getScanTimeout() {
        return mScanTimeout;
    }

    public String getServiceUuid() {
        return mServiceUuid;
    }

    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    public boolean isSw() {
        return isSw;
    }

    public BleDeviceControllerParam setAutoConnect(boolean autoConnect) {
        this.mAutoConnect = autoConnect;
        return this;
    }

    public BleDeviceControllerParam setBleResponseTimeout(long bleResponseTimeout) {
        // Floor of 2000 ms: 500 becomes 2000, and 8000 stays 8000. Very short response timeouts
        // cannot be configured.
        this.mBleResponseTimeout = bleResponseTimeout < 2000L ? 2000L : bleResponseTimeout;
        return this;
    }

    public BleDeviceControllerParam setCharacteristicNotificationInterceptor(CharacteristicNotificationInterceptor charNotiInterceptor) {
        this.mCharacteristicNotificationInterceptor = charNotiInterceptor;
        return this;
    }

    public BleDeviceControllerParam setConnectTimeout(long connectTimeout) {
        // Unlike the response timeout, no floor applies here, so zero or negative values are
        // stored as given.
        this.mConnectTimeout = connectTimeout;
        return this;
    }

    public BleDeviceControllerParam setEncryptKey(String encryptKey) {
        this.mEncryptKey = encryptKey;
        return this;
    }

    public BleDeviceControllerParam setIntervalBetweenTwoCmd(long intervalBetweenTwoCmd) {
        // Negative values become 0, so -5 gives 0; a zero gap between commands is allowed.
        this.mIntervalBetweenTwoCmd = intervalBetweenTwoCmd < 0L ? 0L : intervalBetweenTwoCmd;
        return this;
    }

    public BleDeviceControllerParam setIntervalBetweenTwoFrame(long intervalBetweenTwoFrame) {
        // Floor of 5 ms: 1 becomes 5 and 20 stays 20, so frames are never sent with less than 5 ms
        // between them.
        this.mIntervalBetweenTwoFrame = intervalBetweenTwoFrame < 5L ? 5L : intervalBetweenTwoFrame;
        return this;
    }

    public BleDeviceControllerParam setOnBleConnectStateChangedListener(OnBleConnectStateChangedListener onConnectStateChangedListener) {
        this.mOnConnectStateChangedListener = onConnectStateChangedListener;
        return this;
    }

    /**
     * Stored as given with no check; null replaces the empty-string default.
     */
    public BleDeviceControllerParam setPwd(String pwd) {
        this.mPwd = pwd;
        return this;
    }

    public BleDeviceControllerParam setPwdEncryptKey(String pwdEncryptKey) {
        this.mPwdEncryptKey = pwdEncryptKey;
        return this;
    }

    public BleDeviceControllerParam setRequiredServiceSupportedInterceptor(RequiredServiceSupportedInterceptor requiredServiceSupportedInterceptor) {
        this.mRequiredServiceSupportedInterceptor = requiredServiceSupportedInterceptor;
        return this;
    }

    public BleDeviceControllerParam setScanTimeout(long scanTimeout) {
        // No lower bound, the same as the connect timeout.
        this.mScanTimeout = scanTimeout;
        return this;
    }

    /**
     * Sets which kind of device this is; the default is false.
     */
    public BleDeviceControllerParam setSw(boolean sw) {
        isSw = sw;
        return this;
    }


}
