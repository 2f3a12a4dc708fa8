/*
 * Shared constants for the Bluetooth key module: route paths, a serial-number key, a negative
 * integer code, grouped result-code strings, a dialog key and an app id.
 */
package ble.key;

/**
 * BleCarKey 内使用的常量（蓝牙性质）
 */
public interface BluetoothConstants {
    String BLUETOOTH_PROVIDER_PATH = "/mainBluetooth/provider";
    String SERIAL_NUMBER_KEY = "sn";

    /**
     * Written in hex; in decimal this is -95.
     */
    int BLUETOOTH_CODE = -0x5f;

    interface BluetoothResultCodes {
        String CODE_1001 = "1001";
        String CODE_1002 = "1002";

        String CODE_5004 = "5004";
        String CODE_5005 = "5005";

        String CODE_4001 = "4001";
        String CODE_7002 = "7002";
    }

    String OPPO_BIND_PATH = "/oppo/bluetooth/oppoBind";
    String OPPO_POLICY_DIALOG_KEY = "oppo_privacy_policy_dialog";
    String APP_ID = "200015";
}
