/*
 * Declares what one BLE device connection offers: configuration, connecting, queued or direct
 * sending of commands, MTU negotiation, notifications and state queries. Only setAutoConnect and
 * setListener return the connection, so only those two chain.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;

import callback.Callback2;

/**
 * 单设备蓝牙连接接口。
 */
public interface BleConnection {
  /**
   * This is the lowest MTU; BleValidator.isMtuValid accepts only values from 23 through 517.
   */
  int DEFAULT_MTU = 23;
  /**
   * 设置自动重连标记
   *
   * @param enable true=允许重连
   */
  BleConnection setAutoConnect(boolean enable);

  /**
   * 设置协议处理器
   *
   * @param handler 处理器，可为 null
   */
  BleConnection setListener(@Nullable BleMessageHandler handler);

  /** 发起扫描/连接 */
  void connect();

  void setKey(@NonNull String key);

  void setCredentials(@NonNull String userName, @NonNull String password);

  /**
   * 设置超时
   *
   * @param ms 超时毫秒
   */
  void setTimeout(long ms);

  /** 发送业务指令 */
  void sendCommand(@NonNull String command, boolean active);

  /** 当前是否已连接 */
  boolean isOnline();

  /** 判定设备是否支持某功能 */
  boolean hasFlag(int flag);

  @NonNull
  BluetoothDevice getDevice();

  void resetState();

  short getMtu2();

  /**
   * Takes a CommandEncoder like CommandQueue's enqueue methods, which set the command's
   * description from encodeRequest or encodeReply depending on isActive.
   */
  void sendProtocol(@NonNull BleCommand command, boolean priority, @NonNull CommandEncoder protocol);

  void disconnect();

  boolean supports(int capability);

  boolean isReady();

  @NonNull
  String getDeviceName();

  void sendMessage(short deviceid, String command);

  void enableNotify(@NonNull BluetoothGattCharacteristic notifyChar, @NonNull String mac);

  /** 释放资源 */
  void release();

  void enqueue2(@NonNull BleCommand command, boolean priority);

  void requestMtu(int mtu, @Nullable Callback2<Integer> callback);

  void setNotifyEnabled(boolean bool);

  @NonNull
  BleDevice getBleDevice();

  /** 当前状态常量 */
  int getConnectState();

  boolean isConnecting();

  /** 写特征值 */
  void writeCharacteristic2(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String hexValue);

  String getMacAddress();
}
