package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.exception.NiuBleException;

/***
 * 蓝牙连接状态回调类
 */
public interface ConnectStateCallback {

    /**
     * @param mac    设备mac地址
     * @param status 连接状态
     * @param step   步骤
     * @param action 事件
     */
    void onConnectStateChanged(@NonNull String mac, short status, short step, short action);

    /**
     * @param mac    设备mac地址
     * @param status 错误码
     * @param error  异常信息
     */
    void onConnectErrorStateCallback(@NonNull String mac, short status, @Nullable NiuBleException error);

}
