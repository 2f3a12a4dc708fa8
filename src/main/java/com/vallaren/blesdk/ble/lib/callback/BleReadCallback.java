/*
 * Abstract listener receiving either the bytes read or a BleException describing the read failure.
 */
package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.exception.BleException;

public abstract class BleReadCallback extends BleBaseCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);

}
