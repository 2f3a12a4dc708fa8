/*
 * Stand-in for the vivo car-networking SDK's NearbyActionHandler (vendor SDK, not served): the actions the car
 * service sends to the app's nearby service.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.vivo.car.networking.ResultCallback;

public interface NearbyActionHandler extends IInterface {
    void request(String action, Bundle bundle, ResultCallback callback) throws RemoteException;

    void requestString(String action, String bundle, ResultCallback callback) throws RemoteException;

    void onEvent(String action, Bundle bundle) throws RemoteException;

    Bundle query(String action, Bundle bundle) throws RemoteException;

    abstract class ActionHandlerStub extends Binder implements NearbyActionHandler {
        private static final String DESCRIPTOR = "com.vivo.car.networking.nearby.NearbyActionHandler";

        public ActionHandlerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static NearbyActionHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof NearbyActionHandler ? (NearbyActionHandler) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
