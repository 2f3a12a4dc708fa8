/*
 * Relays connection callbacks from the BLE layer to an optional listener held through a
 * WeakReference, so the forwarder does not keep that listener alive. Each event is logged first.
 * For its device, it calls updateConnectedSensor with true when the new state is 8 and with false
 * when it is 6.
 */
package app.ble.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ble2.BleConnectionManager;

import log.Logger2;

import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;

import java.lang.ref.WeakReference;

/**
 * Forwards the connection callbacks of a BLE device to a weakly held listener.
 */
public class BleDeviceStateForwarder implements ConnectStateCallback {

    private static final String TAG = "a";

    private final LocalBleDevicePo device;
    /**
     * Stays null when no listener was given. Once the listener has been collected, get() returns
     * null and callbacks are only logged.
     */
    private WeakReference<ConnectStateCallback> listenerRef;

    public BleDeviceStateForwarder(LocalBleDevicePo localBleDevicePo, ConnectStateCallback listener) {
        this.device = localBleDevicePo;
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onConnectErrorStateCallback(@NonNull String address, short state, @Nullable NiuBleException ex) {
        Logger2.error(TAG, "--------onConnectErrorStateCallback---------mac = " + address + " ,errorState = " + state);
        if (listenerRef != null) {
            ConnectStateCallback listener = listenerRef.get();
            // The exception object is passed on unchanged, including when it is null.
            if (listener != null) {
                listener.onConnectErrorStateCallback(address, state, ex);
            }
        }
    }

    @Override
    public void onConnectStateChanged(@NonNull String mac, short newState, short oldState, short status) {
        Logger2.info(TAG, "--------onConnectStateChanged--------, mac = " + mac + " ,oldState=" + oldState + " ,state = " + newState + " ,reason = " + status);

        // The manager update runs before the listener is called, whether or not a listener
        // remains. Other state values cause no manager update.
        if (newState == 8) {
            BleConnectionManager.getInstance().updateConnectedSensor(device, true);
        } else if (newState == 6) {
            BleConnectionManager.getInstance().updateConnectedSensor(device, false);
        }
        if (listenerRef != null) {
            ConnectStateCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onConnectStateChanged(mac, newState, oldState, status);
            }
        }
    }
}
