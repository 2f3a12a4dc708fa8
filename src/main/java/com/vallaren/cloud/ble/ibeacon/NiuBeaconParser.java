/*
 * Makes the beacon library produce NiuBeacons: the base parser decodes the scan bytes, and the
 * result is wrapped in a NiuBeacon that carries the raw bytes and the device.
 */
package com.vallaren.cloud.ble.ibeacon;

import android.bluetooth.BluetoothDevice;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;

public class NiuBeaconParser extends BeaconParser {

    public NiuBeaconParser() {
        super();
    }

    public NiuBeaconParser(String identifier) {
        super(identifier);
    }

    @Override
    protected Beacon fromScanData(byte[] bytesToProcess, int rssi, BluetoothDevice device, long parseTime, Beacon beacon) {
        Beacon baseBeacon = super.fromScanData(bytesToProcess, rssi, device, parseTime, beacon);
        // Bytes that the layout does not match give null, which is passed on as is.
        if(null == baseBeacon){
            return null;
        }
        NiuBeacon niuBeacon = new NiuBeacon(baseBeacon);
        // These stored bytes are the ones BeaconRegionProcessor checks for length.
        niuBeacon.setScanData(bytesToProcess);
        niuBeacon.setBluetoothDevice(device);
        return niuBeacon;
    }
}
