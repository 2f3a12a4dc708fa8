/*
 * Abstract listener for write results: success carries current and total counts with the bytes
 * just written.
 */
package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.exception.BleException;

public abstract class BleWriteCallback extends BleBaseCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);

}
