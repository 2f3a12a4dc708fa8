/*
 * Stand-in for the OPPO car-link SDK's Bluetooth key manager (vendor SDK, not served): hands the car's Bluetooth
 * key to the OPPO wallet, which scans for the car, and passes the key's events to the app's listener. The wallet
 * and the car-link service are not on this machine: this plain stand-in says so (isAvailable is false there), keeps
 * no key, and answers the key requests with false.
 */
package com.oplus.ocs.carlink;

import java.util.ArrayList;
import java.util.List;

public final class CarLinkKeyManager {
    private static final CarLinkKeyManager INSTANCE = new CarLinkKeyManager();

    private final List<CarConnectionListener> listeners = new ArrayList<>();

    private CarLinkKeyManager() {
    }

    public static CarLinkKeyManager getInstance() {
        return INSTANCE;
    }

    /** Whether the phone has the car-link service. */
    public static boolean isAvailable() {
        return CarLinkSupport.isAvailable();
    }

    /** Whether the SDK is set up and the service is there. */
    public static boolean isReady() {
        return CarLink.isInitialized() && CarLinkSupport.isAvailable();
    }

    public void registerScanListener(CarConnectionListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Hands a key to the wallet and, if asked, starts scanning for its car; false when that cannot be done. */
    public boolean bindKey(CarLinkBluetoothKey key, boolean startScan) {
        return false;
    }

    public void updateKey(CarLinkBluetoothKey key) {
    }

    public void unbindAllKeys(String companyId) {
    }

    /** Starts or stops the wallet's check of the key's car; false when that cannot be done. */
    public boolean setVehicleCheck(CarLinkBluetoothKey key, boolean start) {
        return false;
    }

    public boolean isKeyBound(CarLinkBluetoothKey key) {
        return false;
    }

    /** Tells the wallet the key's connection state (type 1: link, 2: session). */
    public void notifyConnectionState(String companyId, String carId, int type, int state) {
    }
}
