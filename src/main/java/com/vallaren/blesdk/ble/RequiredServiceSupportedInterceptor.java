/*
 * Pluggable check that decides whether a connected GATT exposes the services a controller needs;
 * isIntercept switches the check on or off.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

/**
 * <p>description：自己实现蓝牙服务特征UUID的检测拦截器</p>
 */
public interface RequiredServiceSupportedInterceptor {

    boolean isRequiredServiceSupported(@NonNull BleDeviceController controller, @NonNull BluetoothGatt gatt);

    /**
     * @return true：表示开启拦截器，false：表示关闭拦截器
     */
    boolean isIntercept();
}
