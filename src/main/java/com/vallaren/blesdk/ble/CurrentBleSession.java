package com.vallaren.blesdk.ble;

/**
 * A connected BLE session and the packet size it has agreed with the device.
 */
public interface CurrentBleSession {
    short getMtu2();
}
