package com.vallaren.cloud;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.vallaren.blesdk.util.HexUtil;

/** Stands between Robolectric's GATT and the app's callback for a test's device: hands every event on to the app and
 * lets the device read each frame the app writes. */
public abstract class GattRelay extends BluetoothGattCallback {

    private final BluetoothGattCallback app;

    protected GattRelay(BluetoothGattCallback app) {
        this.app = app;
    }

    /** A frame the app wrote, read before the app hears that the write is done. */
    protected abstract void written(String frame);

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        written(HexUtil.formatBytesToString(c.getValue()));
        app.onCharacteristicWrite(g, c, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
        app.onDescriptorRead(g, d, status, value);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        app.onCharacteristicRead(g, c, value, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        app.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
        app.onPhyUpdate(g, txPhy, rxPhy, status);
    }

    @Override
    public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
        app.onPhyRead(g, txPhy, rxPhy, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
        app.onReadRemoteRssi(g, rssi, status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt g, int status) {
        app.onReliableWriteCompleted(g, status);
    }

    @Override
    public void onServiceChanged(BluetoothGatt g) {
        app.onServiceChanged(g);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        app.onCharacteristicChanged(g, c, value);
    }
}
