package com.vivo.car.networking.sdk.nearby.api.ble;

import android.bluetooth.le.ScanFilter;

/**
 * 自动看车配置项
 */
public final class BleConfig {

    /**
     * 车辆uuid
     */
    public String carUuid;

    /**
     * 车辆型号
     */
    public String carTypeCode;

    /**
     * 自定义数据
     */
    public String customData;

    /**
     * 设备过滤规则
     */
    public ScanFilter scanFilter;

    /**
     * 设备信号强度
     */
    public int rssi;
}
