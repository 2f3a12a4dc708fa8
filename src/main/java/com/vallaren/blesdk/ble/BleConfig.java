/*
 * Holds the settings for one BLE device connection. Four identity strings are fixed in the
 * constructor; the other settings change through chained setters that each return this. Several
 * setters clamp their input instead of rejecting it. Getters return fields as stored, so a null
 * passed to a setter comes back as null.
 */
package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;

public final class BleConfig {

    private final String mac;
    private final String name;
    private final String serviceUuid;
    private final String characteristicUuid;

    private boolean autoConnect = false;

    /**
     * Integer.MAX_VALUE is both the default and what setRssi stores for out-of-range input, so a
     * caller cannot tell an unset value from a rejected one.
     */
    private int rssi = Integer.MAX_VALUE;
    private String filter = "";

    /**
     * These defaults are assigned directly, so they never pass through the minimums their setters
     * enforce; connectTimeout starts at 6000, above its setter's floor of 1000.
     */
    private long heartbeatInterval = 10;
    private long retryInterval = 10;
    private long connectTimeout = 6000;

    private String password = "";
    private String tag = "";
    private boolean reconnect = true;
    private long scanTimeout = 15_000;
    private ConnectStateCallback callback;
    private long writeTimeout = 10_000;

    private BleMessageHandler protocolHandler;
    private GattStateChecker listener;

    public BleConfig(@NonNull String mac, @NonNull String name, @NonNull String serviceUuid, @NonNull String characteristicUuid) {
        this.mac = mac;
        this.name = name;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    public BleConfig setRssi(int rssi) {
        // Values from -127 to 126 are kept; all others become Integer.MAX_VALUE. For example, -60
        // stays -60, while -130 and 127 both become MAX_VALUE.
        this.rssi = (rssi < -127 || rssi > 126) ? Integer.MAX_VALUE : rssi;
        return this;
    }

    public BleConfig setCallback(ConnectStateCallback callback) {
        this.callback = callback;
        return this;
    }

    public BleConfig setPassword(String password) {
        this.password = password;
        return this;
    }

    public BleConfig setListener(GattStateChecker listener) {
        this.listener = listener;
        return this;
    }

    public BleConfig setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public BleConfig setAutoConnectFlag(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public BleMessageHandler getProtocolHandler() {
        return protocolHandler;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public String getTag() {
        return tag;
    }

    public String getFilter() {
        return filter;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public ConnectStateCallback getCallback() {
        return callback;
    }

    public String getPassword() {
        return password;
    }

    public GattStateChecker getListener() {
        return listener;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    public String getName() {
        return name;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public BleConfig setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }

    public BleConfig setConnectTimeout(long connectTimeout) {
        // Raised to at least 1000: 500 becomes 1000, while 3000 stays 3000.
        this.connectTimeout = connectTimeout < 1000 ? 1000 : connectTimeout;
        return this;
    }

    public BleConfig setProtocolHandler(BleMessageHandler protocolHandler) {
        this.protocolHandler = protocolHandler;
        return this;
    }

    public BleConfig setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public BleConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BleConfig setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    public BleConfig setRetryInterval(long retryInterval) {
        // Negative values become 0, so -5 gives 0 and 0 stays 0.
        this.retryInterval = retryInterval < 0 ? 0 : retryInterval;
        return this;
    }

    public BleConfig setHeartbeatInterval(long heartbeatInterval) {
        // Raised to at least 5: 3 gives 5, while 10 stays 10.
        this.heartbeatInterval = heartbeatInterval < 5 ? 5 : heartbeatInterval;
        return this;
    }
}
