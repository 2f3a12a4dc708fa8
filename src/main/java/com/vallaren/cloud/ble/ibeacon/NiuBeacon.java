/*
 * Extends the AltBeacon Beacon with the raw scan bytes and the Bluetooth device the beacon came
 * from, both set by NiuBeaconParser. The id accessors return null, rather than failing, when the
 * beacon has fewer identifiers than asked for.
 */
package com.vallaren.cloud.ble.ibeacon;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import org.altbeacon.beacon.Beacon;

public class NiuBeacon extends Beacon {

    /**
     * transient keeps the device out of Java serialization.
     */
    private transient BluetoothDevice bluetoothDevice;
    private byte[] scanData;

    public NiuBeacon() {
        super();
    }

    @Nullable
    public byte[] getId2Bytes(){
        // Example: a beacon with two identifiers returns bytes from getId2Bytes but null from
        // getId3Bytes.
        return mIdentifiers.size() > 1 ? getId2().toByteArray() : null;
    }

    @Nullable
    public byte[] getId3Bytes(){
        return mIdentifiers.size() > 2 ? getId3().toByteArray() : null;
    }

    @Nullable
    public String getId1String(){
        return mIdentifiers.size() > 0 ? getId1().toString() : null;
    }

    /**
     * Makes a copy of a Beacon that already exists
     */
    public NiuBeacon(Beacon otherBeacon) {
        // The copy does not carry scanData or bluetoothDevice; NiuBeaconParser sets them after
        // copying.
        super(otherBeacon);
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getScanData() {
        return scanData;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setScanData(byte[] scanData) {
        this.scanData = scanData;
    }

}
