package com.vallaren.blesdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * <ul>
 * <li>是否支持蓝牙</li>
 * <li>是否support ble</li>
 * <li>校验蓝牙地址</li>
 * <li>通过蓝牙地址获取蓝牙设备</li>
 * <li>获取设备本地蓝牙名称</li>
 * </ul>
 * <p>
 * Blue Util
 */

public final class BleSdkUtils {

    /**
     * Caches the feature lookup; -1 means not yet checked, 1 supported, 0 not supported.
     */
    private static int supportBleValue = -1;

    /**
     * check the bluetooth address format is valid, if valid return true, or return false
     * 验证蓝牙地址格式是否有效，有效返回true，无效返回false。
     */
    public static boolean checkBluetoothAddress(String address) {
        if (address == null) {
            return false;
        } else if (address.length() <= 0) {
            return false;
        } else if ("00:00:00:00:00:00".equals(address)) {
            return false;
        }
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * covert pin to byte array, if invalid return null, an empty pin gives an empty array
     * PIN码转byte数组，无效，返回null
     */
    @Nullable
    public static byte[] convertPinToBytes(String pin) {
        if (pin == null) {
            return null;
        }
        if (pin.length() == 0) {
            return new byte[0];
        }
        try {
            byte[] pinBytes = pin.getBytes(Charset.forName("UTF-8"));
            // More than 16 UTF-8 bytes gives null; a multibyte character counts as several bytes
            // toward that limit.
            if (pinBytes == null || pinBytes.length <= 0 || pinBytes.length > 16) {
                return null;
            }
            return pinBytes;
        } catch (UnsupportedCharsetException e) {
            return null;
        }
    }

    /**
     * get the local bluetooth name, return empty string on failure
     * 获取本地蓝牙名称，获取失败，返回空
     */
    public static String getLocalBluetoothName() {
        String name = "";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                name = adapter.getName();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return name == null ? "" : name;
    }


    /**
     * get target ble device,if device address is invalid return null
     * 通过蓝牙地址获取远程蓝牙设备，地址无效返回null
     */
    @Nullable
    public static BluetoothDevice getRemoteDevice(String address) {
        if (!checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No null check on the adapter; on a device without Bluetooth, this throws even for a
        // valid address.
        return adapter.getRemoteDevice(address);
    }

    /**
     * ble is enable or not
     * 蓝牙是否可用。true 开启,  false 关闭
     */
    public static boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isSupportBle(Context context) {
        // The cached value is not synchronized, but concurrent first calls all compute the same
        // answer.
        if (supportBleValue == -1) {
            supportBleValue = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ? 1 : 0;
        }
        return supportBleValue == 1;
    }
}
