package com.vallaren.blesdk.ble;

/**
 * Checks on the connect states of BleDeviceStateCode.
 */
public final class BleConnectState {

    private BleConnectState() {
    }

    /**
     * Whether a link attempt was under way or up in this state (connecting, connected, verifying
     * the password, ready), so that a disconnect from it ends that link; scanning, a cancelled
     * scan, an earlier disconnect and the error codes are not.
     */
    public static boolean isUnsupportedState(short state) {
        return state == BleDeviceStateCode.STATE_CONNECTING
                || state == BleDeviceStateCode.STATE_CONNECTED
                || state == BleDeviceStateCode.STATE_VERIFY_PWD
                || state == BleDeviceStateCode.STATE_READY;
    }
}
