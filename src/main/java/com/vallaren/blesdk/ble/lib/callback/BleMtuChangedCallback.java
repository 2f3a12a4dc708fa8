/*
 * Abstract listener reporting either a failed MTU request or the new MTU size as an int.
 */
package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.exception.BleException;

public abstract class BleMtuChangedCallback extends BleBaseCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);

}
