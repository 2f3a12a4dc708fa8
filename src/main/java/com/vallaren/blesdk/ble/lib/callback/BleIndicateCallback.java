/*
 * Abstract listener for indication setup success or failure, plus each changed characteristic
 * value as raw bytes.
 */
package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.exception.BleException;

public abstract class BleIndicateCallback extends BleBaseCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
