package com.vallaren.blesdk.ble.lib.bluetooth;

/**
 * What BleManager2.scan looks for and for how long.
 */
public class ScanParams {
    /**
     * Found devices are handed on in batches every reportDelay ms; 0 hands each on at once.
     */
    public long reportDelay = 0L;
    /**
     * The scan ends by itself after scanTimeout ms; 0 or less scans until cancelled.
     */
    public long scanTimeout = 10000L;
    /**
     * Only devices whose name starts with this, when set.
     */
    public String deviceName;
    /**
     * Only devices that advertise this 128-bit service UUID, when set.
     */
    public String serviceUuid;
}
