package com.vallaren.blesdk.ble.lib.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * A remote BLE device as a scan found it: the platform device with its last RSSI and advertising
 * record. Two BleDevice objects of one address are equal.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private byte[] scanRecord;
    private int rssi;
    private long timestampNanos;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public String getKey() {
        return getName() + getMac();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BleDevice && getMac() != null && getMac().equals(((BleDevice) obj).getMac());
    }

    @Override
    public int hashCode() {
        return getMac() == null ? 0 : getMac().hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice{" + getMac() + ", " + getName() + ", rssi=" + rssi + "}";
    }
}
