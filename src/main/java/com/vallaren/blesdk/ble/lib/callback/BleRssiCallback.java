/*
 * Abstract listener receiving either the RSSI value as an int or a BleException on failure.
 */
package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.exception.BleException;

public abstract class BleRssiCallback extends BleBaseCallback {

    public abstract void onRssiFailure(BleException exception);

    public abstract void onRssiSuccess(int rssi);

}
