/*
 * Short codes for a BLE device's lifecycle: progress states from scanning to ready (1 to 8), error
 * codes from 11 to 16 and bonding results from 20 to 22. Callers can compare a single value to
 * tell progress from failure.
 */
package com.vallaren.blesdk.ble;

public interface BleDeviceStateCode {

    /**
     * 扫描中
     */
    short STATE_SCANNING = 1;
    /**
     * 取消扫描
     */
    short STATE_CANCEL_SCAN = 2;
    /**
     * 连接中
     */
    short STATE_CONNECTING = 3;
    /**
     * 已连接
     */
    short STATE_CONNECTED = 4;
    /**
     * 验证密码
     */
    short STATE_VERIFY_PWD = 5;
    /**
     * 已断开连接
     */
    short STATE_DISCONNECTED = 6;

    /**
     * 蓝牙设备准备就绪，可以操作的状态
     */
    short STATE_READY = 8;

    /**
     * Bonding outcomes use a range of their own, separate from the progress states and the error
     * codes.
     */
    short BONDING_REQUIRED = 20;
    short BONDING_FAILED = 21;
    short BONDING_SUCCESS = 22;
    /**
     * 找不到蓝牙设备
     */
    short ERROR_DEVICE_NOT_FOUND = 11;
    /**
     * 当前蓝牙设备不支持操作服务
     */
    short ERROR_SERVICE_NOT_SUPPORT = 12;
    /**
     * 使能特定特征通知失败
     */
    short ERROR_ENABLE_NOTIFY_FAIL = 13;
    /**
     * 连接失败
     */
    short ERROR_CONNECT_FAIL = 14;
    /**
     * 连接超时
     */
    short ERROR_CONNECT_TIMEOUT = 15;
    /**
     * 验证密码失败
     */
    short ERROR_VERIFY_PWD_FAIL = 16;
}
