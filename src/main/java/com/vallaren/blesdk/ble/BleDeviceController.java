/*
 * Contract for controlling one Bluetooth LE device. A caller sets the service UUID and the notify
 * and write characteristics, each with the name of a data-parse class. It then connects, queues
 * commands through postCmdData, and later disconnects and releases. The state checks tell callers
 * whether the link is ready, still connecting or busy writing before they post more work.
 * removeCmdData withdraws a queued command by its action and read flag.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.ble.protocol.CmdDataFormatter;

/**
 * 控制一台设备的行为
 */
public interface BleDeviceController {


    BleDeviceController setAutoConnect(boolean autoConnect);

    void setServiceUuid(@NonNull String serviceUuid);

    void setNotifyCharacteristic(@NonNull BluetoothGattCharacteristic characteristic,
                                 @NonNull String dataParseClass);

    void setWriteCharacteristic(@NonNull BluetoothGattCharacteristic characteristic,
                                @NonNull String dataParseClass);

    @NonNull
    String getBluetoothDeviceMac();

    @NonNull
    BluetoothDevice getBluetoothDevice();

    void connect();

    void disconnect();

    BleDeviceController setCharacteristicNotificationInterceptor(@Nullable CharacteristicNotificationInterceptor interceptor);

    @NonNull
    BleDevice getBleDevice();

    /**
     * 释放
     */
    void release();

    boolean isConnectionStateReady();

    /**
     * 提交命令行来对蓝牙设备进行操作
     *
     * @param needParseResult 是否解析蓝牙返回的数据
     */
    void postCmdData(@NonNull CmdData cmdData, boolean needParseResult);

    /**
     * 提交命令行来对蓝牙设备进行操作
     * <p>
     * 使用自定义的格式化数据格式化器来格式化数据。
     * </p>
     *
     * @param needParseResult 是否解析蓝牙返回的数据
     */
    void postCmdData(@NonNull CmdData cmdData, boolean needParseResult, @NonNull CmdDataFormatter formatter);


    /**
     * @return true：正在连蓝牙设备
     */
    boolean isInConnecting();

    /**
     * @return true: 蓝牙正在写数据
     */
    boolean isInWriteData();


    /**
     * 移除命令行
     */
    void removeCmdData(@NonNull String cmdAction, boolean isRead);
}
