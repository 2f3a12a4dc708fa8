/*
 * Stand-in for the vivo car-networking SDK's NearbyServiceBinder (vendor SDK, not served): what the app's nearby
 * service hands the car service: the action router, the BLE detector and the messenger.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.vivo.car.networking.nearby.ble.BleDetectorBase;

public interface NearbyServiceBinder extends IInterface {
    void registerCallback(CarNetworkingAidl callback) throws RemoteException;

    NearbyActionHandler getActionHandler() throws RemoteException;

    BleDetectorBase getBleDetector() throws RemoteException;

    IBinder getMessenger() throws RemoteException;

    abstract class NearbyServiceStub extends Binder implements NearbyServiceBinder {
        private static final String DESCRIPTOR = "com.vivo.car.networking.nearby.NearbyServiceBinder";

        public NearbyServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static NearbyServiceBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof NearbyServiceBinder ? (NearbyServiceBinder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
