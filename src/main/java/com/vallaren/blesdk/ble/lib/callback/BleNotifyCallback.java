/*
 * Abstract listener for notification setup success or failure, plus each changed characteristic
 * value as raw bytes.
 */
package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.exception.BleException;

public abstract class BleNotifyCallback extends BleBaseCallback {


    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);


}
